// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.util;

import com.mojang.blaze3d.vertex.PoseStack;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

/** Pose-stack and matrix helpers for placing bones (bone units are 1/16 block). */
public final class RenderUtils {
    private RenderUtils() {
    }

    /** Moves by the bone's animated position (x mirrored, as bones are baked). */
    public static void translateMatrixToBone(PoseStack poseStack, CoreGeoBone bone) {
        poseStack.m_252880_(-bone.getPosX() / 16f, bone.getPosY() / 16f, bone.getPosZ() / 16f);
    }

    /** Rotates by the bone's rotation, z then y then x. */
    public static void rotateMatrixAroundBone(PoseStack poseStack, CoreGeoBone bone) {
        if (bone.getRotZ() != 0) {
            poseStack.m_252781_(new Quaternionf().rotationZ(bone.getRotZ()));
        }
        if (bone.getRotY() != 0) {
            poseStack.m_252781_(new Quaternionf().rotationY(bone.getRotY()));
        }
        if (bone.getRotX() != 0) {
            poseStack.m_252781_(new Quaternionf().rotationX(bone.getRotX()));
        }
    }

    public static void scaleMatrixForBone(PoseStack poseStack, CoreGeoBone bone) {
        poseStack.m_85841_(bone.getScaleX(), bone.getScaleY(), bone.getScaleZ());
    }

    public static void translateToPivotPoint(PoseStack poseStack, CoreGeoBone bone) {
        poseStack.m_252880_(bone.getPivotX() / 16f, bone.getPivotY() / 16f, bone.getPivotZ() / 16f);
    }

    public static void translateAwayFromPivotPoint(PoseStack poseStack, CoreGeoBone bone) {
        poseStack.m_252880_(-bone.getPivotX() / 16f, -bone.getPivotY() / 16f, -bone.getPivotZ() / 16f);
    }

    /** Moves to the bone's pivot and turns by its rotation (where a layer draws things held by the bone). */
    public static void translateAndRotateMatrixForBone(PoseStack poseStack, CoreGeoBone bone) {
        translateToPivotPoint(poseStack, bone);
        rotateMatrixAroundBone(poseStack, bone);
    }

    /** The full bone transform: position, pivot, rotation, scale, back from the pivot. */
    public static void prepMatrixForBone(PoseStack poseStack, CoreGeoBone bone) {
        translateMatrixToBone(poseStack, bone);
        translateToPivotPoint(poseStack, bone);
        rotateMatrixAroundBone(poseStack, bone);
        scaleMatrixForBone(poseStack, bone);
        translateAwayFromPivotPoint(poseStack, bone);
    }

    /** inverse(inputMatrix) * baseMatrix, as a new matrix: baseMatrix relative to inputMatrix. */
    public static Matrix4f invertAndMultiplyMatrices(Matrix4f baseMatrix, Matrix4f inputMatrix) {
        Matrix4f result = new Matrix4f(inputMatrix);
        result.invert();
        result.mul(baseMatrix);
        return result;
    }

    /** Adds the vector to the matrix's translation (in place) and returns it. */
    public static Matrix4f translateMatrix(Matrix4f matrix, Vector3f vector) {
        return matrix.m30(matrix.m30() + vector.x).m31(matrix.m31() + vector.y).m32(matrix.m32() + vector.z);
    }

    /** The client's clock in ticks (20 per second) for animatables that have no tick of their own. */
    public static double getCurrentTick() {
        return System.nanoTime() / 1_000_000_000d * 20d;
    }
}
