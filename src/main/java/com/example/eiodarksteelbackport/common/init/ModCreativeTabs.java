/*
 * Deferred register holding the mod's single creative tab. Its icon is the dark steel chestplate,
 * and it lists ModItems.ORDERED_ITEMS in list order.
 */
package com.example.eiodarksteelbackport.common.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    /**
     * The mod constructor registers this on the mod event bus, which must happen before MAIN can
     * be resolved.
     */
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "eio_darksteel_backport");
    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.eio_darksteel_backport"))
            .m_257737_(() -> new ItemStack(ModItems.DARK_STEEL_CHESTPLATE.get()))
            .m_257501_((parameters, output) -> ModItems.ORDERED_ITEMS.forEach(item -> output.m_246342_(new ItemStack(item.get()))))
            .m_257652_());

    private ModCreativeTabs() {
    }
}
