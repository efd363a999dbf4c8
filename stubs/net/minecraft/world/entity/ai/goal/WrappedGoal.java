// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/** A goal in a GoalSelector with its priority and running state. */
public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) { this.priority = priority; this.goal = goal; }

    /** True when this goal may stop `other` to take its flags: better priority and `other` interruptable. */
    public boolean canBeReplacedBy(WrappedGoal other) { return isInterruptable() && other.priority < priority; }

    @Override public boolean m_8036_() { return goal.m_8036_(); }
    @Override public boolean m_8045_() { return goal.m_8045_(); }
    @Override public boolean isInterruptable() { return goal.isInterruptable(); }
    @Override public boolean m_183429_() { return goal.m_183429_(); }
    @Override public void m_8037_() { goal.m_8037_(); }
    @Override public void m_7021_(EnumSet<Flag> set) { goal.m_7021_(set); }
    @Override public EnumSet<Flag> getFlags() { return goal.getFlags(); }

    @Override
    public void m_8056_() {
        if (!running) { running = true; goal.m_8056_(); }
    }

    @Override
    public void m_8041_() {
        if (running) { running = false; goal.m_8041_(); }
    }

    public boolean isRunning() { return running; }

    // getGoal
    public Goal m_26015_() { return goal; }

    @Override public boolean equals(Object o) { return this == o || o instanceof WrappedGoal w && w.goal.equals(goal); }
    @Override public int hashCode() { return goal.hashCode(); }
    @Override public String toString() { return "[" + priority + "] " + goal; }
}
