// Stand-in for the com.enderio powered machine: a machine with an energy buffer.
package com.enderio.machines.common.blockentity.base;

import com.enderio.machines.common.io.energy.IMachineEnergyStorage;

import net.minecraftforge.energy.EnergyStorage;

public abstract class PoweredMachineBlockEntity {
    private final IMachineEnergyStorage energyStorage;

    protected PoweredMachineBlockEntity(int capacity) {
        energyStorage = new Buffer(capacity);
    }

    public IMachineEnergyStorage getEnergyStorage() {
        return energyStorage;
    }

    private static final class Buffer extends EnergyStorage implements IMachineEnergyStorage {
        private Buffer(int capacity) {
            super(capacity, capacity, capacity, 0);
        }

        @Override
        public int takeEnergy(int amount) {
            int taken = Math.max(0, Math.min(energy, amount));
            energy -= taken;
            return taken;
        }
    }
}
