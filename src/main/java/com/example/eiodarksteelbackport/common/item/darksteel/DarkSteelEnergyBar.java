package com.example.eiodarksteelbackport.common.item.darksteel;

import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeStorage;

import net.minecraft.world.item.ItemStack;

/**
 * The item bar of dark steel items: their stored energy, shown while they can hold any.
 */
public final class DarkSteelEnergyBar {
    public static boolean isVisible(ItemStack stack) {
        return DarkSteelUpgradeStorage.canStoreEnergy(stack);
    }

    /**
     * 13 units wide, like the inventory charger's bar; a stack that holds no energy gets 0.
     */
    public static int width(ItemStack stack) {
        int capacity = DarkSteelUpgradeStorage.getCapacity(stack);
        return capacity > 0 ? Math.round(13.0F * DarkSteelUpgradeStorage.getEnergy(stack) / capacity) : 0;
    }

    public static int color(ItemStack stack) {
        return 0x36D7FF;
    }

    private DarkSteelEnergyBar() {
    }
}
