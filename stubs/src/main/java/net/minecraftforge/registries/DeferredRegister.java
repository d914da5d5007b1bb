// Stand-in for Forge's DeferredRegister: fills its RegistryObjects on the registration event.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {
    private final String modid;
    private final Map<String, Runnable> entries = new LinkedHashMap<>();

    private DeferredRegister(String modid) {
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<T> registry, String modid) {
        return new DeferredRegister<>(modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (entries.containsKey(name)) {
            throw new IllegalArgumentException("Duplicate registration " + name);
        }
        RegistryObject<I> object = new RegistryObject<>(modid + ":" + name);
        entries.put(name, () -> object.value = supplier.get());
        return object;
    }

    public void register(IEventBus bus) {
        bus.register(this);
    }

    /**
     * Runs every supplier on any RegisterEvent, since create drops the registry key, whereas Forge
     * runs them only on the event for its own registry.
     */
    @SubscribeEvent
    private void addEntries(RegisterEvent event) {
        entries.values().forEach(Runnable::run);
    }
}
