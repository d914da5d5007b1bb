/*
 * Exposes a dark steel stack's energy as the Forge ENERGY capability and answers every other
 * capability with an empty optional.
 */
package com.example.eiodarksteelbackport.common.capability;

import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeStorage;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;

/**
 * Built on first use, with the capacity and transfer rate of the stack's EMPOWERED level.
 */
public class DarkSteelEnergyProvider implements ICapabilityProvider {
    private final LazyOptional<IEnergyStorage> energy;

    public DarkSteelEnergyProvider(ItemStack stack) {
        // The storage reads capacity and transfer once, when the optional is first resolved, not
        // on each access.
        this.energy = LazyOptional.of(() -> new DarkSteelEnergyStorage(stack, DarkSteelUpgradeStorage.getCapacity(stack), DarkSteelUpgradeStorage.getTransfer(stack)));
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        // cast() only retypes the optional, which holds because the ENERGY check fixes T as
        // IEnergyStorage. The side argument is ignored.
        return capability == ForgeCapabilities.ENERGY ? energy.cast() : LazyOptional.empty();
    }
}
