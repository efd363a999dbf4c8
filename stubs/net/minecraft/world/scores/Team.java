// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.scores;

/** A team of entities: its name, name-tag visibility and whether members see each other when invisible. */
public class Team {
    private final String name;
    private Visibility nameTagVisibility = Visibility.ALWAYS;
    private boolean seeFriendlyInvisibles = true;

    public Team(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean m_83536_(Team other) { // isAlliedTo
        return other == this;
    }

    public boolean m_6259_() { // canSeeFriendlyInvisibles
        return seeFriendlyInvisibles;
    }

    public void setSeeFriendlyInvisibles(boolean see) {
        this.seeFriendlyInvisibles = see;
    }

    public Visibility m_7470_() { // getNameTagVisibility
        return nameTagVisibility;
    }

    public void setNameTagVisibility(Visibility visibility) {
        this.nameTagVisibility = visibility;
    }

    public enum Visibility {
        ALWAYS, NEVER, HIDE_FOR_OTHER_TEAMS, HIDE_FOR_OWN_TEAM
    }
}
