// Stand-in for Minecraft's registry type, named only in registry keys.
package net.minecraft.core;

public interface Registry<T> {
}
