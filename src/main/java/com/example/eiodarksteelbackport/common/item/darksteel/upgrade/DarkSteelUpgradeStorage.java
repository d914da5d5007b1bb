/*
 * Reads and writes a stack's upgrade levels, per-upgrade enabled flags and stored energy. Capacity
 * and transfer rate come from the EMPOWERED level through two parallel tables. Readers treat a
 * stack with no tag as level 0, enabled and empty, and do not create a tag; writers create one
 * when needed. setEnergy clamps to the current capacity, so energy written through it to a stack
 * without EMPOWERED becomes 0.
 */
package com.example.eiodarksteelbackport.common.item.darksteel.upgrade;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * A dark steel stack's upgrade levels and energy, kept in its tag.
 */
public final class DarkSteelUpgradeStorage {
    private static final String ENERGY = "Energy";
    /**
     * Level keys are UPGRADE plus the upgrade name, such as Upgrade.empowered; the flag key adds
     * ENABLED after that.
     */
    private static final String UPGRADE = "Upgrade.";
    private static final String ENABLED = ".Enabled";
    // Indexed by EMPOWERED level 0 to 5, like the absorption table.
    private static final int[] CAPACITY = {0, 100_000, 150_000, 250_000, 1_000_000, 5_000_000};
    /**
     * Same index as CAPACITY: EMPOWERED 3 holds 250,000 with transfer 2,500.
     */
    private static final int[] TRANSFER = {0, 1000, 1500, 2500, 10_000, 50_000};

    public static int getLevel(ItemStack stack, String upgrade) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? 0 : tag.m_128451_(UPGRADE + upgrade);
    }

    public static void setLevel(ItemStack stack, String upgrade, int level) {
        // Stores the level as given. Only empoweredLevel clamps it, and only when indexing the
        // tables.
        stack.m_41784_().m_128405_(UPGRADE + upgrade, level);
    }

    // A missing flag counts as enabled.
    public static boolean isEnabled(ItemStack stack, String upgrade) {
        CompoundTag tag = stack.m_41783_();
        // When the flag is present, its stored boolean decides.
        return tag == null || !tag.m_128441_(UPGRADE + upgrade + ENABLED) || tag.m_128471_(UPGRADE + upgrade + ENABLED);
    }

    public static int getEnergy(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? 0 : tag.m_128451_(ENERGY);
    }

    public static void setEnergy(ItemStack stack, int energy) {
        // Clamps to 0..capacity. At EMPOWERED 1, writing 120,000 stores 100,000.
        stack.m_41784_().m_128405_(ENERGY, Math.max(0, Math.min(getCapacity(stack), energy)));
    }

    // A stack with no energy keeps its tag as it is.
    public static void clampEnergy(ItemStack stack) {
        // Writing the value back runs it through setEnergy's clamp, trimming energy above the
        // current capacity.
        if (getEnergy(stack) != 0) {
            setEnergy(stack, getEnergy(stack));
        }
    }

    // All of the amount or nothing.
    public static boolean consumeEnergy(ItemStack stack, int amount) {
        int energy = getEnergy(stack);
        // A short balance is left untouched: 1,499 cannot pay 1,500, as the tool test checks.
        if (energy < amount) {
            return false;
        }
        setEnergy(stack, energy - amount);
        return true;
    }

    public static boolean canStoreEnergy(ItemStack stack) {
        // Checks the raw level, so any positive level counts, even one above 5.
        return getLevel(stack, DarkSteelBackportUpgrades.EMPOWERED) > 0;
    }

    public static int getCapacity(ItemStack stack) {
        // The level is clamped first: EMPOWERED 2 gives 150,000, and level 7 reads as 5, giving
        // 5,000,000.
        return CAPACITY[empoweredLevel(stack)];
    }

    public static int getTransfer(ItemStack stack) {
        return TRANSFER[empoweredLevel(stack)];
    }

    public static void appendTooltip(ItemStack stack, List<Component> tooltip) {
        // Follows UPGRADES order, so EMPOWERED is listed before GLIDER. A level of 0 adds no line.
        for (String upgrade : DarkSteelBackportUpgrades.UPGRADES) {
            int level = getLevel(stack, upgrade);
            if (level > 0) {
                tooltip.add(Component.m_237110_("tooltip.eio_darksteel_backport.upgrade",
                        Component.m_237115_("upgrade.eio_darksteel_backport." + upgrade), level).m_130940_(ChatFormatting.YELLOW));
            }
        }
        // The energy line comes after the upgrade lines with stored and capacity values, such as
        // 50000 and 100000 at EMPOWERED 1.
        if (canStoreEnergy(stack)) {
            tooltip.add(Component.m_237110_("tooltip.eio_darksteel_backport.energy", getEnergy(stack), getCapacity(stack)).m_130940_(ChatFormatting.AQUA));
        }
    }

    private static int empoweredLevel(ItemStack stack) {
        // Clamped to 0..5 so it always indexes the tables.
        return Math.max(0, Math.min(5, getLevel(stack, DarkSteelBackportUpgrades.EMPOWERED)));
    }

    private DarkSteelUpgradeStorage() {
    }
}
