/*
 * Mixin that cancels the wired charger's chargeItem method at its head and runs its own charging
 * step in its place. Each call reads the item in the to-charge slot and acts only if it exposes a
 * Forge energy capability. A full device is moved to the charged slot. Otherwise energy is offered
 * up to the device's free space or the charger's stored energy, whichever is smaller, and the
 * charger is debited by what the device accepted. The shadowed progress field then gets the
 * device's charge fraction.
 */
package com.example.eiodarksteelbackport.mixin;

import com.enderio.machines.common.blockentity.WiredChargerBlockEntity;
import com.enderio.machines.common.io.energy.IMachineEnergyStorage;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = WiredChargerBlockEntity.class, remap = false)
public abstract class WiredChargerBlockEntityMixin {

    @Shadow(remap = false)
    private float progress;

    /**
     * Fully replaces {@code chargeItem}: the energy taken from the charger's
     * buffer is capped to what the device actually accepts, so no power is
     * wasted.
     */
    @Inject(method = "chargeItem", at = @At("HEAD"), cancellable = true, remap = false)
    private void eioDarksteelBackport$chargeItemSafely(CallbackInfo ci) {
        WiredChargerBlockEntity self = (WiredChargerBlockEntity) (Object) this;
        ItemStack itemToCharge = WiredChargerBlockEntity.ITEM_TO_CHARGE.getItemStack(self);

        itemToCharge.getCapability(ForgeCapabilities.ENERGY)
            .resolve()
            .ifPresent(deviceEnergy -> eioDarksteelBackport$transfer(self, itemToCharge, deviceEnergy));

        // Cancelling here, even when the item has no energy capability, means the target's own
        // body never runs and such an item just stays in its slot.
        ci.cancel();
    }

    private void eioDarksteelBackport$transfer(
            WiredChargerBlockEntity self,
            ItemStack itemToCharge,
            IEnergyStorage deviceEnergy) {

        if (deviceEnergy.getEnergyStored() >= deviceEnergy.getMaxEnergyStored()) {
            WiredChargerBlockEntity.ITEM_CHARGED.setStackInSlot(self, itemToCharge);
            WiredChargerBlockEntity.ITEM_TO_CHARGE.setStackInSlot(self, ItemStack.f_41583_);
            // Returning here skips the progress update at the end.
            return;
        }

        IMachineEnergyStorage charger = self.getEnergyStorage();

        int deviceFreeSpace      = deviceEnergy.getMaxEnergyStored() - deviceEnergy.getEnergyStored();
        int chargerAvailable     = charger.getEnergyStored();
        // Example: a device with 400 of 1000 stored has 600 free; with 250 in the charger, 250 is
        // offered.
        int amountToTransfer     = Math.min(deviceFreeSpace, chargerAvailable);

        if (amountToTransfer > 0) {
            // Passing false commits the transfer, and the device may accept less than it was
            // offered.
            int accepted = deviceEnergy.receiveEnergy(amountToTransfer, false);
            if (accepted > 0) {
                charger.takeEnergy(Math.min(accepted, chargerAvailable));
            }
        }

        // Set progress to the device's current charge fraction.
        int max = deviceEnergy.getMaxEnergyStored();
        // Example: 650 of 1000 gives 0.65; a zero maximum gives 0 instead of dividing by zero.
        this.progress = max > 0 ? (float) deviceEnergy.getEnergyStored() / max : 0f;
    }
}
