// Stand-in for Minecraft's ArmorItem: durability and armor from its material.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final Type type;

    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(properties.m_41503_(material.m_266425_(type)));
        this.material = material;
        this.type = type;
    }

    public Type m_266204_() {
        return type;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // Gives only the armor modifier, with a fresh random UUID on each call; Minecraft's
        // ArmorItem also adds toughness and knockback resistance and uses a fixed UUID per armor
        // type.
        return slot != type.m_266308_() ? super.getAttributeModifiers(slot, stack) : ImmutableMultimap.of(Attributes.f_22284_,
                new AttributeModifier(UUID.randomUUID(), "Armor modifier", material.m_7366_(type), AttributeModifier.Operation.ADDITION));
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }

        public EquipmentSlot m_266308_() {
            return slot;
        }
    }
}
