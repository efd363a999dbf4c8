/*
 * Eye colours as ARGB integers, with a bright and a dim variant per hue. byItem and byDeactiveItem
 * map an AI chip stack to its bright or dim colour: follower to yellow, guard to blue, homeward to
 * orange. Any other stack falls through to red. The checks run in order and the first match wins.
 */
package quaroren.lategamegolems.data.utility;

import quaroren.lategamegolems.screen.Color;
import quaroren.lategamegolems.setup.registers.item.AIChips;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public enum LGGEyes
{
    RED(Color.ofRGB(255, 0, 0).argbInt()),
    BLUE(Color.ofRGB(0, 0, 255).argbInt()),
    YELLOW(Color.ofRGB(255, 255, 0).argbInt()),
    ORANGE(Color.ofRGB(255, 128, 0).argbInt()),
    DIM_ORANGE(Color.ofRGB(100, 50, 0).argbInt()),
    DIM_RED(Color.ofRGB(130, 70, 70).argbInt()),
    DIM_BLUE(Color.ofRGB(70, 70, 130).argbInt()),
    DIM_YELLOW(Color.ofRGB(130, 130, 70).argbInt());

    public final int color;

    LGGEyes(int color)
    {
        this.color = color;
    }

    public static LGGEyes byItem(ItemStack itemStack)
    {
        if(itemStack.m_150930_((Item)AIChips.AI_CHIP_FOLLOWER.get()))
            return YELLOW;

        if(itemStack.m_150930_((Item)AIChips.AI_CHIP_GUARD.get()))
            return BLUE;

        if(itemStack.m_150930_((Item)AIChips.AI_CHIP_HOMEWARD.get()))
            return ORANGE;
        
        return RED;
    }

    /**
     * Mirrors byItem check for check, so a new chip type must be added to both methods to keep its
     * bright and dim colours paired.
     */
    public static LGGEyes byDeactiveItem(ItemStack itemStack)
    {
        if(itemStack.m_150930_((Item)AIChips.AI_CHIP_FOLLOWER.get()))
            return DIM_YELLOW;

        if(itemStack.m_150930_((Item)AIChips.AI_CHIP_GUARD.get()))
            return DIM_BLUE;

        if(itemStack.m_150930_((Item)AIChips.AI_CHIP_HOMEWARD.get()))
            return DIM_ORANGE;

        return DIM_RED;
    }
}
