package quaroren.lategamegolems.entities.base.client;

/**
 * Side towards which a golem falls.
 */
public enum FallSide {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    FRONT,
    BACK,
    LEFT,
    RIGHT
}
