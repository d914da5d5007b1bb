// Stand-in for the com.enderio Wired Charger: two slots, a progress, and its own chargeItem().
package com.enderio.machines.common.blockentity;

import com.enderio.machines.common.blockentity.base.PoweredMachineBlockEntity;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

public class WiredChargerBlockEntity extends PoweredMachineBlockEntity {
    public static final Slot ITEM_TO_CHARGE = new Slot(0);
    public static final Slot ITEM_CHARGED = new Slot(1);

    private final ItemStack[] slots = {ItemStack.f_41583_, ItemStack.f_41583_};
    private float progress;

    public WiredChargerBlockEntity(int capacity) {
        super(capacity);
    }

    public void serverTick() {
        if (!ITEM_TO_CHARGE.getItemStack(this).m_41619_()) {
            chargeItem();
        }
    }

    public float getProgress() {
        return progress;
    }

    private void chargeItem() {
        ITEM_TO_CHARGE.getItemStack(this).getCapability(ForgeCapabilities.ENERGY).resolve().ifPresent(item -> {
            int offered = Math.min(item.getMaxEnergyStored() - item.getEnergyStored(), getEnergyStorage().getEnergyStored());
            item.receiveEnergy(getEnergyStorage().takeEnergy(offered), false);
            progress = (float) item.getEnergyStored() / item.getMaxEnergyStored();
        });
    }

    public record Slot(int index) {
        public ItemStack getItemStack(WiredChargerBlockEntity machine) {
            return machine.slots[index];
        }

        public void setStackInSlot(WiredChargerBlockEntity machine, ItemStack stack) {
            machine.slots[index] = stack;
        }
    }
}
