// Stand-in for Minecraft's recipe ingredient: the empty one, which matches nothing.
package net.minecraft.world.item.crafting;

public final class Ingredient {
    public static final Ingredient f_43901_ = new Ingredient();

    private Ingredient() {
    }
}
