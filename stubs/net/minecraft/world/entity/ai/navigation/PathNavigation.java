// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.ai.navigation;

import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.phys.Vec3;

/**
 * Makes paths through its PathFinder and walks the mob along the current one: each tick the next node is handed to
 * the mob's MoveControl; a node counts as reached once the mob is within about half its width of it.
 */
public abstract class PathNavigation {
    protected final Mob f_26494_; // mob
    protected final Level level;
    @Nullable protected Path path;
    protected double speedModifier;
    protected NodeEvaluator f_26508_; // nodeEvaluator
    private final PathFinder pathFinder;
    private int lastNodeIndex = -1, ticksOnNode;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.level = level;
        this.pathFinder = m_5532_((int) Math.floor(mob.m_21133_(Attributes.f_22277_) * 16.0));
    }

    // createPathFinder (sets the node evaluator)
    protected abstract PathFinder m_5532_(int maxVisitedNodes);

    // canMoveDirectly between two points
    protected abstract boolean m_183431_(Vec3 from, Vec3 to);

    protected float followRange() { return (float) f_26494_.m_21133_(Attributes.f_22277_); }

    @Nullable
    public Path createPath(BlockPos pos, int accuracy) { return m_148222_(Set.of(pos), 8, false, accuracy, followRange()); }

    // createPath to an entity
    @Nullable
    public Path m_6570_(Entity entity, int accuracy) {
        return m_148222_(Set.of(entity.m_20183_()), 16, true, accuracy, followRange());
    }

    // createPath to the nearest of the targets; keeps the current path if it already leads to one of them
    @Nullable
    protected Path m_148222_(Set<BlockPos> targets, int regionOffset, boolean offsetUpward, int accuracy, float followRange) {
        // Unlike Minecraft, no path is refused here when the mob cannot update its path, such as
        // while airborne.
        if (targets.isEmpty()) return null;
        if (path != null && !path.isDone() && targets.contains(path.m_77406_())) return path;
        // regionOffset and offsetUpward are ignored here; Minecraft uses them to size the search
        // region around the mob.
        return pathFinder.findPath(level, f_26494_, targets, followRange, accuracy);
    }

    // moveTo(x, y, z, speed)
    public boolean m_26519_(double x, double y, double z, double speed) {
        return m_26536_(createPath(BlockPos.containing(x, y, z), 1), speed);
    }

    // moveTo(entity, speed)
    public boolean m_5624_(Entity entity, double speed) {
        Path p = m_6570_(entity, 1);
        return p != null && m_26536_(p, speed);
    }

    // moveTo(path, speed): follow this path from now on
    public boolean m_26536_(@Nullable Path newPath, double speed) {
        if (newPath == null) {
            path = null;
            return false;
        }
        if (!newPath.sameAs(path)) path = newPath;
        if (m_26571_()) return false;
        speedModifier = speed;
        return true;
    }

    // getPath
    @Nullable
    public Path m_26570_() { return path; }

    // isDone
    public boolean m_26571_() { return path == null || path.isDone(); }

    // stop
    public void m_26573_() { path = null; }

    public void tick() {
        if (m_26571_()) return;
        followThePath();
        if (m_26571_()) return;
        Vec3 next = path.getEntityPosAtNode(f_26494_, path.getNextNodeIndex());
        f_26494_.getMoveControl().setWantedPosition(next.f_82479_, next.f_82480_, next.f_82481_, speedModifier);
    }

    private void followThePath() {
        Vec3 pos = f_26494_.m_20182_();
        if (path.getNextNodeIndex() != lastNodeIndex) {
            lastNodeIndex = path.getNextNodeIndex();
            ticksOnNode = 0;
        } else if (++ticksOnNode > 100) { // stuck on the way to one node: give the path up
            m_26573_();
            return;
        }
        float w = f_26494_.m_20205_();
        double reach = w > 0.75F ? w / 2.0F : 0.75F - w / 2.0F;
        Node n = path.getNextNode();
        if (Math.abs(pos.f_82479_ - (n.f_77271_ + 0.5)) < reach && Math.abs(pos.f_82481_ - (n.f_77273_ + 0.5)) < reach
                && Math.abs(pos.f_82480_ - n.f_77272_) < 1.0) {
            path.advance();
        }
        // cut the corner: skip the next node when the one after it can be walked to straight
        int i = path.getNextNodeIndex();
        if (i + 1 < path.m_77398_() && m_183431_(pos, path.getEntityPosAtNode(f_26494_, i + 1))) path.advance();
    }
}
