// Stand-in for Minecraft's sound list: the armor equip sound the mod names.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_11673_ = new SoundEvent("minecraft:item.armor.equip_iron");

    private SoundEvents() {
    }
}
