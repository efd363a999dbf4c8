/*
 * Ground navigation for the golem mobs that changes how paths are searched for and accepted.
 * m_5532_ picks a node evaluator from the mob's m_20205_() value and from whether inventory slot 1
 * holds the bulldozer upgrade, stores it in the inherited f_26508_ field and wraps it in the
 * PathFinder used for searches. m_148222_ loosens accuracy as m_20205_() grows and, when the
 * search fails, retries once with a temporarily narrowed f_19815_ that it restores afterwards.
 * m_26536_ refuses paths in certain inventory and m_21805_/m_269323_ states, and prunePath builds
 * a thinned copy of a path.
 */
package quaroren.lategamegolems.entities.base.helper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.setup.registers.item.AIChips;
import quaroren.lategamegolems.setup.registers.item.Upgrades;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class GolemPathNavigation extends GroundPathNavigation
{
	public GolemPathNavigation(Mob mob, Level level) {
		super(mob, level);
	}

	/**
	 * The parent's check decides only when f_26494_.m_20096_() is true and m_20069_() is false; in
	 * every other state the answer is true without consulting the parent.
	 */
	@Override
	protected boolean m_183431_(Vec3 pPos, Vec3 pTarget)
	{
        if (this.f_26494_.m_20096_() && !this.f_26494_.m_20069_()) {

            return super.m_183431_(pPos, pTarget);
        } else {
            return true;
        }
	}

	/**
	 * The stride is Mth.m_14143_ of m_20205_() clamped by Mth.m_14045_ between 1 and 8. Any stride
	 * other than 1 selects LargeWalkNodeEvaluator. The bulldozer flag stays false unless the mob
	 * is an AbstractLGGEntity with a non-null inventory whose slot 1 is non-empty and holds the
	 * upgrade.
	 */
	protected PathFinder m_5532_(int maxVisitedNodes)
	{
		float scale = f_26494_.m_20205_();
		int stride = Mth.m_14045_(Mth.m_14143_(scale), 1, 8);
		boolean hasIt = false;
		if (f_26494_ instanceof AbstractLGGEntity abstractLGGEntity && abstractLGGEntity.getInventory() != null) {
			ItemStack itemStack = abstractLGGEntity.getInventory().getItem(1);
			hasIt = !itemStack.m_41619_() && itemStack.m_150930_(Upgrades.UPGRADE_BULLDOZER.get());
		}
		// The evaluator goes into the inherited field before the PathFinder is built, so the
		// navigation and the finder hold the same instance.
		this.f_26508_ = stride != 1 ? new LargeWalkNodeEvaluator(hasIt, stride) : new SmarterWalkNodeEvaluator(hasIt);

		return new PathFinder(this.f_26508_, maxVisitedNodes);
	}

	/**
	 * Returns false without calling the parent when slot 4 holds the guard chip, or when an
	 * LGGEntity has m_21805_() set but m_269323_() null; otherwise the parent decides.
	 */
	@Override
	public boolean m_26536_(@Nullable Path pPath, double pSpeed) {
		if (f_26494_ instanceof AbstractLGGEntity abstractLGGEntity) {
			if (abstractLGGEntity.getInventory().getItem(4).m_150930_(AIChips.AI_CHIP_GUARD.get())) return false;  //stops the guard
			if (abstractLGGEntity instanceof LGGEntity LGGEntity) {
				if (LGGEntity.m_21805_() != null && LGGEntity.m_269323_() == null)
					return false;
			}
		}
		return super.m_26536_(pPath, pSpeed);
	}

    @Override
    @Nullable
    protected Path m_148222_(Set<BlockPos> targets, int regionOffset, boolean offsetUpward, int accuracy, float followRange) {
        // Math.max keeps the added accuracy at zero or above, so small mobs get the caller's
        // accuracy unchanged. The follow range passed on is scaled by m_6134_().
        accuracy += Math.max(Mth.m_14143_(f_26494_.m_20205_()+0.5f)-1, 0);
        Path goodPath = super.m_148222_(targets, regionOffset, offsetUpward, accuracy, followRange * this.f_26494_.m_6134_());
        boolean pathIsNull = goodPath == null;
        boolean pathIsImpossible = false;
        // A one-node path whose end matches none of the targets counts as impossible, the same as
        // no path at all.
        if (!pathIsNull && goodPath.m_77398_() == 1) {
            BlockPos endPos = goodPath.m_77395_().m_77288_();
            pathIsImpossible = !targets.stream().anyMatch(pos -> pos.equals(endPos));
        }
        // retry with a temporarily narrower hitbox if no usable path was found
        if ((pathIsNull || pathIsImpossible) && f_26494_.f_19815_.f_20377_ > 1.0f) {
            // The original dimensions are saved so they can be put back right after the retry;
            // otherwise the mob would keep the narrower size.
            EntityDimensions entityDimensions = f_26494_.f_19815_;
            // The size drops by 0.5 but never below 0.99: 3.0 becomes 2.5, and 1.2 becomes 0.99.
            float maxWidth = Math.max(0.99f, f_26494_.f_19815_.f_20377_-0.5f);
            f_26494_.f_19815_ = new EntityDimensions(maxWidth, f_26494_.f_19815_.f_20378_, f_26494_.f_19815_.f_20379_);
            // This adds to the increase already made at the start, now computed from the narrowed
            // value.
            accuracy += Math.max(Mth.m_14143_(f_26494_.f_19815_.f_20377_+0.5f)-1, 0);
            goodPath = super.m_148222_(targets, regionOffset, offsetUpward, accuracy, followRange * this.f_26494_.m_6134_());
            f_26494_.f_19815_ = entityDimensions;
        }
        // Returns the retry's result even when it is null, or the first result when no retry ran.
        return goodPath;
    }

    /**
     * skipFactor is Mth.m_14167_ of m_20205_(), at least 1, and a factor of 1 returns the original
     * unchanged. With factor 3, a 10-node path keeps nodes 0, 3, 6 and 9. Node 9 is also the end
     * node, so the contains check keeps it from being added twice. On an 11-node path, node 10 is
     * appended after 9.
     */
    Path prunePath(Path original) {
        List<Node> nodes = new ArrayList<>();
        int skipFactor = Math.max(1, Mth.m_14167_(f_26494_.m_20205_()));
        
        if (skipFactor == 1) return original;
        
        // this skips some nodes of the original path to make it more suitable for large entities
        for (int i = 0; i < original.m_77398_(); i += skipFactor) {
            nodes.add(original.m_77375_(i));
        }
        
        Node lastNode = original.m_77395_();
        if (!nodes.contains(lastNode))
        	nodes.add(lastNode);
        
        Path newPath = new Path(nodes, original.m_77406_(), false);

        return newPath;
    }
}
