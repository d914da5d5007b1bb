// Stand-in for Minecraft's resource key: the name of the registry that holds T.
package net.minecraft.resources;

public record ResourceKey<T>(String location) {
}
