// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.ai.gossip;

/** A kind of gossip villagers keep about someone, with the most one target can collect. */
public enum GossipType {
    /**
     * Minecraft defines more gossip types; this stub has only this one.
     */
    MINOR_POSITIVE(200);

    public final int max;

    GossipType(int max) {
        this.max = max;
    }
}
