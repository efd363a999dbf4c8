package quaroren.lategamegolems.data.utility;

/**
 * How cracked a golem looks, by the fraction of health it has left.
 */
public enum Crackiness {
    NONE,
    LOW,
    MEDIUM,
    HIGH;

    /**
     * Each lower edge is inclusive: 0.25 is MEDIUM, 0.5 is LOW and 0.75 is NONE. Negative values
     * give HIGH.
     */
    public static Crackiness byFraction(float fraction) {
        if (fraction < 0.25F)
            return HIGH;
        if (fraction < 0.5F)
            return MEDIUM;
        return fraction < 0.75F ? LOW : NONE;
    }
}
