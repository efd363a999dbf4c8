// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.eventbus.api;

/** Base of every event; cancelable events override isCancelable. */
public class Event {
    /**
     * Never set: no setCanceled here, unlike Forge.
     */
    private boolean canceled;

    public boolean isCancelable() {
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
