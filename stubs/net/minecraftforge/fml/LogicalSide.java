// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.fml;

/** Which side of the integrated game a piece of logic runs on. */
public enum LogicalSide {
    CLIENT, SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }

    public boolean isServer() {
        return this == SERVER;
    }
}
