// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.pathfinder;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;

/** Tells a path finder which cells a mob can stand in and which cells neighbour a node. */
public abstract class NodeEvaluator {
    private static final Node NONE = new Node(0, Integer.MIN_VALUE, 0);
    protected BlockGetter level;
    protected Mob mob;
    private final Map<Long, Node> nodes = new HashMap<>();

    public void prepare(BlockGetter level, Mob mob) {
        this.level = level;
        this.mob = mob;
        nodes.clear();
    }

    public void done() {
        level = null;
        mob = null;
        nodes.clear();
    }

    /** The node the mob starts from. */
    public abstract Node getStart();

    // getNeighbors: writes the accepted neighbours of `node` into `out` from index 0 and returns how many
    public abstract int m_6065_(Node[] out, Node node);

    // getBlockPathType of one cell
    public abstract BlockPathTypes m_8086_(BlockGetter level, int x, int y, int z);

    // getNode: the cell's node (one per cell per search), or null when the mob cannot stand there (negative malus)
    protected Node m_5676_(int x, int y, int z) {
        Node node = nodes.computeIfAbsent(Node.hash(x, y, z), k -> {
            BlockPathTypes type = m_8086_(level, x, y, z);
            float malus = mob.m_21439_(type);
            for (int h = 1; malus >= 0.0F && h < Math.ceil(mob.m_20206_()); h++) {
                if (mob.m_21439_(m_8086_(level, x, y + h, z)) < 0.0F) malus = -1.0F;
            }
            if (malus < 0.0F) return NONE;
            Node n = new Node(x, y, z);
            n.type = type;
            n.f_77281_ = malus;
            return n;
        });
        return node == NONE ? null : node;
    }
}
