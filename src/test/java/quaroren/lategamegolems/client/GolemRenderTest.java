/*
 * Drives a running test game to check the golem's client rendering. Each test spawns and equips a
 * golem on the server, then ticks so the client twin catches up. It then renders the twin or a
 * whole frame and inspects what was drawn: texture names taken from the render types asked for,
 * drawn text and components, bone visibility and rotation, and screen blits. Each test discards
 * the entities it spawned, because all tests share one world.
 */
package quaroren.lategamegolems.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import host.IntegratedGame;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import quaroren.lategamegolems.GolemSteps;
import quaroren.lategamegolems.TestGame;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.base.client.AbstractLGGEntityRenderer;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.managers.LaserManager;
import quaroren.lategamegolems.screen.LGGScreen;
import quaroren.lategamegolems.screen.UpgradePainterScreen;
import quaroren.lategamegolems.setup.registers.ItemRegister;
import quaroren.lategamegolems.setup.registers.item.AIChips;
import quaroren.lategamegolems.setup.registers.item.Gems;
import quaroren.lategamegolems.setup.registers.item.MeleeWeapons;
import quaroren.lategamegolems.setup.registers.item.SpecialWeapons;
import quaroren.lategamegolems.setup.registers.item.Upgrades;
import software.bernie.geckolib.cache.object.GeoBone;

/** The golem: it renders from the client level through the entity render dispatcher; and the rules it draws by. */
class GolemRenderTest {
    /**
     * Captures the text between "texture[" and the first "]" after it; only the first match in a
     * render type's text is used.
     */
    private static final Pattern TEXTURE = Pattern.compile("texture\\[([^\\]]+)]");
    private static final String CRACKS = "lategamegolems:textures/entity/lgg_entity_crack/lgg_crack_armor_";

    /** The textures that rendering an entity's twin through the dispatcher asks the buffers for. */
    static List<String> texturesAsked(Entity twin) {
        // Renders the twin alone through the dispatcher, not a full frame, so only this entity's
        // render types are recorded.
        return texturesAsked(buffers -> Minecraft.m_91087_().m_91290_().m_114384_(twin, 0, 0, 4, 0, 0, new PoseStack(), buffers, 15728880));
    }

    /** The textures that a render asks the buffers for. */
    static List<String> texturesAsked(Consumer<MultiBufferSource> render) {
        List<String> asked = new ArrayList<>();
        // The game's own buffer source still receives the vertices; the list only records the
        // requests.
        MultiBufferSource.BufferSource buffers = Minecraft.m_91087_().m_91269_().m_110104_();
        // Each requested type is recorded, then the real buffer is returned so the render goes on
        // unchanged. A type asked for twice is recorded twice, and a type with no texture in its
        // text is not recorded.
        render.accept(type -> {
            Matcher m = TEXTURE.matcher(type.toString());
            if (m.find()) asked.add(m.group(1));
            return buffers.m_6299_(type);
        });
        buffers.m_109911_();
        return asked;
    }

    /**
     * Looks up the renderer of the client twin. orElseThrow makes a renamed or missing bone fail
     * the test at once, and a renderer of another class fails the cast.
     */
    static GeoBone bone(IntegratedGame game, LGGEntity golem, String name) {
        Object renderer = Minecraft.m_91087_().m_91290_().getRenderer(game.twin(golem));
        return ((AbstractLGGEntityRenderer) renderer).getGeoModel().getBone(name).orElseThrow();
    }

    /** A golem named Rex in a painted upgrade, with a body gun, a sword and a guard chip. */
    static LGGEntity armedGolem(IntegratedGame game, int x) {
        LGGEntity golem = GolemSteps.spawn(game, x, 4);
        golem.m_6593_(Component.m_237113_("Rex"));
        ItemStack upgrade = new ItemStack(Upgrades.UPGRADE_IRON.get());
        // Five ARGB colours for each painted part, with the same set used on body, head and
        // shoulders.
        for (String part : List.of("body", "head", "shoulders"))
            upgrade.m_41784_().m_128385_(part + "_color_set", new int[]{0xFFAA1010, 0xFF301010, 0xFFFFD700, 0xFF202020, 0xFFFFFFFF});
        // Slot numbers are menu slot indexes: 1 takes the upgrade, 2 the body gun, 6 the chip and
        // 7 the melee weapon.
        GolemSteps.equip(game, golem, upgrade, 1);
        GolemSteps.equip(game, golem, new ItemStack(SpecialWeapons.TWIN_LASCANNON.get()), 2);
        GolemSteps.equip(game, golem, new ItemStack(MeleeWeapons.SWORD_IRON.get()), 7);
        GolemSteps.equip(game, golem, new ItemStack(AIChips.AI_CHIP_GUARD.get()), 6);
        return golem;
    }

    @Test
    void aPaintedArmedGolemRenders() throws Exception {
        IntegratedGame game = TestGame.get();
        LGGEntity golem = armedGolem(game, 0);
        // Two ticks let the twin receive the equipment before the frame is drawn.
        game.tick(2);
        Minecraft.m_91087_().renderFrame(0);
        // The full frame draws the name tag, so the custom name must appear in the drawn text.
        assertTrue(Minecraft.m_91087_().m_91269_().m_110104_().drawnText.contains("Rex"));

        LGGEntity twin = (LGGEntity) game.twin(golem);
        List<String> asked = texturesAsked(twin);
        assertTrue(asked.containsAll(List.of("lategamegolems:textures/entity/golem.png", "lategamegolems:textures/item/weapon/sword_iron.png",
                "lategamegolems:textures/item/gun/body/twin_lascannon.png",
                "lategamegolems:textures/entity/lgg_entity_eye_color/lgg_entity_eyes.png")), asked.toString());
        // Each armour part the painted upgrade wears is drawn with the texture built in its colours.
        assertEquals(9, twin.ARMOR_PARTS_DATA.size());
        twin.ARMOR_PARTS_DATA.values().forEach(part -> assertTrue(asked.contains(part.texture().toString()), part + " in " + asked));
        // The body gun replaces the right arm.
        assertTrue(bone(game, golem, "right_arm").isHidden());
        assertFalse(bone(game, golem, "right_upper_body_slot").isHidden());
        golem.m_146870_();
    }

    @Test
    void theNameTakesTheColourOfTheKillCountAndTheCracksFollowHealth() throws Exception {
        IntegratedGame game = TestGame.get();
        LGGEntity golem = armedGolem(game, -4);
        MultiBufferSource.BufferSource buffers = Minecraft.m_91087_().m_91269_().m_110104_();
        // Kill count to name style: 99 is still plain, 100 is aqua, 1000 gold, 3000 bold red and
        // 10000 bold italic gold. Each value sits on a tier's lower bound, or just below the first
        // tier.
        Map<Integer, Style> styles = Map.of(99, Style.EMPTY, 100, Style.EMPTY.applyFormat(ChatFormatting.AQUA),
                1000, Style.EMPTY.applyFormat(ChatFormatting.GOLD), 3000, Style.EMPTY.applyFormat(ChatFormatting.RED).applyFormat(ChatFormatting.BOLD),
                10000, Style.EMPTY.applyFormat(ChatFormatting.GOLD).applyFormat(ChatFormatting.BOLD).applyFormat(ChatFormatting.ITALIC));
        for (Map.Entry<Integer, Style> tier : styles.entrySet()) {
            // The count is set in the server golem's synched data, and one tick carries it to the
            // twin. Map.of gives no order, but each pass sets its own count, so the order does not
            // matter.
            golem.m_20088_().m_135381_(AbstractLGGEntity.KILL_COUNT, tier.getKey());
            game.tick(1);
            buffers.drawnComponents.clear();
            Minecraft.m_91087_().renderFrame(0);
            // Finds the drawn component whose text is Rex; orElseThrow fails when no name tag was
            // drawn.
            Component name = buffers.drawnComponents.stream().filter(c -> c.getString().equals("Rex")).findFirst().orElseThrow();
            assertEquals(tier.getValue(), name.style(), tier.getKey() + " kills");
        }
        // Health fraction to crack level: under 0.75 low, under 0.5 medium, under 0.25 high; over the whole model and each armour part.
        Map<Float, String> cracks = Map.of(1F, "none", 0.74F, "low", 0.49F, "medium", 0.24F, "high");
        for (Map.Entry<Float, String> crack : cracks.entrySet()) {
            // Health is set as a fraction of the maximum. For example, with 100 maximum health,
            // 0.49 sets 49, which should pick the medium cracks.
            golem.m_21153_(golem.m_21233_() * crack.getKey());
            game.tick(1);
            List<String> asked = texturesAsked(game.twin(golem)).stream().filter(t -> t.contains("lgg_entity_crack/")).toList();
            // Full health asks for no crack texture at all, and any lower step asks for at least
            // one.
            assertEquals(crack.getKey() == 1F, asked.isEmpty(), "health " + crack.getKey());
            assertTrue(crack.getKey() == 1F || asked.contains(CRACKS + crack.getValue() + ".png"), "health " + crack.getKey());
            // No crack texture of another level may appear, on the model or on any armour part.
            asked.forEach(t -> assertTrue(t.contains("_" + crack.getValue()), t + " at health " + crack.getKey()));
        }
        golem.m_146870_();
    }

    @Test
    void gunBonesShowWithTheirGunsAndEaseBackAfterAiming() throws Exception {
        IntegratedGame game = TestGame.get();
        LGGEntity golem = GolemSteps.spawn(game, 4, 4);
        // With the bolter in slot 2 and the laser in slot 3, the arms stay shown and the upper
        // body slots stay hidden, the reverse of the lascannon golem.
        GolemSteps.equip(game, golem, new ItemStack(SpecialWeapons.BOLTER.get()), 2);
        GolemSteps.equip(game, golem, new ItemStack(SpecialWeapons.LASER.get()), 3);
        GolemSteps.equip(game, golem, new ItemStack(AIChips.AI_CHIP_GUARD.get()), 6);
        // A titan gem doubles the golem: at scale 1 a turn is so fast that one frame ends it.
        GolemSteps.equip(game, golem, new ItemStack(Gems.GEM_TITAN.get()), 4);
        Minecraft.m_91087_().renderFrame(0);
        for (String shown : List.of("right_arm", "left_arm", "right_shoulder_arm", "left_shoulder_arm")) assertFalse(bone(game, golem, shown).isHidden(), shown);
        for (String hidden : List.of("right_upper_body_slot", "left_upper_body_slot")) assertTrue(bone(game, golem, hidden).isHidden(), hidden);
        // Aiming at a zombie turns the shoulder gun; when the target is gone the gun eases back from there.
        Zombie zombie = EntityType.ZOMBIE.m_20615_(game.level);
        // The zombie stands 6 blocks out along yaw, using the direction (-sin yaw, cos yaw), so a
        // yaw of 0 puts it at z + 6.
        double yaw = Math.toRadians(golem.f_20883_);
        zombie.m_6034_(golem.m_20185_() - 6 * Math.sin(yaw), Level.FLOOR_TOP, golem.m_20189_() + 6 * Math.cos(yaw));
        game.level.m_7967_(zombie);
        LGGEntity twin = (LGGEntity) game.twin(golem);
        // Stops once the twin has a left-shoulder gun rotation, or after 60 ticks. The twin is
        // rendered each tick because the bone rotation read below is what rendering leaves on it.
        for (int i = 0; i < 60 && twin.gunRotations[AbstractLGGEntity.LEFT_SHOULDER_ID] == null; i++) {
            game.tick(1);
            texturesAsked(twin);
        }
        // One more render after the loop, so the bone holds the newest aim.
        texturesAsked(twin);
        GeoBone shoulder = bone(game, golem, "upper_body_top_left_slot");
        float aimed = shoulder.getRotX();
        // More than 0.05 of X rotation shows that the gun turned toward the zombie.
        assertTrue(Math.abs(aimed) > 0.05F, "aimed " + aimed);
        zombie.m_146870_();
        // Waits at most 5 ticks for the twin to lose its target.
        for (int i = 0; i < 5 && twin.hasTarget(); i++) game.tick(1);
        texturesAsked(twin);
        float ratio = shoulder.getRotX() / aimed;
        // A ratio between 0.2 and 0.95 of the aim means the gun has moved back part of the way,
        // neither held at the aim nor snapped to rest.
        assertTrue(ratio > 0.2F && ratio < 0.95F, "eased back to " + ratio + " of the aim");
        golem.m_146870_();
    }

    @Test
    void theScreensTheGolemAGunAndALaserAskOnlyForTexturesAmongTheResources() throws Exception {
        IntegratedGame game = TestGame.get();
        Minecraft mc = Minecraft.m_91087_();
        LGGEntity golem = armedGolem(game, 2);
        // A mutable copy, since more textures are added to it below.
        List<String> asked = new ArrayList<>(texturesAsked(game.twin(golem)));
        // The gun item's model is builtin/entity, so the item renderer hands it to its own GeckoLib renderer.
        List<String> gun = texturesAsked(buffers -> mc.m_91291_().render(new ItemStack(SpecialWeapons.BOLTER.get()), ItemDisplayContext.GUI, false,
                new PoseStack(), buffers, 15728880, OverlayTexture.f_118083_));
        assertEquals("lategamegolems:textures/item/gun/shoulder/bolter.png", gun.get(0));
        asked.addAll(gun);
        // The guard golem fires its lascannon at a zombie, and the frame draws the laser.
        double yaw = Math.toRadians(golem.f_20883_);
        Zombie zombie = GolemSteps.mob(game, EntityType.ZOMBIE, golem.m_20185_() - 6 * Math.sin(yaw), golem.m_20189_() + 6 * Math.cos(yaw));
        // Waits up to 100 ticks for the guard chip to fire the lascannon and leave a beam in
        // LaserManager.
        for (int i = 0; i < 100 && LaserManager.getActiveLasers().isEmpty(); i++) game.tick(1);
        assertFalse(LaserManager.getActiveLasers().isEmpty());
        mc.renderFrame(0);
        // Reads the render types of the frame's drawn vertices, since the laser is drawn within
        // the full frame and not with the twin.
        for (RenderType type : mc.m_91269_().m_110104_().drawnVertices.keySet()) {
            Matcher m = TEXTURE.matcher(type.toString());
            if (m.find()) asked.add(m.group(1));
        }
        assertTrue(asked.contains("lategamegolems:textures/entity/bullet/laser.png"), asked.toString());
        // Both screens: the golem's menu and the upgrade painter's.
        game.serverPlayer.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        game.rightClickEntity(game.twin(golem));
        game.tick(1);
        asked.addAll(blits(LGGScreen.class));
        game.serverPlayer.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemRegister.LGG_UPGRADE_PAINTER_ITEM.get()));
        // Places the painter on the floor at (0, -2), then right-clicks the placed block one above
        // the floor to open its screen.
        game.rightClickBlock(new BlockPos(0, Level.FLOOR_TOP, -2), Direction.UP);
        game.tick(1);
        game.rightClickBlock(new BlockPos(0, Level.FLOOR_TOP + 1, -2), Direction.UP);
        game.tick(1);
        asked.addAll(blits(UpgradePainterScreen.class));
        // The mod's textures are files, except the armour built in the golem's colours and GeckoLib's glowmasks, made at run time.
        for (String texture : asked) {
            // The constructor throws on a string that is not a valid location, which also fails
            // the test.
            ResourceLocation id = new ResourceLocation(texture);
            if (id.m_135827_().equals("lategamegolems") && mc.m_91097_().m_118506_(id) == null && !texture.endsWith("_glowmask.png"))
                assertTrue(mc.m_91098_().m_213713_(id).isPresent(), texture);
        }
        zombie.m_146870_();
        golem.m_146870_();
    }

    /** What the open screen, of the given class, blits in a frame; the screen is closed after. */
    private static List<String> blits(Class<?> screen) {
        Minecraft mc = Minecraft.m_91087_();
        // Fails at once if the click opened no screen, or a screen of another class.
        assertTrue(screen.isInstance(mc.screen), String.valueOf(mc.screen));
        List<String> blits = mc.renderFrame(0).ops.stream().filter(op -> op.kind().equals("blit")).map(op -> op.what().toString()).toList();
        // The screen is closed before the empty check, so even a failure leaves no screen open for
        // the next test.
        mc.screen.onClose();
        assertFalse(blits.isEmpty());
        return blits;
    }
}
