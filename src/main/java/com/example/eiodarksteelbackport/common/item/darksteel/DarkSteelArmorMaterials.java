/*
 * Armor materials whose stats come from a grade of 1 to 3 rather than a table per material.
 * Durability and defense scale the per-piece base arrays by that grade, and the flat values grow
 * linearly with it. poweredArmorBonus and poweredToughnessBonus give extra amounts also tied to
 * the grade. The tests expect an empowered, charged end steel chestplate to show 4.0 and 2.0
 * beside its 9 defense.
 */
package com.example.eiodarksteelbackport.common.item.darksteel;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * The three armor materials. Every figure rises with the grade: dark steel 1, end steel 2, stellar alloy 3.
 */
public enum DarkSteelArmorMaterials implements ArmorMaterial {
    DARK_STEEL("dark_steel", 1),
    END_STEEL("end_steel", 2),
    STELLAR_ALLOY("stellar_alloy", 3);

    // Per piece, in ArmorItem.Type order: helmet, chestplate, leggings, boots.
    private static final int[] DURABILITY_PER_TYPE = {11, 16, 15, 13};
    /**
     * Defense adds the grade to these, so a stellar alloy chestplate has 7 + 3 = 10.
     */
    private static final int[] DEFENSE_PER_TYPE = {2, 7, 5, 2};

    private final String textureName;
    private final int grade;

    DarkSteelArmorMaterials(String textureName, int grade) {
        this.textureName = textureName;
        this.grade = grade;
    }

    public String textureName() {
        return textureName;
    }

    public double poweredArmorBonus(ArmorItem.Type type) {
        // The chestplate gets twice the grade: end steel gives 4.0 there and 2.0 on any other
        // piece.
        return type == ArmorItem.Type.CHESTPLATE ? 2.0D * grade : grade;
    }

    public double poweredToughnessBonus() {
        return grade;
    }

    public boolean isEnderOrStellar() {
        // True for END_STEEL and STELLAR_ALLOY.
        return this != DARK_STEEL;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // The multiplier is 35, 50 or 65 by grade. An end steel helmet gets 11 × 50 = 550 and a
        // stellar alloy chestplate 16 × 65 = 1040.
        return DURABILITY_PER_TYPE[type.ordinal()] * (20 + 15 * grade);
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return DEFENSE_PER_TYPE[type.ordinal()] + grade;
    }

    @Override
    public int m_6646_() {
        // 15, 20 or 25 by grade.
        return 10 + 5 * grade;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11673_;
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.f_43901_;
    }

    @Override
    public String m_6082_() {
        // Namespaced with the mod id, while textureName() returns the bare name.
        return "eio_darksteel_backport:" + textureName;
    }

    @Override
    public float m_6651_() {
        // 2, 3 or 4 by grade.
        return 1.0F + grade;
    }

    @Override
    public float m_6649_() {
        // 0 for dark steel, then 0.1 and 0.2.
        return 0.1F * (grade - 1);
    }
}
