// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

/**
 * A baked bone: pivot (model units, x mirrored as GeckoLib bakes it), rest rotation, the current rotation,
 * position and scale, hidden flags and the matrices a renderer stores for it when it tracks them. It has no cubes
 * here: nothing is drawn.
 */
public class GeoBone implements CoreGeoBone {
    private final GeoBone parent;
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    private float pivotX, pivotY, pivotZ;
    private float rotX, rotY, rotZ;
    private float posX, posY, posZ;
    private float scaleX = 1, scaleY = 1, scaleZ = 1;
    private float[] initial = {0, 0, 0, 0, 0, 0, 1, 1, 1};
    private boolean hidden, childrenHidden, trackingMatrices;
    private boolean rotationChanged, positionChanged, scaleChanged;
    private boolean rotationAnimated, positionAnimated, scaleAnimated;
    private final Matrix4f modelSpaceMatrix = new Matrix4f();
    private final Matrix4f localSpaceMatrix = new Matrix4f();
    private final Matrix4f worldSpaceMatrix = new Matrix4f();

    public GeoBone(@Nullable GeoBone parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public GeoBone getParent() {
        return parent;
    }

    @Override
    public List<GeoBone> getChildBones() {
        return children;
    }

    @Override public float getRotX() { return rotX; }
    @Override public float getRotY() { return rotY; }
    @Override public float getRotZ() { return rotZ; }
    @Override public float getPosX() { return posX; }
    @Override public float getPosY() { return posY; }
    @Override public float getPosZ() { return posZ; }
    @Override public float getScaleX() { return scaleX; }
    @Override public float getScaleY() { return scaleY; }
    @Override public float getScaleZ() { return scaleZ; }
    @Override public float getPivotX() { return pivotX; }
    @Override public float getPivotY() { return pivotY; }
    @Override public float getPivotZ() { return pivotZ; }
    @Override public void setRotX(float value) { rotX = value; }
    @Override public void setRotY(float value) { rotY = value; }
    @Override public void setRotZ(float value) { rotZ = value; }
    @Override public void setPosX(float value) { posX = value; }
    @Override public void setPosY(float value) { posY = value; }
    @Override public void setPosZ(float value) { posZ = value; }
    @Override public void setScaleX(float value) { scaleX = value; }
    @Override public void setScaleY(float value) { scaleY = value; }
    @Override public void setScaleZ(float value) { scaleZ = value; }

    public void setPivotX(float value) { pivotX = value; }
    public void setPivotY(float value) { pivotY = value; }
    public void setPivotZ(float value) { pivotZ = value; }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        setChildrenHidden(hidden);
    }

    @Override
    public boolean isHidingChildren() {
        return childrenHidden;
    }

    @Override
    public void setChildrenHidden(boolean hideChildren) {
        this.childrenHidden = hideChildren;
    }

    /** Whether the renderer stores this bone's matrices; nothing here asks for them, so never. */
    public boolean isTrackingMatrices() {
        return trackingMatrices;
    }

    public void setModelSpaceMatrix(Matrix4f matrix) {
        modelSpaceMatrix.set(matrix);
    }

    public void setLocalSpaceMatrix(Matrix4f matrix) {
        localSpaceMatrix.set(matrix);
    }

    public void setWorldSpaceMatrix(Matrix4f matrix) {
        worldSpaceMatrix.set(matrix);
    }

    /** Records the current rotation, position and scale as the rest pose. */
    public void saveInitialSnapshot() {
        initial = new float[]{rotX, rotY, rotZ, posX, posY, posZ, scaleX, scaleY, scaleZ};
    }

    /** Applies an animation's values for this frame on top of the rest pose (null channels untouched). */
    public void applyAnimation(float[] rotation, float[] position, float[] scale) {
        if (rotation != null) {
            updateRotation(initial[0] + rotation[0], initial[1] + rotation[1], initial[2] + rotation[2]);
            rotationChanged = rotationAnimated = true;
        }
        if (position != null) {
            updatePosition(initial[3] + position[0], initial[4] + position[1], initial[5] + position[2]);
            positionChanged = positionAnimated = true;
        }
        if (scale != null) {
            updateScale(scale[0], scale[1], scale[2]);
            scaleChanged = scaleAnimated = true;
        }
    }

    /** After a frame: puts back to rest every channel an animation moved before but not this frame, then clears the marks. */
    public void resetUnanimatedChannels() {
        if (rotationAnimated && !rotationChanged) {
            updateRotation(initial[0], initial[1], initial[2]);
            rotationAnimated = false;
        }
        if (positionAnimated && !positionChanged) {
            updatePosition(initial[3], initial[4], initial[5]);
            positionAnimated = false;
        }
        if (scaleAnimated && !scaleChanged) {
            updateScale(initial[6], initial[7], initial[8]);
            scaleAnimated = false;
        }
        rotationChanged = positionChanged = scaleChanged = false;
    }

    @Override
    public String toString() {
        return "GeoBone[" + name + "]";
    }
}
