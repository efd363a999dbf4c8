// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Goals by priority. Each tick: running goals that cannot continue are stopped; on every other tick the idle goals
 * whose flags are free (or held by a worse-priority interruptable goal, which is stopped) and that canUse are started;
 * running goals tick every tick if they ask for it, else on the selection ticks.
 */
public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private int tickCount;

    // addGoal
    public void m_25352_(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }

    // removeAllGoals matching the filter (running ones are stopped)
    public void m_262460_(Predicate<Goal> filter) {
        for (WrappedGoal w : new ArrayList<>(availableGoals)) {
            if (filter.test(w.m_26015_())) {
                if (w.isRunning()) w.m_8041_();
                availableGoals.remove(w);
            }
        }
        lockedFlags.values().removeIf(w -> !availableGoals.contains(w));
    }

    // removeGoal
    public void m_25363_(Goal goal) { m_262460_(g -> g == goal); }

    // getAvailableGoals
    public Set<WrappedGoal> m_148105_() { return availableGoals; }

    private boolean flagsFreeFor(WrappedGoal w) {
        for (Goal.Flag f : w.getFlags()) {
            WrappedGoal holder = lockedFlags.get(f);
            if (holder != null && holder != w && holder.isRunning() && !holder.canBeReplacedBy(w)) return false;
        }
        return true;
    }

    public void tick() {
        boolean select = (tickCount++ & 1) == 0;
        for (WrappedGoal w : new ArrayList<>(availableGoals)) {
            if (w.isRunning() && (!w.m_8045_())) w.m_8041_();
        }
        lockedFlags.values().removeIf(w -> !w.isRunning());
        if (select) {
            for (WrappedGoal w : new ArrayList<>(availableGoals)) {
                // Minecraft also skips goals holding a disabled flag; this stub has no disabled
                // flags.
                if (w.isRunning() || !availableGoals.contains(w) || !flagsFreeFor(w) || !w.m_8036_()) continue;
                for (Goal.Flag f : w.getFlags()) {
                    WrappedGoal old = lockedFlags.put(f, w);
                    if (old != null && old != w) old.m_8041_();
                }
                w.m_8056_();
            }
            lockedFlags.values().removeIf(w -> !w.isRunning());
        }
        for (WrappedGoal w : new ArrayList<>(availableGoals)) {
            if (w.isRunning() && (select || w.m_183429_())) w.m_8037_();
        }
    }
}
