/*
 * Presents the energy stored on one item stack through Forge's IEnergyStorage. The amount is kept
 * on the stack through DarkSteelUpgradeStorage and not in a field here. Capacity and the per-call
 * transfer limit are fixed when the object is built, and every read is clamped to the range 0 to
 * capacity.
 */
package com.example.eiodarksteelbackport.common.capability;

import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeStorage;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.energy.IEnergyStorage;

public class DarkSteelEnergyStorage implements IEnergyStorage {
    private final ItemStack stack;
    private final int capacity;
    private final int transfer;

    public DarkSteelEnergyStorage(ItemStack stack, int capacity, int transfer) {
        this.stack = stack;
        // A negative capacity or transfer becomes 0, which makes canReceive and canExtract return
        // false.
        this.capacity = Math.max(0, capacity);
        this.transfer = Math.max(0, transfer);
        DarkSteelUpgradeStorage.clampEnergy(stack);
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        if (!canReceive() || maxReceive <= 0) {
            return 0;
        }
        int stored = getEnergyStored();
        // Example: capacity 1000, transfer 100, stored 950, maxReceive 500 gives min(500, 100) =
        // 100, then min(100, 1000 - 950) = 50 accepted.
        int accepted = Math.min(Math.min(maxReceive, transfer), Math.max(0, capacity - stored));
        if (!simulate && accepted > 0) {
            DarkSteelUpgradeStorage.setEnergy(stack, stored + accepted);
        }
        return accepted;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        if (!canExtract() || maxExtract <= 0) {
            return 0;
        }
        int stored = getEnergyStored();
        int extracted = Math.min(Math.min(maxExtract, transfer), stored);
        if (!simulate && extracted > 0) {
            DarkSteelUpgradeStorage.setEnergy(stack, stored - extracted);
        }
        return extracted;
    }

    @Override
    public int getEnergyStored() {
        // A raw value above capacity reads as capacity, and a negative one reads as 0.
        return Math.max(0, Math.min(capacity, DarkSteelUpgradeStorage.getEnergy(stack)));
    }

    @Override
    public int getMaxEnergyStored() {
        return capacity;
    }

    @Override
    public boolean canReceive() {
        return capacity > 0 && transfer > 0 && DarkSteelUpgradeStorage.canStoreEnergy(stack) && getEnergyStored() < capacity;
    }

    @Override
    public boolean canExtract() {
        return capacity > 0 && transfer > 0 && DarkSteelUpgradeStorage.canStoreEnergy(stack) && getEnergyStored() > 0;
    }
}
