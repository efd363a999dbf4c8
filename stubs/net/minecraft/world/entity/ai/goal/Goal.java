// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    // canUse
    public abstract boolean m_8036_();

    // canContinueToUse
    public boolean m_8045_() { return m_8036_(); }

    public boolean isInterruptable() { return true; }

    // start
    public void m_8056_() {}

    // stop
    public void m_8041_() {}

    // requiresUpdateEveryTick
    public boolean m_183429_() { return false; }

    // tick
    public void m_8037_() {}

    // setFlags
    public void m_7021_(EnumSet<Flag> set) { flags.clear(); flags.addAll(set); }

    public EnumSet<Flag> getFlags() { return flags; }

    // adjustedTickDelay: goals not ticked every tick get half the delay
    protected int m_183277_(int ticks) { return m_183429_() ? ticks : m_186073_(ticks); }

    // reducedTickDelay: half the ticks, rounded up (goals tick every other tick)
    protected static int m_186073_(int ticks) { return (ticks + 1) / 2; }

    @Override
    public String toString() { return getClass().getSimpleName(); }

    public enum Flag { MOVE, LOOK, JUMP, TARGET }
}
