// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.item;

/** Whether a tooltip shows advanced details (F3+H) and whether the viewer is in creative. */
public interface TooltipFlag {
    TooltipFlag f_256752_ = new Default(false, false); // NORMAL
    TooltipFlag ADVANCED = new Default(true, false);

    boolean advanced();

    boolean creative();

    record Default(boolean advanced, boolean creative) implements TooltipFlag { }
}
