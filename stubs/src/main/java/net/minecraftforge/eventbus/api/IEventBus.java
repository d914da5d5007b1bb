// Stand-in for Forge's event bus: subscribes @SubscribeEvent methods and calls them by event type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IEventBus {
    void register(Object target);

    /**
     * Returns nothing here; Forge's post returns whether the event was cancelled.
     */
    void post(Event event);

    /** register(Class) subscribes the static handlers, register(object) the instance ones. */
    static IEventBus create() {
        List<Map.Entry<Method, Object>> handlers = new ArrayList<>();
        return new IEventBus() {
            @Override
            public void register(Object target) {
                boolean isClass = target instanceof Class<?>;
                for (Method method : (isClass ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
                    if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
                        method.setAccessible(true);
                        handlers.add(Map.entry(method, target));
                    }
                }
            }

            @Override
            public void post(Event event) {
                for (Map.Entry<Method, Object> handler : handlers) {
                    if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                        try {
                            handler.getKey().invoke(handler.getValue(), event);
                        } catch (ReflectiveOperationException e) {
                            // A handler's exception comes out wrapped in IllegalStateException;
                            // Forge's bus rethrows the handler's own exception.
                            throw new IllegalStateException(e.getCause());
                        }
                    }
                }
            }
        };
    }
}
