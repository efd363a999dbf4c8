// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.scores;

/** A team of entities. There is no scoreboard here, so no entity has one; the mod's callers only ask about it. */
public abstract class Team {
    public boolean m_83536_(Team other) { // isAlliedTo
        return other == this;
    }

    public abstract boolean m_6259_(); // canSeeFriendlyInvisibles

    public abstract Visibility m_7470_(); // getNameTagVisibility

    public enum Visibility {
        ALWAYS, NEVER, HIDE_FOR_OTHER_TEAMS, HIDE_FOR_OWN_TEAM
    }
}
