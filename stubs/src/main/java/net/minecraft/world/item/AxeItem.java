// Stand-in for Minecraft's AxeItem: a tool whose durability comes from its tier.
package net.minecraft.world.item;

public class AxeItem extends Item {
    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Properties properties) {
        super(properties.m_41503_(tier.m_6609_()));
    }
}
