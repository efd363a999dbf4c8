// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

/** Holds a renderer per entity type and renders entities through them. */
public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private EntityRendererProvider.Context context;
    private final Camera camera;
    private Quaternionf cameraOrientation = new Quaternionf();

    public EntityRenderDispatcher(Camera camera) { this.camera = camera; }

    /** Sets the context that renderers are made with; renderers made before are dropped. */
    public void setContext(EntityRendererProvider.Context context) { this.context = context; renderers.clear(); }

    /** Registers the renderer provider of an entity type (from the renderer registration event). */
    public <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        providers.put(type, provider);
        renderers.remove(type);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        EntityType<?> type = entity.m_6095_();
        return (EntityRenderer<? super T>) renderers.computeIfAbsent(type, t -> {
            EntityRendererProvider<?> p = providers.get(t);
            // Vanilla types: the stand-in has none of their renderers; the base one draws the name tag only.
            if (p == null && "minecraft".equals(EntityType.m_20613_(t).m_135827_()))
                return new EntityRenderer<Entity>(context) { public ResourceLocation m_5478_(Entity e) { return null; } };
            if (p == null) throw new IllegalStateException("No renderer registered for " + t);
            return p.create(context);
        });
    }

    public <E extends Entity> boolean shouldRender(E entity, Frustum frustum, double camX, double camY, double camZ) {
        return getRenderer(entity).m_5523_(entity, frustum, camX, camY, camZ);
    }

    /**
     * Only offsets and calls the renderer; Minecraft here also draws fire, the shadow and
     * hitboxes.
     */
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) { // render
        EntityRenderer<? super E> renderer = getRenderer(entity);
        Vec3 offset = renderer.m_7860_(entity, partialTick);
        poseStack.m_85836_();
        poseStack.m_85837_(x + offset.f_82479_, y + offset.f_82480_, z + offset.f_82481_);
        renderer.m_7392_(entity, yaw, partialTick, poseStack, buffers, packedLight);
        poseStack.m_85849_();
    }

    public <E extends Entity> int m_114394_(E entity, float partialTick) { return getRenderer(entity).getPackedLightCoords(entity, partialTick); } // getPackedLightCoords

    public double m_114471_(Entity entity) { Vec3 c = camera.m_90583_(); return entity.m_20275_(c.f_82479_, c.f_82480_, c.f_82481_); } // distanceToSqr

    public void m_252923_(Quaternionf orientation) { cameraOrientation = orientation; } // overrideCameraOrientation

    public Quaternionf cameraOrientation() { return cameraOrientation; }

    /** Takes the camera's orientation again (once per frame). */
    public void prepare() { cameraOrientation = camera.rotation(); }

    public void m_114468_(boolean renderShadow) {} // setRenderShadow: the stand-in draws no shadows
}
