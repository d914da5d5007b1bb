/*
 * Registers every item of the eio_darksteel_backport namespace through a Forge DeferredRegister
 * and records each resulting RegistryObject in ORDERED_ITEMS. All registrations go through the
 * private item helper, which registers the supplier and appends it to the list in one step. The
 * list order is therefore the order in which the static fields are initialised, followed by the
 * upgrade items that the static block adds from DarkSteelBackportUpgrades. The suppliers are lazy,
 * so item instances are built only when Forge runs the registration for ITEMS.
 */
package com.example.eiodarksteelbackport.common.init;

import com.example.eiodarksteelbackport.common.item.darksteel.BackportDarkSteelArmorItem;
import com.example.eiodarksteelbackport.common.item.darksteel.BackportDarkSteelAxeItem;
import com.example.eiodarksteelbackport.common.item.darksteel.BackportDarkSteelBowItem;
import com.example.eiodarksteelbackport.common.item.darksteel.BackportDarkSteelPickaxeItem;
import com.example.eiodarksteelbackport.common.item.darksteel.BackportDarkSteelShearsItem;
import com.example.eiodarksteelbackport.common.item.darksteel.BackportDarkSteelShovelItem;
import com.example.eiodarksteelbackport.common.item.darksteel.BackportDarkSteelSwordItem;
import com.example.eiodarksteelbackport.common.item.darksteel.DarkSteelArmorMaterials;
import com.example.eiodarksteelbackport.common.item.darksteel.DarkSteelTiers;
import com.example.eiodarksteelbackport.common.item.darksteel.InventoryChargerItem;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelBackportUpgrades;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    /**
     * Java runs static initialisers in textual order, so ITEMS and ORDERED_ITEMS must stay above
     * every field that calls item(). Moved below them, item() would find them still null.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "eio_darksteel_backport");
    /**
     * Holds every object registered here, in registration order, including the definition-driven
     * upgrade items added at the end by the static block.
     */
    public static final List<RegistryObject<? extends Item>> ORDERED_ITEMS = new ArrayList<>();

    /**
     * All twelve armor fields use the same constructor and differ only in material and
     * ArmorItem.Type. Each lambda calls darkSteelProps() when it runs, so every item gets its own
     * Properties instance.
     */
    public static final RegistryObject<Item> DARK_STEEL_HELMET = item("dark_steel_helmet", () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.DARK_STEEL, ArmorItem.Type.HELMET, darkSteelProps()));
    public static final RegistryObject<Item> DARK_STEEL_CHESTPLATE = item("dark_steel_chestplate", () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.DARK_STEEL, ArmorItem.Type.CHESTPLATE, darkSteelProps()));
    public static final RegistryObject<Item> DARK_STEEL_LEGGINGS = item("dark_steel_leggings", () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.DARK_STEEL, ArmorItem.Type.LEGGINGS, darkSteelProps()));
    public static final RegistryObject<Item> DARK_STEEL_BOOTS = item("dark_steel_boots", () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.DARK_STEEL, ArmorItem.Type.BOOTS, darkSteelProps()));
    public static final RegistryObject<Item> END_STEEL_HELMET = item("end_steel_helmet", () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.END_STEEL, ArmorItem.Type.HELMET, darkSteelProps()));
    public static final RegistryObject<Item> END_STEEL_CHESTPLATE = item("end_steel_chestplate", () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.END_STEEL, ArmorItem.Type.CHESTPLATE, darkSteelProps()));
    public static final RegistryObject<Item> END_STEEL_LEGGINGS = item("end_steel_leggings", () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.END_STEEL, ArmorItem.Type.LEGGINGS, darkSteelProps()));
    public static final RegistryObject<Item> END_STEEL_BOOTS = item("end_steel_boots", () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.END_STEEL, ArmorItem.Type.BOOTS, darkSteelProps()));
    public static final RegistryObject<Item> STELLAR_ALLOY_HELMET = item("stellar_alloy_helmet", () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.STELLAR_ALLOY, ArmorItem.Type.HELMET, darkSteelProps()));
    public static final RegistryObject<Item> STELLAR_ALLOY_CHESTPLATE = item("stellar_alloy_chestplate", () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.STELLAR_ALLOY, ArmorItem.Type.CHESTPLATE, darkSteelProps()));
    public static final RegistryObject<Item> STELLAR_ALLOY_LEGGINGS = item("stellar_alloy_leggings", () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.STELLAR_ALLOY, ArmorItem.Type.LEGGINGS, darkSteelProps()));
    public static final RegistryObject<Item> STELLAR_ALLOY_BOOTS = item("stellar_alloy_boots", () -> new BackportDarkSteelArmorItem(DarkSteelArmorMaterials.STELLAR_ALLOY, ArmorItem.Type.BOOTS, darkSteelProps()));

    /**
     * The end steel and stellar alloy pickaxes and axes, further down, pass the same two numeric
     * arguments as these, so the differences between the sets come only from the DarkSteelTiers
     * constant.
     */
    public static final RegistryObject<Item> DARK_STEEL_PICKAXE = item("dark_steel_pickaxe", () -> new BackportDarkSteelPickaxeItem(DarkSteelTiers.DARK_STEEL, 1, -2.8F, darkSteelProps()));
    public static final RegistryObject<Item> DARK_STEEL_AXE = item("dark_steel_axe", () -> new BackportDarkSteelAxeItem(DarkSteelTiers.DARK_STEEL, 8.0F, -3.0F, darkSteelProps()));
    public static final RegistryObject<Item> DARK_STEEL_SHOVEL = item("dark_steel_shovel", () -> new BackportDarkSteelShovelItem(DarkSteelTiers.DARK_STEEL, 1.5F, -3.0F, darkSteelProps()));
    /**
     * Shears and bow chain m_41503_ onto a fresh darkSteelProps() result, so the value set here
     * reaches only this item. The bow's argument is written as a product: 2 * 384 = 768, against 2
     * * 768 = 1536 for the end steel bow.
     */
    public static final RegistryObject<Item> DARK_STEEL_SHEARS = item("dark_steel_shears", () -> new BackportDarkSteelShearsItem(darkSteelProps().m_41503_(2384)));
    public static final RegistryObject<Item> DARK_STEEL_BOW = item("dark_steel_bow", () -> new BackportDarkSteelBowItem(darkSteelProps().m_41503_(2 * 384)));

    /**
     * Both swords, end steel and stellar alloy, pass 3 and -2.4F, and only the tier changes
     * between them.
     */
    public static final RegistryObject<Item> END_STEEL_SWORD = item("end_steel_sword", () -> new BackportDarkSteelSwordItem(DarkSteelTiers.END_STEEL, 3, -2.4F, darkSteelProps()));
    public static final RegistryObject<Item> END_STEEL_PICKAXE = item("end_steel_pickaxe", () -> new BackportDarkSteelPickaxeItem(DarkSteelTiers.END_STEEL, 1, -2.8F, darkSteelProps()));
    public static final RegistryObject<Item> END_STEEL_AXE = item("end_steel_axe", () -> new BackportDarkSteelAxeItem(DarkSteelTiers.END_STEEL, 8.0F, -3.0F, darkSteelProps()));
    public static final RegistryObject<Item> END_STEEL_BOW = item("end_steel_bow", () -> new BackportDarkSteelBowItem(darkSteelProps().m_41503_(2 * 768)));

    public static final RegistryObject<Item> STELLAR_ALLOY_SWORD = item("stellar_alloy_sword", () -> new BackportDarkSteelSwordItem(DarkSteelTiers.STELLAR_ALLOY, 3, -2.4F, darkSteelProps()));
    public static final RegistryObject<Item> STELLAR_ALLOY_PICKAXE = item("stellar_alloy_pickaxe", () -> new BackportDarkSteelPickaxeItem(DarkSteelTiers.STELLAR_ALLOY, 1, -2.8F, darkSteelProps()));
    public static final RegistryObject<Item> STELLAR_ALLOY_AXE = item("stellar_alloy_axe", () -> new BackportDarkSteelAxeItem(DarkSteelTiers.STELLAR_ALLOY, 8.0F, -3.0F, darkSteelProps()));

    /**
     * The blank and the ender and stellar upgrade items are plain Item instances. They carry no
     * behaviour beyond the Properties passed here, and every one except the blank is built with
     * m_41487_(1).
     */
    public static final RegistryObject<Item> DARK_STEEL_UPGRADE_BLANK = item("dark_steel_upgrade_blank", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> ENDER_ARMOR_UPGRADE_HELMET = item("ender_armor_upgrade_helmet", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ENDER_ARMOR_UPGRADE_CHESTPLATE = item("ender_armor_upgrade_chestplate", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ENDER_ARMOR_UPGRADE_LEGGINGS = item("ender_armor_upgrade_leggings", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ENDER_ARMOR_UPGRADE_BOOTS = item("ender_armor_upgrade_boots", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> STELLAR_ARMOR_UPGRADE_HELMET = item("stellar_armor_upgrade_helmet", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> STELLAR_ARMOR_UPGRADE_CHESTPLATE = item("stellar_armor_upgrade_chestplate", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> STELLAR_ARMOR_UPGRADE_LEGGINGS = item("stellar_armor_upgrade_leggings", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> STELLAR_ARMOR_UPGRADE_BOOTS = item("stellar_armor_upgrade_boots", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ENDER_TOOL_UPGRADE_SWORD = item("ender_tool_upgrade_sword", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ENDER_TOOL_UPGRADE_PICKAXE = item("ender_tool_upgrade_pickaxe", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ENDER_TOOL_UPGRADE_AXE = item("ender_tool_upgrade_axe", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ENDER_TOOL_UPGRADE_BOW = item("ender_tool_upgrade_bow", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> STELLAR_TOOL_UPGRADE_SWORD = item("stellar_tool_upgrade_sword", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> STELLAR_TOOL_UPGRADE_PICKAXE = item("stellar_tool_upgrade_pickaxe", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> STELLAR_TOOL_UPGRADE_AXE = item("stellar_tool_upgrade_axe", () -> new Item(new Item.Properties().m_41487_(1)));
    /**
     * The four charger tiers differ only in their numbers and flag. The first argument grows from
     * 100_000 to 1_000_000, 5_000_000 and 25_000_000. The second and third grow with it, and only
     * the simple tier passes true as the last argument.
     */
    public static final RegistryObject<Item> INVENTORY_CHARGER_SIMPLE = item("inventory_charger_simple", () -> new InventoryChargerItem(new Item.Properties().m_41486_(), 100_000, 200, 50, true));
    public static final RegistryObject<Item> INVENTORY_CHARGER_BASIC = item("inventory_charger_basic", () -> new InventoryChargerItem(new Item.Properties().m_41486_(), 1_000_000, 1000, 200, false));
    public static final RegistryObject<Item> INVENTORY_CHARGER = item("inventory_charger", () -> new InventoryChargerItem(new Item.Properties().m_41486_(), 5_000_000, 5000, 1000, false));
    public static final RegistryObject<Item> INVENTORY_CHARGER_VIBRANT = item("inventory_charger_vibrant", () -> new InventoryChargerItem(new Item.Properties().m_41486_(), 25_000_000, 25000, 5000, false));

    static {
        // bootstrap() is called before definitions() is read, so whatever it sets up is in place
        // before the loop below iterates the definitions.
        DarkSteelBackportUpgrades.bootstrap();
        // Each definition supplies its own registry name through itemName() and is handed, whole,
        // to its DarkSteelUpgradeItem. Because this block follows all field initialisers, these
        // items are appended after every named field in ORDERED_ITEMS.
        DarkSteelBackportUpgrades.definitions().forEach(definition -> item(definition.itemName(), () -> new DarkSteelUpgradeItem(definition, new Item.Properties().m_41487_(1))));
    }

    /**
     * A new Properties object is returned on each call, which keeps the chained calls on one item
     * from changing another's properties.
     */
    private static Item.Properties darkSteelProps() {
        return new Item.Properties().m_41486_();
    }

    /**
     * Every registration in this class passes through here, so ORDERED_ITEMS cannot miss an item.
     * If register throws, for example on a name already used, the list is left unchanged, because
     * add runs only after register returns.
     */
    private static RegistryObject<Item> item(String name, Supplier<? extends Item> supplier) {
        RegistryObject<Item> object = ITEMS.register(name, supplier);
        ORDERED_ITEMS.add(object);
        return object;
    }

    /**
     * The private constructor keeps the class a holder of static registrations only.
     */
    private ModItems() {
    }
}
