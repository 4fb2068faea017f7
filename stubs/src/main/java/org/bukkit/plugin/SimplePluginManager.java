// Stand-in of the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Hands each event to every @EventHandler method whose parameter is the event's class or a
 * superclass of it, LOWEST priority first; all of them share the event's cancelled flag.
 */
public class SimplePluginManager implements PluginManager {

    private final List<Handler> handlers = new ArrayList<>();
    private final Consumer<String> log;

    public SimplePluginManager(Consumer<String> log) {
        this.log = log;
    }

    /**
     * The plugin argument is ignored here, so a plug-in that is not enabled is accepted, unlike
     * Bukkit, which throws IllegalPluginAccessException; also only public methods are scanned,
     * where Bukkit also picks up declared non-public handlers.
     */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                handlers.add(new Handler(listener, method, annotation));
            }
        }
        // Stable, so handlers of one priority keep the order they were registered in.
        handlers.sort(Comparator.comparing(handler -> handler.annotation.priority()));
    }

    @Override
    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            if (handler.annotation.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                log.accept("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.listener.getClass().getName() + ": " + e.getCause());
                e.getCause().printStackTrace(System.out);
            }
        }
    }

    private static final class Handler {

        private final Listener listener;
        private final Method method;
        private final EventHandler annotation;

        private Handler(Listener listener, Method method, EventHandler annotation) {
            this.listener = listener;
            this.method = method;
            this.annotation = annotation;
        }
    }
}
