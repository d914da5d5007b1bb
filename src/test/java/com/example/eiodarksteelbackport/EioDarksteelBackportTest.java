/*
 * Tests that start the mod once through ExampleHost and then check registration and tab order, the
 * inventory charger, the energy capability, damage paid with energy, armor bonuses, the glider,
 * armor textures, tooltips, tool tiers, anvil upgrades and the wired charger. Helpers build stacks
 * with a chosen EMPOWERED level and raw energy, post player ticks, count absorbed hits and join a
 * tooltip with its bar width into one string. The wired charger check runs through MixinHost.
 */
package com.example.eiodarksteelbackport;

import static com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelBackportUpgrades.EMPOWERED;
import static com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeStorage.getEnergy;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.ExampleHost.anvil;
import static standin.ExampleHost.energy;

import com.enderio.machines.common.blockentity.WiredChargerBlockEntity;
import com.example.eiodarksteelbackport.common.init.ModCreativeTabs;
import com.example.eiodarksteelbackport.common.init.ModItems;
import com.example.eiodarksteelbackport.common.item.darksteel.BackportDarkSteelArmorItem;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeStorage;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.event.TickEvent;

import org.junit.jupiter.api.Test;

import standin.ExampleHost;
import standin.MixinHost;

public class EioDarksteelBackportTest {
    static {
        // Runs in a static block so the registers are filled before any test resolves a
        // RegistryObject.
        ExampleHost.startMod();
    }

    static ItemStack stack(Item item, int level, int energy) {
        ItemStack stack = new ItemStack(item);
        DarkSteelUpgradeStorage.setLevel(stack, EMPOWERED, level);
        // Energy is written straight into the tag, skipping setEnergy's clamp, so level-0 stacks
        // such as chargers still hold it.
        stack.m_41784_().m_128405_("Energy", energy);
        return stack;
    }

    static void tick(Player player, TickEvent.Phase phase) {
        // Posted on the game bus, where the mod constructor subscribed onPlayerTick.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
    }

    /** How many of forty hits energy paid for. */
    static int absorbedHits(ItemStack stack, int damage) {
        for (int hit = 0; hit < 40; hit++) {
            // Each pass adds the damage to m_41773_ through m_41721_. The return line counts every
            // pass that left it unchanged as paid: 40 passes of damage 2 ending at 30 give 40 − 15
            // = 25.
            stack.m_41721_(stack.m_41773_() + damage);
        }
        return 40 - stack.m_41773_() / damage;
    }

    static String tooltipAndBar(ItemStack stack) {
        List<Component> tooltip = new ArrayList<>();
        // Passes null for level and flag; the overrides shown only hand them to the super call.
        stack.m_41720_().m_7373_(stack, null, tooltip, null);
        // Strips the mod id from translation keys and appends the bar width, giving strings that
        // end like "]7".
        return tooltip.toString().replace("eio_darksteel_backport.", "") + stack.m_41720_().m_142158_(stack);
    }

    @Test
    void loadingRegistersEveryItemAndTheTabListsThemInOrder() {
        List<Object> items = ModItems.ORDERED_ITEMS.stream().map(item -> (Object) item.get()).toList();
        // 51 is the size of ORDERED_ITEMS. List equality on the next line also checks order.
        assertEquals(51, items.size());
        assertEquals(items, ModCreativeTabs.MAIN.get().displayItems().stream().map(ItemStack::m_41720_).toList());
    }

    @Test
    void chargerSwitchesOnTheServerOnly() {
        ItemStack charger = new ItemStack(ModItems.INVENTORY_CHARGER.get());
        // The same charger is used by a Level(false) player and then a Level(true) player, and
        // only the first should get the disabled message.
        for (Player player : List.of(new Player(new Level(false)), new Player(new Level(true)))) {
            player.m_8061_(EquipmentSlot.MAINHAND, charger);
            charger.m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
            assertEquals(player.m_9236_().f_46443_ ? "[]" : "[message.eio_darksteel_backport.inventory_charger_disabled[]]", player.messages.toString());
        }
    }

    @Test
    void chargerTooltipAndBar() {
        // 50,000 of 100,000 gives bar 7, and a new charger shows as enabled.
        assertEquals("[tooltip.energy[50000, 100000] AQUA, tooltip.inventory_charger_simple[] GRAY, tooltip.inventory_charger_enabled[] YELLOW]7",
                tooltipAndBar(stack(ModItems.INVENTORY_CHARGER_SIMPLE.get(), 0, 50_000)));
    }

    @Test
    void chargerEnergyMovesAtItsRatesAndSurvivesSaving() {
        ItemStack charger = stack(ModItems.INVENTORY_CHARGER_SIMPLE.get(), 0, 99_900);
        // With 99,900 stored, receiving 1000 fills only the 100 left below 100,000. Extracting
        // 1000 then yields 50, leaving 99,950.
        assertEquals(List.of(100, 50), List.of(energy(charger).receiveEnergy(1000, false), energy(charger).extractEnergy(1000, false)));
        // State saved from one capability instance and loaded into a fresh stack must carry the
        // 99,950 across.
        CompoundTag saved = ((ICapabilitySerializable<CompoundTag>) charger.m_41720_().initCapabilities(charger, null)).serializeNBT();
        ItemStack loaded = new ItemStack(ModItems.INVENTORY_CHARGER_SIMPLE.get());
        ((ICapabilitySerializable<CompoundTag>) loaded.m_41720_().initCapabilities(loaded, null)).deserializeNBT(saved);
        assertEquals(99_950, energy(loaded).getEnergyStored());
    }

    @Test
    void chargersFeedTheirTargetsOnServerTicksUntilSwitchedOff() {
        Player player = new Player(new Level(false));
        List<ItemStack> slots = player.m_150109_().f_35974_;
        // Slot 9 holds a simple charger with 10,000 and slot 10 an empty basic charger. Empowered,
        // empty helmets sit in slots 8, 11 and 18.
        slots.set(9, stack(ModItems.INVENTORY_CHARGER_SIMPLE.get(), 0, 10_000));
        slots.set(10, new ItemStack(ModItems.INVENTORY_CHARGER_BASIC.get()));
        for (int slot : new int[] {8, 11, 18}) {
            slots.set(slot, stack(ModItems.DARK_STEEL_HELMET.get(), 1, 0));
        }
        // The START tick must move nothing; only END charges.
        tick(player, TickEvent.Phase.START);
        tick(player, TickEvent.Phase.END);
        // Only slot 18 receives 50, paid by the simple charger. Slots 8 and 11 and the empty basic
        // charger stay at 0.
        assertEquals(List.of(0, 9950, 0, 0, 50), List.of(8, 9, 10, 11, 18).stream().map(slot -> getEnergy(slots.get(slot))).toList());

        ItemStack basic = stack(ModItems.INVENTORY_CHARGER_BASIC.get(), 0, 10_000);
        ItemStack offhand = stack(ModItems.END_STEEL_HELMET.get(), 1, 0);
        // One client tick, then two server ticks. The flag written after the first server tick
        // switches the basic charger off, so only that one server tick moves energy.
        for (boolean clientSide : new boolean[] {true, false, false}) {
            Player other = new Player(new Level(clientSide));
            other.m_150109_().f_35974_.set(35, basic);
            other.m_8061_(EquipmentSlot.OFFHAND, offhand);
            tick(other, TickEvent.Phase.END);
            basic.m_41784_().m_128379_("Enabled", clientSide);
        }
        // A single transfer of 200 leaves 10,000 − 200 = 9,800.
        assertEquals(List.of(9800, 200), List.of(getEnergy(basic), getEnergy(offhand)));
    }

    @Test
    void darkSteelHoldsEnergyOnlyWithEmpowered() {
        for (Item item : List.of(ModItems.DARK_STEEL_BOOTS.get(), ModItems.DARK_STEEL_BOW.get())) {
            // Without EMPOWERED nothing is accepted. At level 1, a 5,000 offer takes only the
            // 1,000 transfer.
            assertEquals(List.of(0, 1000), List.of(energy(new ItemStack(item)).receiveEnergy(1000, false), energy(stack(item, 1, 0)).receiveEnergy(5000, false)));
        }
    }

    @Test
    void armorDamageIsPaidWithEnergyAtTheEmpoweredChance() {
        // An un-upgraded helmet pays for none of its hits.
        assertEquals(0, absorbedHits(new ItemStack(ModItems.DARK_STEEL_HELMET.get()), 1));
        ItemStack helmet = stack(ModItems.DARK_STEEL_HELMET.get(), 5, 1_000_000);
        int absorbed = absorbedHits(helmet, 1);
        // Payment is by chance, so only a lower bound is asserted; each paid point of damage costs
        // 750.
        assertTrue(absorbed > 20, "absorbed " + absorbed);
        assertEquals(1_000_000 - 750 * absorbed, getEnergy(helmet));
    }

    @Test
    void chargedEmpoweredArmorGetsItsBonusInItsOwnSlot() {
        Item chestplate = ModItems.END_STEEL_CHESTPLATE.get();
        List<List<Double>> amounts = new ArrayList<>();
        // Three stacks: charged and empowered, empowered with no energy, and charged without
        // EMPOWERED. Each is read for CHEST and then HEAD.
        for (ItemStack stack : List.of(stack(chestplate, 1, 1000), stack(chestplate, 1, 0), stack(chestplate, 0, 1000))) {
            for (EquipmentSlot slot : List.of(EquipmentSlot.CHEST, EquipmentSlot.HEAD)) {
                amounts.add(chestplate.getAttributeModifiers(slot, stack).values().stream().map(AttributeModifier::m_22218_).toList());
            }
        }
        // Only the charged, empowered stack in CHEST adds 4.0 and 2.0, which equal
        // poweredArmorBonus and poweredToughnessBonus at grade 2. The 9.0 is 7 + 2 defense, and
        // HEAD gives nothing.
        assertEquals(List.of(List.of(9.0D, 4.0D, 2.0D), List.of(), List.of(9.0D), List.of(), List.of(9.0D), List.of()), amounts);
    }

    @Test
    void gliderFliesAtLevelTwoAndPaysFortyEveryTwentyTicks() {
        BackportDarkSteelArmorItem chestplate = (BackportDarkSteelArmorItem) ModItems.DARK_STEEL_CHESTPLATE.get();
        // As the tests use it, anvil's index follows definitions order: 0 to 4 are EMPOWERED 1 to
        // 5, and 5 and 6 are GLIDER 1 and 2.
        ItemStack level1 = anvil(stack(chestplate, 1, 100), 5);
        ItemStack level2 = anvil(level1, 6);
        // Flight starts at GLIDER 2. Ticks 0 and 20 each pay 40 from 100 and tick 19 pays nothing,
        // so tick 40 finds only 20 and fails.
        assertEquals(List.of(false, true, true, true, true, false), List.of(chestplate.canElytraFly(level1, null), chestplate.canElytraFly(level2, null),
                chestplate.elytraFlightTick(level2, null, 0), chestplate.elytraFlightTick(level2, null, 19), chestplate.elytraFlightTick(level2, null, 20),
                chestplate.elytraFlightTick(level2, null, 40)));
        assertEquals(20, getEnergy(level2));
    }

    @Test
    void armorTexturePathFollowsMaterialAndLayer() {
        String texture = ModItems.END_STEEL_LEGGINGS.get().getArmorTexture(null, null, EquipmentSlot.LEGS, null);
        assertEquals("eio_darksteel_backport:textures/models/armor/end_steel_layer_2.png", texture);
        // Also checks that the texture file exists on the test classpath.
        assertNotNull(getClass().getResource("/assets/" + texture.replace(":", "/")));
        assertTrue(ModItems.STELLAR_ALLOY_HELMET.get().getArmorTexture(null, null, EquipmentSlot.HEAD, null).endsWith("/stellar_alloy_layer_1.png"));
    }

    @Test
    void darkSteelTooltipAndBar() {
        // Level 1 with 50,000 gives the upgrade line, the energy line and bar 7. A bare pickaxe
        // adds no lines and a 0 bar.
        assertEquals("[tooltip.upgrade[upgrade.empowered[], 1] YELLOW, tooltip.energy[50000, 100000] AQUA]7",
                tooltipAndBar(stack(ModItems.DARK_STEEL_PICKAXE.get(), 1, 50_000)));
        assertEquals("[]0", tooltipAndBar(new ItemStack(ModItems.DARK_STEEL_PICKAXE.get())));
    }

    @Test
    void toolsUseTheirTierAndPayDamageOnlyWithTheFullCost() {
        // END_STEEL durability is 1000 << 2.
        assertEquals(4000, new ItemStack(ModItems.END_STEEL_SWORD.get()).m_41776_());
        ItemStack poor = stack(ModItems.DARK_STEEL_AXE.get(), 5, 1499);
        // 1,499 is one short of the 1,500 that a hit of damage 2 costs, so nothing is paid and
        // energy is unchanged.
        assertEquals(List.of(0, 1499), List.of(absorbedHits(poor, 2), getEnergy(poor)));
        ItemStack rich = stack(ModItems.STELLAR_ALLOY_PICKAXE.get(), 5, 1_000_000);
        int absorbed = absorbedHits(rich, 2);
        assertTrue(absorbed > 20, "absorbed " + absorbed);
        // 1,500 per paid hit of damage 2, twice the helmet's 750 for damage 1.
        assertEquals(1_000_000 - 1500 * absorbed, getEnergy(rich));
    }

    @Test
    void anvilInstallsOnlyTheNextLevelOnDarkSteel() {
        ItemStack boots = new ItemStack(ModItems.DARK_STEEL_BOOTS.get());
        ItemStack level1 = anvil(boots, 0);
        // A bare stack reaches level 1, then level 2, one anvil step at a time.
        assertEquals(List.of(0, 1, 2), List.of(boots, level1, anvil(level1, 1)).stream().map(stack -> DarkSteelUpgradeStorage.getLevel(stack, EMPOWERED)).toList());
        // Skipping a level, reapplying the current level, and a blank upgrade on the left all give
        // f_41583_.
        assertEquals(List.of(ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_),
                List.of(anvil(boots, 1), anvil(level1, 0), anvil(new ItemStack(ModItems.DARK_STEEL_UPGRADE_BLANK.get()), 5)));
    }

    @Test
    void wiredChargerDrawsOnlyWhatTheItemAcceptsAndMovesAFullItem() throws Throwable {
        // Passes the class and method by name so the cycle runs in MixinHost's class loader.
        MixinHost.run(EioDarksteelBackportTest.class.getName(), "wiredChargerCycle");
    }

    /** Runs inside the mixin class loader. */
    public static void wiredChargerCycle() {
        WiredChargerBlockEntity machine = new WiredChargerBlockEntity(200_000);
        // 150,000 stored in a machine of 200,000.
        machine.getEnergyStorage().receiveEnergy(150_000, false);
        ItemStack boots = stack(ModItems.DARK_STEEL_BOOTS.get(), 1, 0);
        WiredChargerBlockEntity.ITEM_TO_CHARGE.setStackInSlot(machine, boots);
        machine.serverTick();
        // The first tick moves 1,000, the boots' level-1 transfer, and progress reads 1,000 of
        // 100,000 = 0.01.
        assertEquals(List.of(1000, 149_000, 0.01F), List.of(getEnergy(boots), machine.getEnergyStorage().getEnergyStored(), machine.getProgress()));
        // With the boots full, the next tick moves them to the output slot and draws no energy.
        DarkSteelUpgradeStorage.setEnergy(boots, 100_000);
        machine.serverTick();
        assertEquals(List.of(boots, ItemStack.f_41583_, 149_000), List.of(WiredChargerBlockEntity.ITEM_CHARGED.getItemStack(machine),
                WiredChargerBlockEntity.ITEM_TO_CHARGE.getItemStack(machine), machine.getEnergyStorage().getEnergyStored()));
    }
}
