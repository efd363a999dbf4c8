// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.pathfinder;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;

/** Tells a path finder which cells a mob can stand in and which cells neighbour a node. */
public abstract class NodeEvaluator {
    protected BlockGetter f_77312_; // level
    protected Mob f_77313_; // mob
    private final Map<Long, Node> nodes = new HashMap<>();

    public void prepare(BlockGetter level, Mob mob) {
        this.f_77312_ = level;
        this.f_77313_ = mob;
        nodes.clear();
    }

    public void done() {
        f_77312_ = null;
        f_77313_ = null;
        nodes.clear();
    }

    /** The node the mob starts from. */
    public abstract Node getStart();

    // getNeighbors: writes the accepted neighbours of `node` into `out` from index 0 and returns how many
    public abstract int m_6065_(Node[] out, Node node);

    // getBlockPathType of one cell
    public abstract BlockPathTypes m_8086_(BlockGetter level, int x, int y, int z);

    // getNode: the cell's node, one per cell per search, with its path type and the mob's malus for it; no check
    protected Node m_5676_(int x, int y, int z) {
        // The node gets its type and malus here as it is made; Minecraft's getNode only makes the
        // node, and callers set them.
        return nodes.computeIfAbsent(Node.hash(x, y, z), k -> {
            Node n = new Node(x, y, z);
            n.type = m_8086_(f_77312_, x, y, z);
            n.f_77281_ = f_77313_.m_21439_(n.type);
            return n;
        });
    }
}
