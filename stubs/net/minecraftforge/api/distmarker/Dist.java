// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
