// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.model.data;

/** Per-frame entity pose data for a model: sitting, child, head yaw relative to the body and head pitch (degrees). */
public record EntityModelData(boolean isSitting, boolean isChild, float netHeadYaw, float headPitch) {
}
