package com.example.eiodarksteelbackport.common.item.darksteel.upgrade;

import java.util.ArrayList;
import java.util.List;

/**
 * The dark steel upgrades, and one definition per upgrade level, each registered as its own upgrade item.
 */
public final class DarkSteelBackportUpgrades {
    public static final String EMPOWERED = "empowered";
    public static final String GLIDER = "glider";
    public static final List<String> UPGRADES = List.of(EMPOWERED, GLIDER);
    /**
     * Highest level per upgrade: EMPOWERED spans the absorption table's 1 to 5, GLIDER reaches the 2 that flight needs.
     */
    private static final int[] MAX_LEVELS = {5, 2};

    private static List<Definition> definitions = List.of();

    public static synchronized void bootstrap() {
        if (definitions.isEmpty()) {
            List<Definition> built = new ArrayList<>();
            for (int index = 0; index < UPGRADES.size(); index++) {
                for (int level = 1; level <= MAX_LEVELS[index]; level++) {
                    built.add(new Definition(UPGRADES.get(index), level));
                }
            }
            definitions = List.copyOf(built);
        }
    }

    public static List<Definition> definitions() {
        return definitions;
    }

    public record Definition(String upgrade, int level) {
        public String itemName() {
            return "dark_steel_upgrade_" + upgrade + "_" + level;
        }
    }

    private DarkSteelBackportUpgrades() {
    }
}
