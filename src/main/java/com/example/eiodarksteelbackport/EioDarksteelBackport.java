/*
 * Mod entry point: the constructor attaches the item and creative-tab registers to the mod event
 * bus and subscribes handlers on the game bus. After that, every player tick that passes the check
 * in onPlayerTick hands the player to InventoryChargerItem.chargePlayerInventory.
 */
package com.example.eiodarksteelbackport;

import com.example.eiodarksteelbackport.common.init.ModCreativeTabs;
import com.example.eiodarksteelbackport.common.init.ModItems;
import com.example.eiodarksteelbackport.common.item.darksteel.InventoryChargerItem;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeItem;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("eio_darksteel_backport")
public class EioDarksteelBackport {
    public EioDarksteelBackport() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(modEventBus);
        ModCreativeTabs.TABS.register(modEventBus);
        // Registering the instance subscribes the non-static onPlayerTick. Registering the class
        // on the next line subscribes DarkSteelUpgradeItem's static onAnvilUpdate.
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(DarkSteelUpgradeItem.class);
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The event fires in both START and END phases. Charging only at END with f_46443_ false
        // runs it once per tick, and the tests expect no charging for a Level(true) player.
        if (!event.player.m_9236_().f_46443_ && event.phase == TickEvent.Phase.END) {
            InventoryChargerItem.chargePlayerInventory(event.player);
        }
    }
}
