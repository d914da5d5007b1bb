// Stand-in for the com.enderio machine energy buffer.
package com.enderio.machines.common.io.energy;

import net.minecraftforge.energy.IEnergyStorage;

public interface IMachineEnergyStorage extends IEnergyStorage {
    int takeEnergy(int amount);
}
