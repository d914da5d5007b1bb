// Stand-in for Minecraft's attribute list: armor and armor toughness.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22284_ = new Attribute("generic.armor");
    public static final Attribute f_22285_ = new Attribute("generic.armor_toughness");

    private Attributes() {
    }
}
