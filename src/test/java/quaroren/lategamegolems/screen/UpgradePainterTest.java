package quaroren.lategamegolems.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.IntegratedGame;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import quaroren.lategamegolems.GolemSteps;
import quaroren.lategamegolems.TestGame;
import quaroren.lategamegolems.blocks.UpgradePainter;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.setup.registers.EntityRegister;
import quaroren.lategamegolems.setup.registers.ItemRegister;
import quaroren.lategamegolems.setup.registers.item.Upgrades;

/** The upgrade painter, worked through its screen's mouse and key events while the game ticks. */
class UpgradePainterTest {
    /**
     * LEFT = 206 and TOP = 59. click adds them to image points.
     */
    private static final int LEFT = (640 - 228) / 2, TOP = (360 - 242) / 2; // the screen image's corner in the 640x360 GUI
    private static final Item RED = Items.f_42497_, GREEN = Items.f_42496_, BLUE = Items.f_42494_, BLACK = Items.f_42498_,
            WHITE = Items.f_42535_, CYAN = Items.f_42492_, MAGENTA = Items.f_42537_, YELLOW = Items.f_42539_, STONE = Items.f_41913_, BREAD = Items.f_42406_;
    private final Minecraft mc = Minecraft.m_91087_();
    private IntegratedGame game;

    @BeforeEach
    void start() throws Exception {
        game = TestGame.get();
        // Cleared so give fills from slot 0 exactly, with no earlier test's items left over.
        game.serverPlayer.m_150109_().clearContent();
    }

    @AfterEach
    void closeScreen() {
        // Runs after failures too, so the next test starts with no screen.
        if (mc.screen != null) mc.screen.onClose();
        game.tick(1);
    }

    @Test
    void aPaintedUpgradeHoldsTheTypedColourUsesTheDyesAndColoursTheGolem() {
        BlockPos pos = openPainter(2, 0);
        assertEquals(Direction.NORTH, game.level.m_8055_(pos).m_61143_(UpgradePainter.FACING)); // facing the player, who looks south
        // Inventory slots 0-5, which are menu slots 36-41.
        give(RED, GREEN, BLUE, BLACK, WHITE, Upgrades.UPGRADE_IRON.get());
        // Dyes 36-40 go into painter slots 0-4, and the upgrade from 41 into slot 6.
        for (int i = 0; i < 5; i++) move(36 + i, i);
        move(41, 6);
        // The three number boxes, at x 11, 39 and 67, take 200, 100 and 50.
        type(11, "200");
        type(39, "100");
        type(67, "50");
        click(170, 15); // Apply

        // 0xFF alpha, then 200 = 0xC8, 100 = 0x64 and 50 = 0x32.
        int painted = 0xFFC86432;
        assertEquals(painted, painterMenu().m_38853_(6).m_7993_().m_41783_().m_128465_("body_color_set")[0]);
        // give put two of each, so one is left.
        for (int i = 0; i < 5; i++) assertEquals(1, painterMenu().m_38853_(i).m_7993_().m_41613_(), "one of each dye used");

        move(6, 36); // the painted upgrade back to the hotbar, then into a golem's upgrade slot
        mc.screen.onClose();
        // A fresh golem, so its colour comes only from the painted upgrade.
        LGGEntity golem = GolemSteps.mob(game, EntityRegister.UPGRADED_GOLEM.get(), -2.5, 0.5);
        game.tick(1);
        LGGEntity seen = (LGGEntity) game.twin(golem);
        game.rightClickEntity(seen);
        // Menu slot 38, the first hotbar slot where the upgrade went, into the golem's upgrade
        // slot 1.
        mc.slotClickHandler.click(mc.f_91074_.f_36096_, 38, 0, ClickType.PICKUP, mc.f_91074_);
        mc.slotClickHandler.click(mc.f_91074_.f_36096_, 1, 0, ClickType.PICKUP, mc.f_91074_);
        game.tick(2);
        assertEquals(painted, seen.COLOR_SET.color());
        assertFalse(seen.ARMOR_PARTS_DATA.isEmpty(), "the client built the golem's armour textures");
        // Removed so later tests do not meet it.
        golem.m_146870_();
    }

    /** Slots 0-2 take red, green, blue or cyan, magenta, yellow, never mixed; hints show on the painter's own slots only. */
    @Test
    void dyeSlotsTakeOneColourSystemAndHintOnlyThemselves() {
        openPainter(-2, 0);
        // Menu slots 36-43 hold, in order: red, green, magenta, yellow, cyan, black, white,
        // upgrade.
        give(RED, GREEN, MAGENTA, YELLOW, CYAN, BLACK, WHITE, Upgrades.UPGRADE_IRON.get());
        move(36, 0);
        move(37, 1);
        for (int[] refused : new int[][]{{38, 1}, {39, 2}, {41, 2}}) { // magenta on green, yellow beside red, black as blue
            move(refused[0], refused[1]);
            assertFalse(painterMenu().m_142621_().m_41619_(), "still on the cursor");
            // Clicking the same slot again returns the stack from the cursor.
            click(refused[0], -1, false);
        }
        hover(2);
        assertTrue(mc.renderFrame(0).tooltips().contains("Blue (RGB) Or Yellow Dye (CMY)"));
        hover(36); // the empty first hotbar slot gives no painter hint
        assertEquals(List.of(), mc.renderFrame(0).tooltips());

        // Red and green go back before the CMY set goes in.
        move(0, 36);
        move(1, 37);
        int[] cyanMagentaYellowBlackWhite = {40, 38, 39, 41, 42};
        // Cyan, magenta and yellow go into slots 0-2, black into 3 and white into 4.
        for (int i = 0; i < 5; i++) move(cyanMagentaYellowBlackWhite[i], i);
        move(43, 6);
        click(170, 15);
        for (int i = 0; i < 5; i++) assertEquals(1, painterMenu().m_38853_(i).m_7993_().m_41613_(), "the CMY set is accepted and used");
    }

    /** Without the dyes, Apply writes the banner and armour keys the screen offers, not the colours, and uses no dye. */
    @Test
    void withoutDyesOnlyArmourAndBannerAreApplied() {
        openPainter(0, 2);
        // Menu slots 36-38 hold the upgrade, the red banner and the black dye.
        give(Upgrades.UPGRADE_IRON.get(), BuiltInRegistries.f_257033_.get(new ResourceLocation("minecraft", "red_banner")), BLACK);
        // The upgrade goes to slot 6, the black dye to slot 3 and the banner to slot 5.
        move(36, 6);
        move(38, 3);
        move(37, 5);
        click(11 + 35, 63 + 35); // the colour square
        click(167, 41); // the right shoulder shows the banner
        click(170, 15);
        CompoundTag tag = painterMenu().m_38853_(6).m_7993_().m_41783_();
        assertTrue(tag.m_128441_("right_shoulder_banner") && tag.m_128441_("banner"));
        assertFalse(tag.m_128441_("body_color_set"));
        // give put two banners in, so one is left.
        assertEquals(1, painterMenu().m_38853_(5).m_7993_().m_41613_(), "the new banner is used");

        click(215, 38); // BODY_PARTS
        click(81, 23); // the next head armour
        // The pointer rests on Apply for the tooltip, without clicking.
        mc.mouseX = LEFT + 170;
        mc.mouseY = TOP + 15;
        assertTrue(mc.renderFrame(0).tooltips().contains("Click To Apply Changes Missing Dyes! Only Armor Will Be Updated!"));
        click(170, 15);
        tag = painterMenu().m_38853_(6).m_7993_().m_41783_();
        assertEquals("basic_a", tag.m_128461_("head_armor"));
        assertFalse(tag.m_128441_("body_color_set"));
        // give put two black dyes in, and both are still there.
        assertEquals(2, painterMenu().m_38853_(3).m_7993_().m_41613_(), "no dye used");
    }

    @Test
    void eraseRemovesTheColoursOnlyAfterTheClearToggle() {
        openPainter(0, -2);
        ItemStack painted = new ItemStack(Upgrades.UPGRADE_IRON.get());
        // The tag already holds colours and a head armour key.
        painted.m_41784_().m_128385_("body_color_set", new int[]{1, 2, 3, 4, 5});
        painted.m_41784_().m_128359_("head_armor", "basic_a");
        game.serverPlayer.m_150109_().setItem(0, painted);
        // The upgrade shows in three painter slots. In the ERASE view it is slot 7.
        move(36, 6);
        click(215, 64); // ERASE
        click(170, 15); // Apply is off until the toggle
        assertTrue(painterMenu().m_38853_(7).m_7993_().m_41783_().m_128441_("body_color_set"));
        // The clear toggle.
        click(152, 20);
        click(170, 15);
        CompoundTag tag = painterMenu().m_38853_(7).m_7993_().m_41783_();
        assertFalse(tag.m_128441_("body_color_set"));
        // Erasing keeps the armour key.
        assertEquals("basic_a", tag.m_128461_("head_armor"));
    }

    /** The menu has 9 painter slots (the upgrade shows in three), then the player's grid (9-35) and hotbar (36-44). */
    @Test
    void shiftClickMovesBetweenThePainterAndBothPlayerRows() {
        openPainter(2, 2);
        // These are menu slots 36, 44 and 35.
        game.serverPlayer.m_150109_().setItem(0, new ItemStack(Upgrades.UPGRADE_IRON.get()));
        game.serverPlayer.m_150109_().setItem(8, new ItemStack(STONE));
        game.serverPlayer.m_150109_().setItem(35, new ItemStack(BREAD));
        click(36, -1, true);
        assertEquals(Upgrades.UPGRADE_IRON.get(), painterMenu().m_38853_(6).m_7993_().m_41720_());
        click(44, -1, true); // the hotbar's last slot to the grid
        assertEquals(STONE, game.serverPlayer.m_150109_().getItem(9).m_41720_());
        click(35, -1, true); // the grid's last slot to the hotbar
        assertEquals(BREAD, game.serverPlayer.m_150109_().getItem(0).m_41720_());
        click(215, 38);
        click(7, -1, true); // the upgrade's BODY_PARTS view back to the player, from the hotbar's end
        assertEquals(Upgrades.UPGRADE_IRON.get(), game.serverPlayer.m_150109_().getItem(8).m_41720_());
    }

    @Test
    void onlyOnePlayerUsesThePainterAtATime() {
        BlockPos pos = openPainter(-2, 2);
        // A player made on the server only, with no client.
        ServerPlayer other = new ServerPlayer(game.level, UUID.randomUUID(), "Other");
        other.m_7678_(-1.5, Level.FLOOR_TOP + 1, 1.5, 0F, 0F);
        game.level.m_7967_(other);
        use(other, pos);
        assertSame(other.f_36095_, other.f_36096_, "locked while Dev uses it");
        // Closing the screen and one tick release the lock.
        mc.screen.onClose();
        game.tick(1);
        use(other, pos);
        assertInstanceOf(UpgradePainterContainer.class, other.f_36096_);
        // The other player now holds the painter, so the test's own player gets no screen.
        game.rightClickBlock(pos, Direction.UP);
        assertNull(mc.screen);
        other.closeContainer();
        game.rightClickBlock(pos, Direction.UP);
        assertInstanceOf(UpgradePainterScreen.class, mc.screen);
        other.m_146870_();
    }

    private BlockPos openPainter(int x, int z) {
        // Places the painter on the floor block at (x, z), so it stands one above, then opens it
        // and checks that the screen is up.
        game.serverPlayer.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemRegister.LGG_UPGRADE_PAINTER_ITEM.get()));
        game.rightClickBlock(new BlockPos(x, Level.FLOOR_TOP, z), Direction.UP);
        BlockPos pos = new BlockPos(x, Level.FLOOR_TOP + 1, z);
        game.tick(1);
        game.rightClickBlock(pos, Direction.UP);
        game.tick(1);
        assertInstanceOf(UpgradePainterScreen.class, mc.screen);
        return pos;
    }

    /** Another player uses the block (the server's use path; only Dev has a client here). */
    private void use(ServerPlayer player, BlockPos pos) {
        BlockState state = game.level.m_8055_(pos);
        // Calls the block's use directly, with a hit on the block's centre, for a player who has
        // no client.
        state.m_60734_().m_6227_(state, game.level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82539_(pos), Direction.UP, pos, false));
    }

    /** Two of each item into the player's first inventory slots (menu slots 36 on). */
    private void give(Item... items) {
        // Slot i gets items[i], so the order of the arguments fixes menu slot 36 + i.
        for (int i = 0; i < items.length; i++) game.serverPlayer.m_150109_().setItem(i, new ItemStack(items[i], 2));
    }

    private UpgradePainterContainer painterMenu() {
        return (UpgradePainterContainer) game.serverPlayer.f_36096_;
    }

    /** Picks up a menu slot's stack and puts it down on another. */
    private void move(int from, int to) {
        click(from, -1, false);
        click(to, -1, false);
    }

    /** Clicks the image point (x, y), or with y < 0 the menu slot x. */
    private void click(double x, double y, boolean shift) {
        if (y < 0) {
            Slot slot = ((UpgradePainterScreen) mc.screen).m_6262_().m_38853_((int) x);
            // A slot's position is its corner. Adding 8 reaches the middle of the 16-pixel slot.
            x = slot.f_40220_ + 8;
            y = slot.f_40221_ + 8;
        }
        // A press and a release make one full click. Shift is reset afterwards so later clicks are
        // plain.
        mc.shiftDown = shift;
        mc.screen.m_6375_(LEFT + x, TOP + y, 0);
        mc.screen.m_6348_(LEFT + x, TOP + y, 0);
        mc.shiftDown = false;
        // Two ticks let the server act and the client catch up.
        game.tick(2);
    }

    private void click(double x, double y) {
        click(x, y, false);
    }

    /** Clicks a number box, clears it and types the text. */
    private void type(int x, String text) {
        // Clicking at x + 2 on the row at 57 focuses the box.
        click(x + 2, 57);
        // Three presses clear a box of up to three characters; a longer old value would leave
        // digits behind.
        for (int i = 0; i < 3; i++) mc.screen.m_7933_(261, 0, 0); // delete
        for (char c : text.toCharArray()) mc.screen.charTyped(c, 0);
    }

    private void hover(int slot) {
        // Points the mouse at the slot's middle without clicking, for the tooltip checks.
        Slot s = ((UpgradePainterScreen) mc.screen).m_6262_().m_38853_(slot);
        mc.mouseX = LEFT + s.f_40220_ + 8;
        mc.mouseY = TOP + s.f_40221_ + 8;
    }
}
