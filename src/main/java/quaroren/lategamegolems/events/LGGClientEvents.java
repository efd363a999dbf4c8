/*
 * Client-only Forge event handlers for the golem mod. Opening an inventory screen sends a
 * RefreshTeleporter packet to the server, and loading or unloading a level resets the
 * AnimatedSpinBarrelModel spin states; loading also rebuilds the weighted item table in
 * ChanceEngineItems. At the AFTER_PARTICLES stage, AOE bullet entities near the player are drawn
 * again, and then every active ClientLaser, with RenderState.RENDER_LATE held true for that pass.
 * Each laser style becomes one or more open-bottomed boxes through renderPart, renderQuad,
 * renderQuadTop and addVertex, after the pose stack is moved to the beam start and rotated along
 * the beam.
 */
package quaroren.lategamegolems.events;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import quaroren.lategamegolems.client.LGGRenderTypes;
import quaroren.lategamegolems.client.RenderState;
import quaroren.lategamegolems.effects.ClientLaser;
import quaroren.lategamegolems.entities.base.AbstractAOEBullet;
import quaroren.lategamegolems.helper.ChanceEngineItems;
import quaroren.lategamegolems.items.base.renderers.AnimatedSpinBarrelModel;
import quaroren.lategamegolems.managers.LaserManager;
import quaroren.lategamegolems.packets.Packets;
import quaroren.lategamegolems.packets.RefreshTeleporter;
import quaroren.lategamegolems.setup.registers.item.AIChips;
import quaroren.lategamegolems.setup.registers.item.DeathProcesses;
import quaroren.lategamegolems.setup.registers.item.Gems;
import quaroren.lategamegolems.setup.registers.item.MeleeWeapons;
import quaroren.lategamegolems.setup.registers.item.Shields;
import quaroren.lategamegolems.setup.registers.item.SpecialWeapons;
import quaroren.lategamegolems.setup.registers.item.Tools;
import quaroren.lategamegolems.setup.registers.item.Upgrades;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "lategamegolems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LGGClientEvents {
    @SubscribeEvent
    public static void onScreenOpen(ScreenEvent.Init.Pre event) {
        if (event.getScreen() instanceof InventoryScreen) {
            // Sent at the Pre phase of the screen's init, for inventory screens only, so other
            // screens never trigger it.
            Packets.sendToServer(new RefreshTeleporter());
        }
    }

    @SubscribeEvent
    public static void load(LevelEvent.Unload event) {
        // Spin states are cleared on unload here and again at the end of the load handler, so a
        // new level never starts with entries left from an earlier one.
        AnimatedSpinBarrelModel.spinStates.clear();
    }

    @SubscribeEvent
    public static void load(LevelEvent.Load event) {

        // Clearing first makes each Load event rebuild the table from scratch instead of appending
        // these entries again on top of the previous ones.
        ChanceEngineItems.clear();
        // equipment
        ChanceEngineItems.addWeightItemStack(10, Tools.REPAIR_TOOLKIT.get().m_7968_());
        ChanceEngineItems.addWeightItemStack(3, Tools.TELEPORTER.get().m_7968_());

        ChanceEngineItems.addWeightItemStack(5, Upgrades.UPGRADE_IRON.get().m_7968_());
        ChanceEngineItems.addWeightItemStack(5, Upgrades.UPGRADE_MEDIC.get().m_7968_());
        ChanceEngineItems.addWeightItemStack(5, Upgrades.UPGRADE_HELLFIRE_I.get().m_7968_());

        ChanceEngineItems.addWeightItemStack(7, Gems.GEM_REGEN.get().m_7968_());
        ChanceEngineItems.addWeightItemStack(7, Gems.GEM_FIRE_RESISTANCE.get().m_7968_());
        ChanceEngineItems.addWeightItemStack(7, Gems.GEM_SPEED.get().m_7968_());
        ChanceEngineItems.addWeightItemStack(7, Gems.GEM_STRENGTH.get().m_7968_());
        ChanceEngineItems.addWeightItemStack(7, Gems.GEM_SWIM_SPEED.get().m_7968_());

        ChanceEngineItems.addWeightItemStack(9, DeathProcesses.DEATH_PROCESS_DOWNGRADE.get().m_7968_());
        ChanceEngineItems.addWeightItemStack(9, DeathProcesses.DEATH_PROCESS_EXPLODE.get().m_7968_());

        ChanceEngineItems.addWeightItemStack(2, MeleeWeapons.SWORD_IRON.get().m_7968_());
        ChanceEngineItems.addWeightItemStack(2, MeleeWeapons.AXE_IRON.get().m_7968_());
        ChanceEngineItems.addWeightItemStack(2, MeleeWeapons.SPEAR_IRON.get().m_7968_());
        ChanceEngineItems.addWeightItemStack(2, MeleeWeapons.MACE_IRON.get().m_7968_());
        ChanceEngineItems.addWeightItemStack(2, MeleeWeapons.HAMMER_IRON.get().m_7968_());

        ChanceEngineItems.addWeightItemStack(20, AIChips.AI_CHIP_FOLLOWER.get().m_7968_());
        ChanceEngineItems.addWeightItemStack(20, AIChips.AI_CHIP_GUARD.get().m_7968_());

        ChanceEngineItems.addWeightItemStack(4, SpecialWeapons.ROCKET_LAUNCHER.get().m_7968_());
        ChanceEngineItems.addWeightItemStack(4, SpecialWeapons.PLASMA_CANNON.get().m_7968_());

        ChanceEngineItems.addWeightItemStack(4, Shields.SHIELD.get().m_7968_());


        // The weights above add up to 143. With this 195 the total is 338, so this one entry
        // outweighs all the others combined.
        ChanceEngineItems.addWeightItemStack(195, ItemStack.f_41583_);

        // Called after the last entry is added, so it works from the complete table.
        ChanceEngineItems.setUiPercentages(); // update UI

        AnimatedSpinBarrelModel.spinStates.clear();
    }


    /**
     * A single texture shared by the laser, green laser and lightning styles; only the colours,
     * alphas and render types differ.
     */
    public static final ResourceLocation BEAM_LOCATION = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/entity/bullet/laser.png");

    @SubscribeEvent
    public static void onRenderWorld(RenderLevelStageEvent event) {
        // The event fires once for each render stage, so everything below runs only at
        // AFTER_PARTICLES.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_PARTICLES) {
            Minecraft mc = Minecraft.m_91087_();
            Level level = mc.f_91073_;
            // There is nothing to draw when no level is loaded, and the entity search below needs
            // one.
            if (level == null) return;

            PoseStack poseStack = event.getPoseStack();
            MultiBufferSource.BufferSource bufferSource = mc.m_91269_().m_110104_();
            Camera camera = mc.f_91063_.m_109153_();
            Vec3 cameraPos = camera.m_90583_();
            EntityRenderDispatcher entityRenderDispatcher = mc.m_91290_();
            float partialTick = event.getPartialTick();

            int renderDistanceChunks = mc.f_91066_.m_193772_();
            // The render distance converted to blocks at 16 per chunk: 12 chunks gives 192.0.
            double range = renderDistanceChunks * 16.0;

            // The box is built from the local player and range, and it limits which AOE bullets
            // are looked up below.
            AABB box = mc.f_91074_.m_20191_().m_82400_(range);

            // Other render code reading RenderState.RENDER_LATE sees true only during this pass.
            // The finally block resets it even if a render call throws, so it cannot stay stuck at
            // true.
            RenderState.RENDER_LATE = true;
            try {
                // Only AbstractAOEBullet entities inside box are drawn in this pass.
                for (Entity entity : level.m_45976_(AbstractAOEBullet.class, box)) {
                    renderEntity(entityRenderDispatcher, entity, cameraPos.f_82479_, cameraPos.f_82480_, cameraPos.f_82481_, partialTick, poseStack, bufferSource);
                }

                if (!LaserManager.getActiveLasers().isEmpty()){
                    for (ClientLaser laser : LaserManager.getActiveLasers())
                        renderLaser(laser, cameraPos, poseStack, bufferSource);
                }

                // Called once, after all bullets and lasers have queued their vertices into
                // bufferSource, and still inside the try, so the flag is set while it runs.
                bufferSource.m_109911_();
            } finally {
                RenderState.RENDER_LATE = false;
            }
        }
    }

    private static void renderEntity(EntityRenderDispatcher entityRenderDispatcher, Entity entity, double camX, double camY, double camZ, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
        double x = Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_());
        double y = Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_());
        double z = Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_());
        // partialTick, the fraction of the current tick passed in by the event, feeds each of
        // these four values.
        float yRot = Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_());

        // Coordinates are passed relative to the camera to match the camera-relative pose stack:
        // an entity at x 105.5 with the camera at x 100 is drawn at 5.5.
        entityRenderDispatcher.m_114384_(
                entity,
                x - camX,
                y - camY,
                z - camZ,
                yRot,
                partialTick,
                poseStack,
                bufferSource,
                entityRenderDispatcher.m_114394_(entity, partialTick)
        );
    }


    @SubscribeEvent
    public static void addTooltipToVanillaItems(ItemTooltipEvent event) {
        // Both checks add the same blue line, each for a different vanilla item. A stack has a
        // single item, so it matches at most one of them.
        if (event.getItemStack().m_41720_() == Items.f_42778_) {
            event.getToolTip().add(Component.m_237113_("Upgraded Golem can Equip this lantern").m_130940_(ChatFormatting.BLUE));
        }
        if (event.getItemStack().m_41720_() == Items.f_42779_) {
            event.getToolTip().add(Component.m_237113_("Upgraded Golem can Equip this lantern").m_130940_(ChatFormatting.BLUE));
        }
    }



   private static void renderLaser(ClientLaser laser, Vec3 cameraPos, PoseStack poseStack, MultiBufferSource buffers) {
       // The laser's id string picks the style. An id other than these three draws nothing, and
       // each id matches at most one branch.
       if (laser.id().equals("laser")) {
           displayLaser(laser, cameraPos, poseStack, buffers);
       }
       if (laser.id().equals("lightning")) {
           displayLightning(laser, cameraPos, poseStack, buffers);
       }
       if (laser.id().equals("green_laser")) {
           displayGreenLaser(laser, cameraPos, poseStack, buffers);
       }
   }


    /**
     * Draws lightning as three nested white boxes that share one additive render type. They narrow
     * and shorten toward the inside and shrink as the laser ages.
     */
    private static void displayLightning(ClientLaser laser, Vec3 cameraPos, PoseStack poseStack, MultiBufferSource buffers){
        poseStack.m_85836_();

        // Moves the origin to the laser start relative to the camera, then rotates by yaw and
        // after that by pitch, so the local Y axis runs along the beam and height h equals its
        // length. Swapping the order of the two rotations changes the final direction.
        poseStack.m_85837_(laser.start().x() - cameraPos.m_7096_(), laser.start().y() - cameraPos.m_7098_(), laser.start().z() - cameraPos.m_7094_());
        poseStack.m_252781_(Axis.f_252436_.m_252977_(laser.yaw()));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(laser.pitch()));

        // The float cast avoids integer division. The ratio falls from 1 at spawn toward 0 at
        // expiry: 5 remaining of 20 gives 0.25.
        float lifetime = (float) laser.remainingTicks() / laser.lifetime();
        // Quartic ease: t 0.5 gives 1 - 0.0625 = 0.9375, and t 0.25 gives 1 - 0.316 = 0.684. The
        // beam keeps almost full width for most of its life and then thins quickly.
        float size = 1 - (1-lifetime) * (1-lifetime) * (1-lifetime) * (1-lifetime);

        float h = laser.distance();
        float r = 0.16f * size * laser.scale();

        // Goes into renderPart's alpha slot, so lightning alpha stays at 0.3 and does not fade
        // with size.
        float w = 0.3f;

        VertexConsumer vc = buffers.m_6299_(LGGRenderTypes.rendertypeLaserAdditive(BEAM_LOCATION));
        renderPart(poseStack, vc, 0.95f, 0.95f, 1.0f, w, -r, r, 0, h, -r, r, 0.0f, 1.0f, 0.0f, 1.0f);
        // The inner radii are scaled by laser.scale() a second time, since r already includes it.
        // With scale 1 and size 1 the three half-widths are 0.16, 0.096 and 0.032, and the heights
        // are h, h-0.05 and h-0.1.
        float rm = 0.6f*laser.scale();
        h = h - 0.05f;
        renderPart(poseStack, vc, 0.95f, 0.95f, 1.0f, w, -r*rm, r*rm, 0, h, -r*rm, r*rm, 0.0f, 1.0f, 0.0f, 1.0f);
        rm = 0.2f*laser.scale();
        h = h - 0.05f;
        renderPart(poseStack, vc, 0.95f, 0.95f, 1.0f, w, -r*rm, r*rm, 0, h, -r*rm, r*rm, 0.0f, 1.0f, 0.0f, 1.0f);

        poseStack.m_85849_();
    }

    /**
     * Draws a red outer box with normal blending and a thinner white additive core. Width and
     * alpha follow a cubic ease of the remaining lifetime.
     */
    private static void displayLaser(ClientLaser laser, Vec3 cameraPos, PoseStack poseStack, MultiBufferSource buffers){
        poseStack.m_85836_();

        poseStack.m_85837_(laser.start().x() - cameraPos.m_7096_(), laser.start().y() - cameraPos.m_7098_(), laser.start().z() - cameraPos.m_7094_());
        poseStack.m_252781_(Axis.f_252436_.m_252977_(laser.yaw()));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(laser.pitch()));

        float lifetime = (float) laser.remainingTicks() / laser.lifetime();
        // Cubic rather than quartic: t 0.25 gives 1 - 0.421875 ≈ 0.578.
        float size = 1 - (1-lifetime) * (1-lifetime) * (1-lifetime);

        float h = laser.distance();
        float w = size;
        float r = 0.3f * size * laser.scale();
        float rm = 0.25f*laser.scale();

        VertexConsumer outerVc = buffers.m_6299_(LGGRenderTypes.rendertypeLaser(BEAM_LOCATION));
        // The outer alpha w*0.5 + 0.2 runs from 0.7 at spawn down to 0.2 at expiry, so the shell
        // never becomes fully transparent.
        renderPart(poseStack, outerVc, 1.0f, 0.0f, 0.0f, w*0.5f + 0.2f, -r, r, 0, h, -r, r, 0.0f, 1.0f, 0.0f, 1.0f);

        VertexConsumer innerVc = buffers.m_6299_(LGGRenderTypes.rendertypeLaserAdditive(BEAM_LOCATION));
        h = h - 0.1f;
        // The core uses size itself as alpha, so it fades to 0 while the shell keeps 0.2. Its
        // half-width is r*0.25*scale, and it ends 0.1 short of the outer box.
        renderPart(poseStack, innerVc, 1.0f, 1.0f, 1.0f, w, -r*rm, r*rm, 0, h, -r*rm, r*rm, 0.0f, 1.0f, 0.0f, 1.0f);

        poseStack.m_85849_();
    }

    /**
     * Identical to displayLaser except for the outer colour, which is green (0, 1, 0) instead of
     * red.
     */
    private static void displayGreenLaser(ClientLaser laser, Vec3 cameraPos, PoseStack poseStack, MultiBufferSource buffers){
        poseStack.m_85836_();

        poseStack.m_85837_(laser.start().x() - cameraPos.m_7096_(), laser.start().y() - cameraPos.m_7098_(), laser.start().z() - cameraPos.m_7094_());
        poseStack.m_252781_(Axis.f_252436_.m_252977_(laser.yaw()));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(laser.pitch()));

        float lifetime = (float) laser.remainingTicks() / laser.lifetime();
        float size = 1 - (1-lifetime) * (1-lifetime) * (1-lifetime);

        float h = laser.distance();
        float w = size;
        float r = 0.3f * size * laser.scale();
        float rm = 0.25f*laser.scale();

        VertexConsumer outerVc = buffers.m_6299_(LGGRenderTypes.rendertypeLaser(BEAM_LOCATION));
        renderPart(poseStack, outerVc, 0.0f, 1.0f, 0.0f, w*0.5f + 0.2f, -r, r, 0, h, -r, r, 0.0f, 1.0f, 0.0f, 1.0f);

        VertexConsumer innerVc = buffers.m_6299_(LGGRenderTypes.rendertypeLaserAdditive(BEAM_LOCATION));
        h = h - 0.1f;
        renderPart(poseStack, innerVc, 1.0f, 1.0f, 1.0f, w, -r*rm, r*rm, 0, h, -r*rm, r*rm, 0.0f, 1.0f, 0.0f, 1.0f);

        poseStack.m_85849_();
    }

    /**
     * Emits an open-bottomed box: a top face at maxY and four side walls, with no face at minY, so
     * the beam's start end stays open. All callers pass the full 0..1 UV range.
     */
    private static void renderPart(PoseStack poseStack, VertexConsumer buffer, float red, float green, float blue, float alpha, float minX, float maxX, float minY, float maxY, float minZ, float maxZ, float minU, float maxU, float minV, float maxV) {
        // The current pose is read once and shared by all five quads, so every face uses the
        // transform set up by the caller.
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f pose2 = pose.m_252922_();
        Matrix3f normal = pose.m_252943_();
        renderQuadTop(pose2, normal, buffer, minU, maxU, minV, maxV, red, green, blue, alpha, minX, maxX, maxY, minZ, maxZ);
        renderQuad(pose2, normal, buffer, minU, maxU, minV, maxV, red, green, blue, alpha, minX, maxX, minY, maxY, minZ, minZ);
        renderQuad(pose2, normal, buffer, minU, maxU, minV, maxV, red, green, blue, alpha, minX, minX, minY, maxY, minZ, maxZ);
        renderQuad(pose2, normal, buffer, minU, maxU, minV, maxV, red, green, blue, alpha, minX, maxX, minY, maxY, maxZ, maxZ);
        renderQuad(pose2, normal, buffer, minU, maxU, minV, maxV, red, green, blue, alpha, maxX, maxX, minY, maxY, minZ, maxZ);
    }

    /**
     * Draws a vertical wall between two opposite corners. Callers pass equal minZ and maxZ for a
     * wall along x, or equal minX and maxX for a wall along z; otherwise the quad would be
     * slanted.
     */
    private static void renderQuad(Matrix4f pose, Matrix3f normal, VertexConsumer buffer, float minU, float maxU, float minV, float maxV, float red, float green, float blue, float alpha, float minX, float maxX, float minY, float maxY, float minZ, float maxZ) {
        addVertex(pose, normal, buffer, minU, maxV, red, green, blue, alpha, maxX, minY, maxZ);
        addVertex(pose, normal, buffer, maxU, maxV, red, green, blue, alpha, minX, minY, minZ);
        addVertex(pose, normal, buffer, maxU, minV, red, green, blue, alpha, minX, maxY, minZ);
        addVertex(pose, normal, buffer, minU, minV, red, green, blue, alpha, maxX, maxY, maxZ);
    }

    /**
     * A horizontal quad at a single y, spanning the x and z ranges; it is used only for the box's
     * top face.
     */
    private static void renderQuadTop(Matrix4f pose, Matrix3f normal, VertexConsumer buffer, float minU, float maxU, float minV, float maxV, float red, float green, float blue, float alpha, float minX, float maxX, float y, float minZ, float maxZ) {
        addVertex(pose, normal, buffer, maxU, maxV, red, green, blue, alpha, minX, y, minZ);
        addVertex(pose, normal, buffer, maxU, minV, red, green, blue, alpha, maxX, y, minZ);
        addVertex(pose, normal, buffer, minU, minV, red, green, blue, alpha, maxX, y, maxZ);
        addVertex(pose, normal, buffer, minU, maxV, red, green, blue, alpha, minX, y, maxZ);
    }

    // 15728880 is full-bright packed light
    private static void addVertex(Matrix4f pose, Matrix3f normal, VertexConsumer buffer, float u, float v, float red, float green, float blue, float alpha, float x, float y, float z) {
        // Every vertex, on side walls as well as the top, receives the same 0.0f, 1.0f, 0.0f
        // triple with the normal matrix and the same fixed light value.
        buffer.m_252986_(pose, x, y, z).m_85950_(red, green, blue, alpha).m_7421_(u, v).m_85969_(15728880).m_252939_(normal, 0.0f, 1.0f, 0.0f).m_5752_();
    }

}
