// Stand-in for Forge's registry type.
package net.minecraftforge.registries;

public interface IForgeRegistry<T> {
}
