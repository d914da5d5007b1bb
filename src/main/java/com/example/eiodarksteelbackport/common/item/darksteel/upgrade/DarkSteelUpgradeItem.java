package com.example.eiodarksteelbackport.common.item.darksteel.upgrade;

import com.example.eiodarksteelbackport.common.item.darksteel.IDarkSteelBackportItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DarkSteelUpgradeItem extends Item {
    private final DarkSteelBackportUpgrades.Definition definition;

    public DarkSteelUpgradeItem(DarkSteelBackportUpgrades.Definition definition, Properties properties) {
        super(properties);
        this.definition = definition;
    }

    /**
     * On the right of an anvil, an upgrade exactly one level above what the dark steel item on the left has of it gives
     * that item with the new level, for as many experience levels; any other pair gets no output.
     */
    @SubscribeEvent
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        if (left.m_41720_() instanceof IDarkSteelBackportItem item && item.acceptsDarkSteelUpgrades(left)
                && event.getRight().m_41720_() instanceof DarkSteelUpgradeItem upgrade
                && DarkSteelUpgradeStorage.getLevel(left, upgrade.definition.upgrade()) == upgrade.definition.level() - 1) {
            ItemStack output = left.m_41777_();
            DarkSteelUpgradeStorage.setLevel(output, upgrade.definition.upgrade(), upgrade.definition.level());
            event.setOutput(output);
            event.setCost(upgrade.definition.level());
        }
    }
}
