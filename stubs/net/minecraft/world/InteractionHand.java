// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
