// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.network;

/**
 * Forge also has LOGIN_TO_SERVER and LOGIN_TO_CLIENT, which this stub lacks.
 */
public enum NetworkDirection {
    PLAY_TO_SERVER, PLAY_TO_CLIENT
}
