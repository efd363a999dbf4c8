// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.advancements;

public enum FrameType {
    TASK, CHALLENGE, GOAL;

    public String getName() { return name().toLowerCase(java.util.Locale.ROOT); }
}
