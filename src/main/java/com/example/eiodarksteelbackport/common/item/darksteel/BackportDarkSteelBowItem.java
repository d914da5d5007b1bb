/*
 * Bow that adds its upgrade levels and stored energy to its tooltip and defers all three bar
 * overrides to DarkSteelEnergyBar.
 */
package com.example.eiodarksteelbackport.common.item.darksteel;

import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeStorage;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class BackportDarkSteelBowItem extends BowItem implements IDarkSteelBackportItem {
    public BackportDarkSteelBowItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Adding these before super puts the upgrade and energy lines first.
        DarkSteelUpgradeStorage.appendTooltip(stack, tooltip);
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        // False for a bow without EMPOWERED, whatever energy its tag holds.
        return DarkSteelEnergyBar.isVisible(stack);
    }

    @Override
    public int m_142158_(ItemStack stack) {
        // Scaled to 13 against current capacity: 150,000 of 150,000 at EMPOWERED 2 gives 13.
        return DarkSteelEnergyBar.width(stack);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        return DarkSteelEnergyBar.color(stack);
    }
}
