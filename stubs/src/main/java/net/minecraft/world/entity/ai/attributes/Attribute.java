// Stand-in for Minecraft's entity attribute: its name.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name) {
}
