/*
 * Shared behaviour for dark steel items: an energy capability per stack, plus a setDamage that can
 * pay for durability loss with stored energy. The chance of absorbing comes from the EMPOWERED
 * upgrade level, and each prevented point costs a fixed amount of energy. Absorption is all or
 * nothing, and it happens only when the whole cost can be paid.
 */
package com.example.eiodarksteelbackport.common.item.darksteel;

import com.example.eiodarksteelbackport.common.capability.DarkSteelEnergyProvider;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelBackportUpgrades;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeStorage;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.extensions.IForgeItem;

import org.jetbrains.annotations.Nullable;

public interface IDarkSteelBackportItem extends IForgeItem {
    /**
     * Absorption chance indexed by EMPOWERED level 0..5; index 0 is 0.0, so an unupgraded item
     * never absorbs.
     */
    double[] EMPOWERED_DURABILITY_ABSORPTION = {0.0D, 0.50D, 0.60D, 0.70D, 0.85D, 0.95D};
    /**
     * Energy spent for each point of durability damage that is prevented.
     */
    int POWER_PER_DURABILITY_POINT = 750;

    default boolean acceptsDarkSteelUpgrades(ItemStack stack) {
        return true;
    }

    @Override
    default ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        return new DarkSteelEnergyProvider(stack);
    }

    /**
     * A damage increase goes through tryAbsorbToolDurabilityDamageWithPower; when energy pays, the damage stays as it
     * was.
     */
    @Override
    default void setDamage(ItemStack stack, int damage) {
        int currentDamage = getDamage(stack);
        if (damage <= currentDamage || !tryAbsorbToolDurabilityDamageWithPower(stack, damage - currentDamage)) {
            IForgeItem.super.setDamage(stack, damage);
        }
    }

    static boolean tryAbsorbToolDurabilityDamageWithPower(ItemStack stack, int durabilityDamage) {
        // A non-positive increase or a null or empty stack is never absorbed, so the caller
        // applies the damage normally.
        if (durabilityDamage <= 0 || stack == null || stack.m_41619_()) {
            return false;
        }
        int empowered = Math.max(0, Math.min(5, DarkSteelUpgradeStorage.getLevel(stack, DarkSteelBackportUpgrades.EMPOWERED)));
        if (empowered <= 0 || DarkSteelUpgradeStorage.getEnergy(stack) <= 0) {
            return false;
        }
        if (ThreadLocalRandom.current().nextDouble() >= EMPOWERED_DURABILITY_ABSORPTION[empowered]) {
            return false;
        }

        // The full cost must be available: 3 points cost 2250, so with 2000 stored the method
        // refuses, spends nothing, and setDamage applies all 3 points.
        int energyCost = Math.max(1, durabilityDamage) * POWER_PER_DURABILITY_POINT;
        int currentEnergy = DarkSteelUpgradeStorage.getEnergy(stack);
        if (currentEnergy < energyCost) {
            return false;
        }
        DarkSteelUpgradeStorage.setEnergy(stack, currentEnergy - energyCost);
        return true;
    }
}
