/*
 * Wires the mod's client side: loads custom shaders into LGGRenderTypes, binds two menu types to
 * their screens, attaches a CustomGeoItemRenderer to each listed item, registers entity renderers
 * and a particle provider, and re-runs two data initializers on each resource reload. The item
 * helpers are thin wrappers that fix the glowing, shared and idle-animation flags and a skip
 * count, then funnel into registerItem, or into registerSpinBarrel for spinning-barrel models.
 * Both cast the registered item to AnimatedItem and give it a renderer supplier, with SubPathType
 * choosing the model folder. Because those calls use RegistryObject.get(), init must run after the
 * items are registered.
 */
package quaroren.lategamegolems.setup;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import quaroren.lategamegolems.armor.LGGArmorPartsAndAccessory;
import quaroren.lategamegolems.client.FadingSquareParticleProvider;
import quaroren.lategamegolems.client.LGGRenderTypes;
import quaroren.lategamegolems.data.UpgradeData;
import quaroren.lategamegolems.entities.base.client.AbstractLGGEntityRenderer;
import quaroren.lategamegolems.entities.projectile.client.BolterRenderer;
import quaroren.lategamegolems.entities.projectile.client.PlasmaRenderer;
import quaroren.lategamegolems.entities.projectile.client.RocketRenderer;
import quaroren.lategamegolems.entities.projectile.client.base.renderer.BulletNoShadeRenderer;
import quaroren.lategamegolems.entities.projectile.client.base.renderer.EmptyEntityRenderer;
import quaroren.lategamegolems.entities.projectile.client.base.renderer.MultipleAoeRenderer;
import quaroren.lategamegolems.items.base.AnimatedItem;
import quaroren.lategamegolems.items.base.renderers.AnimatedItemRenderer;
import quaroren.lategamegolems.items.base.renderers.AnimatedSpinBarrelModel;
import quaroren.lategamegolems.items.base.renderers.CustomGeoItemRenderer;
import quaroren.lategamegolems.items.renderers.TeleportPearlRenderer;
import quaroren.lategamegolems.screen.LGGContainer;
import quaroren.lategamegolems.screen.LGGScreen;
import quaroren.lategamegolems.screen.UpgradePainterContainer;
import quaroren.lategamegolems.screen.UpgradePainterScreen;
import quaroren.lategamegolems.setup.registers.EntityRegister;
import quaroren.lategamegolems.setup.registers.ParticleRegister;
import quaroren.lategamegolems.setup.registers.item.Gems;
import quaroren.lategamegolems.setup.registers.item.MeleeWeapons;
import quaroren.lategamegolems.setup.registers.item.Shields;
import quaroren.lategamegolems.setup.registers.item.SpecialWeapons;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "lategamegolems" ,bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {
    @SubscribeEvent
    public static void registerRendererTypes(RegisterShadersEvent event) throws IOException {
        // Each ShaderInstance reads its program from the event's resource provider and throws
        // IOException if it can't, and the callback hands the loaded shader to LGGRenderTypes for
        // later use.
        event.registerShader(new ShaderInstance(event.getResourceProvider(), ResourceLocation.fromNamespaceAndPath("lategamegolems", "rendertype_laser"), DefaultVertexFormat.f_85818_), LGGRenderTypes::setLaserShader);
        // The same rendertype_laser program is loaded a second time, giving LGGRenderTypes a
        // separate instance for its second laser setter.
        event.registerShader(new ShaderInstance(event.getResourceProvider(), ResourceLocation.fromNamespaceAndPath("lategamegolems", "rendertype_laser"), DefaultVertexFormat.f_85818_), LGGRenderTypes::setLaser2Shader);
        event.registerShader(new ShaderInstance(event.getResourceProvider(), ResourceLocation.fromNamespaceAndPath("lategamegolems", "rendertype_flamer"), DefaultVertexFormat.f_85818_), LGGRenderTypes::setFlamerShader);
        // The two entity shaders use a different vertex format from the laser and flamer ones, so
        // each shader must be paired with the format its program expects.
        event.registerShader(new ShaderInstance(event.getResourceProvider(), ResourceLocation.fromNamespaceAndPath("lategamegolems", "rendertype_entity_no_axis_shade"), DefaultVertexFormat.f_85812_), LGGRenderTypes::setEntityShaderShader);
        event.registerShader(new ShaderInstance(event.getResourceProvider(), ResourceLocation.fromNamespaceAndPath("lategamegolems", "rendertype_entity_no_axis_shade_bright"), DefaultVertexFormat.f_85812_), LGGRenderTypes::setEntityAccessoryShaderShader);
    }

    public static void init(final FMLClientSetupEvent event) {
        // enqueueWork defers the screen binding to the main thread; the factory casts the menu to
        // LGGContainer and passes the entity it carries into the screen.
        event.enqueueWork(() -> MenuScreens.m_96206_(Registration.LGG_CONTAINER.get(), (container, inv, title) -> new LGGScreen((LGGContainer)container, inv, title, container.getEntity())
        ));

        event.enqueueWork(() -> MenuScreens.m_96206_(Registration.LGG_UPGRADE_PAINTER_CONTAINER.get(), (container, inv, title) -> new UpgradePainterScreen((UpgradePainterContainer) container, inv, title)));

        // These calls run directly, not through enqueueWork, and each one throws
        // ClassCastException if the registered item isn't an AnimatedItem.
        glowingItem(SubPathType.NECK, SpecialWeapons.LANTERN_RIGHT);
        glowingItem(SubPathType.NECK, SpecialWeapons.LANTERN_LEFT);
        glowingItem(SubPathType.NECK, SpecialWeapons.SOUL_LANTERN_RIGHT);
        glowingItem(SubPathType.NECK, SpecialWeapons.SOUL_LANTERN_LEFT);

        animatedGlowingItem(SubPathType.ARM, SpecialWeapons.PLASMA_CANNON);
        animatedGlowingItem(SubPathType.ARM, SpecialWeapons.AUTOCANNON_DOUBLE);
        animatedGlowingItem(SubPathType.ARM, SpecialWeapons.AUTOCANNON_SINGLE);
        animatedGlowingItem(SubPathType.SHOULDER, SpecialWeapons.BOLTER);
        animatedGlowingItem(SubPathType.ARM, SpecialWeapons.TWIN_BOLTER);
        animatedGlowingItem(SubPathType.SHOULDER, SpecialWeapons.RAIL_GUN);
        glowingItem(SubPathType.SHOULDER, SpecialWeapons.LASER);
        glowingItem(SubPathType.BODY, SpecialWeapons.TWIN_LASCANNON);
        animatedItem(SubPathType.BODY, SpecialWeapons.MULTI_ROCKET_LAUNCHER);
        animatedItem(SubPathType.SHOULDER, SpecialWeapons.ROCKET_LAUNCHER);
        // Uses the overload without a barrel count, so barrels is 0 and the model fires from a
        // single "fire" bone.
        glowingSpinBarrelItem(SubPathType.BODY, SpecialWeapons.MINIGUN, 10.492919f, 0.5f, 3);

        animatedItem(SubPathType.GEM, Gems.GEM_TITAN);
        item(SubPathType.SHIELD, Shields.ENDER_SHIELD);

        // Shared items pass shared = true to the renderer with skip 0.
        sharedItem(SubPathType.WEAPON, MeleeWeapons.MACE_IRON);
        sharedItem(SubPathType.WEAPON, MeleeWeapons.MACE_EMERALD);
        sharedItem(SubPathType.WEAPON, MeleeWeapons.MACE_DIAMOND);
        sharedItem(SubPathType.WEAPON, MeleeWeapons.MACE_NETHERITE);

        sharedItem(SubPathType.WEAPON, MeleeWeapons.HAMMER_IRON);
        sharedItem(SubPathType.WEAPON, MeleeWeapons.HAMMER_EMERALD);
        sharedItem(SubPathType.WEAPON, MeleeWeapons.HAMMER_DIAMOND);
        sharedItem(SubPathType.WEAPON, MeleeWeapons.HAMMER_NETHERITE);

        animatedItem(SubPathType.WEAPON, MeleeWeapons.GREAT_SWORD);
        animatedItem(SubPathType.WEAPON, MeleeWeapons.WORLDBREAKER);

        item(SubPathType.WEAPON, MeleeWeapons.TIDE_ANCHOR);
        item(SubPathType.WEAPON, MeleeWeapons.VIKING_SHIELD);

        item(SubPathType.WEAPON, MeleeWeapons.MAGMA_HAMMER);

        item(SubPathType.WEAPON, MeleeWeapons.SICKLE);

        animatedItem(SubPathType.WEAPON, MeleeWeapons.LIGHTNING_SPEAR);
    }

    public static void initParticles(RegisterParticleProvidersEvent event) {
        // Binds the fading-square particle type to a provider built from its sprite set.
        event.registerSpriteSet(ParticleRegister.FADING_SQUARE.get(), FadingSquareParticleProvider::new);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each entity type gets a renderer factory that the event calls with a context when
        // renderers are built.
        event.registerEntityRenderer(EntityRegister.UPGRADED_GOLEM.get(), AbstractLGGEntityRenderer::new);

        event.registerEntityRenderer(EntityRegister.TELEPORT_PROJECTILE.get(), TeleportPearlRenderer::new);

        //attacks
        event.registerEntityRenderer(EntityRegister.BOLTER.get(), (context) -> new BolterRenderer(context, "bolter"));
        // The string names the asset the renderer loads, so several bullet types can share one
        // renderer class with different models.
        event.registerEntityRenderer(EntityRegister.BULLET.get(), (context) -> new BulletNoShadeRenderer(context, "bullet"));
        event.registerEntityRenderer(EntityRegister.RAIL_BULLET.get(), (context) -> new BulletNoShadeRenderer(context, "rail_bullet"));
        event.registerEntityRenderer(EntityRegister.AUTOCANNON_BULLET.get(), (context) -> new BulletNoShadeRenderer(context, "autocannon_bullet"));
        // Laser and chain-lightning entities get a renderer that draws nothing for the entity
        // itself.
        event.registerEntityRenderer(EntityRegister.LASER.get(), EmptyEntityRenderer::new);
        event.registerEntityRenderer(EntityRegister.CHAIN_LIGHTNING.get(), EmptyEntityRenderer::new);
        // Both flame types use the same renderer with a count of 3 and differ only in asset name.
        event.registerEntityRenderer(EntityRegister.FLAME.get(), (context) -> new MultipleAoeRenderer(context, "flame", 3));
        event.registerEntityRenderer(EntityRegister.MAGIC_FLAME.get(), (context) -> new MultipleAoeRenderer(context, "magic_flame", 3));
        event.registerEntityRenderer(EntityRegister.ROCKET.get(), (context) -> new RocketRenderer(context, "rocket"));
        event.registerEntityRenderer(EntityRegister.PLASMA.get(), PlasmaRenderer::new);
    }

    /**
     * Each helper below fixes the (glowing, shared, doIdleAnimation) flags passed to registerItem;
     * overloads without skip pass 0.
     */
    private static void item(SubPathType pathType, RegistryObject<Item> item) {
        registerItem(pathType, item, false, false, false, 0);
    }
    private static void sharedItem(SubPathType pathType, RegistryObject<Item> item, int skip) {
        registerItem(pathType, item, false, true, false, skip);
    }
    private static void sharedItem(SubPathType pathType, RegistryObject<Item> item) {
        registerItem(pathType, item, false, true, false, 0);
    }
    private static void glowingItem(SubPathType pathType, RegistryObject<Item> item) {
        registerItem(pathType, item, true, false, false, 0);
    }
    private static void glowingSharedItem(SubPathType pathType, RegistryObject<Item> item, int skip) {
        registerItem(pathType, item, true, true, false, skip);
    }
    private static void glowingSharedItem(SubPathType pathType, RegistryObject<Item> item) {
        registerItem(pathType, item, true, true, false, 0);
    }
    private static void animatedItem(SubPathType pathType, RegistryObject<Item> item) {
        registerItem(pathType, item, false, false, true, 0);
    }
    private static void animatedSharedItem(SubPathType pathType, RegistryObject<Item> item, int skip) {
        registerItem(pathType, item, false, true, true, skip);
    }
    private static void animatedSharedItem(SubPathType pathType, RegistryObject<Item> item) {
        registerItem(pathType, item, false, true, true, 0);
    }
    private static void animatedGlowingItem(SubPathType pathType, RegistryObject<Item> item) {
        registerItem(pathType, item, true, false, true, 0);
    }
    private static void animatedGlowingSharedItem(SubPathType pathType, RegistryObject<Item> item, int skip) {
        registerItem(pathType, item, true, true, true, skip);
    }
    private static void animatedGlowingSharedItem(SubPathType pathType, RegistryObject<Item> item) {
        registerItem(pathType, item, true, true, true, 0);
    }
    /**
     * Without an explicit count barrels is 0, which registerSpinBarrel treats like 1.
     */
    private static void spinBarrelItem(SubPathType pathType, RegistryObject<Item> item,
                                       float MAX_SPEED, float SPIN_UP_TIME, float SPIN_DOWN_TIME){
        spinBarrelItem(pathType, item, 0, MAX_SPEED, SPIN_UP_TIME, SPIN_DOWN_TIME);
    }
    private static void spinBarrelItem(SubPathType pathType, RegistryObject<Item> item, int barrels,
                                       float MAX_SPEED, float SPIN_UP_TIME, float SPIN_DOWN_TIME){
        registerSpinBarrel(pathType, item, false, barrels, MAX_SPEED, SPIN_UP_TIME, SPIN_DOWN_TIME);
    }
    private static void glowingSpinBarrelItem(SubPathType pathType, RegistryObject<Item> item,
                                       float MAX_SPEED, float SPIN_UP_TIME, float SPIN_DOWN_TIME){
        glowingSpinBarrelItem(pathType, item, 0, MAX_SPEED, SPIN_UP_TIME, SPIN_DOWN_TIME);
    }
    private static void glowingSpinBarrelItem(SubPathType pathType, RegistryObject<Item> item, int barrels,
                                       float MAX_SPEED, float SPIN_UP_TIME, float SPIN_DOWN_TIME){
        registerSpinBarrel(pathType, item, true, barrels, MAX_SPEED, SPIN_UP_TIME, SPIN_DOWN_TIME);
    }

    /**
     * Unlike registerItem, the model is built once here and captured by the supplier, so every
     * renderer the supplier creates shares this one model instance; glowing goes to the renderer,
     * not the model.
     */
    private static void registerSpinBarrel(SubPathType subpath, RegistryObject<Item> holder, boolean glowing, int barrels,
                                           float MAX_SPEED, float SPIN_UP_TIME, float SPIN_DOWN_TIME){
        List<String> barrelsToShoot = new ArrayList<>();
        // Counts of 0 or 1 both give a single "fire" bone. Otherwise the loop runs from 1 up to
        // barrels, so barrels = 3 gives "fire.1", "fire.2" and "fire.3", one name per barrel.
        if(barrels <= 1)
            barrelsToShoot.add("fire");
        else
            for(int i = 1; i <= barrels; i++)
                barrelsToShoot.add("fire." + i);

        AnimatedSpinBarrelModel model = new AnimatedSpinBarrelModel(holder.getId(),
                subpath.type, false, true, 0,
                barrelsToShoot, MAX_SPEED, SPIN_UP_TIME, SPIN_DOWN_TIME);

        // The cast throws ClassCastException for any item that isn't an AnimatedItem, so only such
        // items can be passed in.
        AnimatedItem animatedItem = (AnimatedItem) holder.get();
        animatedItem.initClient(new CustomGeoItemRenderer(() -> new AnimatedItemRenderer(model, glowing)));
    }

    /**
     * The supplier builds a fresh AnimatedItemRenderer on each call from the item's registry id
     * and the folder string, so nothing is constructed until the renderer is first requested.
     */
    private static void registerItem(SubPathType pathType, RegistryObject<Item> item, boolean glowing, boolean shared, boolean doIdleAnimation, int skip){
        AnimatedItem animatedItem = (AnimatedItem) item.get();
        animatedItem.initClient(new CustomGeoItemRenderer(() ->
                new AnimatedItemRenderer(item.getId(), pathType.type, glowing, shared, doIdleAnimation, skip)
        ));
    }

    /**
     * Each constant's type string is the folder segment passed to the renderer or model alongside
     * the item id.
     */
    public enum SubPathType{
        ARM("gun/arm"),
        BODY("gun/body"),
        NECK("gun/neck"),
        SHOULDER("gun/shoulder"),
        WEAPON("weapon"),
        SHIELD("shield"),
        GEM("gem");

        public final String type;

        SubPathType(String type) {
            this.type = type;
        }
    }

    /**
     * Re-initializes armor-part and upgrade data whenever client resources reload, including the
     * first load.
     */
    public static void onReload(RegisterClientReloadListenersEvent event){
        event.registerReloadListener(new SimplePreparableReloadListener<Void>(){
            @Override
            protected Void m_5944_(ResourceManager pResourceManager, ProfilerFiller pProfiler) {
                return null;
            }

            @Override
            protected void m_5787_(Void pObject, ResourceManager pResourceManager, ProfilerFiller pProfiler) {
                // Armor parts are initialized before upgrade data on each reload.
                LGGArmorPartsAndAccessory.init();
                UpgradeData.init();
            }
        });
    }

    /**
     * For "mace_iron" idx is 4 and the result is "mace"; with no '_' the whole string comes back.
     */
    private static String baseName(String s) {
        //gets the string before first '_'
        int idx = s.indexOf('_');
        return idx == -1 ? s : s.substring(0,idx);
    }

    /**
     * Each pass searches from one past the last match, so skip = 1 on "mace_iron_big" finds 4 and
     * then 9 and returns "mace_iron", while on "mace_iron" the second search gives -1 and the
     * whole string is returned.
     */
    private static String baseName(String s, int skip) {
        //gets the string before the (skip + 1)-th '_', or the whole string if there are fewer
        int idx = -1;
        for(int i = 0; i <= skip; i++){
            idx = s.indexOf('_', idx + 1);
            if(idx == -1) return s;
        }
        // A negative skip never enters the loop, leaving idx at -1, so substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        return s.substring(0, idx);
    }
}
