// Stand-in for Minecraft's ItemStack: an item, its tag, and the capabilities its item gives it.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Holds no count, unlike Minecraft's ItemStack.
 */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, null);

    private final Item item;
    private CompoundTag tag;
    private final ICapabilityProvider capabilities;

    public ItemStack(Item item) {
        this(item, null);
    }

    private ItemStack(Item item, CompoundTag tag) {
        this.item = item;
        this.tag = tag;
        capabilities = item == null ? null : item.initCapabilities(this, null);
    }

    /**
     * Only a null item counts as empty; Minecraft also treats air and a count of zero or less as
     * empty.
     */
    public boolean m_41619_() {
        return item == null;
    }

    public Item m_41720_() {
        return item;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public ItemStack m_41777_() {
        return new ItemStack(item, tag == null ? null : tag.m_6426_());
    }

    public int m_41773_() {
        return item.getDamage(this);
    }

    public void m_41721_(int damage) {
        item.setDamage(this, damage);
    }

    public int m_41776_() {
        return item.getMaxDamage(this);
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        return capabilities == null ? LazyOptional.empty() : capabilities.getCapability(capability, null);
    }
}
