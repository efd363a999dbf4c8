/*
 * Holds one global mutable flag, RENDER_LATE, which starts as false.
 */
package quaroren.lategamegolems.client;

public class RenderState {
    public static boolean RENDER_LATE = false;
}
