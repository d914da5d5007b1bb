/*
 * Implements a charger item that holds energy in its own NBT and pushes that energy into other
 * energy-capable stacks the player carries. chargePlayerInventory scans the inventory slot list
 * and lets each enabled charger give up to transferPerTick to the first target that accepts.
 * Range-limited chargers pick targets by slot arithmetic in rows of nine, while the others target
 * every slot plus the equipped armor. ChargerEnergyProvider and ChargerEnergyStorage expose the
 * same NBT energy through the Forge energy capability, clamped to the capacity.
 */
package com.example.eiodarksteelbackport.common.item.darksteel;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Charges energy-capable items in the player's inventory.
 * Range-limited chargers only charge the horizontal neighbors in the same row and the vertical neighbors in the player's main inventory.
 */
public class InventoryChargerItem extends Item {
    private static final String ENERGY = "Energy";
    private static final String ENABLED = "Enabled";
    /**
     * Slot offsets for the row above, left, right and the row below, with rows nine slots wide.
     */
    private static final int[] MAIN_INVENTORY_NEIGHBORS = {-9, -1, 1, 9};

    private final int capacity;
    private final int inputPerTick;
    private final int transferPerTick;
    private final boolean rangeLimited;

    public InventoryChargerItem(Properties properties, int capacity, int inputPerTick, int transferPerTick, boolean rangeLimited) {
        // Stacking is limited to 1, so the energy and the enabled flag in NBT always belong to a
        // single charger.
        super(properties.m_41487_(1));
        this.capacity = capacity;
        this.inputPerTick = inputPerTick;
        this.transferPerTick = transferPerTick;
        this.rangeLimited = rangeLimited;
    }

    /**
     * Chargers are visited in slot order, and each one found in the f_35974_ list charges
     * independently; chargers held outside that list are not visited.
     */
    public static void chargePlayerInventory(Player player) {
        for (int slot = 0; slot < player.m_150109_().f_35974_.size(); slot++) {
            ItemStack charger = player.m_150109_().f_35974_.get(slot);
            if (charger.m_41720_() instanceof InventoryChargerItem chargerItem) {
                chargerItem.chargeFromSlot(player, charger, slot);
            }
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The toggle and its message happen only when level.f_46443_ is false, and that same flag
        // is passed to the result holder.
        if (!level.f_46443_) {
            boolean enabled = !isEnabled(stack);
            setEnabled(stack, enabled);
            player.m_5661_(Component.m_237115_(enabled
                    ? "message.eio_darksteel_backport.inventory_charger_enabled"
                    : "message.eio_darksteel_backport.inventory_charger_disabled"), true);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237110_("tooltip.eio_darksteel_backport.energy", getEnergy(stack), capacity).m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_(rangeLimited
                ? "tooltip.eio_darksteel_backport.inventory_charger_simple"
                : "tooltip.eio_darksteel_backport.inventory_charger_all").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_(isEnabled(stack)
                ? "tooltip.eio_darksteel_backport.inventory_charger_enabled"
                : "tooltip.eio_darksteel_backport.inventory_charger_disabled").m_130940_(ChatFormatting.YELLOW));
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        return new ChargerEnergyProvider(stack, capacity, inputPerTick, transferPerTick);
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        // The bar is shown whenever the capacity is positive, even at zero energy.
        return capacity > 0;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        // The fill is scaled to 13 steps; for example, 500 of 1000 gives 6.5, which rounds to 7.
        return Math.round(13.0F * getEnergy(stack) / capacity);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        return 0x36D7FF;
    }

    private void chargeFromSlot(Player player, ItemStack charger, int slot) {
        // Disabled or empty chargers skip the target scan entirely.
        if (!isEnabled(charger) || getEnergy(charger) <= 0) {
            return;
        }
        for (ItemStack target : targets(player, slot)) {
            // Empty stacks, the charger itself and any other charger are skipped, so chargers
            // never pass energy to each other.
            if (target.m_41619_() || target == charger || target.m_41720_() instanceof InventoryChargerItem) {
                continue;
            }
            int moved = moveEnergy(charger, target, transferPerTick);
            // At most one target receives energy per call: the first in list order that accepts
            // any. The scan also ends once the charger is drained.
            if (moved > 0 || getEnergy(charger) <= 0) {
                return;
            }
        }
    }

    /**
     * In limited mode the list holds only in-range neighbours; otherwise it is the whole slot list
     * plus the four armor slots and m_21206_().
     */
    private List<ItemStack> targets(Player player, int chargerSlot) {
        List<ItemStack> targets = new ArrayList<>();
        if (rangeLimited) {
            for (int offset : MAIN_INVENTORY_NEIGHBORS) {
                int targetSlot = chargerSlot + offset;
                // The bounds check drops neighbours that fall off the list ends; for example, slot
                // 3 with offset -9 gives -6 and is skipped.
                if (targetSlot >= 0 && targetSlot < player.m_150109_().f_35974_.size()
                        && sameInventoryRowOrVerticalNeighbor(chargerSlot, targetSlot, offset)) {
                    targets.add(player.m_150109_().f_35974_.get(targetSlot));
                }
            }
            return targets;
        }

        targets.addAll(player.m_150109_().f_35974_);
        targets.add(player.m_6844_(EquipmentSlot.HEAD));
        targets.add(player.m_6844_(EquipmentSlot.CHEST));
        targets.add(player.m_6844_(EquipmentSlot.LEGS));
        targets.add(player.m_6844_(EquipmentSlot.FEET));
        targets.add(player.m_21206_());
        return targets;
    }

    // Horizontal neighbors must stay in the same row of nine slots; vertical neighbors always qualify.
    private static boolean sameInventoryRowOrVerticalNeighbor(int source, int target, int offset) {
        // For example, slot 8 with offset +1 gives 9, but 8 / 9 = 0 and 9 / 9 = 1, so the
        // neighbour is rejected.
        return offset != -1 && offset != 1 || source / 9 == target / 9;
    }

    private static int moveEnergy(ItemStack charger, ItemStack target, int maxTransfer) {
        if (maxTransfer <= 0 || getEnergy(charger) <= 0) {
            return 0;
        }

        // Stacks without the Forge energy capability are ignored.
        var cap = target.getCapability(ForgeCapabilities.ENERGY);
        if (!cap.isPresent()) {
            return 0;
        }

        IEnergyStorage targetEnergy = cap.orElseThrow(IllegalStateException::new);
        if (!targetEnergy.canReceive()) {
            return 0;
        }

        int available = Math.min(maxTransfer, getEnergy(charger));
        // A simulated receive finds out how much the target takes before anything is committed;
        // the real receive is then capped at that amount.
        int accepted = targetEnergy.receiveEnergy(available, true);
        if (accepted <= 0) {
            return 0;
        }
        accepted = Math.min(accepted, available);
        int inserted = targetEnergy.receiveEnergy(accepted, false);
        // The committed amount is clamped to 0..accepted, so a target that reports more cannot
        // overdraw the charger.
        inserted = Math.max(0, Math.min(inserted, accepted));
        if (inserted <= 0) {
            return 0;
        }
        // The charger pays through its own NBT only for energy the target actually stored.
        setEnergy(charger, getEnergy(charger) - inserted);
        return inserted;
    }

    private static boolean isEnabled(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A missing tag or a missing key counts as enabled, so a new charger starts switched on.
        return tag == null || !tag.m_128441_(ENABLED) || tag.m_128471_(ENABLED);
    }

    private static void setEnabled(ItemStack stack, boolean enabled) {
        stack.m_41784_().m_128379_(ENABLED, enabled);
    }

    private static int getEnergy(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? 0 : tag.m_128451_(ENERGY);
    }

    private static void setEnergy(ItemStack stack, int energy) {
        if (stack.m_41720_() instanceof InventoryChargerItem charger) {
            // The value is clamped to 0..capacity; for any stack that is not a charger, nothing is
            // written.
            stack.m_41784_().m_128405_(ENERGY, Math.max(0, Math.min(charger.capacity, energy)));
        }
    }

    /**
     * Serves the energy capability from a lazily created storage and saves and loads the NBT
     * energy value, clamped to the capacity.
     */
    private static final class ChargerEnergyProvider implements ICapabilitySerializable<CompoundTag> {
        private final ItemStack stack;
        private final int capacity;
        private final LazyOptional<IEnergyStorage> energy;

        private ChargerEnergyProvider(ItemStack stack, int capacity, int input, int output) {
            this.stack = stack;
            this.capacity = capacity;
            this.energy = LazyOptional.of(() -> new ChargerEnergyStorage(stack, capacity, input, output));
        }

        @NotNull
        @Override
        public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction side) {
            return capability == ForgeCapabilities.ENERGY ? energy.cast() : LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag tag = new CompoundTag();
            tag.m_128405_(ENERGY, Math.max(0, Math.min(capacity, getEnergy(stack))));
            return tag;
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            setEnergy(stack, Math.min(capacity, nbt.m_128451_(ENERGY)));
        }
    }

    /**
     * Energy storage backed by the stack's NBT; the inherited energy field is only a working copy,
     * refreshed before and after each change.
     */
    private static final class ChargerEnergyStorage extends EnergyStorage {
        private final ItemStack stack;

        private ChargerEnergyStorage(ItemStack stack, int capacity, int input, int output) {
            super(capacity, input, output, Math.min(capacity, InventoryChargerItem.getEnergy(stack)));
            this.stack = stack;
        }

        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            // Resyncing first picks up NBT changes made outside this storage, such as moveEnergy
            // draining the charger.
            syncFromStack();
            int received = super.receiveEnergy(maxReceive, simulate);
            if (!simulate && received > 0) {
                // The new value is written back to NBT and then re-read, so the field matches the
                // clamped stored value.
                InventoryChargerItem.setEnergy(stack, energy);
                syncFromStack();
            }
            return received;
        }

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            syncFromStack();
            int extracted = super.extractEnergy(maxExtract, simulate);
            if (!simulate && extracted > 0) {
                InventoryChargerItem.setEnergy(stack, energy);
                syncFromStack();
            }
            return extracted;
        }

        @Override
        public int getEnergyStored() {
            // Read live from NBT, not from the cached field, so the reported level stays current
            // between operations.
            return Math.max(0, Math.min(capacity, InventoryChargerItem.getEnergy(stack)));
        }

        @Override
        public int getMaxEnergyStored() {
            return capacity;
        }

        @Override
        public boolean canReceive() {
            // A full charger refuses input.
            return getEnergyStored() < getMaxEnergyStored();
        }

        @Override
        public boolean canExtract() {
            return getEnergyStored() > 0;
        }

        private void syncFromStack() {
            energy = Math.max(0, Math.min(capacity, InventoryChargerItem.getEnergy(stack)));
        }
    }
}
