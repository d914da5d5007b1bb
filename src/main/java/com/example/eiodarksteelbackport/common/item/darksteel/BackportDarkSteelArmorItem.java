/*
 * Defines dark steel armor pieces whose durability loss, attribute bonuses, glider flight and
 * texture depend on the upgrade levels and energy kept in the stack by DarkSteelUpgradeStorage.
 * When damage rises, setDamage first offers the increase to absorbDurabilityDamageWithPower, which
 * may spend stored energy instead. getAttributeModifiers adds extra armor and toughness only while
 * the piece is empowered and still holds energy. When the material is a DarkSteelArmorMaterials,
 * it supplies the texture name and the bonus sizes; other materials fall back to fixed defaults.
 */
package com.example.eiodarksteelbackport.common.item.darksteel;

import com.example.eiodarksteelbackport.common.capability.DarkSteelEnergyProvider;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelBackportUpgrades;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeStorage;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

import org.jetbrains.annotations.Nullable;

public class BackportDarkSteelArmorItem extends ArmorItem implements IDarkSteelBackportItem {
    /**
     * Four fixed modifier ids, one per armor type in ordinal order (helmet, chestplate, leggings,
     * boots), so each worn piece adds its own armor modifier instead of all pieces sharing one id.
     */
    private static final UUID[] POWERED_ARMOR_UUIDS = {
            UUID.fromString("9a99d940-67ec-43d5-8fa3-6c4ad25f2321"),
            UUID.fromString("e0e7332e-d61a-420e-b392-a0576f98dd37"),
            UUID.fromString("f4c7c91b-7e03-49e8-bcd4-bdf4c6935f0b"),
            UUID.fromString("bb20a9a7-64c9-4079-93dc-1558c9a8d5cf")
    };
    /**
     * Matching per-type ids for the toughness modifier, indexed the same way as the armor ids.
     */
    private static final UUID[] POWERED_TOUGHNESS_UUIDS = {
            UUID.fromString("9325a3ef-538b-4cd2-9072-f6f32354f061"),
            UUID.fromString("6aa28994-0f45-4204-9ee5-33e11f452a4c"),
            UUID.fromString("a9642e40-c1f7-4f65-82bf-d5f938950b09"),
            UUID.fromString("1261d8b7-9695-4388-b49c-5e89e06b8594")
    };

    /**
     * Kept so the texture and bonus lookups can test for DarkSteelArmorMaterials and read its
     * per-material values.
     */
    private final ArmorMaterial armorMaterial;

    public BackportDarkSteelArmorItem(ArmorMaterial material, ArmorItem.Type type, Properties properties) {
        super(material, type, properties);
        armorMaterial = material;
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // Any material that is not a DarkSteelArmorMaterials uses the dark_steel texture set.
        String texture = armorMaterial instanceof DarkSteelArmorMaterials material
                ? material.textureName()
                : "dark_steel";
        // Leggings render from layer 2 and every other slot from layer 1; for example, a chest
        // piece with texture name dark_steel resolves to dark_steel_layer_1.png.
        return "eio_darksteel_backport:textures/models/armor/" + texture + "_layer_" + (slot == EquipmentSlot.LEGS ? 2 : 1) + ".png";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Upgrade lines are added ahead of the lines that the parent class contributes.
        DarkSteelUpgradeStorage.appendTooltip(stack, tooltip);
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        return new DarkSteelEnergyProvider(stack);
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        return DarkSteelEnergyBar.isVisible(stack);
    }

    @Override
    public int m_142158_(ItemStack stack) {
        return DarkSteelEnergyBar.width(stack);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        return DarkSteelEnergyBar.color(stack);
    }

    @Override
    public void setDamage(ItemStack stack, int damage) {
        // Repairs and unchanged values pass straight through, and only a rise in damage is offered
        // for absorption; for example, going from 10 to 13 damage offers 3 points, and if they are
        // absorbed the stored damage stays 10.
        int currentDamage = getDamage(stack);
        if (damage <= currentDamage) {
            super.setDamage(stack, damage);
            return;
        }

        int incomingDamage = damage - currentDamage;
        int remainingDamage = absorbDurabilityDamageWithPower(stack, incomingDamage);
        super.setDamage(stack, currentDamage + remainingDamage);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> base = super.getAttributeModifiers(slot, stack);
        // The bonus applies only when the queried slot is this piece's own slot, the EMPOWERED
        // level is at least 1 and some energy remains, so a drained piece loses its bonus on the
        // next query.
        if (slot != slotForType(m_266204_())
                || DarkSteelUpgradeStorage.getLevel(stack, DarkSteelBackportUpgrades.EMPOWERED) <= 0
                || DarkSteelUpgradeStorage.getEnergy(stack) <= 0) {
            return base;
        }

        double armorBonus = poweredArmorBonus();
        double toughnessBonus = poweredToughnessBonus();
        // A material whose bonuses are both zero gets the unchanged base modifiers.
        if (armorBonus <= 0.0D && toughnessBonus <= 0.0D) {
            return base;
        }

        // The result is built as a new multimap that holds every base modifier plus the powered
        // bonuses.
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.putAll(base);
        // The ordinal of the armor type is 0 to 3, matching the four entries of each id array.
        int index = m_266204_().ordinal();
        if (armorBonus > 0.0D) {
            builder.put(Attributes.f_22284_, new AttributeModifier(POWERED_ARMOR_UUIDS[index], "Ender IO powered armor bonus", armorBonus, AttributeModifier.Operation.ADDITION));
        }
        if (toughnessBonus > 0.0D) {
            builder.put(Attributes.f_22285_, new AttributeModifier(POWERED_TOUGHNESS_UUIDS[index], "Ender IO powered toughness bonus", toughnessBonus, AttributeModifier.Operation.ADDITION));
        }
        return builder.build();
    }

    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        // Elytra-style flight needs glider level 2 or more and the upgrade switched on; level 1
        // alone is not enough.
        return DarkSteelUpgradeStorage.getLevel(stack, DarkSteelBackportUpgrades.GLIDER) >= 2
                && DarkSteelUpgradeStorage.isEnabled(stack, DarkSteelBackportUpgrades.GLIDER);
    }

    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        if (!DarkSteelUpgradeStorage.isEnabled(stack, DarkSteelBackportUpgrades.GLIDER)) {
            return false;
        }
        // Energy is charged only when flightTicks is a multiple of 20, at 40 per charge; if that
        // charge cannot be paid, flight stops by returning false.
        if (flightTicks % 20 == 0) {
            int cost = 40;
            if (!DarkSteelUpgradeStorage.consumeEnergy(stack, cost)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns how much of the damage still applies, which is either all of it or none.
     */
    private int absorbDurabilityDamageWithPower(ItemStack stack, int durabilityDamage) {
        if (durabilityDamage <= 0) {
            return 0;
        }
        // The EMPOWERED level is clamped to 0..5 so it stays inside the absorption table.
        int empowered = Math.max(0, Math.min(5, DarkSteelUpgradeStorage.getLevel(stack, DarkSteelBackportUpgrades.EMPOWERED)));
        int currentEnergy = DarkSteelUpgradeStorage.getEnergy(stack);
        if (empowered <= 0 || currentEnergy <= 0) {
            return durabilityDamage;
        }

        // For example, level 3 gives a 0.70 chance, so a roll of 0.70 or higher lets the damage
        // through.
        double absorptionChance = EMPOWERED_DURABILITY_ABSORPTION[empowered];
        if (ThreadLocalRandom.current().nextDouble() >= absorptionChance) {
            return durabilityDamage;
        }

        // The request is computed as a long so a large damage value cannot overflow; 2 points ask
        // for 2 × 750 = 1500 energy, and with only 1000 stored, 1000 is drained and the damage is
        // still cancelled.
        long requestedPower = (long) durabilityDamage * POWER_PER_DURABILITY_POINT;
        int consumedPower = (int) Math.min(currentEnergy, requestedPower);
        DarkSteelUpgradeStorage.setEnergy(stack, currentEnergy - consumedPower);
        return 0;
    }

    private static EquipmentSlot slotForType(ArmorItem.Type type) {
        return switch (type) {
            case HELMET -> EquipmentSlot.HEAD;
            case CHESTPLATE -> EquipmentSlot.CHEST;
            case LEGGINGS -> EquipmentSlot.LEGS;
            case BOOTS -> EquipmentSlot.FEET;
        };
    }

    private double poweredArmorBonus() {
        if (armorMaterial instanceof DarkSteelArmorMaterials material) {
            return material.poweredArmorBonus(m_266204_());
        }
        // Default bonuses for other materials: 2 armor on the chestplate, 1 on every other piece.
        return m_266204_() == ArmorItem.Type.CHESTPLATE ? 2.0D : 1.0D;
    }

    private double poweredToughnessBonus() {
        if (armorMaterial instanceof DarkSteelArmorMaterials material) {
            return material.poweredToughnessBonus();
        }
        return 1.0D;
    }

    public boolean isEnderOrStellar() {
        // False for any material that is not a DarkSteelArmorMaterials.
        return armorMaterial instanceof DarkSteelArmorMaterials material && material.isEnderOrStellar();
    }
}
