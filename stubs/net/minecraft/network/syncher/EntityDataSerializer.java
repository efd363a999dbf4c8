// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.network.syncher;

/** How a synched value is copied when it is handed to the other side (mutable values get a fresh copy). */
public interface EntityDataSerializer<T> {
    T copy(T value);
}
