// Stand-in for the Forge loader and a game server: starts the mod in the stand-in mixin environment, then ticks a
// player with a charger and an EMPOWERED chestplate, and a Wired Charger filling EMPOWERED boots.
package standin;

import com.enderio.machines.common.blockentity.WiredChargerBlockEntity;
import com.example.eiodarksteelbackport.EioDarksteelBackport;
import com.example.eiodarksteelbackport.common.init.ModItems;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelBackportUpgrades;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ExampleHost {
    private static boolean started;

    public static void main(String[] args) throws Throwable {
        MixinHost.run(ExampleHost.class.getName(), "play");
    }

    /** Constructs the @Mod class as Forge would and posts the registration event, once per class loader. */
    public static synchronized void startMod() {
        if (!started) {
            new EioDarksteelBackport();
            // A single RegisterEvent that names no registry is posted here, and only once per
            // class loader, whereas Forge posts one RegisterEvent for each registry and each event
            // names the registry being filled.
            FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent());
            started = true;
        }
    }

    public static void play() {
        startMod();
        Player player = new Player(new Level(false));
        ItemStack charger = new ItemStack(ModItems.INVENTORY_CHARGER.get());
        energy(charger).receiveEnergy(5000, false);
        player.m_150109_().f_35974_.set(0, charger);
        ItemStack chestplate = anvil(new ItemStack(ModItems.DARK_STEEL_CHESTPLATE.get()), 0);
        player.m_8061_(EquipmentSlot.CHEST, chestplate);
        for (int tick = 0; tick < 3; tick++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        System.out.println(ModItems.ORDERED_ITEMS.size() + " items; 3 ticks: charger 5000 -> " + energy(charger).getEnergyStored()
                + ", chestplate 0 -> " + energy(chestplate).getEnergyStored());

        WiredChargerBlockEntity machine = new WiredChargerBlockEntity(200_000);
        machine.getEnergyStorage().receiveEnergy(150_000, false);
        ItemStack boots = anvil(new ItemStack(ModItems.END_STEEL_BOOTS.get()), 0);
        WiredChargerBlockEntity.ITEM_TO_CHARGE.setStackInSlot(machine, boots);
        for (int tick = 1; tick <= 102; tick++) {
            machine.serverTick();
            if (tick == 1 || tick == 102) {
                System.out.println("Wired Charger, " + tick + " ticks: buffer " + machine.getEnergyStorage().getEnergyStored() + ", boots "
                        + energy(boots).getEnergyStored() + ", progress " + machine.getProgress() + ", in output slot: "
                        + (WiredChargerBlockEntity.ITEM_CHARGED.getItemStack(machine) == boots));
            }
        }
    }

    /** The anvil's output for the stack and the upgrade item of that definition (EMPOWERED 1-5, then GLIDER 1-2). */
    public static ItemStack anvil(ItemStack left, int definition) {
        AnvilUpdateEvent anvil = new AnvilUpdateEvent(left, new ItemStack(ModItems.ORDERED_ITEMS.get(ModItems.ORDERED_ITEMS.size() - DarkSteelBackportUpgrades.definitions().size() + definition).get()));
        MinecraftForge.EVENT_BUS.post(anvil);
        return anvil.getOutput();
    }

    public static IEnergyStorage energy(ItemStack stack) {
        return stack.getCapability(ForgeCapabilities.ENERGY).orElseThrow(IllegalStateException::new);
    }
}
