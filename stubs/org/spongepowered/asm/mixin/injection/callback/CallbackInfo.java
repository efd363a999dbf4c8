// Stand-in of Mixin for running the mod here, not the real one.
package org.spongepowered.asm.mixin.injection.callback;

/** Given to an injected method; a cancellable injection may cancel the rest of the target method. */
public class CallbackInfo {
    private final String name;
    private final boolean cancellable;
    private boolean cancelled;

    public CallbackInfo(String name, boolean cancellable) {
        this.name = name;
        this.cancellable = cancellable;
    }

    public String getId() {
        return name;
    }

    public boolean isCancellable() {
        return cancellable;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        if (!cancellable) throw new IllegalStateException("Callback " + name + " is not cancellable");
        cancelled = true;
    }
}
