/*
 * A GeckoLib model for bullets, loaded from the lategamegolems namespace under the given path. On
 * each frame it drives the bone named "bone" with a slow pitch sway, a fast small roll jitter and
 * a steady yaw spin. All three are shifted by instanceId so separate bullets do not move in step.
 */
package quaroren.lategamegolems.entities.projectile.client.base.model;

import quaroren.lategamegolems.entities.base.AbstractBullet;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class SpinProjectileModel extends DefaultedEntityGeoModel<AbstractBullet> {

    public SpinProjectileModel(String path) {
        super(ResourceLocation.fromNamespaceAndPath("lategamegolems", path));
    }

    @Override
    public void setCustomAnimations(AbstractBullet animatable, long instanceId, AnimationState<AbstractBullet> animationState) {
        animatable.m_20184_();
        GeoBone body = getAnimationProcessor().getBone("bone");

        // Adding the partial tick to animatable.f_19797_ keeps the motion smooth between ticks.
        float time = animatable.f_19797_ + animationState.getPartialTick();

        float waveFrequency = 0.1f;
        float maxAngleOffset = (float) Math.toRadians(20);
        float maxAngleOffset2 = (float) Math.toRadians(4);

        // The pitch swings ±20° with a period of about 63 time units. The roll swings ±4° at
        // frequency 2.5. instanceId % 50 offsets both phases.
        float pitchOffset = (float) Math.sin((time + (instanceId % 50)) * waveFrequency) * maxAngleOffset;
        float zOffset = (float) Math.sin((time + (instanceId % 50)) * 2.5f) * maxAngleOffset2;

        body.setRotX(pitchOffset);
        body.setRotZ(zOffset);

        float spinSpeed = 1.5f;
        // instanceId % 628 / 100 gives a starting yaw of 0 to 6.27 radians, almost a full turn.
        // The yaw then grows by 1.5 radians per time unit without wrapping.
        float instanceOffset = (instanceId % 628) / 100.0f;

        float spinYaw = instanceOffset +  time * spinSpeed;

        body.setRotY(spinYaw);
    }
}
