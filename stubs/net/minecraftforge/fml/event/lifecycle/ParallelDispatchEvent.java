// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

/** A mod-bus setup event whose enqueued work runs afterwards on the main thread. */
public class ParallelDispatchEvent extends Event implements IModBusEvent {
    private final List<Runnable> queue = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> f = new CompletableFuture<>();
        synchronized (queue) {
            queue.add(() -> {
                try {
                    work.run();
                    f.complete(null);
                } catch (RuntimeException e) {
                    f.completeExceptionally(e);
                    throw e;
                }
            });
        }
        return f;
    }

    /** Loader-side: runs the enqueued work in order (work enqueued meanwhile runs too). */
    public void runEnqueuedWork() {
        while (true) {
            Runnable r;
            synchronized (queue) {
                if (queue.isEmpty()) return;
                r = queue.remove(0);
            }
            r.run();
        }
    }
}
