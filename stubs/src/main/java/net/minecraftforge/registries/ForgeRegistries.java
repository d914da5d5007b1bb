// Stand-in for Forge's registry list: the item registry's key.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
    public static final ResourceKey<Item> ITEMS = new ResourceKey<>("minecraft:item");

    private ForgeRegistries() {
    }
}
