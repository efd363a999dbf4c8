// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/** Renders a GeckoLib entity: animates its model for the frame, walks its bones and layers, then the name tag. */
public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected final GeoModel<T> model;
    protected T animatable;
    protected float scaleWidth = 1;
    protected float scaleHeight = 1;
    protected Matrix4f entityRenderTranslations = new Matrix4f();
    protected Matrix4f modelRenderTranslations = new Matrix4f();

    public GeoEntityRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
        super(renderManager);
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public T getAnimatable() {
        return animatable;
    }

    @Override
    public long getInstanceId(T animatable) {
        return animatable.m_19879_();
    }

    @Override
    public ResourceLocation getTextureLocation(T animatable) {
        return m_5478_(animatable);
    }

    @Override
    public ResourceLocation m_5478_(T animatable) { // getTextureLocation
        return model.getTextureResource(animatable);
    }

    @Override
    public List<GeoRenderLayer<T>> getRenderLayers() {
        return renderLayers;
    }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        renderLayers.add(renderLayer);
        return this;
    }

    public GeoEntityRenderer<T> withScale(float scale) {
        return withScale(scale, scale);
    }

    public GeoEntityRenderer<T> withScale(float scaleWidth, float scaleHeight) {
        this.scaleWidth = scaleWidth;
        this.scaleHeight = scaleHeight;
        return this;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) { // render
        this.animatable = entity;
        defaultRender(poseStack, entity, bufferSource, null, null, entityYaw, partialTick, packedLight);
    }

    @Override
    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer,
                          boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.entityRenderTranslations = new Matrix4f(poseStack.m_85850_().m_252922_());
        scaleModelForRender(scaleWidth, scaleHeight, poseStack, animatable, model, isReRender, partialTick, packedLight, packedOverlay);
    }

    @Override
    public void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource,
                               VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        LivingEntity livingEntity = animatable instanceof LivingEntity entity ? entity : null;
        boolean shouldSit = animatable.m_20159_() && animatable.m_20202_() != null;
        float lerpBodyRot = livingEntity == null ? 0 : Mth.m_14189_(partialTick, livingEntity.f_20884_, livingEntity.f_20883_);
        float lerpHeadRot = livingEntity == null ? 0 : Mth.m_14189_(partialTick, livingEntity.f_20886_, livingEntity.f_20885_);
        // GeckoLib, when the entity rides a living vehicle, takes the body yaw from the vehicle
        // and clamps the head yaw to within 85 degrees of it; this stub always uses the entity's
        // own body yaw.
        float netHeadYaw = lerpHeadRot - lerpBodyRot;
        applyRotations(animatable, poseStack, animatable.f_19797_ + partialTick, lerpBodyRot, partialTick);
        if (!isReRender) {
            // GeckoLib lerps the pitch from the previous tick by partialTick; this stub reads the
            // current pitch only.
            float headPitch = animatable.m_146909_();
            float limbSwingAmount = 0;
            float limbSwing = 0;
            if (livingEntity != null) {
                limbSwingAmount = Math.min(livingEntity.f_267362_.m_267731_(), 1f);
                limbSwing = livingEntity.f_267362_.m_267590_(partialTick);
            }
            AnimationState<T> animationState = new AnimationState<>(animatable, limbSwing, limbSwingAmount, partialTick);
            long instanceId = getInstanceId(animatable);
            animationState.setData(DataTickets.TICK, animatable.getTick(animatable));
            // Baby entities are not told apart here: the mod's entities have no baby form.
            animationState.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(shouldSit, false, -netHeadYaw, -headPitch));
            // GeckoLib also sets the entity ticket and the model's additional state data before
            // this call; this stub sets only the tick and the pose data.
            this.model.handleAnimations(animatable, instanceId, animationState);
        }
        poseStack.m_252880_(0, 0.01f, 0);
        this.modelRenderTranslations = new Matrix4f(poseStack.m_85850_().m_252922_());
        GeoRenderer.super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    /** Turns the model to the body's yaw, and tilts it sideways while a living entity dies. */
    protected void applyRotations(T animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        // GeckoLib also shakes the yaw of shaking entities, lays sleeping ones down, spins
        // spin-attacking ones and turns some named entities upside down; this stub applies only
        // this yaw turn and the death tilt.
        poseStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180f - rotationYaw)));
        if (animatable instanceof LivingEntity livingEntity && livingEntity.f_20919_ > 0) {
            float deathRotation = (livingEntity.f_20919_ + partialTick - 1f) / 20f * 1.6f;
            float degrees = Math.min((float) Math.sqrt(deathRotation), 1f) * getDeathMaxRotation(animatable);
            poseStack.m_252781_(new Quaternionf().rotationZ((float) Math.toRadians(degrees)));
        }
    }

    /** The sideways tilt (degrees) a dying entity reaches. */
    protected float getDeathMaxRotation(T animatable) {
        return 90f;
    }

    /** How far away (blocks) the name tag still shows: 32 when crouching, else 64. */
    protected double getNameRenderCutoffDistance(T animatable) {
        return animatable.m_6047_() ? 32d : 64d;
    }

    /** The overlay: red tint while a living entity is dying. */
    @Override
    public int getPackedOverlay(T animatable, float u, float partialTick) {
        if (!(animatable instanceof LivingEntity entity)) {
            return OverlayTexture.f_118083_;
        }
        // GeckoLib also tints red while the entity is hurt (hurtTime above zero); this stub tints
        // only while it is dying.
        return OverlayTexture.pack(OverlayTexture.u(u), OverlayTexture.v(entity.f_20919_ > 0));
    }

    /** The vanilla part of an entity's render (name tag) after the model. */
    @Override
    public void renderFinal(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer,
                            float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        super.m_7392_(animatable, 0, partialTick, poseStack, bufferSource, packedLight);
    }
}
