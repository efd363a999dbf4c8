/*
 * Mutable holder for rotation angles and scales, with no behavior.
 */
package quaroren.lategamegolems.items.renderers;

public class MuzzleFlashState {
    public float rotateZ;
    public float rotateX;
    public float rotateY;
    public float scaleXY;
    public float scaleZ;
}
