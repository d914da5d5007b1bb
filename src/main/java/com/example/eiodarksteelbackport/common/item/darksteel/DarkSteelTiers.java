/*
 * Tool tiers computed from a grade of 1 to 3. Durability doubles per grade, speed and attack bonus
 * rise linearly, and the level is capped at 4.
 */
package com.example.eiodarksteelbackport.common.item.darksteel;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * The three tool tiers. Every figure rises with the grade: dark steel 1, end steel 2, stellar alloy 3.
 */
public enum DarkSteelTiers implements Tier {
    DARK_STEEL(1),
    END_STEEL(2),
    STELLAR_ALLOY(3);

    private final int grade;

    DarkSteelTiers(int grade) {
        this.grade = grade;
    }

    @Override
    public int m_6609_() {
        // 1000 shifted left by the grade gives 2000, 4000 and 8000.
        return 1000 << grade;
    }

    @Override
    public float m_6624_() {
        return 7.0F + 2.0F * grade;
    }

    @Override
    public float m_6631_() {
        return 2.0F + grade;
    }

    @Override
    public int m_6604_() {
        // 3 for dark steel and 4 for both higher grades, since 2 + 3 is capped.
        return Math.min(4, 2 + grade);
    }

    @Override
    public int m_6601_() {
        // 15, 20 or 25 by grade, matching the armor materials.
        return 10 + 5 * grade;
    }

    @Override
    public Ingredient m_6282_() {
        return Ingredient.f_43901_;
    }
}
