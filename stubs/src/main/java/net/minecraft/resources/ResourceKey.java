// Stand-in for Minecraft's resource key: the name of a registry.
package net.minecraft.resources;

public record ResourceKey<T>(String location) {
}
