// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.MobEffectTextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** The client: its level, local player, open screen and the managers that the mod's client code reads. */
public class Minecraft {
    private static Minecraft instance;

    public ClientLevel f_91073_; // level
    public LocalPlayer f_91074_; // player
    public final Font f_91062_ = new Font(); // font
    public final GameRenderer f_91063_ = new GameRenderer(); // gameRenderer
    public final Options f_91066_ = new Options(); // options
    private final ResourceManager resourceManager = ResourceManager.classpath("assets");
    private final TextureManager textureManager = new TextureManager(resourceManager);
    private final SoundManager soundManager = new SoundManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(f_91063_.m_109153_());
    public final ParticleEngine particleEngine = new ParticleEngine(resourceManager, textureManager);
    private final MobEffectTextureManager mobEffectTextures = new MobEffectTextureManager(textureManager);
    private final RenderBuffers renderBuffers = new RenderBuffers();
    public Screen screen;
    /** The GUI-scaled window size (fixed here). */
    public int guiWidth = 640, guiHeight = 360;
    public float partialTick;
    public int mouseX, mouseY;
    public boolean shiftDown;
    /** Where clicks on a container screen's slots go; by default to the client menu itself. */
    public SlotClickHandler slotClickHandler = (menu, slotId, button, type, player) -> menu.clicked(slotId, button, type, player);
    /** Runs when the local player closes a container screen (the launcher's IntegratedGame tells the server). */
    public Runnable containerClosedHandler = () -> {};

    private Minecraft() {
        entityRenderDispatcher.setContext(new EntityRendererProvider.Context(entityRenderDispatcher, itemRenderer, f_91062_));
    }

    public static Minecraft m_91087_() { // getInstance
        // Created on first call here; Minecraft builds its one instance at startup and never
        // creates it here.
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public ResourceManager m_91098_() { return resourceManager; } // getResourceManager

    public TextureManager m_91097_() { return textureManager; } // getTextureManager

    public SoundManager m_91106_() { return soundManager; } // getSoundManager

    public ItemRenderer m_91291_() { return itemRenderer; } // getItemRenderer

    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; } // getEntityRenderDispatcher

    public MobEffectTextureManager m_91306_() { return mobEffectTextures; } // getMobEffectTextures

    public RenderBuffers m_91269_() { return renderBuffers; } // renderBuffers

    public Entity m_91288_() { return f_91074_; } // getCameraEntity: the local player (the view is never moved to another entity)

    public static boolean m_91404_() { return true; } // renderNames: the GUI is never hidden here

    /** Shows a screen (null closes it): the old one gets removed(), the new one init with the window size. */
    public void setScreen(Screen screen) {
        // A null screen just closes here. Minecraft shows a title screen instead when there is no
        // level, and a death screen when the player is dead.
        Screen old = this.screen;
        if (old != null && screen != old) old.m_7861_();
        this.screen = screen;
        if (screen != null) screen.init(this, guiWidth, guiHeight);
    }

    /** One client tick: the screen, sounds and particles. */
    public void tick() {
        if (screen != null) screen.tick();
        soundManager.tick();
        particleEngine.tick();
    }

    /** One frame: the level's visible entities, particles and the AFTER_PARTICLES stage event from the camera entity's eyes, then the screen; returns the GUI drawing. */
    public GuiGraphics renderFrame(float partialTick) {
        this.partialTick = partialTick;
        Camera camera = f_91063_.m_109153_();
        Entity viewer = m_91288_();
        if (f_91073_ != null && viewer != null) {
            camera.setup(viewer, partialTick);
            entityRenderDispatcher.prepare();
            // The field of view is fixed at 70 and the aspect at 16:9; Minecraft takes them from
            // the options and the window.
            Frustum frustum = new Frustum(new Matrix4f().rotateY((float) Math.PI).rotate(new Quaternionf(camera.rotation()).conjugate()), new Matrix4f().perspective((float) Math.toRadians(70), 16F / 9F, 0.05F, f_91066_.m_193772_() * 64F));
            var c = camera.m_90583_();
            frustum.prepare(c.f_82479_, c.f_82480_, c.f_82481_);
            PoseStack pose = new PoseStack();
            for (Entity e : f_91073_.allEntities()) {
                if (e == viewer || !entityRenderDispatcher.shouldRender(e, frustum, c.f_82479_, c.f_82480_, c.f_82481_)) continue;
                entityRenderDispatcher.m_114384_(e, e.m_20185_() - c.f_82479_, e.m_20186_() - c.f_82480_, e.m_20189_() - c.f_82481_, e.m_146908_(), partialTick,
                        pose, renderBuffers.m_110104_(), entityRenderDispatcher.m_114394_(e, partialTick));
            }
            renderBuffers.m_110104_().m_109911_();
            particleEngine.render(camera, partialTick);
            // The level render's stage after particles (the stand-in posts no other stage).
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, pose, partialTick, camera));
        }
        GuiGraphics graphics = new GuiGraphics(this, renderBuffers.m_110104_());
        if (screen != null) screen.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280262_();
        return graphics;
    }

    @FunctionalInterface
    public interface SlotClickHandler {
        void click(AbstractContainerMenu menu, int slotId, int button, ClickType type, Player player);
    }
}
