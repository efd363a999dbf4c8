// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.item;

/** Whether a tooltip shows advanced details (F3+H). */
public interface TooltipFlag {
    TooltipFlag f_256752_ = new Default(false); // NORMAL

    boolean advanced();

    record Default(boolean advanced) implements TooltipFlag { }
}
