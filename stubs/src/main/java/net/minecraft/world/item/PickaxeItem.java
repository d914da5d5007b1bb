// Stand-in for Minecraft's PickaxeItem: a tool whose durability comes from its tier.
package net.minecraft.world.item;

public class PickaxeItem extends Item {
    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(properties.m_41503_(tier.m_6609_()));
    }
}
