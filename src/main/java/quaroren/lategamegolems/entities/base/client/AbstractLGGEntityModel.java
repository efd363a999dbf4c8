/*
 * Poses the golem model's bones each client frame. While the entity is flagged as in a screen or
 * deactivated, it zeroes all twelve bones it fetches; otherwise it sets head look, leg swing, foot
 * lift and a side-to-side body sway from the limb-swing data, then poses the arms and weapon
 * slots. Arms swing with the legs, ease toward a melee target through the entity's armsPitch, or
 * aim at a ranged target through rotateBodyPartTowardsTarget, which stores each slot's pitch and
 * yaw in entity.gunRotations. Without a ranged target in reach, rotateBackToNormal eases those
 * stored angles to zero and then clears the slot. All easing scales with the time measured between
 * calls for the same entity.
 */
package quaroren.lategamegolems.entities.base.client;

import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.base.helper.AbstractLGGEntityInventory;
import quaroren.lategamegolems.entities.base.helper.BodyOffset;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector2f;
import org.joml.Vector3f;

import java.util.Map;
import java.util.WeakHashMap;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * Geckolib entity model shared by the golem entities; the procedural pose in setCustomAnimations
 * is applied on top of the bone lookup that the parent class provides.
 */
public class AbstractLGGEntityModel extends DefaultedEntityGeoModel<AbstractLGGEntity> {

    public AbstractLGGEntityModel() {
        super(ResourceLocation.fromNamespaceAndPath("lategamegolems", "golem"), true);
    }

    /**
     * The keys are weak, so an entity that is no longer referenced anywhere else drops out of the
     * map. Each value is the animationTick seen at that entity's last posed frame, kept as a
     * double.
     */
    private final Map<AbstractLGGEntity, Double> lastAnimationTicks = new WeakHashMap<>();

    @Override
    public void setCustomAnimations(AbstractLGGEntity lggEntity, long instanceId, AnimationState<AbstractLGGEntity> animationState) {
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        CoreGeoBone body = this.getAnimationProcessor().getBone("body");
        CoreGeoBone rightArm = this.getAnimationProcessor().getBone("right_arm");
        CoreGeoBone leftArm = this.getAnimationProcessor().getBone("left_arm");
        CoreGeoBone rightLeg = this.getAnimationProcessor().getBone("right_leg");
        CoreGeoBone leftLeg = this.getAnimationProcessor().getBone("left_leg");
        CoreGeoBone rightFoot = this.getAnimationProcessor().getBone("right_foot");
        CoreGeoBone leftFoot = this.getAnimationProcessor().getBone("left_foot");

        CoreGeoBone right_upper_body = this.getAnimationProcessor().getBone("right_upper_body_slot");
        CoreGeoBone left_upper_body = this.getAnimationProcessor().getBone("left_upper_body_slot");
        CoreGeoBone rightShoulder = this.getAnimationProcessor().getBone("upper_body_top_right_slot");
        CoreGeoBone leftShoulder = this.getAnimationProcessor().getBone("upper_body_top_left_slot");

        // inScreen is cleared here, so one flagged frame gives one reset. The early return also
        // skips the tick bookkeeping below, so the first active frame afterwards measures
        // deltaTime across the whole gap. A long gap gives a lerp close to 1, so the arms jump
        // almost straight to their goal.
        if (lggEntity.inScreen || lggEntity.m_20088_().m_135370_(AbstractLGGEntity.DEACTIVATED)) {
            lggEntity.inScreen = false;
            resetBone(head);
            resetBone(rightArm);
            resetBone(leftArm);
            resetBone(rightLeg);
            resetBone(leftLeg);
            resetBone(rightFoot);
            resetBone(leftFoot);
            resetBone(right_upper_body);
            resetBone(left_upper_body);
            resetBone(rightShoulder);
            resetBone(leftShoulder);
            resetBone(body);
            return;
        }
        AbstractLGGEntityInventory inv = lggEntity.getInventory();
        EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        
        // 0.017453292 is pi/180, so both head angles go from degrees to radians.
        float headpitch = entityData.headPitch() * 0.017453292F;
        float headyaw = entityData.netHeadYaw() * 0.017453292F;

        head.setRotX(headpitch);
        head.setRotY(headyaw);

        // Only half of the growth past 1 counts: a value of 2 from m_6134_ gives scale 1.5, a
        // swing period of 19.5 instead of 13, and a leg amplitude of 1.3/1.5 ≈ 0.87. Bigger golems
        // therefore take slower and smaller steps.
        float scale = 1f+0.5f*(lggEntity.m_6134_()-1f);
        float triangleResult = 13f*scale;
        float amp = 1.3f/scale;
        float swing = Mth.m_14156_(animationState.getLimbSwing(), triangleResult) * animationState.getLimbSwingAmount();
        rightLeg.setRotX(-amp * swing);
        leftLeg.setRotX(amp * swing);

        float phase = ((lggEntity.f_267362_.m_267590_(animationState.getPartialTick())) / triangleResult);
        // asin(sin(2·pi·phase))·2/pi is a triangle wave between -1 and 1 that completes one cycle
        // each time phase grows by 1. That is one sway per triangleResult units of the value read
        // from f_267362_.
        float wobble = (float) (Math.asin(Math.sin(phase * ((float) Math.PI * 2F))) * (2d / Math.PI));
        float move = animationState.getLimbSwingAmount();
        // The limb-swing amount is boosted by 1.5 and capped at 1, so the sway reaches full
        // strength before the legs reach full swing.
        move = Mth.m_14036_(move * 1.5f, 0f, 1f);
        float speed = (float) lggEntity.m_20184_().m_165924_();
        // The sway fades as the entity moves faster: a horizontal speed of 0.2 halves it, and 0.4
        // or more removes it.
        float speedFactor = 1f - Mth.m_14036_(speed * 2.5f, 0f, 1f);
        // The peak sway is (4 + scale) degrees, which is 5 degrees at scale 1 and 5.5 at scale
        // 1.5.
        float bodymov = 0.017453292F * (4f + scale) * wobble * move * speedFactor;
        body.setRotZ(bodymov);

        float forwardPhase = 0.2f * triangleResult;
        float backwardPhase = 0.6f * triangleResult;
        amp = 1.5f/scale;
        // Each foot bends only on the negative half of two phase-shifted swing waves, shifted 0.2
        // and 0.6 of a period. Their positive parts are summed, so the foot lifts twice per cycle.
        // The left foot's waves are offset by half a period instead of a full one.
        float rightKnee = (Math.max(0f, -(Mth.m_14156_(animationState.getLimbSwing() + triangleResult+forwardPhase, triangleResult) * animationState.getLimbSwingAmount()))
                + Math.max(0f, -(Mth.m_14156_(animationState.getLimbSwing() + triangleResult+backwardPhase, triangleResult) * animationState.getLimbSwingAmount())));
        rightFoot.setRotX(-amp * rightKnee);
        float leftKnee = (Math.max(0f, -(Mth.m_14156_(animationState.getLimbSwing() + triangleResult/2f+forwardPhase, triangleResult) * animationState.getLimbSwingAmount()))
                + Math.max(0f, -(Mth.m_14156_(animationState.getLimbSwing() + triangleResult/2f+backwardPhase, triangleResult) * animationState.getLimbSwingAmount())));
        leftFoot.setRotX(-amp * leftKnee);
        
        // animationTick counts ticks, so dividing by 20 gives seconds; the last tick is kept per
        // entity, so entities drawn with this model do not share it.
        double lastTick = lastAnimationTicks.getOrDefault(lggEntity, (double) animationState.animationTick);
        // The first call for an entity finds no stored tick, so the current tick is used as the
        // last one and the difference is zero.
        double deltaTime = (animationState.animationTick-lastTick)/20d;
        lastAnimationTicks.put(lggEntity, (double) animationState.animationTick);
        if (Double.isNaN(deltaTime) || Double.isInfinite(deltaTime) || deltaTime <= 0) {
            deltaTime = 0.05d; // one tick
        }

        // An arm that holds a shield, gun or melee weapon keeps only 12% of its walking swing.
        float penaltyLeft = (inv.hasLeftShield() || inv.hasLeftGun() || inv.hasLeftMelee()) ? 0.12f : 1.0f;
        float penaltyRight = (inv.hasRightShield() || inv.hasRightGun() || inv.hasRightMelee()) ? 0.12f : 1.0f;
        float armWaveRight = penaltyRight * ((1.5f/scale) * swing);
        float armWaveLeft = penaltyLeft * -((1.5f/scale) * swing);

        if (inv.hasLeftMelee() || inv.hasRightMelee()) {
            // armsPitch persists on the entity between frames, so a NaN or infinite value would
            // otherwise spread into every later lerp.
            if (Float.isNaN(lggEntity.armsPitch) || Float.isInfinite(lggEntity.armsPitch)) {
                lggEntity.armsPitch = 0;
            }
            boolean targetCloseEnough = lggEntity.hasTarget();
            if (targetCloseEnough) {
                float bodyYaw = Mth.m_14179_(animationState.getPartialTick(), lggEntity.f_20884_, lggEntity.f_20883_);
                Vec3 pivot = BodyOffset.LEFT_ARM.offset;
                // The joint is the left arm pivot, turned by the interpolated body yaw. Its side
                // offset is passed as 0, so the joint lies on the body's centre line; the same
                // pitch then drives both melee arms.
                Vec3 joint = forwardSidePos(pivot.f_82479_, pivot.f_82480_, 0, 0f, bodyYaw, lggEntity.m_20182_(), lggEntity);
                float goalPitch = (float) -(lggEntity.getToTargetPitch(
                    lggEntity.targetClientSide.m_20182_().m_82520_(0d, lggEntity.targetClientSide.m_20206_()*0.5,0d), joint) * 0.017453292F);
                // 1 - exp(ln(0.05)/T) combined with the pow below gives lerp = 1 -
                // 0.05^(deltaTime/T), so 95% of the gap closes in T seconds whatever the frame
                // rate. With T = 0.15 and deltaTime = 0.05 this gives 0.05^(1/3) ≈ 0.368, so lerp
                // ≈ 0.632.
                float lerpPerSecond = 1f - (float) Math.exp(Math.log(0.05d) / 0.15d);
                float lerp = 1f - (float) Math.pow(1f - lerpPerSecond, deltaTime);
                // This lerps from the last armsPitch, so the arm eases toward goalPitch.
                lggEntity.armsPitch = safeFloat(Mth.m_14179_(lerp, lggEntity.armsPitch, goalPitch));
                // A melee arm keeps a tenth of its walking wave and adds 95% of the shared aim
                // pitch.
                if (inv.hasLeftMelee()) {
                    armWaveLeft *= 0.1f;
                    armWaveLeft += lggEntity.armsPitch * 0.95f;
                }
                if (inv.hasRightMelee()) {
                    armWaveRight *= 0.1f;
                    armWaveRight += lggEntity.armsPitch * 0.95f;
                }
            } else if (lggEntity.armsPitch > 0) {
                float lerpPerSecond = 1f - (float) Math.exp(Math.log(0.05d) / 0.3d);
                float lerp = 1f - (float) Math.pow(1f - lerpPerSecond, deltaTime);
                lggEntity.armsPitch = safeFloat(Mth.m_14179_(lerp, lggEntity.armsPitch, 0f));
                if (inv.hasLeftMelee()) {
                    armWaveLeft *= 0.1f;
                    armWaveLeft += lggEntity.armsPitch;
                }
                if (inv.hasRightMelee()) {
                    armWaveRight *= 0.1f;
                    armWaveRight += lggEntity.armsPitch;
                }
            }
        }
        // Aiming and returning use the same time constant, 0.15 s at scale 1.
        float time = 0.15f*scale;
        if (lggEntity.hasTarget() && lggEntity.hasRangedWeapon) {
            double targetYawDir = lggEntity.getToTargetYaw(lggEntity.targetClientSide.m_20182_());
            // The gap between the target direction and f_20883_ is wrapped and then compared in
            // degrees.
            float delta = (float) Mth.m_14175_(targetYawDir - lggEntity.f_20883_);
            float baseAngle = 30f;
            float maxAngle = 70f;
            float closeDistance = 32f;

            float distance = lggEntity.m_20270_(lggEntity.targetClientSide);
            // Close targets allow a wider aim cone: at distance 16 the limit is 70 - 40·0.5 = 50
            // degrees, and at 32 or more it stays at 30.
            float allowedYaw = distance < closeDistance
                ? maxAngle - (maxAngle - baseAngle) * (distance / closeDistance)
                : baseAngle;
            if (Mth.m_14154_(delta) > allowedYaw) {
                // Returning here leaves the arm and slot bones unposed for this frame, after the
                // head, legs, feet and body have already been set.
                return;
            }

            // A slot aims only when itemOffsets holds an entry for it, because that entry supplies
            // the projectile speed for getTargetPos and the weapon offset.
            boolean rotLeftShoulder = lggEntity.itemOffsets[AbstractLGGEntity.LEFT_SHOULDER_ID] != null;
            boolean rotRightShoulder = lggEntity.itemOffsets[AbstractLGGEntity.RIGHT_SHOULDER_ID] != null;
            boolean rotLeftBody = lggEntity.itemOffsets[AbstractLGGEntity.LEFT_BODY_ID] != null;
            boolean rotRightBody = lggEntity.itemOffsets[AbstractLGGEntity.RIGHT_BODY_ID] != null;
            boolean rotRightHand = lggEntity.itemOffsets[AbstractLGGEntity.RIGHT_HAND_PRIMARY_ID] != null;
            boolean rotRightHand2 = lggEntity.itemOffsets[AbstractLGGEntity.RIGHT_HAND_SECONDARY_ID] != null;

            if (rotLeftShoulder) {
                rotateBodyPartTowardsTarget(leftShoulder, AbstractLGGEntity.LEFT_SHOULDER_ID, lggEntity.getTargetPos(lggEntity.itemOffsets[AbstractLGGEntity.LEFT_SHOULDER_ID].speed()),
                    lggEntity, lggEntity.itemOffsets[AbstractLGGEntity.LEFT_SHOULDER_ID].itemOffset(), 0.5f, time, deltaTime, animationState.getPartialTick());
            }
            if (rotRightShoulder) {
                rotateBodyPartTowardsTarget(rightShoulder, AbstractLGGEntity.RIGHT_SHOULDER_ID, lggEntity.getTargetPos(lggEntity.itemOffsets[AbstractLGGEntity.RIGHT_SHOULDER_ID].speed()),
                    lggEntity, lggEntity.itemOffsets[AbstractLGGEntity.RIGHT_SHOULDER_ID].itemOffset(), 0.5f, time, deltaTime, animationState.getPartialTick());
            }
            if (rotLeftBody) {
                rotateBodyPartTowardsTarget(left_upper_body, AbstractLGGEntity.LEFT_BODY_ID, lggEntity.getTargetPos(lggEntity.itemOffsets[AbstractLGGEntity.LEFT_BODY_ID].speed()),
                    lggEntity, lggEntity.itemOffsets[AbstractLGGEntity.LEFT_BODY_ID].itemOffset(), 0.5f, time, deltaTime, animationState.getPartialTick());
            }
            if (rotRightBody) {
                rotateBodyPartTowardsTarget(right_upper_body, AbstractLGGEntity.RIGHT_BODY_ID, lggEntity.getTargetPos(lggEntity.itemOffsets[AbstractLGGEntity.RIGHT_BODY_ID].speed()),
                    lggEntity, lggEntity.itemOffsets[AbstractLGGEntity.RIGHT_BODY_ID].itemOffset(), 0.5f, time, deltaTime, animationState.getPartialTick());
            }

            if (lggEntity.getInventory().hasExtra2Slots()) {
                //rotRightHand = left hand
                //rotRightHand2 = right hand
                if (rotRightHand) {
                    int id = AbstractLGGEntity.RIGHT_HAND_PRIMARY_ID; // left hand slot
                    rotateBodyPartTowardsTarget(leftArm, 0, lggEntity.getTargetPos(lggEntity.itemOffsets[id].speed()),
                        lggEntity, lggEntity.itemOffsets[id].itemOffset(), 1f, time, deltaTime, animationState.getPartialTick());
                }
                if (rotRightHand2) {
                    int id = AbstractLGGEntity.RIGHT_HAND_SECONDARY_ID; // right hand slot
                    rotateBodyPartTowardsTarget(rightArm, id, lggEntity.getTargetPos(lggEntity.itemOffsets[id].speed()),
                        lggEntity, lggEntity.itemOffsets[id].itemOffset(), 1f, time, deltaTime, animationState.getPartialTick());
                }
            } else if (rotRightHand || rotRightHand2) {
                // Without the extra slots, only one hand aims. The primary entry wins over the
                // secondary, both move the right arm, and the left arm keeps its walking wave.
                int id = rotRightHand ? AbstractLGGEntity.RIGHT_HAND_PRIMARY_ID : AbstractLGGEntity.RIGHT_HAND_SECONDARY_ID;
                rotateBodyPartTowardsTarget(rightArm, id, lggEntity.getTargetPos(lggEntity.itemOffsets[id].speed()),
                    lggEntity, lggEntity.itemOffsets[id].itemOffset(), 1f, time, deltaTime, animationState.getPartialTick());
                leftArm.setRotX(armWaveLeft);
            } else {
                rightArm.setRotX(armWaveRight);
                leftArm.setRotX(armWaveLeft);
            }
        } else {
            // A slot with stored angles eases back; a slot without them is set straight to its
            // rest pose.
            if (lggEntity.gunRotations[AbstractLGGEntity.LEFT_SHOULDER_ID] != null) {
                rotateBackToNormal(leftShoulder, AbstractLGGEntity.LEFT_SHOULDER_ID, lggEntity, time, deltaTime);
            } else {
                leftShoulder.setRotY(0);
                leftShoulder.setRotX(0);
            }
            if (lggEntity.gunRotations[AbstractLGGEntity.RIGHT_SHOULDER_ID] != null) {
                rotateBackToNormal(rightShoulder, AbstractLGGEntity.RIGHT_SHOULDER_ID, lggEntity, time, deltaTime);
            } else {
                rightShoulder.setRotY(0);
                rightShoulder.setRotX(0);
            }
            if (lggEntity.gunRotations[AbstractLGGEntity.LEFT_BODY_ID] != null) {
                rotateBackToNormal(left_upper_body, AbstractLGGEntity.LEFT_BODY_ID, lggEntity, time, deltaTime);
            } else {
                left_upper_body.setRotY(0);
                // Body slots follow 5% of the matching arm wave while at rest.
                left_upper_body.setRotX(armWaveLeft*0.05f);
            }
            if (lggEntity.gunRotations[AbstractLGGEntity.RIGHT_BODY_ID] != null) {
                rotateBackToNormal(right_upper_body, AbstractLGGEntity.RIGHT_BODY_ID, lggEntity, time, deltaTime);
            } else {
                right_upper_body.setRotY(0);
                right_upper_body.setRotX(armWaveRight*0.05f);
            }

            if (lggEntity.getInventory().hasExtra2Slots()) {
                if (lggEntity.gunRotations[0] != null) {
                    rotateBackToNormal(leftArm, 0, lggEntity, time, deltaTime);
                } else {
                    leftArm.setRotY(0);
                    leftArm.setRotX(armWaveLeft);
                }
                if (lggEntity.gunRotations[AbstractLGGEntity.RIGHT_HAND_SECONDARY_ID] != null) {
                    rotateBackToNormal(rightArm, AbstractLGGEntity.RIGHT_HAND_SECONDARY_ID, lggEntity, time, deltaTime);
                } else {
                    rightArm.setRotY(0);
                    rightArm.setRotX(armWaveRight);
                }
            } else {
                // The right arm eases back from the primary slot first and from the secondary only
                // when the primary holds nothing. This matches the order in which the aiming
                // branch chose between them.
                if (lggEntity.gunRotations[AbstractLGGEntity.RIGHT_HAND_PRIMARY_ID] != null) {
                    rotateBackToNormal(rightArm, AbstractLGGEntity.RIGHT_HAND_PRIMARY_ID, lggEntity, time, deltaTime);
                } else if (lggEntity.gunRotations[AbstractLGGEntity.RIGHT_HAND_SECONDARY_ID] != null) {
                    rotateBackToNormal(rightArm, AbstractLGGEntity.RIGHT_HAND_SECONDARY_ID, lggEntity, time, deltaTime);
                } else {
                    rightArm.setRotY(0);
                    rightArm.setRotX(armWaveRight);
                }
                leftArm.setRotY(0);
                leftArm.setRotX(armWaveLeft);
            }
        }
    }

    /**
     * Zeroes all three rotation axes, including the body's Z sway.
     */
    private static void resetBone(CoreGeoBone bone) {
        bone.setRotY(0);
        bone.setRotX(0);
        bone.setRotZ(0);
    }

    /**
     * Debug helper: spawns a particle at the weapon joint of the given slot.
     */
    private static void gunSetup(AbstractLGGEntity entity, AnimationState<AbstractLGGEntity> animationState, GeoBone leftArm, int slot) {
        // This mirrors the joint calculation in rotateBodyPartTowardsTarget, so the particle marks
        // the point that aiming is measured from. The leftArm parameter is not read.
        Vec3 pivotOffset = BodyOffset.values()[slot].offset.m_82490_(entity.m_6134_());
        float bodyYaw = Mth.m_14179_(animationState.getPartialTick(), entity.f_20884_, entity.f_20883_);
        Vec3 weaponOffset = entity.itemOffsets[slot].itemOffset().m_82490_(entity.m_6134_());

        Vec3 jointOrigin = forwardSidePos(pivotOffset.f_82479_, pivotOffset.f_82480_, pivotOffset.f_82481_ + weaponOffset.f_82481_, 0f, bodyYaw, entity.m_20182_(), entity);
        entity.m_9236_().m_7107_(ParticleTypes.f_175830_, jointOrigin.f_82479_, jointOrigin.f_82480_, jointOrigin.f_82481_, 0d, 0d, 0d);
    }

    
    public void rotateBodyPartTowardsTarget(CoreGeoBone bodyPart,
                                            int slot, Vec3 targetPos,
                                            AbstractLGGEntity entity, Vec3 weaponOffset,
                                            float multiplier, float secondsToRotate, double delta, float partialtick) {


        // The pivot and the weapon offset both scale with m_6134_. Only the weapon offset's third
        // component moves the joint; its vertical component lowers the aim point instead.
        Vec3 pivotOffset = BodyOffset.values()[slot].offset.m_82490_(entity.m_6134_());
        float bodyYaw = Mth.m_14179_(partialtick, entity.f_20884_, entity.f_20883_);
        weaponOffset = weaponOffset.m_82490_(entity.m_6134_());
        //joint
        Vec3 jointOrigin = forwardSidePos(pivotOffset.f_82479_, pivotOffset.f_82480_, pivotOffset.f_82481_ + weaponOffset.f_82481_, 0f, bodyYaw, entity.m_20182_(), entity);

        // When m_20238_ for the target is below 5 times m_6134_, tooClose is 0.5. It halves the
        // pitch goal and narrows the yaw clamp from 25 to 12.5 degrees.
        float tooClose = entity.m_20238_(targetPos) < (5f*entity.m_6134_()) ? 0.5f : 1f;

        float toTargetPitch = ((float) entity.getToTargetPitch(targetPos.m_82520_(0, -weaponOffset.f_82480_,0), jointOrigin)) * tooClose;

        float toTargetYaw = ((float) entity.getToTargetYaw(targetPos, jointOrigin));

        // The same exponential easing as the melee arm: 95% of the gap closes in secondsToRotate
        // seconds. At 0.15 s with a 0.05 s frame, lerp ≈ 0.632.
        float lerpPerSecond = 1f - (float) Math.exp(Math.log(0.05D) / secondsToRotate);
        float lerp = 1f - (float) Math.pow(1f - lerpPerSecond, delta);

        if (entity.gunRotations[slot] == null) {
            // The Vector2f is created on first aim and then reused. rotateBackToNormal depends on
            // it being present and sets the slot back to null once it has settled.
            entity.gunRotations[slot] = new Vector2f();
        }

        Vector2f rot = entity.gunRotations[slot];

        float currentPitch = rot.x();
        float currentRelativeYaw = rot.y();

        // Pitch is negated and turned into radians; the stored value is the unmultiplied angle.
        float goalPitchValue = safeFloat(-toTargetPitch * 0.017453292F);
        float lerpedPitch = Mth.m_14179_(lerp, currentPitch, goalPitchValue);

        // The yaw relative to the body is wrapped to [-180, 180), clamped to plus or minus 25
        // degrees (12.5 when too close), then turned into radians.
        float goalYawValue = Mth.m_14036_(Mth.m_14177_(bodyYaw - toTargetYaw), -25f*tooClose, 25f*tooClose) * 0.017453292F;
        float lerpedRelativeYaw = safeFloat(Mth.m_14189_(lerp, currentRelativeYaw, goalYawValue));

        
        // Apply fallback to original target values if invalid
        if (Float.isNaN(lerpedPitch) || Float.isInfinite(lerpedPitch)) {
            lerpedPitch = goalPitchValue;
        }

        if (Float.isNaN(lerpedRelativeYaw) || Float.isInfinite(lerpedRelativeYaw)) {
            lerpedRelativeYaw = goalYawValue;
        }

        // The bone shows pitch times multiplier (1 for arms, 0.5 for shoulder and body slots) and
        // half of the stored yaw.
        bodyPart.setRotX(lerpedPitch*multiplier);
        bodyPart.setRotY(lerpedRelativeYaw*0.5f);

        rot.set(lerpedPitch, lerpedRelativeYaw);
    }

    /**
     * Expects gunRotations[slot] to be non-null, which every caller checks first. animTick
     * receives the frame time in seconds and is used the same way as delta in
     * rotateBodyPartTowardsTarget.
     */
    public void rotateBackToNormal(CoreGeoBone shoulderBone, int slot, AbstractLGGEntity entity, float secondsToRotate, double animTick) {
        float lerpPerSecond = 1f - (float) Math.exp(Math.log(0.05D) / secondsToRotate);
        float lerp = 1f - (float) Math.pow(1f - lerpPerSecond, animTick);

        Vector2f rot = entity.gunRotations[slot];
        

        float currentPitch = rot.x;
        float currentRelativeYaw = rot.y;

        
        float lerpedPitch = safeFloat(Mth.m_14179_(lerp, currentPitch, 0f));
        float lerpedRelativeYaw = safeFloat(Mth.m_14179_(lerp, currentRelativeYaw, 0f));

        // The stored values are the radians rotateBodyPartTowardsTarget wrote; the bone eases back
        // from the pose it set (pitch halved on shoulder and body slots, yaw halved).
        shoulderBone.setRotX(lerpedPitch * (slot >= AbstractLGGEntity.LEFT_SHOULDER_ID ? 0.5f : 1f));
        shoulderBone.setRotY(lerpedRelativeYaw*0.5f);

        // Once both angles are under 0.01 rad, the slot is cleared and the stored vector is left
        // unchanged. On later frames the caller then sets the bone directly to its rest pose.
        if (Mth.m_14154_(lerpedPitch) < 0.01f && Mth.m_14154_(lerpedRelativeYaw) < 0.01f) {
            entity.gunRotations[slot] = null;
            return;
        }
        rot.set(lerpedPitch, lerpedRelativeYaw);
    }

    /**
     * Draws 21 particles, from t = 0 to t = 1 in steps of 0.05, on the straight line from gunPos
     * to targetPos, with a different particle marking each end.
     */
    private static void debug(Vec3 targetPos, Vector3f gunPos) {
        double dx = targetPos.f_82479_ - gunPos.x;
        double dy = targetPos.f_82480_ - gunPos.y;
        double dz = targetPos.f_82481_ - gunPos.z;

        Minecraft.m_91087_().f_91073_.m_7106_(ParticleTypes.f_123789_, gunPos.x, gunPos.y, gunPos.z, 0, 0, 0);
        Minecraft.m_91087_().f_91073_.m_7106_(ParticleTypes.f_123789_, targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_, 0, 0, 0);

        int steps = 20;
        for (int i = 0; i <= steps; i++) {
            float t = i / (float)steps;
            double lineX = gunPos.x + t * dx;
            double lineY = gunPos.y + t * dy;
            double lineZ = gunPos.z + t * dz;
            Minecraft.m_91087_().f_91073_.m_7106_(ParticleTypes.f_175830_, lineX, lineY, lineZ, 0, 0, 0);
        }
    }
    
    /**
     * Draws 31 points from startPos out to length along the direction built from pitch and yaw.
     */
    private static void debugAim(Vec3 startPos, float pitch, float yaw, double length) {
        Minecraft mc = Minecraft.m_91087_();

        // Convert pitch/yaw to a direction vector
        Vec3 dir = Vec3.m_82498_(pitch, yaw); // uses vanilla method

        // Spawn a particle at the start of the pitch ray
        mc.f_91073_.m_7106_(ParticleTypes.f_123789_, startPos.f_82479_, startPos.f_82480_, startPos.f_82481_, 0, 0, 0);

        // Spawn particles along the pitch ray
        int steps = 30;
        for (int i = 0; i <= steps; i++) {
            double t = length * i / steps;
            Vec3 p = startPos.m_82549_(dir.m_82490_(t));
            mc.f_91073_.m_7106_(ParticleTypes.f_175830_, p.f_82479_, p.f_82480_, p.f_82481_, 0, 0, 0);
        }
    }

    /**
     * Every stored angle goes through this, so a NaN or infinity becomes 0 rather than persisting
     * in gunRotations or armsPitch.
     */
    private static float safeFloat(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return 0.0f; // fallback to default value
        }
        return value;
    }

    /**
     * Builds a point relative to origin: the look vector scaled by forward, a side vector from the
     * look vectors at pitch and pitch - 90 scaled by side, and height added straight to Y, so
     * height does not turn with pitch or yaw.
     */
    public static Vec3 forwardSidePos(double forward, double height, double side, float pitch, float yaw, Vec3 origin, Entity entity) {
    // Get the normalized forward look vector
        Vec3 vec3 = entity.m_20171_(pitch, yaw);

        Vec3 originForward = vec3.m_82490_(forward);

        // Callers pass pitch 0, so height is the only vertical part of the offset.
        Vec3 originLook = (vec3.m_82537_(entity.m_20171_(pitch - 90f, yaw))).m_82490_(side).m_82549_(originForward).m_82520_(0, height, 0);

        Vec3 result = origin.m_82549_(originLook);
        return result;
    }
}
