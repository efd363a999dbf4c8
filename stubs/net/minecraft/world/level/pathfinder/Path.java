// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.pathfinder;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** Nodes from the mob's cell toward a target, with the index of the next node to walk to. */
public class Path {
    private final List<Node> nodes;
    private final BlockPos target;
    private final boolean reached;
    private int nextNodeIndex;

    public Path(List<Node> nodes, BlockPos target, boolean reached) {
        this.nodes = nodes;
        this.target = target;
        this.reached = reached;
    }

    public void advance() { nextNodeIndex++; }

    public boolean isDone() { return nextNodeIndex >= nodes.size(); }

    public int getNextNodeIndex() { return nextNodeIndex; }

    public Node getNextNode() { return nodes.get(nextNodeIndex); }

    /** Where the entity should walk to for node `index`: the middle of the cell's floor. */
    public Vec3 getEntityPosAtNode(Entity entity, int index) {
        // The entity is ignored here; Minecraft offsets by half of (int)(width + 1), so mobs one
        // block wide or more aim at 1.0, not 0.5.
        Node n = nodes.get(index);
        return new Vec3(n.f_77271_ + 0.5, n.f_77272_, n.f_77273_ + 0.5);
    }

    // getEndNode
    public Node m_77395_() { return nodes.isEmpty() ? null : nodes.get(nodes.size() - 1); }

    // getNode
    public Node m_77375_(int index) { return nodes.get(index); }

    // getNodeCount
    public int m_77398_() { return nodes.size(); }

    // getTarget
    public BlockPos m_77406_() { return target; }

    public boolean canReach() { return reached; }

    public boolean sameAs(Path other) {
        return other != null && other.target.equals(target) && other.nodes.equals(nodes);
    }

    @Override public String toString() { return "Path(length=" + nodes.size() + ", next=" + nextNodeIndex + ", target=" + target + ")"; }
}
