package quaroren.lategamegolems.entities.base.helper;

/**
 * Groups that abilities belong to, each with a fixed index
 */
public enum AbilityGroup {
    /**
     * The indices follow declaration order, so getIndex() currently equals ordinal().
     */
    DEATH_PROCESS_GROUP(0),
    FIRST_GEM_GROUP(1),
    SECOND_GEM_GROUP(2),
    FIRST_MELEE_GROUP(3),
    SECOND_MELEE_GROUP(4),
    FIRST_SHIELD_GROUP(5),
    SECOND_SHIELD_GROUP(6),
    UPGRADE_GROUP(7);

    private final int index;

    AbilityGroup(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

}
