// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * A plain event bus. A listener added as a bare Consumer (lambda or method reference) has an event type
 * that reflection cannot see: it is tried, and a ClassCastException thrown by the lambda's own argument
 * cast (not from inside its body) means "not my type"; the answer is remembered per event class.
 */
public class EventBus implements IEventBus {
    private static final class Listener {
        final EventPriority priority;
        final boolean receiveCanceled;
        final Class<?> type; // null: found out by trying
        final Consumer<Event> consumer;
        final Map<Class<?>, Boolean> accepts = new ConcurrentHashMap<>();

        Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> consumer) {
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
            this.type = type;
            this.consumer = consumer;
        }
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private synchronized void add(Listener l) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority.ordinal() <= l.priority.ordinal()) i++;
        listeners.add(i, l);
    }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        for (Method m : cls.getDeclaredMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != statics) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take one Event");
            m.setAccessible(true);
            Object receiver = statics ? null : target;
            add(new Listener(sub.priority(), sub.receiveCanceled(), m.getParameterTypes()[0], e -> {
                try {
                    m.invoke(receiver, e);
                } catch (InvocationTargetException ex) {
                    Throwable c = ex.getCause();
                    if (c instanceof RuntimeException r) throw r;
                    if (c instanceof Error err) throw err;
                    throw new RuntimeException(c);
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            }));
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        // Forge works out the lambda's event type when it is added; here it stays null and is
        // learned by trying, once per event class.
        add(new Listener(priority, false, null, cast(consumer)));
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(priority, receiveCancelled, eventType, cast(consumer)));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Event> Consumer<Event> cast(Consumer<T> c) {
        return (Consumer<Event>) (Consumer<?>) c;
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : listeners) {
            if (event.isCanceled() && !l.receiveCanceled) continue;
            if (l.type != null) {
                if (l.type.isInstance(event)) l.consumer.accept(event);
                continue;
            }
            Boolean known = l.accepts.get(event.getClass());
            if (known == Boolean.FALSE) continue;
            if (known == null) l.accepts.put(event.getClass(), tryUntyped(l, event));
            else l.consumer.accept(event);
        }
        // Event has no setCanceled here, so this is always false, unlike Forge, where listeners
        // can cancel.
        return event.isCancelable() && event.isCanceled();
    }

    /** Runs an untyped listener once; false when the lambda's own argument cast refused the event. */
    private static boolean tryUntyped(Listener l, Event event) {
        try {
            l.consumer.accept(event);
            return true;
        } catch (ClassCastException e) {
            StackTraceElement[] st = e.getStackTrace();
            // Lambda frames are hidden by default, so the cast shows up in this method; with hidden frames shown
            // it is the lambda class itself.
            if (st.length > 0 && ((st[0].getClassName().equals(EventBus.class.getName()) && st[0].getMethodName().equals("tryUntyped"))
                    || st[0].getClassName().equals(l.consumer.getClass().getName())))
                return false;
            throw e;
        }
    }
}
