// Stands in for FML's EventBus: calls @SubscribeEvent methods by parameter type, in priority order.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

    private final List<Listener> listeners = new ArrayList<Listener>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            // Methods with the wrong parameters are skipped silently here; FML's EventBus throws
            // IllegalArgumentException for them.
            if (subscribe != null && method.getParameterTypes().length == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                listeners.add(new Listener(target, method, subscribe));
            }
        }
        // A stable sort: listeners of one priority keep the order they were registered in.
        listeners.sort((first, second) -> first.subscribe.priority().compareTo(second.subscribe.priority()));
    }

    public boolean post(Event event) {
        for (Listener listener : listeners) {
            // Once an event is canceled, no later listener runs; FML still calls listeners marked
            // receiveCanceled, an element this SubscribeEvent lacks.
            if (listener.method.getParameterTypes()[0].isInstance(event) && !event.isCanceled()) {
                try {
                    listener.method.invoke(listener.target, event);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException) {
                        throw (RuntimeException) e.getCause();
                    }
                    if (e.getCause() instanceof Error) {
                        throw (Error) e.getCause();
                    }
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return event.isCanceled();
    }

    private static class Listener {

        private final Object target;
        private final Method method;
        private final SubscribeEvent subscribe;

        private Listener(Object target, Method method, SubscribeEvent subscribe) {
            this.target = target;
            this.method = method;
            this.subscribe = subscribe;
        }
    }
}
