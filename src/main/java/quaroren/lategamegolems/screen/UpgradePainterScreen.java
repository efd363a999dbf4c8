/*
 * Client screen that lets a player recolor and re-dress an upgrade item through a painter
 * container before sending the result to the server. The container reports slot contents through
 * m_7934_ (dyes in 0 to 4, banner in 5, upgrade in 6) and the tab through data slot 0 in
 * m_142153_, and those callbacks fill the fields that drawing and input read. Color edits live in
 * the three ColorSet fields of the lazily built entity from getEntity(), while armor, accessory
 * and banner choices are written straight into the tag of the local copy held in upgrade. The
 * apply button packs the three sets into that tag and sends it. Tab buttons only send
 * SwitchTabPacket, so the visible tab changes once the server's value comes back through data slot
 * 0, and preset mode swaps the widgets for a saved-scheme list backed by ColorPresetCache.
 */
package quaroren.lategamegolems.screen;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import quaroren.lategamegolems.armor.LGGArmorPartsAndAccessory;
import quaroren.lategamegolems.data.ColorPresetCache;
import quaroren.lategamegolems.data.utility.ColorPreset;
import quaroren.lategamegolems.data.utility.ColorSet;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.helper.UpgradeUtils;
import quaroren.lategamegolems.packets.ApplyUpdatedUpgrade;
import quaroren.lategamegolems.packets.ClearUpgradeColorAndArmorPacket;
import quaroren.lategamegolems.packets.Packets;
import quaroren.lategamegolems.packets.SwitchTabPacket;
import quaroren.lategamegolems.setup.registers.EntityRegister;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerListener;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Registers itself with the container through m_38893_ in the constructor and in m_7856_ and hands
 * itself to m_38943_ in m_7861_; the ContainerListener callbacks at the end of the class are how
 * slot contents and the tab value reach the fields below.
 */
public class UpgradePainterScreen extends AbstractContainerScreen<UpgradePainterContainer> implements ContainerListener {


    /**
     * Each tab has a normal and a bright background of the same size; m_7286_ picks one of each
     * pair from the bright flag toggled by the BRIGHT button. The shadow texture is drawn over the
     * whole frame by m_88315_ only while preset mode is on.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/upgrade_painter.png");
    private static final ResourceLocation TEXTURE_BODYPARTS = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/upgrade_painter_bodyparts.png");
    private static final ResourceLocation TEXTURE_ERASE = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/upgrade_painter_erase.png");
    private static final ResourceLocation TEXTURE_PREVIEW = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/upgrade_painter_preview.png");
    private static final ResourceLocation TEXTURE_PRESET_BACKGROUND = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/upgrade_painter_shadow.png");

    private static final ResourceLocation TEXTURE_BRIGHT = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/upgrade_painter_bright.png");
    private static final ResourceLocation TEXTURE_BODYPARTS_BRIGHT = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/upgrade_painter_bodyparts_bright.png");
    private static final ResourceLocation TEXTURE_ERASE_BRIGHT = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/upgrade_painter_erase_bright.png");
    private static final ResourceLocation TEXTURE_PREVIEW_BRIGHT = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/upgrade_painter_preview_bright.png");
    /**
     * Sprite textures for the custom buttons; they are grouped into the WidgetSprites bundles
     * below and never drawn directly, except the category and mode icons that drawTabIcon draws by
     * hand.
     */
    private static final ResourceLocation BRIGHT_OFF = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/bright_off.png");
    private static final ResourceLocation BRIGHT_ON = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/bright_on.png");
    private static final ResourceLocation BUTTON = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/button.png");
    private static final ResourceLocation BUTTON_HOVER = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/button_hover.png");
    private static final ResourceLocation ARROW_UP = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_up.png");
    private static final ResourceLocation ARROW_UP_BRIGHT = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_up_bright.png");
    private static final ResourceLocation ARROW_LEFT_BRIGHT = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_left_bright.png");
    private static final ResourceLocation ARROW_RIGHT_BRIGHT = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_right_bright.png");
    private static final ResourceLocation ARROW_DOWN = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_down.png");
    private static final ResourceLocation ARROW_DOWN_BRIGHT = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_down_bright.png");
    private static final ResourceLocation ARROW_UP_DISABLED = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_up_disabled.png");
    private static final ResourceLocation ARROW_UP_BRIGHT_DISABLED = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_up_bright_disabled.png");
    private static final ResourceLocation ARROW_LEFT_BRIGHT_DISABLED = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_left_bright_disabled.png");
    private static final ResourceLocation ARROW_RIGHT_BRIGHT_DISABLED = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_right_bright_disabled.png");
    private static final ResourceLocation ARROW_DOWN_DISABLED = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_down_disabled.png");
    private static final ResourceLocation ARROW_DOWN_BRIGHT_DISABLED = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_down_bright_disabled.png");
    private static final ResourceLocation ARROW_UP_PRESSED = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_up_pressed.png");
    private static final ResourceLocation ARROW_UP_BRIGHT_PRESSED = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_up_bright_pressed.png");
    private static final ResourceLocation ARROW_DOWN_PRESSED = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_down_pressed.png");
    private static final ResourceLocation ARROW_DOWN_BRIGHT_PRESSED = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_down_bright_pressed.png");
    private static final ResourceLocation ARROW_LEFT_BRIGHT_PRESSED = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_left_bright_pressed.png");
    private static final ResourceLocation ARROW_RIGHT_BRIGHT_PRESSED = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_right_bright_pressed.png");
    private static final ResourceLocation ARROW_LEFT = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_left.png");
    private static final ResourceLocation ARROW_LEFT_PRESSED = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_left_pressed.png");
    private static final ResourceLocation ARROW_LEFT_DISABLED = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_left_disabled.png");
    private static final ResourceLocation ARROW_RIGHT = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_right.png");
    private static final ResourceLocation ARROW_RIGHT_PRESSED = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_right_pressed.png");
    private static final ResourceLocation ARROW_RIGHT_DISABLED = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/arrow_right_disabled.png");
    private static final ResourceLocation TOGGLE_ON = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/toggle_on.png");
    private static final ResourceLocation TOGGLE_OFF = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/toggle_off.png");
    private static final ResourceLocation TOGGLE_OFF_HIGHLIGHT = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/toggle_off_highlight.png");
    private static final ResourceLocation TOGGLE_ON_HIGHLIGHT = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/toggle_on_highlight.png");
    private static final ResourceLocation SLIDER = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/slider.png");
    private static final ResourceLocation RESET = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/reset.png");
    private static final ResourceLocation RESET_POS = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/reset_pos.png");
    private static final ResourceLocation RESET_ON = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/reset_on.png");
    private static final ResourceLocation RESET_POS_ON = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/reset_pos_on.png");
    private static final ResourceLocation TOGGLE_PALETTE_ON = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/toggle_palette_on.png");
    private static final ResourceLocation TOGGLE_PALETTE_OFF = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/toggle_palette_off.png");
    private static final ResourceLocation TOGGLE_PALETTE_OFF_HIGHLIGHT = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/toggle_palette_off_highlight.png");
    private static final ResourceLocation TOGGLE_PALETTE_ON_HIGHLIGHT = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/toggle_palette_on_highlight.png");
    private static final ResourceLocation MINI_TAB_SELECTED = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/selected_minitab.png");
    private static final ResourceLocation MINI_TAB_UNSELECTED = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/unselected_minitab.png");
    private static final ResourceLocation MINI_TAB_CATEGORY_SELECTED = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/selected_category_minitab.png");
    private static final ResourceLocation MINI_TAB_CATEGORY_UNSELECTED = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/unselected_category_minitab.png");
    private static final ResourceLocation COLOR = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/color.png");
    private static final ResourceLocation COLOR2 = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/color2.png");
    private static final ResourceLocation TRIM = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/trim.png");
    private static final ResourceLocation DETAIL = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/detail.png");
    private static final ResourceLocation ACCESSORY = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/accessory.png");
    private static final ResourceLocation MAIN_CATEGORY = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/main.png");
    private static final ResourceLocation WARNING = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/warning.png");
    private static final ResourceLocation HEAD_CATEGORY = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/head.png");
    private static final ResourceLocation SHOULDERS_CATEGORY = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/shoulders.png");
    /**
     * Sprite bundles handed to the buttons built in m_7856_. RESET, COPY, PASTE, RESET_POS, BUTTON
     * and BRIGHT repeat one texture in two positions, and the palette toggle bundle carries its
     * own pair of leading numbers instead of one.
     */
    private static final WidgetSprites ARROW_UP_SPRITES = new WidgetSprites(36, ARROW_UP, ARROW_UP_DISABLED, ARROW_UP_PRESSED);
    private static final WidgetSprites ARROW_DOWN_SPRITES = new WidgetSprites(36, ARROW_DOWN, ARROW_DOWN_DISABLED, ARROW_DOWN_PRESSED);
    private static final WidgetSprites ARROW_UP_BRIGHT_SPRITES = new WidgetSprites(36, ARROW_UP_BRIGHT, ARROW_UP_BRIGHT_DISABLED, ARROW_UP_BRIGHT_PRESSED);
    private static final WidgetSprites ARROW_DOWN_BRIGHT_SPRITES = new WidgetSprites(36, ARROW_DOWN_BRIGHT, ARROW_DOWN_BRIGHT_DISABLED, ARROW_DOWN_BRIGHT_PRESSED);
    private static final WidgetSprites ARROW_LEFT_BRIGHT_SPRITES = new WidgetSprites(36, ARROW_LEFT_BRIGHT, ARROW_LEFT_BRIGHT_DISABLED, ARROW_LEFT_BRIGHT_PRESSED);
    private static final WidgetSprites ARROW_RIGHT_BRIGHT_SPRITES = new WidgetSprites(36, ARROW_RIGHT_BRIGHT, ARROW_RIGHT_BRIGHT_DISABLED, ARROW_RIGHT_BRIGHT_PRESSED);
    private static final WidgetSprites TOGGLE_SPRITES = new WidgetSprites(8, TOGGLE_ON, TOGGLE_OFF, TOGGLE_ON_HIGHLIGHT, TOGGLE_OFF_HIGHLIGHT);
    private static final WidgetSprites TOGGLE_PALETTE_SPRITES = new WidgetSprites(20, 8, TOGGLE_PALETTE_ON, TOGGLE_PALETTE_OFF, TOGGLE_PALETTE_ON_HIGHLIGHT, TOGGLE_PALETTE_OFF_HIGHLIGHT);
    private static final WidgetSprites ARROW_LEFT_SPRITES = new WidgetSprites(36, ARROW_LEFT, ARROW_LEFT_DISABLED, ARROW_LEFT_PRESSED, ARROW_LEFT_DISABLED);
    private static final WidgetSprites ARROW_RIGHT_SPRITES = new WidgetSprites(36, ARROW_RIGHT, ARROW_RIGHT_DISABLED, ARROW_RIGHT_PRESSED, ARROW_RIGHT_DISABLED);
    private static final WidgetSprites RESET_SPRITES = new WidgetSprites(36, RESET_ON, RESET, RESET);
    private static final ResourceLocation COPY = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/copy.png");
    private static final ResourceLocation COPY_ON = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/copy_highlight.png");
    private static final WidgetSprites COPY_SPRITES = new WidgetSprites(24, COPY_ON, COPY, COPY);
    private static final ResourceLocation PASTE = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/paste.png");
    private static final ResourceLocation PASTE_ON = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/upgrade_painter/paste_highlight.png");
    private static final WidgetSprites PASTE_SPRITES = new WidgetSprites(24, PASTE_ON, PASTE, PASTE);
    private static final WidgetSprites RESET_POS_SPRITES = new WidgetSprites(36, RESET_POS, RESET_POS_ON, RESET_POS_ON);
    private static final WidgetSprites BUTTON_SPRITES = new WidgetSprites(36, BUTTON, BUTTON_HOVER, BUTTON_HOVER);
    private static final WidgetSprites BRIGHT_SPRITES = new WidgetSprites(36, BRIGHT_ON, BRIGHT_OFF, BRIGHT_OFF);

    /**
     * Hue slider position in 0..1. setScroll writes it and copies it into hue, and
     * updateHSVFromRGB writes hue back into it, so the knob drawn in m_7286_ and the hue used for
     * the square stay equal.
     */
    private float scrollOffs = 0.0F;
    private boolean scrolling;
    /**
     * True while a left-button drag that started in the color square is running; m_7979_ keeps
     * feeding the cursor to setPickerColor, and the box responders skip their HSV recompute while
     * it or scrolling is set.
     */
    private boolean colorPicking;
    /**
     * Absolute screen coordinates of the crosshair lines in the saturation/value square. They are
     * recomputed from saturation and value in m_7856_, setPickerColor and updateHSVFromRGB with
     * the same formula.
     */
    private int handleX = 0;
    private int handleY = 0;
    /**
     * View state for the rendered entity, shared by the main, erase and preset displays. Each
     * value is multiplied by -0.05 before use, so a right drag of 10 pixels (doubled to 20 in
     * m_7979_) moves the model by -1 unit; entityZoom is added directly to the base scale.
     */
    private float entityPosX = 0.0f;
    private float entityPosY = 0.0f;
    private float entityMouseX = 0.0f;
    private float entityMouseY = 0.0f;
    private float entityZoom = 0.0f;
    /**
     * Set by m_6375_ when a left or right press lands in the entity window and not on a widget;
     * m_7979_ then turns drag deltas into rotation or panning until the left button is released.
     */
    boolean draggingEntityMouse = false;
    boolean draggingEntityPosMouse = false;
    /**
     * Chooses the bright background textures; flipped only by the BRIGHT button and kept across
     * rebuilds because it is a field.
     */
    boolean bright = false;

    /**
     * Red, green and blue boxes hold the working color as decimal text. They are created only when
     * m_7856_ builds the MAIN tab and stay null before that, which is why
     * updateHSVandRGBfromDecimalColor and refreshApply check them before use.
     */
    private EditBox redNumb;
    private EditBox greenNumb;
    private EditBox blueNumb;
    /**
     * The box that the hold-to-repeat code in m_181908_ keeps stepping; set by initNumbIncrement
     * and initNumbDecrement.
     */
    private EditBox activeNumb;
    private Button apply;
    /**
     * Hold state for the arrow buttons; m_6348_ clears both on the release of any mouse button,
     * which ends the repeat.
     */
    private boolean holdingArrowUP = false;
    private boolean holdingArrowDown = false;

    /**
     * Armed by the ERASE tab's toggle. While true, m_7286_ draws the entity built from a fresh
     * copy of the item, m_88315_ tints the apply and toggle cells on ERASE, and refreshApply
     * enables apply there; m_142153_ resets it when the server reports a tab change.
     */
    boolean clearColorsAndBanners = false;
    /**
     * Tooltips for the apply button; refreshApply picks one from its enabled state, the tab, dye
     * completeness and the m_7500_ check on the local player.
     */
    Tooltip applyTooltip = Tooltip.m_257550_(Component.m_237115_("gui.lategamegolems.apply"));
    Tooltip toggleClear = Tooltip.m_257550_(Component.m_237115_("gui.lategamegolems.applyClear"));
    Tooltip applyToClearTooltip = Tooltip.m_257550_(Component.m_237115_("gui.lategamegolems.doTheClear").m_130940_(ChatFormatting.RED));
    Tooltip applyArmorOnlyTooltip = Tooltip.m_257550_(Component.m_237115_("gui.lategamegolems.apply").m_130946_(" ").m_7220_(Component.m_237115_("gui.lategamegolems.applyArmorOnly").m_130940_(ChatFormatting.RED)));
    Tooltip fillTooltip = Tooltip.m_257550_(Component.m_237115_("gui.lategamegolems.colorRect"));
    /**
     * Current HSV of the picker, each in 0..1. The starting values only hold until m_7856_ derives
     * them from the boxes or from the stored color.
     */
    float hue = 1.0f;
    float saturation = 0.5f;
    float value = 0.5f;
    /**
     * initNumbIncrement and initNumbDecrement set holdTimer to -6 and m_181908_ adds one per tick,
     * repeating once it reaches 6; the first repeat therefore comes on the twelfth tick after the
     * press and then one step per tick.
     */
    private int holdTimer = 0;
    private static final int INITIAL_DELAY = 6;

    /**
     * Local copy of the tab; only m_142153_ changes it, from the container's value, and most
     * drawing and layout branches test it.
     */
    private MyTab activeTab = MyTab.MAIN;
    /**
     * Pick which of the five entries (activeColor) in which of the three ColorSets
     * (activeColorZone) the picker edits; updateEntity, getCurrentColor and
     * updateHSVandRGBfromDecimalColor resolve the same pair from these two fields.
     */
    private ColorMode activeColor = ColorMode.COLOR;
    private ColorZoneMode activeColorZone = ColorZoneMode.MAIN;
    /**
     * Current choice per armor slot, keyed by the slot suffix plus "_armor", "_accessory" or
     * "_accessory_back", the same strings updateItem uses as tag keys. A missing key stands for
     * the first id of the filtered set; onUpgradeChange clears all three maps.
     */
    Map<String, String> selectedArmor = new HashMap<>();
    Map<String, String> selectedAccessory = new HashMap<>();
    Map<String, String> selectedAccessory2 = new HashMap<>();
    /**
     * Shared preset store from ColorPresetCache.getInstance(); initPreset lists, adds and removes
     * presets through it.
     */
    private final ColorPresetCache colorPresetCache;
    /**
     * When true, m_7856_ builds only the preset widgets, drawing and tooltips for the normal tabs
     * are skipped, and clicks outside the preset regions leave the mode.
     */
    boolean presetMode = false;
    /**
     * Color held by the copy button. Paste splits it into 8-bit channels, so 0x80FF40 gives red
     * 128, green 255 and blue 64; it starts at 0.
     */
    int copyColorValue = 0;


    /**
     * Sets the frame size and label offsets that the background draws and m_280003_ use, and
     * registers as a container listener at once so slot updates reach this screen from the start.
     */
    public UpgradePainterScreen(UpgradePainterContainer container, Inventory inv, Component title) {
        super(container, inv, title);
        this.f_97727_ = 242;
        this.f_97726_ = 228;
        this.f_97731_ = 151;
        this.f_97730_ = 22;
        // The title label is raised 16 pixels from the inherited position.
        this.f_97729_ = this.f_97729_ - 16;
        container.m_38893_(this);
        colorPresetCache = ColorPresetCache.getInstance();
    }


    /**
     * Returns null in preset mode, so no slot beneath the preset overlay is reported as the one
     * under the cursor.
     */
    @Nullable
    @Override
    public Slot getSlotUnderMouse() {
        if (presetMode) {
            return null;
        }
        return super.getSlotUnderMouse();
    }

    /**
     * In preset mode the inherited slot draw is wrapped with a -200 offset on the depth axis,
     * keeping slot content behind the overlay that m_88315_ draws at +100.
     */
    @Override
    public void m_280092_(GuiGraphics guiGraphics, Slot slot) {
        if (!presetMode) {
            super.m_280092_(guiGraphics,slot);
        } else {
            guiGraphics.m_280168_().m_85836_();
            guiGraphics.m_280168_().m_252880_(0.0F, 0.0F, -200.0F);
            super.m_280092_(guiGraphics,slot);
            guiGraphics.m_280168_().m_85849_();
        }

    }

    /**
     * Draws the inherited screen, then the tooltips through m_280072_, then overlays that depend
     * on mode and tab. Preset mode paints its shadow and widgets on top and returns early;
     * otherwise it tints the erase cells, marks the banner toggles, shows tab tooltips and shows
     * the warning icon when the working colors differ from those loaded with the upgrade.
     */
    @Override
    public void m_88315_(@NotNull GuiGraphics matrixStack, int mouseX, int mouseY, float partialTicks) {
        super.m_88315_(matrixStack, mouseX, mouseY, partialTicks);
        this.m_280072_(matrixStack, mouseX, mouseY);

        if (presetMode) {

            RenderSystem.enableBlend();
            matrixStack.m_280168_().m_85836_();
            matrixStack.m_280168_().m_252880_(0.0F, 0.0F, 100.0F);

            matrixStack.m_280218_(TEXTURE_PRESET_BACKGROUND, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);


            // f_169369_ holds the screen's renderables; drawing them again inside the +100 offset
            // puts the preset widgets above the shadow texture just drawn.
            for (Renderable renderable : f_169369_) {
                renderable.m_88315_(matrixStack,mouseX, mouseY, partialTicks);
            }

            // Tints the preset list area while delete mode is on, so a click on an entry removes
            // it rather than previewing it.
            if (deleteEntryMode) {
                matrixStack.m_280509_(this.f_97735_+33, this.f_97736_+36, this.f_97735_+172, this.f_97736_+186, 822018048);
            }


            matrixStack.m_280168_().m_85849_();
            RenderSystem.disableBlend();
        }

        if (presetMode) {
            return;
        }

        // Two translucent cells over the apply button (x 165 to 196) and the clear toggle (x 143
        // to 160), matching the bounds those widgets get in m_7856_.
        if (clearColorsAndBanners && activeTab == MyTab.ERASE) {
            matrixStack.m_280168_().m_85836_();
            matrixStack.m_280168_().m_252880_(0.0F, 0.0F, 5.0F);
            int x = this.f_97735_ + 165;
            int x2 = x + 31;
            matrixStack.m_280509_(x, this.f_97736_ + 12, x2, this.f_97736_ + 29, Color.ofARGB(30, 255, 0, 0).argbInt());
            x = this.f_97735_ + 143;
            x2 = x + 17;
            matrixStack.m_280509_(x, this.f_97736_ + 12, x2, this.f_97736_ + 29, Color.ofARGB(30, 255, 0, 0).argbInt());
            matrixStack.m_280168_().m_85849_();
        }

        // On the tabs that carry banner toggles, the three toggle cells at x 163, 174 and 185 get
        // a dark cover when activateToggleButtons is false and a white bar above them when it is
        // true.
        if (activeTab == MyTab.BODY_PARTS || activeTab == MyTab.MAIN || activeTab == MyTab.PREVIEW) {

            matrixStack.m_280168_().m_85836_();
            matrixStack.m_280168_().m_252880_(0.0F, 0.0F, 5.0F);
            if (!activateToggleButtons) {
                int x = this.f_97735_ + 163;
                matrixStack.m_280509_(x, this.f_97736_ + 37, x + 10, this.f_97736_ + 48, Color.ofARGB(100, 32, 32, 32).argbInt());
                x = this.f_97735_ + 174;
                matrixStack.m_280509_(x, this.f_97736_ + 37, x + 10, this.f_97736_ + 48, Color.ofARGB(100, 32, 32, 32).argbInt());
                x = this.f_97735_ + 185;
                matrixStack.m_280509_(x, this.f_97736_ + 37, x + 10, this.f_97736_ + 48, Color.ofARGB(100, 32, 32, 32).argbInt());
            } else {
                int x = this.f_97735_ + 164;
                matrixStack.m_280509_(x, this.f_97736_ + 34, x + 8, this.f_97736_ + 36, Color.ofARGB(255, 255, 255, 255).argbInt());
                x = this.f_97735_ + 175;
                matrixStack.m_280509_(x, this.f_97736_ + 34, x + 8, this.f_97736_ + 36, Color.ofARGB(255, 255, 255, 255).argbInt());
                x = this.f_97735_ + 186;
                matrixStack.m_280509_(x, this.f_97736_ + 34, x + 8, this.f_97736_ + 36, Color.ofARGB(255, 255, 255, 255).argbInt());
            }

            matrixStack.m_280168_().m_85849_();

            // Hovering the toggle area while no banner is available shows the fill_banner hint
            // instead of the toggles' own tooltips.
            if ((this.f_97735_ + 160) < mouseX && mouseX < (this.f_97735_ + 198)) {
                if ((this.f_97736_ + 35) <= mouseY && mouseY <= (this.f_97736_ + 50)) {
                    if (!activateToggleButtons) {
                        matrixStack.m_280557_(this.f_96547_, Component.m_237115_("gui.lategamegolems.fill_banner"), mouseX, mouseY);
                    }
                }
            }
        }

        // Four stacked tab regions with the same bounds as tabClick: y over +1..+25, +26..+51,
        // +52..+77 and +78..+103, all bounds exclusive, so each accepts 23 rows of pixels.
        int x1 = this.f_97735_ + 204;
        int x2 = this.f_97735_ + 228;
        if (mouseX > x1 &&  mouseX < x2) {
            int y1 = this.f_97736_ + 1;
            int y2 = this.f_97736_ + 25;
            if (mouseY > y1 &&  mouseY < y2) {
                matrixStack.m_280557_(this.f_96547_, Component.m_237115_("gui.lategamegolems.tab.main"), mouseX, mouseY);
            }

            y1 = y2+1;
            y2 = y1+25;
            if (mouseY > y1 &&  mouseY < y2) {
                matrixStack.m_280557_(this.f_96547_, Component.m_237115_("gui.lategamegolems.tab.bodypart"), mouseX, mouseY);
            }

            y1 = y2+1;
            y2 = y1+25;
            if (mouseY > y1 &&  mouseY < y2) {
                matrixStack.m_280557_(this.f_96547_, Component.m_237115_("gui.lategamegolems.tab.erase"), mouseX, mouseY);
            }

            y1 = y2+1;
            y2 = y1+25;
            if (mouseY > y1 &&  mouseY < y2) {
                matrixStack.m_280557_(this.f_96547_, Component.m_237115_("gui.lategamegolems.tab.preview"), mouseX, mouseY);
            }
        }


        // The warning icon appears when any working ColorSet differs from the one loaded with the
        // upgrade, except when the m_7500_ check on the local player is true.
        if ((colorMismatch() && !Minecraft.m_91087_().f_91074_.m_7500_())) {
            matrixStack.m_280163_(WARNING,this.f_97735_ + 192, this.f_97736_ + 8, 0.0f,0.0f,8,8,16,16);
        }
    }

    /**
     * Draws the two labels and, on BODY_PARTS, the selection counters; nothing is drawn in preset
     * mode. The counter positions here carry no f_97735_ or f_97736_ offset, unlike the drawing in
     * m_7286_.
     */
    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        if (presetMode) {
            return;
        }

        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 4210752, false);
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, -2631721, false);

        if (MyTab.BODY_PARTS == activeTab) {
            // Quarter-pixel nudge added to the y of every counter.
            float finetuneOffset = 0.25f;

            /* HEAD */
            renderAccessoryLabel(guiGraphics, LGGArmorPartsAndAccessory.ArmorSlot.HEAD  , 68.0f, 11.0f + finetuneOffset);
            renderArmorLabel(guiGraphics, LGGArmorPartsAndAccessory.ArmorSlot.HEAD  , 68.0f, 18.0f + finetuneOffset);
            /* CHEST */
            renderArmorLabel(guiGraphics, LGGArmorPartsAndAccessory.ArmorSlot.CHEST, 29.0f, 72.0f + finetuneOffset);
            renderArmorLabel(guiGraphics, LGGArmorPartsAndAccessory.ArmorSlot.LEFT_SHOULDER  , 107.0f, 31.0f + finetuneOffset);
            renderArmorLabel(guiGraphics, LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_SHOULDER , 29.0f, 31.0f + finetuneOffset);
            renderAccessory2Label(guiGraphics, LGGArmorPartsAndAccessory.ArmorSlot.CHEST, 29.0f, 58.0f + finetuneOffset);
            renderAccessoryLabel(guiGraphics, LGGArmorPartsAndAccessory.ArmorSlot.CHEST, 29.0f, 65.0f + finetuneOffset);
            /* SHOULDERS */
            renderAccessoryLabel(guiGraphics, LGGArmorPartsAndAccessory.ArmorSlot.LEFT_SHOULDER  , 107.0f, 24.0f + finetuneOffset);
            renderAccessoryLabel(guiGraphics, LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_SHOULDER , 29.0f, 24.0f + finetuneOffset);
            /* LEGS */
            renderAccessoryLabel(guiGraphics, LGGArmorPartsAndAccessory.ArmorSlot.LEFT_LEG  , 107.0f, 88.0f + finetuneOffset);
            renderArmorLabel(guiGraphics, LGGArmorPartsAndAccessory.ArmorSlot.LEFT_LEG  , 107.0f, 95.0f + finetuneOffset);
            renderAccessoryLabel(guiGraphics, LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_LEG , 29.0f, 88.0f + finetuneOffset);
            renderArmorLabel(guiGraphics, LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_LEG , 29.0f, 95.0f + finetuneOffset);
            /* FEET */
            renderAccessoryLabel(guiGraphics, LGGArmorPartsAndAccessory.ArmorSlot.LEFT_FOOT  , 107.0f, 106.0f + finetuneOffset);
            renderArmorLabel(guiGraphics, LGGArmorPartsAndAccessory.ArmorSlot.LEFT_FOOT  , 107.0f, 113.0f + finetuneOffset);
            renderAccessoryLabel(guiGraphics, LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_FOOT , 29.0f, 106.0f + finetuneOffset);
            renderArmorLabel(guiGraphics, LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_FOOT , 29.0f, 113.0f + finetuneOffset);
            /* TORSO */
            renderAccessory2Label(guiGraphics, LGGArmorPartsAndAccessory.ArmorSlot.TORSO, 107.0f, 63.0f + finetuneOffset);
            renderAccessoryLabel(guiGraphics, LGGArmorPartsAndAccessory.ArmorSlot.TORSO, 107.0f, 70.0f + finetuneOffset);
            renderArmorLabel(guiGraphics, LGGArmorPartsAndAccessory.ArmorSlot.TORSO, 107.0f, 77.0f + finetuneOffset);
        }
    }

    /**
     * Shows the armor choice as a 1-based position over the count: with keys [a, b, c] and b
     * stored it prints "2/3", and with nothing stored the first key counts, giving "1/3". Nothing
     * is drawn without an upgrade or when the slot allows no ids.
     */
    private void renderArmorLabel(GuiGraphics poseStack, LGGArmorPartsAndAccessory.ArmorSlot slot, float x, float y) {
        Set<String> slotMap = this.FILTERED_ARMOR.get(slot);
        if (slotMap == null || slotMap.isEmpty() || upgrade.m_41619_()) return;

        List<String> keys = new ArrayList<>(slotMap);
        if (keys.isEmpty()) return;

        String currentID = this.selectedArmor.getOrDefault(slot.suffix + "_armor", keys.get(0));
        // indexOf returns -1 for an id not in the list, which prints as position 0.
        int index = keys.indexOf(currentID) + 1;
        int total = keys.size();

        String text = index + "/" + total;
        int width = this.f_96547_.m_92895_(text);

        this.drawScaledTEXT(poseStack, text, 0.58F, x - width / 2.0F, y + 1, 0, 0, -1, true);
    }

    /**
     * Accessory sets start with the "empty" entry added in onUpgradeChange, so the position is
     * shown 0-based against size-1: keys [empty, x, y] with y stored give "2/2", and the empty
     * choice reads "0/2".
     */
    private void renderAccessoryLabel(GuiGraphics poseStack, LGGArmorPartsAndAccessory.ArmorSlot slot, float x, float y) {
        Set<String> slotMap = this.FILTERED_ACCESSORY.get(slot);
        if (slotMap == null || slotMap.isEmpty() || upgrade.m_41619_()) return;

        List<String> keys = new ArrayList<>(slotMap);
        if (keys.isEmpty()) return;

        String currentID = this.selectedAccessory.getOrDefault(slot.suffix + "_accessory", keys.get(0));
        int index = keys.indexOf(currentID);
        int total = keys.size()-1;

        String text = index + "/" + total;
        int width = this.f_96547_.m_92895_(text);

        this.drawScaledTEXT(poseStack, text, 0.58F, x - width / 2.0F, y + 1, 0, 0, -1, true);
    }

    /**
     * Same counter as renderAccessoryLabel for the back accessory list, read from
     * FILTERED_ACCESSORY2 and the "_accessory_back" key.
     */
    private void renderAccessory2Label(GuiGraphics poseStack, LGGArmorPartsAndAccessory.ArmorSlot slot, float x, float y) {
        Set<String> slotMap = this.FILTERED_ACCESSORY2.get(slot);
        if (slotMap == null || slotMap.isEmpty() || upgrade.m_41619_()) return;

        List<String> keys = new ArrayList<>(slotMap);
        if (keys.isEmpty()) return;

        String currentID = this.selectedAccessory2.getOrDefault(slot.suffix + "_accessory_back", keys.get(0));
        int index = keys.indexOf(currentID);
        int total = keys.size()-1;

        String text = index + "/" + total;
        int width = this.f_96547_.m_92895_(text);

        this.drawScaledTEXT(poseStack, text, 0.58F, x - width / 2.0F, y + 1, 0, 0, -1, true);
    }

    /**
     * The pose is scaled by scale, so x and y are divided by it to keep the given position in
     * screen units, then a small correction is added that shrinks to zero as scale nears 1. At
     * 0.58 the cube is about 0.195, so offsetY is 9 × 0.58 × 0.805, about 4.2, and offsetX is
     * about 0.34 times the text width.
     */
    void drawScaledTEXT(GuiGraphics graphics, String string, float scale, float x, float y, int mouseX, int mouseY, int color, boolean shadow) {
        graphics.m_280168_().m_85836_();
        Objects.requireNonNull(this.f_96547_);
        float offsetY = 9.0F * scale * (1.0F - scale * scale * scale);
        float offsetX = (float)this.f_96547_.m_92895_(string) * (1.0F - scale) * (1.0F - scale * scale * scale);
        graphics.m_280168_().m_85841_(scale, scale, scale);
        float posX =  x / scale + offsetX;
        float posY =  y / scale + offsetY;
        graphics.drawString(this.f_96547_, string, posX, posY, color, shadow);
        graphics.m_280168_().m_85849_();
    }

    /**
     * Three separate client-side entities built on first use against the current client level with
     * the preview flag set: the working one whose ColorSets are the edit state, one fed a fresh
     * stack of the item for the erase view, and one for preset previews.
     */
    private LGGEntity lggEntity = null;
    private LGGEntity lggPreviewEntity = null;
    private LGGEntity lggPresetEntity = null;

    /**
     * Every color read and write in this screen goes through this instance, so the edit state
     * lives as long as the screen and survives widget rebuilds.
     */
    private LGGEntity getEntity(){
        if(lggEntity == null)  {
            lggEntity = new LGGEntity(EntityRegister.UPGRADED_GOLEM.get(), Minecraft.m_91087_().f_91073_);
            lggEntity.preview = true;
        }
        return lggEntity;
    }

    /**
     * Receives a new stack of the upgrade's item in refreshUpgradeItem, with none of the edited
     * tag, and is drawn while a clear is armed.
     */
    private LGGEntity getClearPreviewEntity(){
        if(lggPreviewEntity == null) {
            lggPreviewEntity = new LGGEntity(EntityRegister.UPGRADED_GOLEM.get(), Minecraft.m_91087_().f_91073_);
            lggPreviewEntity.preview = true;
        }
        return lggPreviewEntity;
    }

    /**
     * Loaded by refreshPresetEntity with a banner-free copy of the upgrade and given preset colors
     * when list entries are clicked.
     */
    private LGGEntity getPresetPreviewEntity(){
        if(lggPresetEntity == null)  {
            lggPresetEntity = new LGGEntity(EntityRegister.UPGRADED_GOLEM.get(), Minecraft.m_91087_().f_91073_);
            lggPresetEntity.preview = true;
        }
        return lggPresetEntity;
    }


    /**
     * Tooltips for hovered elements; nothing is shown in preset mode. The warning text takes
     * priority over the slot hints when the cursor is on the 8-pixel icon and the colors differ.
     */
    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int x, int y) {
        if (presetMode) {
            return;
        }

        if (x >= this.f_97735_ +192 && x <= this.f_97735_ +200 && y >= this.f_97736_ +8 && y <= this.f_97736_ +16) {
            if ((colorMismatch())) {
                guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("gui.lategamegolems.warning"),x,y+4);
                return;
            }
        }


        // Hints only appear with nothing on the cursor, over the 9 painter slots (player slots follow
        // them). The indices follow the container slots used in m_7934_.
        if (this.f_97732_.m_142621_().m_41619_() && this.f_97734_ != null && !this.f_97734_.m_6657_()) {
            // An empty string means no hint; only indices 0 to 6 have text, so slots 7 and 8 and
            // the -1 used for slots past the first nine show nothing.
            String tooltip = "";
            switch (this.f_97734_.f_40219_ < 9 ? this.f_97734_.getSlotIndex() : -1) {
                case 0:
                    tooltip = "Red (RGB) Or Cyan Dye (CMY)";
                    break;
                case 1:
                    tooltip = "Green (RGB) Or Magenta Dye (CMY)";
                    break;
                case 2:
                    tooltip = "Blue (RGB) Or Yellow Dye (CMY)";
                    break;
                case 3:
                    tooltip = "Black Dye";
                    break;
                case 4:
                    tooltip = "White Dye";
                    break;
                case 5:
                    tooltip = "Banner";
                    break;
                case 6:
                    tooltip = "Late Game Golem Upgrade";
                    break;
            }
            if (!tooltip.isEmpty()) {
                guiGraphics.m_280557_(this.f_96547_, Component.m_237115_(tooltip), x, y);
            }
        } else {
            // Reached when the cursor holds an item, no slot is hovered, or the m_6657_ check on
            // the hovered slot is true; the inherited tooltip path handles those cases.
            super.m_280072_(guiGraphics, x, y);
        }
    }

    /**
     * Draws the entity first, then the tab background, then tab decorations. The entity shown is
     * the erase one while a clear is armed, the preset one at +900 depth in preset mode, and the
     * working one otherwise.
     */
    @Override
    protected void m_7286_(GuiGraphics matrixStack, float partialTicks, int mouseX, int mouseY) {
        if (clearColorsAndBanners) {
            displayPreviewEntity(matrixStack, getClearPreviewEntity());
        } else if (!presetMode) {
            displayEntity(matrixStack, getEntity());
        } else {
            matrixStack.m_280168_().m_85836_();
            matrixStack.m_280168_().m_252880_(0.0F, 0.0F, 900.0F);
            displayPresetEntity(matrixStack, getPresetPreviewEntity());
            matrixStack.m_280168_().m_85849_();
        }

        if (activeTab == MyTab.MAIN) {
            if (this.bright) {
                matrixStack.m_280218_(TEXTURE_BRIGHT, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
            } else {
                matrixStack.m_280218_(TEXTURE, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
            }

            // The five color-mode mini tabs stack 13 pixels apart by mode.id from y+62, so TRIM
            // (id 2) sits at y+88. The selected tab is drawn 2 pixels wider and shifted left by 2,
            // and its icon is moved right by 2 so it stays in the same place.
            for (ColorMode mode : ColorMode.values()) {
                boolean selected = mode == activeColor;
                ResourceLocation bg = selected ? MINI_TAB_SELECTED : MINI_TAB_UNSELECTED;
                int tabX = this.f_97735_ + 96 - (selected ? 2 : 0);
                int tabY = this.f_97736_ + 62 + (13 * mode.id);

                if (mouseY >= tabY && mouseY <= tabY + 12 && mouseX >= tabX && mouseX <= tabX + 10 + (selected ? 2 : 0) && !presetMode) {
                    matrixStack.m_280557_(this.f_96547_, Component.m_237115_("gui.lategamegolems." + mode.title), mouseX, mouseY);
                }

                // Background width and texture width both grow by 2 for the selected tab, so the
                // wider sprite is drawn unstretched.
                matrixStack.m_280163_(bg, tabX, tabY,0,0, 10 + (selected ? 2 : 0), 12,10 + (selected ? 2 : 0), 12);
                drawTabIcon(matrixStack, mode, tabX + (selected ? 2 : 0), tabY);
            }

            // Zone tabs sit 8 pixels apart from x+111: MAIN at 111, HEAD at 119, SHOULDERS at 127,
            // all at y+124.
            for (ColorZoneMode mode : ColorZoneMode.values()) {
                boolean selected = mode == activeColorZone;
                ResourceLocation bg = selected ? MINI_TAB_CATEGORY_SELECTED : MINI_TAB_CATEGORY_UNSELECTED;
                int tabX = this.f_97735_ + 111 + (8 * mode.id);
                int tabY = this.f_97736_ + 124;

                if (mouseY >= tabY && mouseY <= tabY + 8 && mouseX > tabX && mouseX < tabX + 8 && !presetMode) {
                    matrixStack.m_280557_(this.f_96547_, Component.m_237115_("gui.lategamegolems." + mode.title), mouseX, mouseY);
                }
                matrixStack.m_280411_(bg, tabX, tabY,8,8,0f,0f,16,16,16,16);
                drawTabIcon(matrixStack, mode, tabX, tabY);
            }

            // The knob travels 70 - 7 = 63 pixels, so scrollOffs 0.5 places it at y+63+31.
            int sliderX = this.f_97735_ + 83;
            int sliderY = this.f_97736_ + 63;
            int sliderEnd = sliderY + 70;

            matrixStack.m_280163_(SLIDER, sliderX, sliderY + (int) ((sliderEnd - sliderY - 7) * scrollOffs), 0, 0, 10, 7, 10, 7);

            {
                int rectX = this.f_97735_ + 11, rectY = this.f_97736_ + 63;
                int rectWidth = 70, rectHeight = 70;
                // Draw gradient image
                for (int px = 0; px < rectWidth; px++) {
                    // Each of the 70 columns is a vertical gradient from full brightness to zero
                    // at saturation px/69, so column 0 has saturation 0 and column 69 has 1; the
                    // square shows saturation left to right and value top to bottom, the mapping
                    // setPickerColor reads back.
                    float saturation = (float) px / (rectWidth - 1);
                    int topRGB = Color.HSBtoRGB(hue, saturation, 1.0f);
                    int topColor = 0xFF000000 | topRGB;
                    int bottomRGB = Color.HSBtoRGB(hue, saturation, 0.0f);
                    int bottomColor = 0xFF000000 | bottomRGB;
                    matrixStack.m_280024_(rectX + px, rectY, rectX + px + 1, rectY + rectHeight, topColor, bottomColor);

                    // HUE INVERT
                    float bgHue = hue;
                    // The crosshair uses the opposite hue, hue plus 0.5 wrapped into 0..1, at 0.75
                    // saturation and brightness so it stands out from the square; hue 0.8 gives
                    // 0.3.
                    float handleHue = (bgHue + 0.5f) % 1.0f;
                    float handleSaturation = 0.75f;
                    float handleBrightness = 0.75f;
                    int handleRGB = Color.HSBtoRGB(handleHue, handleSaturation, handleBrightness);
                    int crossColor = 0xFF000000 | (handleRGB & 0xFFFFFF);
                    matrixStack.m_280509_(handleX, rectY, handleX + 1, rectY + rectHeight, crossColor);
                    matrixStack.m_280509_(rectX, handleY, rectX + rectWidth, handleY + 1, crossColor);
                }

                // Swatch for copyColorValue: a 12-pixel cell at (71,136) with the stored color
                // filling the inner 10 pixels, between the copy button at x+58 and the paste
                // button at x+84.
                matrixStack.m_280509_(this.f_97735_ +71, this.f_97736_ +136, this.f_97735_ +71 +12, this.f_97736_ +136 +12, -16777216);
                matrixStack.m_280509_(this.f_97735_ +72, this.f_97736_ +137, this.f_97735_ +71 +11, this.f_97736_ +136 +11, copyColorValue);

            }

            // Marks the zone being edited, then draws the three zone columns of swatches at x 113,
            // 121 and 129.
            displayCurrentColorsLine(matrixStack);

            displayCurrentColors(matrixStack, mouseX, mouseY, 113, 66, getEntity().COLOR_SET);
            displayCurrentColors(matrixStack, mouseX, mouseY, 121, 66, getEntity().COLOR_HEAD_SET);
            displayCurrentColors(matrixStack, mouseX, mouseY, 129, 66, getEntity().COLOR_SHOULDERS_SET);

            // Bars under the dye slots, stepping left 18 pixels from x+84: slot 4 at 84, slot 3 at
            // 66, then slots 2, 1 and 0 at 48, 30 and 12. Each of the three color bars takes one
            // of two colors depending on whether its slot holds a dye.
            int highX = this.f_97735_ + 84;
            int highY = this.f_97736_ + 30;

            if (hasDye4) {
                matrixStack.m_280509_(highX, highY, highX+8, highY + 2, -1);
            }
            highX -= 18;

            if (hasDye3) {
                matrixStack.m_280509_(highX, highY, highX+8, highY + 2, -16777216);
            }

            // highlightRGB and highlightCMY come from the last dye placed in slots 0 to 2; when
            // both are false no bars are drawn for those three slots.
            if (highlightRGB) {
                highX -= 18;
                matrixStack.m_280509_(highX, highY, highX+8, highY + 2, hasDye2 ? -16776961 : -16777021);
                highX -= 18;
                matrixStack.m_280509_(highX, highY, highX+8, highY + 2, hasDye1 ? -16711936 : -16727296);
                highX -= 18;
                matrixStack.m_280509_(highX, highY, highX+8, highY + 2, hasDye0 ? -65536 : -3997696);
            }

            if (highlightCMY) {
                highX -= 18;
                matrixStack.m_280509_(highX, highY, highX+8, highY + 2, hasDye2 ? -256 : -3947776);
                highX -= 18;
                matrixStack.m_280509_(highX, highY, highX+8, highY + 2, hasDye1 ? -65281 : -3997501);
                highX -= 18;
                matrixStack.m_280509_(highX, highY, highX+8, highY + 2, hasDye0 ? -16711681 : -16727101);
            }
        }

        if (activeTab == MyTab.BODY_PARTS) {
            if (this.bright) {
                matrixStack.m_280218_(TEXTURE_BODYPARTS_BRIGHT, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
            } else {
                matrixStack.m_280218_(TEXTURE_BODYPARTS, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
            }

            // Marker drawn at (144,12) whenever the banner slot's stack is not empty.
            if (!banner.m_41619_()) {
                matrixStack.m_280509_(this.f_97735_ + 144, this.f_97736_ + 12, this.f_97735_ + 151, this.f_97736_ + 25, -7631989);
            }

            // Tooltip zones for the counter rows, skipped in preset mode; CHEST and TORSO pass
            // true because they also carry a back accessory row.
            if (!presetMode) {
                setLabelTooltip(matrixStack, 55, 14, mouseX, mouseY, LGGArmorPartsAndAccessory.ArmorSlot.HEAD, false);

                setLabelTooltip(matrixStack, 16, 61, mouseX, mouseY,  LGGArmorPartsAndAccessory.ArmorSlot.CHEST, true);
                setLabelTooltip(matrixStack, 94, 66, mouseX, mouseY, LGGArmorPartsAndAccessory.ArmorSlot.TORSO, true);

                setLabelTooltip(matrixStack, 94, 27, mouseX, mouseY, LGGArmorPartsAndAccessory.ArmorSlot.LEFT_SHOULDER, false);
                setLabelTooltip(matrixStack, 16, 27, mouseX, mouseY, LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_SHOULDER, false);

                setLabelTooltip(matrixStack, 94, 92, mouseX, mouseY, LGGArmorPartsAndAccessory.ArmorSlot.LEFT_LEG, false);
                setLabelTooltip(matrixStack, 16, 92, mouseX, mouseY, LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_LEG, false);

                setLabelTooltip(matrixStack, 94, 108, mouseX, mouseY, LGGArmorPartsAndAccessory.ArmorSlot.LEFT_FOOT, false);
                setLabelTooltip(matrixStack, 16, 108, mouseX, mouseY, LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_FOOT, false);
            }
        }

        if (activeTab == MyTab.ERASE) {
            if (this.bright) {
                matrixStack.m_280218_(TEXTURE_ERASE_BRIGHT, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
            } else {
                matrixStack.m_280218_(TEXTURE_ERASE, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
            }
        }

        // PREVIEW draws the same three swatch columns as MAIN, further right at x 169, 177 and 185
        // and at y+73.
        if (activeTab == MyTab.PREVIEW) {
            if (this.bright) {
                matrixStack.m_280218_(TEXTURE_PREVIEW_BRIGHT, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
            } else {
                matrixStack.m_280218_(TEXTURE_PREVIEW, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
            }
            displayCurrentColors(matrixStack, mouseX, mouseY, 169, 73, getEntity().COLOR_SET);
            displayCurrentColors(matrixStack, mouseX, mouseY, 177, 73, getEntity().COLOR_HEAD_SET);
            displayCurrentColors(matrixStack, mouseX, mouseY, 185, 73, getEntity().COLOR_SHOULDERS_SET);
        }
    }

    /**
     * Marks the active zone's column with bars in the gaps between its five swatches. The x values
     * 114, 122 and 130 sit one pixel right of the swatch columns at 113, 121 and 129.
     */
    private void displayCurrentColorsLine(GuiGraphics matrixStack) {
        int x = 0, y = 71;

        switch (activeColorZone) {
            case MAIN : x = 114; break;
            case HEAD : x = 122; break;
            case SHOULDERS : x = 130; break;
        }

        x = this.f_97735_ + x;
        y = this.f_97736_ + y;

        // Bars are 7 high, start at y+71 and step 13, filling the gaps below the swatches at 66,
        // 79, 92, 105 and 118; the last one is cut to 2 pixels because it sits under the bottom
        // swatch.
        int height = 7;
        int color = -419430401;
        matrixStack.m_280509_(x, y, x+2, y + height, color);
        y = y + 6 + height;
        matrixStack.m_280509_(x, y, x+2, y + height, color);
        y = y + 6 + height;
        matrixStack.m_280509_(x, y, x+2, y + height, color);
        y = y + 6 + height;
        matrixStack.m_280509_(x, y, x+2, y + height, color);
        y = y + 6 + height;
        matrixStack.m_280509_(x, y, x+2, y + height-5, color);
    }

    /**
     * Pushes the inherited background draw to -300 depth so everything layered later at higher
     * depth, including the entity, stays in front of it.
     */
    @Override
    public void m_280273_(GuiGraphics guiGraphics) {
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(0.0F, 0.0F, -300.0F);
        super.m_280273_(guiGraphics);
        guiGraphics.m_280168_().m_85849_();
    }



    /**
     * Preset view in a fixed 42x56 window at (178,38) with base scale 16.5 plus zoom. It reuses
     * the same pan and rotation fields as the main view and always passes false for the banner
     * adjustment.
     */
    private void displayPresetEntity(GuiGraphics matrixStack, LGGEntity lggEntity) {
        final int x1 = this.f_97735_ + 178;
        final int y1 = this.f_97736_ + 38;
        final int x2 = x1 + 42;
        final int y2 = y1 + 56;
        float scale = 16.5f;
        renderEntityInInventoryFollowsAngle(matrixStack, x1, y1, x2, y2, scale + entityZoom, entityPosX * -0.05f, entityPosY * -0.05f , entityMouseX * -0.05f, entityMouseY * -0.05f, lggEntity, false);
    }

    /**
     * half is true when the chest banner key is present in the upgrade tag; the scale then drops
     * (36.765 to 25.65 on PREVIEW, 21.5 to 15.0 elsewhere) and renderEntityInInventory raises the
     * pivot by 1.6.
     */
    private void displayEntity(GuiGraphics matrixStack, LGGEntity lggEntity) {
        final boolean half = upgrade.m_41784_().m_128441_(LGGArmorPartsAndAccessory.ArmorSlot.CHEST.suffix + "_banner");
        final int x1, y1, x2, y2;
        float scale;
        // PREVIEW uses the 118x126 window at (8,7); every other tab uses the 51x69 window at
        // (144,63).
        if (activeTab == MyTab.PREVIEW) {
            x1 = this.f_97735_ + 8;
            y1 = this.f_97736_ + 7;
            x2 = x1 + 118;
            y2 = y1 + 126;
            scale = half ? 25.65f : 36.765f;
        } else {
            x1 = this.f_97735_ + 144;
            y1 = this.f_97736_ + 63;
            x2 = x1 + 51;
            y2 = y1 + 69;
            scale = half ? 15.0f : 21.5f;
        }
        renderEntityInInventoryFollowsAngle(matrixStack, x1, y1, x2, y2, scale + entityZoom, entityPosX * -0.05f, entityPosY * -0.05f , entityMouseX * -0.05f, entityMouseY * -0.05f, lggEntity, half);
    }

    /**
     * Same windows and scales as displayEntity without the banner adjustment, because the entity
     * drawn here holds a fresh stack of the item.
     */
    private void displayPreviewEntity(GuiGraphics matrixStack, LGGEntity lggEntity) {
        final int x1, y1, x2, y2;
        float scale;
        if (activeTab == MyTab.PREVIEW) {
            x1 = this.f_97735_ + 8;
            y1 = this.f_97736_ + 7;
            x2 = x1 + 118;
            y2 = y1 + 126;
            scale = 36.765f;
        } else {
            x1 = this.f_97735_ + 144;
            y1 = this.f_97736_ + 63;
            x2 = x1 + 51;
            y2 = y1 + 69;
            scale = 21.5f;
        }
        renderEntityInInventoryFollowsAngle(matrixStack, x1, y1, x2, y2, scale + entityZoom, entityPosX * -0.05f, entityPosY * -0.05f , entityMouseX * -0.05f, entityMouseY * -0.05f, lggEntity, false);
    }

    /**
     * Draws five 4-pixel swatches 13 apart in the order color, color2, trim, detail, accessory.
     * Each shows its tooltip when hovered outside preset mode; the hover test is inclusive on both
     * ends, so it spans 5 pixels.
     */
    private void displayCurrentColors(GuiGraphics matrixStack, int mouseX, int mouseY, int x, int y, ColorSet set) {
        x = this.f_97735_ + x;
        y = this.f_97736_ + y;
        int size = 4;
        matrixStack.m_280509_(x, y, x + size, y + size, set.color());
        if (mouseY >= y && mouseY <= y + size && mouseX >= x && mouseX <= x + size && !presetMode) {
            matrixStack.m_280557_(this.f_96547_, Component.m_237115_("gui.lategamegolems.color"), mouseX, mouseY);
        }
        y = y + 13;
        matrixStack.m_280509_(x, y, x + size, y + size, set.color2());
        if (mouseY >= y && mouseY <= y + size && mouseX >= x && mouseX <= x + size && !presetMode) {
            matrixStack.m_280557_(this.f_96547_, Component.m_237115_("gui.lategamegolems.color2"), mouseX, mouseY);
        }
        y = y + 13;
        matrixStack.m_280509_(x, y, x + size, y + size, set.trim());
        if (mouseY >= y && mouseY <= y + size && mouseX >= x && mouseX <= x + size && !presetMode) {
            matrixStack.m_280557_(this.f_96547_, Component.m_237115_("gui.lategamegolems.trim"), mouseX, mouseY);
        }
        y = y + 13;
        matrixStack.m_280509_(x, y, x + size, y + size, set.detail());
        if (mouseY >= y && mouseY <= y + size && mouseX >= x && mouseX <= x + size && !presetMode) {
            matrixStack.m_280557_(this.f_96547_, Component.m_237115_("gui.lategamegolems.detail"), mouseX, mouseY);
        }
        y = y + 13;
        matrixStack.m_280509_(x, y, x + size, y + size, set.accessory());
        if (mouseY >= y && mouseY <= y + size && mouseX >= x && mouseX <= x + size && !presetMode) {
            matrixStack.m_280557_(this.f_96547_, Component.m_237115_("gui.lategamegolems.accessory"), mouseX, mouseY);
        }
    }

    /**
     * Hover zones 23 wide and 6 high, stacked 7 apart to match the counter rows: with
     * extraAccessory the rows are back accessory, accessory, armor, otherwise accessory then
     * armor. Each tooltip key ends with the slot suffix.
     */
    private void setLabelTooltip(GuiGraphics graphics, int x, int y, int mouseX, int mouseY, LGGArmorPartsAndAccessory.ArmorSlot armorSlot, boolean extraAccessory) {
        int x1 = this.f_97735_ + x;
        int y1 = this.f_97736_ + y;
        int x2 = x1 + 23;
        int y2 = y1 + 6;
        // For CHEST at (16,61) the back row covers y+61..+67, the accessory row +68..+74 and the
        // armor row +75..+81.
        if (extraAccessory) {
            if (mouseX >= x1 && mouseX <= x2) {
                if (mouseY >= y1 && mouseY <= y2) {
                    graphics.m_280557_(this.f_96547_, Component.m_237115_("gui.lategamegolems.change_accessory_back." + armorSlot.suffix), mouseX, mouseY);
                }
            }

            y1 = y2 + 1;
            x2 = x1 + 23;
            y2 = y1 + 6;
        }
        if (mouseX >= x1 && mouseX <= x2) {
            if (mouseY >= y1 && mouseY <= y2) {
                graphics.m_280557_(this.f_96547_, Component.m_237115_("gui.lategamegolems.change_accessory." + armorSlot.suffix), mouseX, mouseY);
            }
        }

        y1 = y2 + 1;
        x2 = x1 + 23;
        y2 = y1 + 6;
        if (mouseX >= x1 && mouseX <= x2) {
            if (mouseY >= y1 && mouseY <= y2) {
                graphics.m_280557_(this.f_96547_, Component.m_237115_("gui.lategamegolems.change_armor." + armorSlot.suffix), mouseX, mouseY);
            }
        }
    }


    /**
     * Six-pixel icon placed 1 right and 3 down inside the 10x12 mode tab.
     */
    private void drawTabIcon(GuiGraphics matrixStack, ColorMode mode, int x, int y) {
        switch (mode) {
            case COLOR : matrixStack.m_280163_(COLOR, x+1 ,y+3, 0, 0, 6, 6, 6, 6); break;
            case COLOR2 : matrixStack.m_280163_(COLOR2, x+1 ,y+3, 0, 0, 6, 6, 6, 6); break;
            case TRIM : matrixStack.m_280163_(TRIM, x+1 ,y+3, 0, 0, 6, 6, 6, 6); break;
            case DETAIL : matrixStack.m_280163_(DETAIL, x+1 ,y+3, 0, 0, 6, 6, 6, 6); break;
            case ACCESSORY : matrixStack.m_280163_(ACCESSORY, x+1 ,y+3, 0, 0, 6, 6, 6, 6); break;
        }
    }

    /**
     * Draws the 16x16 category texture shrunk to the 8x8 zone tab.
     */
    private void drawTabIcon(GuiGraphics matrixStack, ColorZoneMode mode, int x, int y) {
        switch (mode) {
            case MAIN : matrixStack.m_280411_(MAIN_CATEGORY, x ,y, 8, 8, 0f, 0f, 16, 16, 16, 16); break;
            case HEAD : matrixStack.m_280411_(HEAD_CATEGORY, x ,y, 8, 8, 0f, 0f, 16, 16, 16, 16); break;
            case SHOULDERS : matrixStack.m_280411_(SHOULDERS_CATEGORY, x ,y, 8, 8, 0f, 0f, 16, 16, 16, 16); break;
        }
    }

    /**
     * Turns the view fields into a pose. The pose is a 180° z rotation multiplied by an x tilt of
     * angleYComponent × 20 degrees, and f_20883_, f_20885_ and f_20886_ all get 180 +
     * angleXComponent × 20. Callers pass entityMouseX × -0.05, so a 100-pixel drag (200 after
     * doubling) changes that angle by -200 degrees.
     */
    public static void renderEntityInInventoryFollowsAngle(GuiGraphics guiGraphics, int x1, int y1, int x2, int y2, float scale, float xOffSet, float yOffSet, float angleXComponent, float angleYComponent, LivingEntity livingEntity, boolean half) {
        float centerX = (x1 + x2) / 2.0F;
        float centerY = (y1 + y2) / 2.0F;
        Quaternionf rotateZ = (new Quaternionf()).rotateZ((float)Math.PI);
        Quaternionf rotateX = (new Quaternionf()).rotateX(angleYComponent * 20.0F * ((float)Math.PI / 180F));
        rotateZ.mul(rotateX);
        livingEntity.f_20883_ = 180.0f + (angleXComponent * 20.0F);
        livingEntity.f_20885_ = livingEntity.f_20883_;
        livingEntity.f_20886_ = livingEntity.f_20883_;

        // The scale is divided by the m_6134_ value and the y offset multiplied by it, so a
        // differently scaled entity fills the window the same way.
        float entityScale = livingEntity.m_6134_();
        Vector3f pos = new Vector3f(xOffSet, yOffSet * entityScale, 0.0f);
        float finalScale = scale / entityScale;

        // The draw is bracketed by m_280588_ and m_280618_ with the window bounds, and both calls
        // must stay paired.
        guiGraphics.m_280588_(x1, y1, x2, y2);
        UpgradePainterScreen.renderEntityInInventory(guiGraphics, centerX, centerY, finalScale, pos, rotateZ, rotateX, livingEntity, half);
        guiGraphics.m_280618_();
    }

    /**
     * Draws the entity at (x, y) with the pose applied. The net effect of the three translations
     * is to rotate the model about the point pivotY above its origin, its middle by default, and
     * then shift it by translate; depth is negated in the scaling matrix.
     */
    public static void renderEntityInInventory(GuiGraphics guiGraphics, float x, float y, float scale, Vector3f translate, Quaternionf pose, @Nullable Quaternionf cameraOrientation, LivingEntity entity, boolean half) {
        guiGraphics.m_280168_().m_85836_();

        // With a chest banner the pivot moves to 0.8 of the m_20206_ height instead of 0.5.
        float pivotY = entity.m_20206_() * 0.5F * (half ? 1.6f : 1.0f);

        guiGraphics.m_280168_().m_85837_(x, y, 50.0);
        guiGraphics.m_280168_().m_252931_((new Matrix4f()).scaling(scale, scale, -scale));
        guiGraphics.m_280168_().m_252880_(translate.x, -pivotY + translate.y, translate.z);
        guiGraphics.m_280168_().m_252880_(0.0F, pivotY, 0.0F);

        guiGraphics.m_280168_().m_252781_(pose);
        guiGraphics.m_280168_().m_252880_(0.0F, -pivotY, 0.0F);
        Lighting.m_166384_();
        EntityRenderDispatcher entityRenderDispatcher = Minecraft.m_91087_().m_91290_();
        // When a camera orientation is given, the dispatcher receives its conjugate turned 180°
        // around y.
        if (cameraOrientation != null) {
            entityRenderDispatcher.m_252923_(cameraOrientation.conjugate(new Quaternionf()).rotateY((float)Math.PI));
        }

        // The dispatcher flag is set false only for this draw and back to true right after, so the
        // two calls must stay together around the render.
        entityRenderDispatcher.m_114468_(false);
        entityRenderDispatcher.m_114384_(entity, 0.0, 0.0, 0.0, 0.0F, 1.0F, guiGraphics.m_280168_(), guiGraphics.m_280091_(), 15728880);
        guiGraphics.m_280262_();
        entityRenderDispatcher.m_114468_(true);
        guiGraphics.m_280168_().m_85849_();
        Lighting.m_84931_();
    }

    /**
     * Steps the box once at once, then arms the hold repeat; the negative timer holds off repeats
     * until the button has been held for a while.
     */
    private void initNumbIncrement(EditBox editBox) {
        increment(editBox);
        activeNumb = editBox;
        holdingArrowUP = true;
        holdTimer = -INITIAL_DELAY;
        updateHSVFromRGB();
    }

    private void initNumbDecrement(EditBox editBox) {
        decrement(editBox);
        activeNumb = editBox;
        holdingArrowDown = true;
        holdTimer = -INITIAL_DELAY;
        updateHSVFromRGB();
    }

    /**
     * After the inherited call, hands this screen to the container's m_38943_; m_38893_ is the
     * matching call in the constructor and in m_7856_.
     */
    public void m_7861_() {
        super.m_7861_();
        ((UpgradePainterContainer)this.m_6262_()).m_38943_(this);
    }


    /**
     * Position in the camera preset cycle. The button increments first, so the first press shows
     * case 1, and the ninth press falls to default, which restores the zero view and sets it back
     * to 0.
     */
    int posPreset = 0;

    /**
     * Builds the widgets for the current tab and mode through m_142416_; the preset toggles, Load,
     * list edits and clicks that leave preset mode call m_169413_ and m_264131_ and then call it
     * again. In preset mode only the preset widgets are built; otherwise the view buttons, apply,
     * the Presets toggle and the tab controls are built, ending with refreshApply.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The crosshair is recomputed here too, because preset mode returns before the MAIN block
        // that normally does it.
        if (presetMode) {
            initPreset();
            int minX = this.f_97735_ + 11;
            int maxX = minX + 69;
            int minY = this.f_97736_ + 63;
            int maxY = minY + 69;

            handleX = minX + (int)(saturation * (maxX - minX));
            handleY = minY + (int)((1.0f - value) * (maxY - minY));
            return;
        }

        // View buttons are laid out around the entity window: BRIGHT and reset in its top-left
        // corner, the camera preset at the top right, up and down at mid-height on the right edge,
        // left and right at the bottom middle. On PREVIEW the window spans x 8..120, otherwise
        // 144..190, both ending at y+132.
        boolean preview = activeTab == MyTab.PREVIEW;

        final int previewX1 = this.f_97735_ + (preview ? 8 : 144);
        final int previewY1 = this.f_97736_ + (preview ? 7 : 63);
        final int previewX2 = this.f_97735_ + (preview ? 120 : 190);
        final int previewY2 = this.f_97736_ + 132;

        // For the small window midY is 63 + (int)(69 × 0.5) = y+97 and midX is 144 + 23 = x+167.
        final int midY = previewY1 + (int) ((previewY2 - previewY1)*0.5f);
        final int midX = previewX1 + (int) ((previewX2 - previewX1)*0.5f);

        // BRIGHT ToggleButton
        this.m_142416_(new ToggleButton(previewX1, previewY1, 6, 6, BRIGHT_SPRITES, (button) -> {
            bright = !bright;
        }));

        // CAMERA PRESET ClickButton, cycles through fixed view positions
        this.m_142416_(new ClickButton(previewX2, previewY1, 6, 6, (button) -> {
            posPreset++;

            // Arguments are pan x, pan y, zoom, rotation x, rotation y; case 5 passes 225 for
            // rotation x, which after the -0.05 and 20 factors gives 180 - 225 = -45 degrees.
            switch(posPreset) {
                case 1 -> setEntityPosition(-1.0f, -19.0f, 30.0f, -15.0f, 15.0f);
                case 2 -> setEntityPosition(11.2f, -6.8f, 30.0f, -45.0f, 15.0f);
                case 3 -> setEntityPosition(-11.2f, -6.8f, 30.0f, 45.0f, 15.0f);
                case 4 -> setEntityPosition(-3.2f, -1.2f, 21.0f, -30.0f, 0.0f);
                case 5 -> setEntityPosition(8.4f, -9.6f, 18.0f, 225.0f, 15.0f);
                case 6 -> setEntityPosition(5.2f, 18.0f, 36.0f, -15.0f, 15.0f);
                case 7 -> setEntityPosition(-5.2f, 18.0f, 36.0f, 15.0f, 15.0f);
                case 8 -> setEntityPosition(2.8f, 10.0f, 33.0f, -165.0f, 15.0f);

                default -> {
                    setEntityPosition(0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
                    posPreset = 0;
                }
            }

        }, BUTTON_SPRITES));

        // RESET VIEW ClickButton
        this.m_142416_(new ClickButton(previewX1 + 7, previewY1, 6, 6, (button) -> {
            // Zeroes all five view values without touching posPreset, so the next camera press
            // continues the cycle where it was.
            entityPosX = 0.0f;
            entityPosY = 0.0f;
            entityMouseY = 0.0f;
            entityMouseX = 0.0f;
            entityZoom = 0.0f;
        }, RESET_POS_SPRITES));

        // MOUSE CONTROL DOWN ClickButton
        this.m_142416_(new ClickButton(previewX2, midY + 2, 6, 5, (button) -> {
            // Each arrow press moves the rotation by 15 units, which after the -0.05 and 20
            // factors in renderEntityInInventoryFollowsAngle is a 15° turn in the opposite sense.
            entityMouseY += 15.0f;
        }, ARROW_DOWN_BRIGHT_SPRITES));

        // MOUSE CONTROL UP ClickButton
        this.m_142416_(new ClickButton(previewX2, midY - 3, 6, 5, (button) -> {
            entityMouseY -= 15.0f;
        }, ARROW_UP_BRIGHT_SPRITES));

        // MOUSE CONTROL RIGHT ClickButton
        this.m_142416_(new ClickButton(midX + 3, previewY2 - 6, 5, 6, (button) -> {
            entityMouseX += 15.0f;
        }, ARROW_RIGHT_BRIGHT_SPRITES));

        // MOUSE CONTROL LEFT ClickButton
        this.m_142416_(new ClickButton(midX - 2, previewY2 - 6, 5, 6, (button) -> {
            entityMouseX -= 15.0f;
        }, ARROW_LEFT_BRIGHT_SPRITES));




        ((UpgradePainterContainer)this.m_6262_()).m_38893_(this);
        // On ERASE the press sends only a clear request with no tag. On other tabs the three
        // working ColorSets are written into the upgrade tag as five-int arrays, in the order
        // listed below, and the whole tag is sent.
        apply = Button.m_253074_(Component.m_237115_("button.lategamegolems.apply"), (button) -> {
            if (activeTab == MyTab.ERASE) {
                Packets.sendToServer(new ClearUpgradeColorAndArmorPacket());
                Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_144059_, 3.0F));
            } else {
                // The tag is taken from the local copy, so the arrays also stay in the screen's
                // own upgrade after sending.
                CompoundTag tag1 = upgrade.m_41784_();
                // 0 = COLOR
                // 1 = COLOR2
                // 2 = TRIM
                // 3 = DETAIL
                // 4 = ACCESSORY
                tag1.m_128385_("body_color_set", new int[] {this.getEntity().COLOR_SET.color(),this.getEntity().COLOR_SET.color2(),this.getEntity().COLOR_SET.trim(),this.getEntity().COLOR_SET.detail(),this.getEntity().COLOR_SET.accessory()});
                // Head and shoulder sets use the same five-entry order as the body set.
                tag1.m_128385_("head_color_set", new int[] {this.getEntity().COLOR_HEAD_SET.color(),this.getEntity().COLOR_HEAD_SET.color2(),this.getEntity().COLOR_HEAD_SET.trim(),this.getEntity().COLOR_HEAD_SET.detail(),this.getEntity().COLOR_HEAD_SET.accessory()});
                tag1.m_128385_("shoulders_color_set", new int[] {this.getEntity().COLOR_SHOULDERS_SET.color(),this.getEntity().COLOR_SHOULDERS_SET.color2(),this.getEntity().COLOR_SHOULDERS_SET.trim(),this.getEntity().COLOR_SHOULDERS_SET.detail(),this.getEntity().COLOR_SHOULDERS_SET.accessory()});
                Packets.sendToServer(new ApplyUpdatedUpgrade(tag1));
                Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12492_, 1.0F));
            }

        }).m_252794_(this.f_97735_ + 165, this.f_97736_ + 11).m_253046_(32, 18).m_253136_();
        this.m_142416_(this.apply);

        // Not added on PREVIEW. Toggling clears focus and widgets and rebuilds; entering first
        // loads the preset entity from the current upgrade and colors through refreshPresetEntity.
        if (!preview) {
            this.m_142416_(Button.m_253074_(Component.m_237113_("Presets"), (press) -> {
                presetMode = !presetMode;

                if (presetMode) {
                    this.m_169413_();
                    this.m_264131_();
                    refreshPresetEntity();
                    m_7856_();
                } else {
                    this.m_169413_();
                    this.m_264131_();
                    m_7856_();
                }

            }).m_253046_(54, 12).m_252794_(this.f_97735_ +143, this.f_97736_ +136).m_253136_());
        }

        // MAIN controls: step arrows for each channel, the three boxes, crosshair placement from
        // the current HSV, then copy and paste.
        if (activeTab == MyTab.MAIN) {
            // RED UP ClickButton
            red_arrow_up = new ClickButton(this.f_97735_ + 32, this.f_97736_ + 52, 6, 5, (button) -> {
                initNumbIncrement(redNumb);
            }, ARROW_UP_SPRITES);
            this.m_142416_(red_arrow_up);

            // RED DOWN ClickButton
            red_arrow_down = new ClickButton(this.f_97735_ + 32, this.f_97736_ + 57, 6, 5, (button) -> {
                initNumbDecrement(redNumb);
            }, ARROW_DOWN_SPRITES);
            this.m_142416_(red_arrow_down);

            // GREEN UP ClickButton
            green_arrow_up = new ClickButton(this.f_97735_ + 60, this.f_97736_ + 52, 6, 5, (button) -> {
                initNumbIncrement(greenNumb);
            }, ARROW_UP_SPRITES);
            this.m_142416_(green_arrow_up);

            // GREEN DOWN ClickButton
            green_arrow_down = new ClickButton(this.f_97735_ + 60, this.f_97736_ + 57, 6, 5, (button) -> {
                initNumbDecrement(greenNumb);
            }, ARROW_DOWN_SPRITES);
            this.m_142416_(green_arrow_down);

            // BLUE UP ClickButton
            blue_arrow_up = new ClickButton(this.f_97735_ + 88, this.f_97736_ + 52, 6, 5, (button) -> {
                initNumbIncrement(blueNumb);
            }, ARROW_UP_SPRITES);
            this.m_142416_(blue_arrow_up);

            // BLUE DOWN ClickButton
            blue_arrow_down = new ClickButton(this.f_97735_ + 88, this.f_97736_ + 57, 6, 5, (button) -> {
                initNumbDecrement(blueNumb);
            }, ARROW_DOWN_SPRITES);
            this.m_142416_(blue_arrow_down);

            // EDITABLE NUMBERS BOXES
            redNumb = new EditBox(this.f_96547_, this.f_97735_ + 11, this.f_97736_ + 53, 26, 8, redNumb, Component.m_237113_(""));
            greenNumb = new EditBox(this.f_96547_, this.f_97735_ + 39, this.f_97736_ + 53, 26, 8, greenNumb, Component.m_237113_(""));
            blueNumb = new EditBox(this.f_96547_, this.f_97735_ + 67, this.f_97736_ + 53, 26, 8, blueNumb, Component.m_237113_(""));

            // The filter admits only digit strings or empty text, so the responder never sees a
            // sign; values above 255 are written back as "255".
            redNumb.m_94182_(false);
            redNumb.m_94199_(3);
            redNumb.m_94153_((text) -> {
                return text.isEmpty() || text.matches("\\d+");
            });
            // The defaults 128, 64 and 64 apply only to an empty box, which in practice means the
            // first build, since later builds carry the old text.
            if (redNumb.m_94155_().isEmpty()) {
                redNumb.m_94144_("128");
            }
            // Empty text is left alone so the user can clear a box while typing; the working color
            // keeps its last value until digits return.
            redNumb.m_94151_((text) -> {
                if (text.isEmpty()) {
                    return;
                }
                try {
                    int value = Integer.parseInt(text);
                    if (value > 255) {
                        redNumb.m_94144_("255");
                    }
                    if (value < 0) {
                        redNumb.m_94144_("0");
                    }
                    // HSV is not recomputed while the slider or square is dragged, because those
                    // paths set the three boxes one at a time after choosing HSV themselves;
                    // recomputing from half-updated boxes would overwrite the saturation and value
                    // just chosen.
                    if (!scrolling && !colorPicking) {
                        updateHSVFromRGB();
                    }
                } catch (NumberFormatException ignored) {
                }
            });

            greenNumb.m_94182_(false);
            greenNumb.m_94199_(3);
            if (greenNumb.m_94155_().isEmpty()) {
                greenNumb.m_94144_("64");
            }
            greenNumb.m_94153_((text) -> {
                return text.isEmpty() || text.matches("\\d+");
            });
            greenNumb.m_94151_((text) -> {
                if (text.isEmpty()) {
                    return;
                }
                try {
                    int value = Integer.parseInt(text);
                    if (value > 255) {
                        greenNumb.m_94144_("255");
                    }
                    if (value < 0) {
                        greenNumb.m_94144_("0");
                    }
                    if (!scrolling && !colorPicking) {
                        updateHSVFromRGB();
                    }
                } catch (NumberFormatException ignored) {
                }
            });

            blueNumb.m_94182_(false);
            blueNumb.m_94199_(3);
            if (blueNumb.m_94155_().isEmpty()) {
                blueNumb.m_94144_("64");
            }
            blueNumb.m_94153_((text) -> {
                return text.isEmpty() || text.matches("\\d+");
            });
            blueNumb.m_94151_((text) -> {
                if (text.isEmpty()) {
                    return;
                }
                try {
                    int value = Integer.parseInt(text);
                    if (value > 255) {
                        blueNumb.m_94144_("255");
                    }
                    if (value < 0) {
                        blueNumb.m_94144_("0");
                    }
                    if (!scrolling && !colorPicking) {
                        updateHSVFromRGB();
                    }
                } catch (NumberFormatException ignored) {
                }
            });

            this.m_142416_(redNumb);
            this.m_142416_(greenNumb);
            this.m_142416_(blueNumb);

            // Same crosshair mapping as setPickerColor and updateHSVFromRGB: saturation 0.5 over
            // the 69-pixel span gives x+11+34.
            int minX = this.f_97735_ + 11;
            int maxX = minX + 69;
            int minY = this.f_97736_ + 63;
            int maxY = minY + 69;

            handleX = minX + (int)(saturation * (maxX - minX));
            handleY = minY + (int)((1.0f - value) * (maxY - minY));

            // With an upgrade present the boxes load the stored color for the active mode and
            // zone; without one the working color is taken from the boxes' current text.
            if (!upgrade.m_41619_()) {
                updateHSVandRGBfromDecimalColor(activeColor);
            } else {
                updateHSVFromRGB();
            }

            // Copy stores the active entry's color; paste splits it into channels, writes them
            // into the active entry and reloads the boxes from it.
            this.m_142416_(new ClickButton(this.f_97735_ + 84 - 26 , this.f_97736_+136, 12, 12, (onPress) -> {
                copyColorValue = getCurrentColor(activeColorZone, activeColor);
            }, COPY_SPRITES));

            this.m_142416_(new ClickButton(this.f_97735_ +84, this.f_97736_+136, 12, 12, (onPress) -> {
                int red = (copyColorValue >> 16) & 0xFF;
                int green = (copyColorValue >> 8) & 0xFF;
                int blue = copyColorValue & 0xFF;
                updateEntity(red, green, blue);
                updateHSVandRGBfromDecimalColor(activeColor);
            }, PASTE_SPRITES));
        }

        // Arrow rows for each armor slot; CHEST and TORSO pass true to get a third row for the
        // back accessory.
        if (activeTab == MyTab.BODY_PARTS) {
            createButtons(false, 50, 21, LGGArmorPartsAndAccessory.ArmorSlot.HEAD);
            createButtons(true, 11, 75, LGGArmorPartsAndAccessory.ArmorSlot.CHEST);
            createButtons(true,89, 80, LGGArmorPartsAndAccessory.ArmorSlot.TORSO);
            createButtons(false, 11, 34, LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_SHOULDER);
            createButtons(false,89, 34, LGGArmorPartsAndAccessory.ArmorSlot.LEFT_SHOULDER);
            createButtons(false,89, 98, LGGArmorPartsAndAccessory.ArmorSlot.LEFT_LEG);
            createButtons(false,11, 98, LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_LEG);
            createButtons(false,89, 116, LGGArmorPartsAndAccessory.ArmorSlot.LEFT_FOOT);
            createButtons(false,11, 116, LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_FOOT);
        }

        // Banner toggles for right shoulder, back and left shoulder, plus three palette toggles.
        // Each flips its own state and, when an upgrade is present, adds a true flag under its key
        // or removes the key, then reloads the working entity; the back banner uses the CHEST
        // suffix and the back palette the TORSO suffix, the same pairs read elsewhere.
        if (activeTab == MyTab.MAIN || activeTab == MyTab.BODY_PARTS || preview) {

            // The toggle sits at x+164, the cell that m_88315_ covers or marks at 163 and 164.
            this.applyRightBanner = new NormalToggleButton(this.f_97735_ + 164, this.f_97736_+38, 8, 8,TOGGLE_SPRITES, (button) -> {
                NormalToggleButton toggleButton = (NormalToggleButton)button;
                toggleButton.setToggle(!toggleButton.isToggled());
                if (!upgrade.m_41619_()) {
                    if (toggleButton.isToggled()) {
                        CompoundTag tag1 = upgrade.m_41784_();
                        tag1.m_128379_(LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_SHOULDER.suffix + "_banner",true);
                        refreshUpgradeItem(tag1);
                    } else {
                        CompoundTag tag1 = upgrade.m_41784_();
                        tag1.m_128473_(LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_SHOULDER.suffix + "_banner");
                        refreshUpgradeItem(tag1);
                    }
                }
            });

            this.applyLeftBanner = new NormalToggleButton(this.f_97735_ + 186, this.f_97736_+38, 8, 8,TOGGLE_SPRITES, (button) -> {
                NormalToggleButton toggleButton = (NormalToggleButton)button;
                toggleButton.setToggle(!toggleButton.isToggled());
                if (!upgrade.m_41619_()) {
                    if (toggleButton.isToggled()) {
                        CompoundTag tag1 = upgrade.m_41784_();
                        tag1.m_128379_(LGGArmorPartsAndAccessory.ArmorSlot.LEFT_SHOULDER.suffix + "_banner",true);
                        refreshUpgradeItem(tag1);
                    } else {
                        CompoundTag tag1 = upgrade.m_41784_();
                        tag1.m_128473_(LGGArmorPartsAndAccessory.ArmorSlot.LEFT_SHOULDER.suffix + "_banner");
                        refreshUpgradeItem(tag1);
                    }
                }
            });

            this.applyBackBanner = new NormalToggleButton(this.f_97735_ + 175, this.f_97736_+38, 8, 8,TOGGLE_SPRITES, (button) -> {
                NormalToggleButton toggleButton = (NormalToggleButton)button;
                toggleButton.setToggle(!toggleButton.isToggled());
                if (!upgrade.m_41619_()) {
                    if (toggleButton.isToggled()) {
                        CompoundTag tag1 = upgrade.m_41784_();
                        tag1.m_128379_(LGGArmorPartsAndAccessory.ArmorSlot.CHEST.suffix + "_banner",true);
                        refreshUpgradeItem(tag1);
                    } else {
                        CompoundTag tag1 = upgrade.m_41784_();
                        tag1.m_128473_(LGGArmorPartsAndAccessory.ArmorSlot.CHEST.suffix + "_banner");
                        refreshUpgradeItem(tag1);
                    }
                }
            });

            // Palette toggles sit in a 10x4 row just below the banner toggles at y+50.
            this.applyRightBannerPallate = new NormalToggleButton(this.f_97735_ + 163, this.f_97736_+50, 10, 4,TOGGLE_PALETTE_SPRITES, (button) -> {
                NormalToggleButton toggleButton = (NormalToggleButton)button;
                toggleButton.setToggle(!toggleButton.isToggled());
                if (!upgrade.m_41619_()) {
                    if (toggleButton.isToggled()) {
                        CompoundTag tag1 = upgrade.m_41784_();
                        tag1.m_128379_(LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_SHOULDER.suffix + "_banner_pallate",true);
                        refreshUpgradeItem(tag1);
                    } else {
                        CompoundTag tag1 = upgrade.m_41784_();
                        tag1.m_128473_(LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_SHOULDER.suffix + "_banner_pallate");
                        refreshUpgradeItem(tag1);
                    }
                }
            });

            this.applyLeftBannerPallate = new NormalToggleButton(this.f_97735_ + 185, this.f_97736_+50, 10, 4,TOGGLE_PALETTE_SPRITES, (button) -> {
                NormalToggleButton toggleButton = (NormalToggleButton)button;
                toggleButton.setToggle(!toggleButton.isToggled());
                if (!upgrade.m_41619_()) {
                    if (toggleButton.isToggled()) {
                        CompoundTag tag1 = upgrade.m_41784_();
                        tag1.m_128379_(LGGArmorPartsAndAccessory.ArmorSlot.LEFT_SHOULDER.suffix + "_banner_pallate",true);
                        refreshUpgradeItem(tag1);
                    } else {
                        CompoundTag tag1 = upgrade.m_41784_();
                        tag1.m_128473_(LGGArmorPartsAndAccessory.ArmorSlot.LEFT_SHOULDER.suffix + "_banner_pallate");
                        refreshUpgradeItem(tag1);
                    }
                }
            });

            this.applyBackBannerPallate = new NormalToggleButton(this.f_97735_ + 174, this.f_97736_+50, 10, 4,TOGGLE_PALETTE_SPRITES, (button) -> {
                NormalToggleButton toggleButton = (NormalToggleButton)button;
                toggleButton.setToggle(!toggleButton.isToggled());
                if (!upgrade.m_41619_()) {
                    if (toggleButton.isToggled()) {
                        CompoundTag tag1 = upgrade.m_41784_();
                        tag1.m_128379_(LGGArmorPartsAndAccessory.ArmorSlot.TORSO.suffix + "_banner_pallate",true);
                        refreshUpgradeItem(tag1);
                    } else {
                        CompoundTag tag1 = upgrade.m_41784_();
                        tag1.m_128473_(LGGArmorPartsAndAccessory.ArmorSlot.TORSO.suffix + "_banner_pallate");
                        refreshUpgradeItem(tag1);
                    }
                }
            });


            // Toggle states are read from the key's presence in the tag, so the rebuilt toggles
            // match whatever was set before the rebuild.
            CompoundTag tag = upgrade.m_41784_();
            applyRightBanner.setToggle(tag.m_128441_(LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_SHOULDER.suffix + "_banner"));
            applyLeftBanner.setToggle(tag.m_128441_(LGGArmorPartsAndAccessory.ArmorSlot.LEFT_SHOULDER.suffix + "_banner"));
            applyBackBanner.setToggle(tag.m_128441_(LGGArmorPartsAndAccessory.ArmorSlot.CHEST.suffix + "_banner"));
            applyRightBannerPallate.setToggle(tag.m_128441_(LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_SHOULDER.suffix + "_banner_pallate"));
            applyLeftBannerPallate.setToggle(tag.m_128441_(LGGArmorPartsAndAccessory.ArmorSlot.LEFT_SHOULDER.suffix + "_banner_pallate"));
            applyBackBannerPallate.setToggle(tag.m_128441_(LGGArmorPartsAndAccessory.ArmorSlot.TORSO.suffix + "_banner_pallate"));

            applyRightBanner.m_257544_(Tooltip.m_257550_(Component.m_237115_("gui.lategamegolems.applyRightBanner")));
            applyLeftBanner.m_257544_(Tooltip.m_257550_(Component.m_237115_("gui.lategamegolems.applyLeftBanner")));
            applyBackBanner.m_257544_(Tooltip.m_257550_(Component.m_237115_("gui.lategamegolems.applyBackBanner")));

            // Without a banner from the tag or the slot, all six toggles are made inactive and
            // switched off, matching the dark cover drawn in m_88315_.
            applyLeftBanner.f_93623_ = activateToggleButtons;
            applyRightBanner.f_93623_ = activateToggleButtons;
            applyBackBanner.f_93623_ = activateToggleButtons;
            applyBackBannerPallate.f_93623_ = activateToggleButtons;
            applyLeftBannerPallate.f_93623_ = activateToggleButtons;
            applyRightBannerPallate.f_93623_ = activateToggleButtons;

            if (!activateToggleButtons) {
                applyLeftBanner.setToggle(false);
                applyRightBanner.setToggle(false);
                applyBackBanner.setToggle(false);
                applyBackBannerPallate.setToggle(false);
                applyLeftBannerPallate.setToggle(false);
                applyRightBannerPallate.setToggle(false);
            }

            this.m_142416_(applyRightBanner);
            this.m_142416_(applyLeftBanner);
            this.m_142416_(applyBackBanner);

            this.m_142416_(applyRightBannerPallate);
            this.m_142416_(applyLeftBannerPallate);
            this.m_142416_(applyBackBannerPallate);
        }

        // The clear toggle only arms or disarms the clear when an upgrade is present, and sets
        // apply's active flag to match; the clear itself happens when apply is pressed.
        if (activeTab == MyTab.ERASE) {
            ToggleButton clearColorAndBannerButton = new ToggleButton(this.f_97735_ + 143, this.f_97736_+11, 18, 18, RESET_SPRITES, (button) -> {
                if (!upgrade.m_41619_()) {
                    clearColorsAndBanners = !clearColorsAndBanners;
                    apply.f_93623_ = clearColorsAndBanners;
                }
            });
            clearColorAndBannerButton.m_257544_(Tooltip.m_257550_(Component.m_237115_("gui.lategamegolems.button.clear")));
            this.m_142416_(clearColorAndBannerButton);
        }
        // Apply's enabled state and tooltip depend on tab, dyes, banner and upgrade, so they are
        // recomputed after every rebuild.
        refreshApply();
    }

    /**
     * Returns the stored entry for the given zone and mode from the working entity; the default
     * branch returns 0 if a new mode is added without a case.
     */
    private int getCurrentColor(ColorZoneMode activeColorZone, ColorMode activeColor) {
        ColorSet colorSet = getEntity().COLOR_SET;
        switch (activeColorZone) {
            case MAIN -> {
                colorSet = getEntity().COLOR_SET;
            }
            case HEAD -> {
                colorSet = getEntity().COLOR_HEAD_SET;
            }
            case SHOULDERS -> {
                colorSet = getEntity().COLOR_SHOULDERS_SET;
            }
        }

        switch (activeColor) {
            case COLOR -> {
                return colorSet.color();
            }

            case COLOR2 -> {
                return  colorSet.color2();
            }

            case TRIM -> {
                return  colorSet.trim();
            }

            case DETAIL -> {
                return  colorSet.detail();
            }

            case ACCESSORY -> {
                return colorSet.accessory();
            }

            default -> {
                return 0;
            }
        }
    }

    EditBox presetNameBox = null;
    /**
     * Set by the "-" button; entry clicks then remove presets instead of previewing them, and most
     * other clicks in preset mode clear it.
     */
    boolean deleteEntryMode = false;
    /**
     * Assigned only when m_7856_ builds MAIN, BODY_PARTS or PREVIEW; the banner callbacks check
     * three of them for null before syncing.
     */
    NormalToggleButton applyRightBanner;
    NormalToggleButton applyLeftBanner;
    NormalToggleButton applyBackBanner;
    NormalToggleButton applyRightBannerPallate;
    NormalToggleButton applyLeftBannerPallate;
    NormalToggleButton applyBackBannerPallate;

    /**
     * Builds the preset widgets: Load, the list, the name box, "+" and "-". Load copies the preset
     * entity's three sets into the working entity and leaves preset mode, so only the colors last
     * previewed from the list are taken.
     */
    private void initPreset() {
        deleteEntryMode = false;
        this.m_142416_(Button.m_253074_(Component.m_237113_("Load"), (press) -> {
            deleteEntryMode = false;
            presetMode = false;
            this.getEntity().COLOR_SET = this.getPresetPreviewEntity().COLOR_SET;
            this.getEntity().COLOR_HEAD_SET = this.getPresetPreviewEntity().COLOR_HEAD_SET;
            this.getEntity().COLOR_SHOULDERS_SET = this.getPresetPreviewEntity().COLOR_SHOULDERS_SET;
            this.m_264131_();
            this.m_169413_();
            m_7856_();
        }).m_252987_(this.f_97735_ +177, this.f_97736_+97, 44, 14).m_253136_());
        // List 139 wide covering y+37 to y+185 with 26-pixel rows, moved to x+33, the same area
        // that m_88315_ tints in delete mode.
        ButtonSelectionList buttonSelectionList = new ButtonSelectionList(139, 148, this.f_97736_ + 37, this.f_97736_ + 37 + 148, 26);
        buttonSelectionList.m_93507_(this.f_97735_ + 33);
        // The cache's order is reversed so the list shows presets newest first, assuming addPreset
        // appends.
        List<ColorPreset> colorPresets = colorPresetCache.getAllPresets().stream()
                .collect(Collectors.collectingAndThen(Collectors.toList(), list -> {
                    Collections.reverse(list);
                    return list;
                }));
        colorPresets.forEach(preset -> buttonSelectionList.addEntry(preset, () -> {
            // In delete mode a click removes the preset by its internal id and rebuilds the screen
            // so the list reloads; otherwise it only changes what the preset entity shows.
            if (deleteEntryMode) {
                colorPresetCache.removePreset(preset.internalID());
                this.m_264131_();
                this.m_169413_();
                m_7856_();
            } else {
                this.getPresetPreviewEntity().COLOR_SET = preset.main();
                this.getPresetPreviewEntity().COLOR_HEAD_SET = preset.head();
                this.getPresetPreviewEntity().COLOR_SHOULDERS_SET = preset.shoulders();
            }
        }));
        this.m_142416_(buttonSelectionList);

        // The name box is kept across rebuilds by passing the old one, which keeps its text; the
        // first build uses x+53 and width 100, later builds x+51 and width 103.
        presetNameBox = presetNameBox != null
                ? new EditBox(this.f_96547_, this.f_97735_ + 51, this.f_97736_ + 189, 103, 16, presetNameBox, Component.m_237113_(""))
                : new EditBox(this.f_96547_, this.f_97735_ + 53, this.f_97736_ + 189, 100, 16, Component.m_237113_(""));
        presetNameBox.m_94186_(true);
        this.m_142416_( presetNameBox);

        this.m_142416_(Button.m_253074_(Component.m_237113_("+"), (button) -> {
            deleteEntryMode = false;
            // Saves the working entity's three sets, not the preset entity's, under the text in
            // the name box.
            colorPresetCache.addPreset(presetNameBox.m_94155_(), getEntity().COLOR_SET, getEntity().COLOR_HEAD_SET, getEntity().COLOR_SHOULDERS_SET);
            this.m_264131_();
            this.m_169413_();
            m_7856_();
        }).m_252987_(this.f_97735_ +156, this.f_97736_+189, 16, 16).m_253136_());

        // Toggles delete mode; the tint in m_88315_ shows while it is on.
        this.m_142416_(Button.m_253074_(Component.m_237113_("-"), (button) -> deleteEntryMode = !deleteEntryMode).m_252987_(this.f_97735_ +33, this.f_97736_+189, 16, 16).m_253136_());
    }

    /**
     * Gives the preset entity a copy of the upgrade with all six banner and palette keys removed,
     * so previews show colors without banners, then starts it from the working colors.
     */
    private void refreshPresetEntity() {
        final ItemStack itemStack = upgrade.m_41777_();
        CompoundTag compoundTag = itemStack.m_41784_();
        compoundTag.m_128473_(LGGArmorPartsAndAccessory.ArmorSlot.CHEST.suffix + "_banner");
        compoundTag.m_128473_(LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_SHOULDER.suffix + "_banner");
        compoundTag.m_128473_(LGGArmorPartsAndAccessory.ArmorSlot.LEFT_SHOULDER.suffix + "_banner");
        compoundTag.m_128473_(LGGArmorPartsAndAccessory.ArmorSlot.TORSO.suffix + "_banner_pallate");
        compoundTag.m_128473_(LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_SHOULDER.suffix + "_banner_pallate");
        compoundTag.m_128473_(LGGArmorPartsAndAccessory.ArmorSlot.LEFT_SHOULDER.suffix + "_banner_pallate");
        itemStack.m_41751_(compoundTag);
        // The stack goes into inventory slot 1 and m_7350_ is called with UPGRADE, the same pair
        // refreshUpgradeItem uses for the working entity; the colors are set after that call.
        getPresetPreviewEntity().getInventory().setItem(itemStack, 1);
        getPresetPreviewEntity().m_7350_(AbstractLGGEntity.UPGRADE);
        getPresetPreviewEntity().COLOR_SET = getEntity().COLOR_SET;
        getPresetPreviewEntity().COLOR_HEAD_SET = getEntity().COLOR_HEAD_SET;
        getPresetPreviewEntity().COLOR_SHOULDERS_SET = getEntity().COLOR_SHOULDERS_SET;
    }

    /**
     * In preset mode a focused EditBox receives every key and false is returned without the
     * inherited handling, so keys typed into the preset name, such as the inventory key, do not
     * act on the screen.
     */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (this.m_7222_() instanceof EditBox editBox) {
            if (editBox.m_93696_() && presetMode) {
                editBox.m_7933_(keyCode, scanCode, modifiers);
                return false;
            }
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Parameter order is pan x, pan y, zoom, rotation x, rotation y, the order the camera preset
     * cases pass.
     */
    private void setEntityPosition(float entityPosX, float entityPosY, float entityZoom, float entityMouseX, float entityMouseY) {
        this.entityPosX = entityPosX;
        this.entityPosY = entityPosY;
        this.entityZoom = entityZoom;
        this.entityMouseX = entityMouseX;
        this.entityMouseY = entityMouseY;
    }

    /**
     * Kept so onDyePlaced can enable and disable the step arrows; assigned only when m_7856_
     * builds the MAIN tab.
     */
    ClickButton red_arrow_up;
    ClickButton green_arrow_up;
    ClickButton blue_arrow_up;
    ClickButton red_arrow_down;
    ClickButton green_arrow_down;
    ClickButton blue_arrow_down;

    /**
     * Arrow pairs 29 pixels apart: the armor row at y, the accessory row 7 above and the back
     * accessory row 14 above when doubleAccessories is true. Each press copies the current
     * filtered set into a list and steps the choice in the matching map.
     */
    protected void createButtons(boolean doubleAccessories, int x, int y, LGGArmorPartsAndAccessory.ArmorSlot part) {
        ClickButton left_armor_arrow = new ClickButton(this.f_97735_ + x, this.f_97736_ + y, 5, 6, (button) -> {
            // The list is taken at press time, so it reflects the sets rebuilt by the last
            // onUpgradeChange.
            List<String> keys = new ArrayList<>(this.FILTERED_ARMOR.get(part));
            if (!keys.isEmpty()) {
                cycleSelected(this.selectedArmor, part.suffix + "_armor", keys, false);
            }
        }, ARROW_LEFT_SPRITES);
        this.m_142416_(left_armor_arrow);
        ClickButton right_armor_arrow = new ClickButton(this.f_97735_ + x + 29, this.f_97736_ + y, 5, 6, (button) -> {
            List<String> keys = new ArrayList<>(this.FILTERED_ARMOR.get(part));
            if (!keys.isEmpty()) {
                cycleSelected(this.selectedArmor, part.suffix + "_armor", keys, true);
            }
        }, ARROW_RIGHT_SPRITES);
        this.m_142416_(right_armor_arrow);

        ClickButton accessories_left = new ClickButton(this.f_97735_ + x, this.f_97736_ + y - 7, 5, 6, (button) -> {
            List<String> keys = new ArrayList<>(this.FILTERED_ACCESSORY.get(part));
            if (!keys.isEmpty()) {
                cycleSelected(this.selectedAccessory, part.suffix + "_accessory", keys, false);
            }
        }, ARROW_LEFT_SPRITES);
        this.m_142416_(accessories_left);
        ClickButton accessories_right = new ClickButton(this.f_97735_ + x + 29, this.f_97736_ + y - 7, 5, 6, (button) -> {
            List<String> keys = new ArrayList<>(this.FILTERED_ACCESSORY.get(part));
            if (!keys.isEmpty()) {
                cycleSelected(this.selectedAccessory, part.suffix + "_accessory", keys, true);
            }
        }, ARROW_RIGHT_SPRITES);
        this.m_142416_(accessories_right);

        if (doubleAccessories) {
            ClickButton accessories_2_left = new ClickButton(this.f_97735_ + x, this.f_97736_ + y - 14, 5, 6, (button) -> {
                List<String> keys = new ArrayList<>(this.FILTERED_ACCESSORY2.get(part));
                if (!keys.isEmpty()) {
                    cycleSelected(this.selectedAccessory2, part.suffix + "_accessory_back", keys, false);
                }
            }, ARROW_LEFT_SPRITES);
            this.m_142416_(accessories_2_left);
            ClickButton accessories_2_right = new ClickButton(this.f_97735_ + x + 29, this.f_97736_ + y - 14, 5, 6, (button) -> {
                List<String> keys = new ArrayList<>(this.FILTERED_ACCESSORY2.get(part));
                if (!keys.isEmpty()) {
                    cycleSelected(this.selectedAccessory2, part.suffix + "_accessory_back", keys, true);
                }
            }, ARROW_RIGHT_SPRITES);
            this.m_142416_(accessories_2_right);
        }
    }

    /**
     * Called before each widget rebuild; passes false to m_264432_ on the path from m_264435_ and
     * does nothing when that path is null.
     */
    private void m_264131_() {
        ComponentPath componentPath = this.m_264435_();
        if (componentPath != null) {
            componentPath.m_264432_(false);
        }
    }

    /**
     * Steps the stored choice forward or back with wraparound; adding size before the modulo keeps
     * the index non-negative, so size 3 at index 0 going back gives (0 - 1 + 3) % 3 = 2. An id not
     * in the list has index -1, so forward lands on 0 and back on size-2 for sizes of 2 or more.
     */
    private void cycleSelected(Map<String, String> map, String key, List<String> keys, boolean forward) {
        if (keys.isEmpty()) return;
        String current = map.getOrDefault(key, keys.get(0));
        int idx = keys.indexOf(current);
        idx = (idx + (forward ? 1 : -1) + keys.size()) % keys.size();
        // The map and the tag key are the same string, so the counters and the item stay in step.
        map.put(key, keys.get(idx));
        updateItem(key, keys.get(idx));
    }

    /**
     * Writes the chosen id into the upgrade tag under the same key as the map and reloads the
     * entity; without an upgrade only the map changes.
     */
    private void updateItem(String bone, String s) {
        if (!upgrade.m_41619_()) {
            final CompoundTag tag = upgrade.m_41784_();
            tag.m_128359_(bone,s);
            refreshUpgradeItem(tag);
        }
    }

    /**
     * Installs the tag on the local upgrade, then reloads the working entity from it. Its three
     * ColorSets are saved before m_7350_ and put back afterwards, so unapplied color edits survive
     * whatever that call does to them; the erase entity gets a fresh stack of the same item.
     */
    private void refreshUpgradeItem(CompoundTag tag) {
        upgrade.m_41751_(tag);

        ColorSet tempColorSet = this.getEntity().COLOR_SET;
        ColorSet tempColorHeadSet = this.getEntity().COLOR_HEAD_SET;
        ColorSet tempColorShoulderSet = this.getEntity().COLOR_SHOULDERS_SET;

        getEntity().inventory.setItem(upgrade,1);
        getEntity().m_7350_(AbstractLGGEntity.UPGRADE);

        this.getEntity().COLOR_SET = tempColorSet;
        this.getEntity().COLOR_HEAD_SET = tempColorHeadSet;
        this.getEntity().COLOR_SHOULDERS_SET = tempColorShoulderSet;

        getClearPreviewEntity().getInventory().setItem(new ItemStack(upgrade.m_41720_()),1);
        getClearPreviewEntity().m_7350_(AbstractLGGEntity.UPGRADE);
    }



    /**
     * Local copy of the upgrade in slot 6, edited freely and only sent on apply. defaultBanner is
     * the banner stored in that item's tag, used when the banner slot is empty.
     */
    ItemStack upgrade = ItemStack.f_41583_;
    ItemStack defaultBanner = ItemStack.f_41583_;
    /**
     * Allowed ids per slot; insertion-ordered maps and sets keep positions stable, so counters and
     * cycling agree on what index 0 means.
     */
    HashMap<LGGArmorPartsAndAccessory.ArmorSlot, Set<String>> FILTERED_ARMOR = new LinkedHashMap<>();
    HashMap<LGGArmorPartsAndAccessory.ArmorSlot, Set<String>> FILTERED_ACCESSORY = new LinkedHashMap<>();
    HashMap<LGGArmorPartsAndAccessory.ArmorSlot, Set<String>> FILTERED_ACCESSORY2 = new LinkedHashMap<>();

    int initialColor = 0;
    int initialColor2 = 0;
    int initialTrim = 0;
    int initialDetail = 0;
    int initialAccessory = 0;
    /**
     * Colors as loaded from the upgrade; colorMismatch compares the working sets against them.
     * They are null when no upgrade is present.
     */
    ColorSet initColorSet = null;
    ColorSet initColorHeadSet = null;
    ColorSet initColorShoulderSet = null;

    /**
     * True when any of the three working sets differs, by Objects.equals, from the set loaded with
     * the upgrade.
     */
    private boolean colorMismatch (){
        boolean mismatch1 = !Objects.equals(initColorSet ,this.getEntity().COLOR_SET);
        boolean mismatch2 = !Objects.equals(initColorHeadSet , this.getEntity().COLOR_HEAD_SET);
        boolean mismatch3 = !Objects.equals(initColorShoulderSet ,this.getEntity().COLOR_SHOULDERS_SET);
        return  mismatch1 || mismatch2 ||  mismatch3;
    }

    /**
     * Runs when slot 6 changes. It clears the selections, loads colors from the item as both
     * working sets and baselines, resolves the banner, copies the stack, and for every ArmorSlot
     * builds the allowed armor ids and the main and back accessory lists, keeping the item's
     * stored choices only where allowed; it ends by reloading the entities and syncing the banner
     * toggles.
     */
    void onUpgradeChange(ItemStack upgradeIN) {
        // Taken from a copy; refreshUpgradeItem later installs it on upgrade, so the banner entry
        // added below reaches the local upgrade but never upgradeIN.
        final CompoundTag compoundTag = upgradeIN.m_41777_().m_41784_();
        selectedArmor.clear();
        selectedAccessory.clear();
        selectedAccessory2.clear();

        // With an empty stack the working colors keep their previous values while the baselines
        // become null.
        if (!upgradeIN.m_41619_()){
            this.getEntity().COLOR_SET = UpgradeUtils.getMainColors(upgradeIN);
            initColorSet = this.getEntity().COLOR_SET;
            this.getEntity().COLOR_HEAD_SET = UpgradeUtils.getHeadColors(upgradeIN);
            initColorHeadSet = this.getEntity().COLOR_HEAD_SET;
            this.getEntity().COLOR_SHOULDERS_SET = UpgradeUtils.getShouldersColors(upgradeIN);
            initColorShoulderSet = this.getEntity().COLOR_SHOULDERS_SET;
        } else {
            initColorSet = null;
            initColorHeadSet = null;
            initColorShoulderSet = null;
        }

        // A banner stored in the tag becomes defaultBanner; a banner in slot 5 then overwrites the
        // tag's entry, and either one enables the toggles.
        activateToggleButtons = false;
        if (compoundTag.m_128441_("banner") ) {
            defaultBanner = ItemStack.m_41712_((CompoundTag) compoundTag.m_128423_("banner"));
            activateToggleButtons = true;
        } else {
        defaultBanner = ItemStack.f_41583_;
        }
        if (!banner.m_41619_()){
            compoundTag.m_128365_("banner", banner.m_41739_(new CompoundTag()));
            activateToggleButtons = true;
        }

        upgrade = upgradeIN.m_41777_();
        FILTERED_ARMOR.clear();
        FILTERED_ACCESSORY.clear();
        FILTERED_ACCESSORY2.clear();

        // Only the path part of the item's registry id is kept, so "ns:thing" yields "thing" for
        // the comparison with EXCLUSIVE.
        String upgradeID = BuiltInRegistries.f_257033_.m_7981_(upgrade.m_41720_()).m_135815_();
        Set<String> upgradeTags = UpgradeUtils.getTags(upgrade);

        // Ids in EXCLUSIVE are removed from the accessory lists by their "<id>/" prefix, except
        // this upgrade's own id; with EXCLUSIVE {a, b} on upgrade a, ids starting "b/" are
        // dropped.
        Set<String> toExclude = new HashSet<>(LGGArmorPartsAndAccessory.EXCLUSIVE);
        toExclude.remove(upgradeID);

        for (LGGArmorPartsAndAccessory.ArmorSlot slot : LGGArmorPartsAndAccessory.ArmorSlot.values()) {
            Set<String> allowedIDs = new LinkedHashSet<>();

            // Armor ids are the union, over the item's tags, of the TAG_INDEX entries for this
            // slot; an empty tag set allows the whole registry for the slot, and a null tag set
            // allows nothing.
            if (upgradeTags != null) {

                for (String tag : upgradeTags) {
                    Map<LGGArmorPartsAndAccessory.ArmorSlot, Set<String>> slotMap = LGGArmorPartsAndAccessory.TAG_INDEX.get(tag);
                    if (slotMap == null) continue;
                    Set<String> ids = slotMap.get(slot);
                    if (ids != null) {
                        allowedIDs.addAll(ids);
                    }
                }
                if (upgradeTags.isEmpty()) {
                    Map<String, LGGArmorPartsAndAccessory.ArmorData> slotMap = LGGArmorPartsAndAccessory.REGISTRY.get(slot);
                    if (slotMap != null) {
                        allowedIDs.addAll(slotMap.keySet());
                    }
                }
            }

            FILTERED_ARMOR.put(slot, allowedIDs);

            Map<String, LGGArmorPartsAndAccessory.AccessoryData> accessoryMap = LGGArmorPartsAndAccessory.ACCESSORY_REGISTRY.get(slot);

            Set<String> main = new LinkedHashSet<>();
            Set<String> back = new LinkedHashSet<>();

            // Accessory keys are split by the "_back" suffix; each non-empty list gets "empty"
            // first, which is why accessory counters are 0-based. Without an upgrade both lists
            // stay empty.
            if (accessoryMap != null && !accessoryMap.isEmpty() && !upgrade.m_41619_()) {
                Set<String> keys = new LinkedHashSet<>(accessoryMap.keySet());
                Set<String> mainKeys = filterMain(keys);
                Set<String> backKeys = filterBack(keys);

                if (!mainKeys.isEmpty()) {
                    main.add("empty");
                    main.addAll(mainKeys);
                }

                if (!backKeys.isEmpty()) {
                    back.add("empty");
                    back.addAll(backKeys);
                }
            }

            for (String excludedId : toExclude) {
                String prefix = excludedId + "/";

                main.removeIf(s -> s.startsWith(prefix));
                back.removeIf(s -> s.startsWith(prefix));
            }

            FILTERED_ACCESSORY.put(slot, main);
            FILTERED_ACCESSORY2.put(slot, back);

            {
                // A stored choice is kept only when it is allowed; otherwise the key stays absent
                // and the first entry counts as selected.
                String armorID = UpgradeUtils.getResolveArmorID(upgrade, slot);

                if (armorID != null && allowedIDs.contains(armorID)) {
                    this.selectedArmor.put(slot.suffix + "_armor", armorID);
                }
            }

            {
                String accessoryID = UpgradeUtils.getResolvedAccessoryID(upgrade, slot);
                String accessory2ID = UpgradeUtils.getResolvedAccessoryID2(upgrade, slot);

                if (accessoryID != null && main.contains(accessoryID)) {
                    this.selectedAccessory.put(slot.suffix + "_accessory", accessoryID);
                }

                if (accessory2ID != null && back.contains(accessory2ID)) {
                    this.selectedAccessory2.put(slot.suffix + "_accessory_back", accessory2ID);
                }
            }
        }

        // Installs the rebuilt tag, banner included, on the local upgrade and reloads both
        // entities.
        refreshUpgradeItem(compoundTag);


        // The toggles exist only after m_7856_ built a tab that has them; their state is read back
        // from the new tag.
        if (this.applyRightBanner != null && this.applyLeftBanner != null && this.applyBackBanner != null) {
            this.applyRightBanner.setToggle(compoundTag.m_128441_(LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_SHOULDER.suffix + "_banner"));
            this.applyLeftBanner.setToggle(compoundTag.m_128441_(LGGArmorPartsAndAccessory.ArmorSlot.LEFT_SHOULDER.suffix + "_banner"));
            this.applyBackBanner.setToggle(compoundTag.m_128441_(LGGArmorPartsAndAccessory.ArmorSlot.CHEST.suffix + "_banner"));

            this.applyRightBannerPallate.setToggle(compoundTag.m_128441_(LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_SHOULDER.suffix + "_banner_pallate"));
            this.applyLeftBannerPallate.setToggle(compoundTag.m_128441_(LGGArmorPartsAndAccessory.ArmorSlot.LEFT_SHOULDER.suffix + "_banner_pallate"));
            this.applyBackBannerPallate.setToggle(compoundTag.m_128441_(LGGArmorPartsAndAccessory.ArmorSlot.TORSO.suffix + "_banner_pallate"));

            applyLeftBanner.f_93623_ = activateToggleButtons;
            applyRightBanner.f_93623_ = activateToggleButtons;
            applyBackBanner.f_93623_ = activateToggleButtons;
            applyBackBannerPallate.f_93623_ = activateToggleButtons;
            applyLeftBannerPallate.f_93623_ = activateToggleButtons;
            applyRightBannerPallate.f_93623_ = activateToggleButtons;

            if (!activateToggleButtons) {
                applyLeftBanner.setToggle(false);
                applyRightBanner.setToggle(false);
                applyBackBanner.setToggle(false);
                applyBackBannerPallate.setToggle(false);
                applyLeftBannerPallate.setToggle(false);
                applyRightBannerPallate.setToggle(false);
            }
        }

        // Apply depends on the new upgrade, so its state is recomputed, then m_232761_ is called.
        refreshApply();
        this.m_232761_();
    }

    boolean activateToggleButtons = false;
    /**
     * Copy of the banner slot's stack, set by onBannerChange and read by refreshApply and the
     * BODY_PARTS marker.
     */
    ItemStack banner = ItemStack.f_41583_;

    /**
     * Runs when slot 5 changes. An empty slot falls back to defaultBanner from the tag and a
     * filled slot replaces the tag's banner; with neither, the tag keeps its banner key unchanged
     * while the toggles are disabled and switched off.
     */
    void onBannerChange(ItemStack bannerIN) {
        this.banner = bannerIN.m_41777_();
        activateToggleButtons = false;
        // Without an upgrade it returns before touching the toggles, leaving activateToggleButtons
        // false for the next rebuild.
        if (upgrade.m_41619_()){
            return;
        }
        CompoundTag tag = upgrade.m_41784_();
        if (banner.m_41619_() && !defaultBanner.m_41619_()) {
            tag.m_128365_("banner", defaultBanner.m_41739_(new CompoundTag()));
            refreshUpgradeItem(tag);
            activateToggleButtons = true;
        } else if (!banner.m_41619_()) {
            tag.m_128365_("banner", banner.m_41739_(new CompoundTag()));
            refreshUpgradeItem(tag);
            activateToggleButtons = true;
        }

        // Same toggle sync as at the end of onUpgradeChange, driven by the tag after the banner
        // change.
        if (this.applyRightBanner != null && this.applyLeftBanner != null && this.applyBackBanner != null) {
            this.applyRightBanner.setToggle(tag.m_128441_(LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_SHOULDER.suffix + "_banner"));
            this.applyLeftBanner.setToggle(tag.m_128441_(LGGArmorPartsAndAccessory.ArmorSlot.LEFT_SHOULDER.suffix + "_banner"));
            this.applyBackBanner.setToggle(tag.m_128441_(LGGArmorPartsAndAccessory.ArmorSlot.CHEST.suffix + "_banner"));

            this.applyRightBannerPallate.setToggle(tag.m_128441_(LGGArmorPartsAndAccessory.ArmorSlot.RIGHT_SHOULDER.suffix + "_banner_pallate"));
            this.applyLeftBannerPallate.setToggle(tag.m_128441_(LGGArmorPartsAndAccessory.ArmorSlot.LEFT_SHOULDER.suffix + "_banner_pallate"));
            this.applyBackBannerPallate.setToggle(tag.m_128441_(LGGArmorPartsAndAccessory.ArmorSlot.TORSO.suffix + "_banner_pallate"));

            applyLeftBanner.f_93623_ = activateToggleButtons;
            applyRightBanner.f_93623_ = activateToggleButtons;
            applyBackBanner.f_93623_ = activateToggleButtons;
            applyBackBannerPallate.f_93623_ = activateToggleButtons;
            applyLeftBannerPallate.f_93623_ = activateToggleButtons;
            applyRightBannerPallate.f_93623_ = activateToggleButtons;

            if (!activateToggleButtons) {
                applyLeftBanner.setToggle(false);
                applyRightBanner.setToggle(false);
                applyBackBanner.setToggle(false);
                applyBackBannerPallate.setToggle(false);
                applyLeftBannerPallate.setToggle(false);
                applyRightBannerPallate.setToggle(false);
            }
        }

        refreshApply();
    }

    /**
     * Keys not ending in "_back" form the main accessory list; filterBack takes the complement, so
     * each key lands in exactly one list.
     */
    private static Set<String> filterMain(Set<String> keys) {
        return keys.stream()
                .filter(k -> !k.endsWith("_back"))
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    private static Set<String> filterBack(Set<String> keys) {
        return keys.stream()
                .filter(k -> k.endsWith("_back"))
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    /**
     * Hit box for the hue slider: 10 wide and 71 tall at (83,63), inclusive at the top-left and
     * exclusive at the far edges.
     */
    protected boolean insideScrollbar(double mouseX, double mouseY) {
        int x1 = this.f_97735_ + 83;
        int y1 = this.f_97736_ + 63;
        int x2 = x1 +10;
        int y2 = y1 +71;
        return mouseX >= x1 && mouseY >= y1 && mouseX < x2 && mouseY < y2;
    }

    /**
     * Window where drags and the wheel act on the entity: large on PREVIEW, small otherwise,
     * replaced by the preset window in preset mode. A 6x6 corner at the bottom right is left out
     * of the hit area.
     */
    protected boolean insideEntityWindow(double mouseX, double mouseY, boolean bigTab) {
        int x1, y1, x2, y2;
        if (bigTab) {
            x1 = this.f_97735_ + 8;
            y1 = this.f_97736_ + 7;
            x2 = x1 + 118;
            y2 = y1 + 118;
        } else {
            x1 = this.f_97735_ + 136;
            y1 = this.f_97736_ + 63;
            x2 = x1 + 51;
            y2 = y1 + 69;
        }

        if (presetMode) {
            final int x1_, y1_, x2_, y2_;
            x1_ = this.f_97735_ + 178;
            y1_ = this.f_97736_ + 38;
            x2_ = x1_ + 42;
            y2_ = y1_ + 56;

            x1 = x1_;
            y1 = y1_;
            x2 = x2_;
            y2 = y2_;
        }

        boolean insideMain = mouseX >= x1 && mouseY >= y1 && mouseX < x2 && mouseY < y2;
        if (!insideMain) return false;

        int ex1 = x2 - 6;
        int ey1 = y2 - 6;
        int ex2 = x2;
        int ey2 = y2;

        boolean insideExcluded = mouseX >= ex1 && mouseY >= ey1 && mouseX < ex2 && mouseY < ey2;
        return !insideExcluded;
    }

    /**
     * Inclusive bounds of the 70x70 gradient at (11,63), matching the columns drawn in m_7286_.
     */
    protected boolean insideColorSquare(double mouseX, double mouseY) {
        return mouseX >= this.f_97735_ + 11 && mouseX <= this.f_97735_ + 80 && mouseY >= this.f_97736_ + 63 && mouseY <= this.f_97736_ + 132;
    }

    /**
     * Drag handling in priority order: hue slider, color square, rotation, panning, then
     * inherited. Rotation and pan add twice the drag delta.
     */
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.scrolling) {
            setScroll(mouseY);
            return true;
        }

        if (this.colorPicking) {
            setPickerColor(mouseX, mouseY);
            return true;
        }

        if (this.draggingEntityMouse) {
            entityMouseX += (float)dragX * 2;
            entityMouseY += (float)dragY* 2;
            return true;
        }

        if (this.draggingEntityPosMouse) {
            entityPosX += (float)dragX* 2;
            entityPosY += (float)dragY* 2;
            return true;
        }

        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * Maps the cursor into the 69-pixel span after subtracting 1 and clamps to 0..1; x becomes
     * saturation and y is inverted into value. A cursor at minX+35.5 gives 34.5 / 69 = 0.5.
     */
    public void setPickerColor(double mouseX, double mouseY) {
        int minX = this.f_97735_ + 11;
        int maxX = minX + 69;
        int minY = this.f_97736_ + 63;
        int maxY = minY + 69;

        float x = ((float)mouseX - 1.0f - minX) / (maxX - minX);
        float y = ((float)mouseY - 1.0f - minY) / (maxY - minY);

        x = Mth.m_14036_(x, 0.0f, 1.0f);
        y = Mth.m_14036_(y, 0.0f, 1.0f);

        this.saturation = x;
        this.value = 1.0f - y;

        // The result is read as 0xRRGGBB by the shifts that follow, e.g. 0x3366CC gives 51, 102
        // and 204.
        int rgb = Color.HSBtoRGB(hue, saturation, value);
        int r = (rgb >> 16) & 0xFF;
        int g = (rgb >> 8) & 0xFF;
        int b = rgb & 0xFF;

        // The box responders do not recompute HSV here because colorPicking is set by the caller,
        // so the saturation and value just chosen stay.
        redNumb.m_94144_(String.valueOf(r));
        greenNumb.m_94144_(String.valueOf(g));
        blueNumb.m_94144_(String.valueOf(b));

        handleX = minX + (int)(saturation * (maxX - minX));
        handleY = minY + (int)((1.0f - value) * (maxY - minY));

        updateEntity(r, g, b);
    }

    /**
     * Maps the cursor onto hue over the 63-pixel range starting at y+66, so y+97.5 gives (97.5 -
     * 66) / 63 = 0.5; saturation and value stay, so only hue changes.
     */
    public void setScroll(double mouseY) {
        int top = this.f_97736_ + 66;
        int bottom = top + 63;

        this.scrollOffs = ((float) mouseY - top) / (bottom - top);
        this.scrollOffs = Mth.m_14036_(this.scrollOffs, 0.0f, 1.0f);
        this.hue = scrollOffs;
        updateRGBFromHSV();
    }

    /**
     * Converts the current HSV to channels, shows them in the boxes and writes them into the
     * active entry of the working entity.
     */
    private void updateRGBFromHSV() {
        int rgb = Color.HSBtoRGB(hue, saturation, value);
        int r = (rgb >> 16) & 0xFF;
        int g = (rgb >> 8) & 0xFF;
        int b = rgb & 0xFF;

        redNumb.m_94144_(String.valueOf(r));
        greenNumb.m_94144_(String.valueOf(g));
        blueNumb.m_94144_(String.valueOf(b));

        updateEntity(r, g, b);
    }

    /**
     * In preset mode a click outside the two preset regions leaves the mode and rebuilds without
     * consuming the click. Inside, a press that is not on a widget starts a rotate (left) or pan
     * (right) drag in the preset window; widget clicks are dispatched here, and anything else
     * clears delete mode.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (presetMode && !isInsidePreviewWindow(mouseX, mouseY)) {
            presetMode = false;
            deleteEntryMode = false;
            this.m_169413_();
            this.m_264131_();
            this.m_7856_();
            return false;
        }

        if (presetMode) {
            boolean hover = hoverOverUI(mouseX, mouseY);
            if (!hover && button == 0 && insideEntityWindow(mouseX, mouseY, activeTab == MyTab.PREVIEW)) {
                draggingEntityMouse = true;
                deleteEntryMode = false;
                return true;
            } else if (!hover && button == 1 && insideEntityWindow(mouseX, mouseY, activeTab == MyTab.PREVIEW)) {
                draggingEntityPosMouse = true;
                deleteEntryMode = false;
                return true;
            }


            // Children are tried in list order and the first that accepts the click gets focus; a
            // left click also sets the drag state.
            for (GuiEventListener eventListener : this.m_6702_()) {
                if (eventListener.m_6375_(mouseX, mouseY, button)) {
                    this.m_7522_(eventListener);
                    if (button == 0) {
                        this.m_7897_(true);
                    }

                    return true;
                }
            }

            deleteEntryMode = false;
            return false;
        }

        // Tab clicks only send a request and do not consume the click, so the same press goes on
        // to the checks below.
        tabClick(mouseX,mouseY);

        // On MAIN a left press is tried against the mode tabs, the zone tabs, the hue slider and
        // the color square, in that order; the slider and square start a drag that m_7979_
        // continues.
        if (activeTab == MyTab.MAIN) {
            if (button == 0) {
                boolean flag1 = miniTabClick(mouseX, mouseY);
                if (flag1) {
                    return true;
                }
                boolean flag2 = miniTabZoneClick(mouseX, mouseY);
                if (flag2) {
                    return true;
                }
            }

            if (button == 0) {
                if (insideScrollbar(mouseX, mouseY)) {
                    this.scrolling = true;
                    setScroll(mouseY);
                    return true;
                }

                if (insideColorSquare(mouseX,mouseY)) {
                    this.colorPicking = true;
                    setPickerColor(mouseX, mouseY);
                    return true;
                }
            }
        }

        // Presses over any widget are left to inherited handling, so a button inside the entity
        // window still works and does not start a drag.
        boolean hover = hoverOverUI(mouseX, mouseY);
        if (!hover && button == 0 && insideEntityWindow(mouseX, mouseY, activeTab == MyTab.PREVIEW)) {
            draggingEntityMouse = true;
            return true;
        } else if (!hover && button == 1 && insideEntityWindow(mouseX, mouseY, activeTab == MyTab.PREVIEW)) {
            draggingEntityPosMouse = true;
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Two preset regions: the list and name row, 151x180 at (27,31), and the preview and Load
     * column, 50x85 at (177,31).
     */
    private boolean isInsidePreviewWindow(double mouseX, double mouseY) {
        int x = this.f_97735_ + 27;
        int y = this.f_97736_ + 31;
        int x2 = x + 151;
        int y2 = y + 180;
        boolean insideMain = mouseX >= x && mouseY >= y && mouseX < x2 && mouseY < y2;

        x = this.f_97735_ + 177;
        y = this.f_97736_ + 31;
        x2 = x + 50;
        y2 = y + 85;
        boolean insideOtherPart = mouseX >= x && mouseY >= y && mouseX < x2 && mouseY < y2;

        return insideMain || insideOtherPart;
    }

    /**
     * True when any child reports the cursor over it through m_5953_; used so entity drags never
     * start on top of a widget.
     */
    public boolean hoverOverUI(double mouseX, double mouseY) {
        for (GuiEventListener eventListener : this.m_6702_()) {
            if (eventListener.m_5953_(mouseX, mouseY)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each wheel step adds 3 to the zoom, which is added straight to the render scale: one step up
     * turns the small view's 21.5 into 24.5.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (insideEntityWindow(mouseX, mouseY, activeTab == MyTab.PREVIEW)) {
            entityZoom += (float) delta * 3;
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    /**
     * Five 11-pixel bands 13 apart matching the drawn mode tabs, exclusive bounds: y 63..73,
     * 76..86, 89..99, 102..112 and 115..125. A hit switches the mode and reloads the boxes from
     * that entry in the current zone.
     */
    private boolean miniTabClick(double mouseX, double mouseY) {
        int x1 = this.f_97735_ + 96;
        int x2 = this.f_97735_ + 106;
        if (mouseX > x1 &&  mouseX < x2) {
            int y1 = this.f_97736_ + 62;
            int y2 = this.f_97736_ + 74;
            if (mouseY > y1 &&  mouseY < y2) {
                this.switchColorMode(ColorMode.COLOR);
                this.updateHSVandRGBfromDecimalColor(ColorMode.COLOR);
                return true;
            }

            y1 = y2+1;
            y2 = y1+12;
            if (mouseY > y1 &&  mouseY < y2) {
                this.switchColorMode(ColorMode.COLOR2);
                this.updateHSVandRGBfromDecimalColor(ColorMode.COLOR2);
                return true;
            }

            y1 = y2+1;
            y2 = y1+12;
            if (mouseY > y1 &&  mouseY < y2) {
                this.switchColorMode(ColorMode.TRIM);
                this.updateHSVandRGBfromDecimalColor(ColorMode.TRIM);
                return true;
            }

            y1 = y2+1;
            y2 = y1+12;
            if (mouseY > y1 &&  mouseY < y2) {
                this.switchColorMode(ColorMode.DETAIL);
                this.updateHSVandRGBfromDecimalColor(ColorMode.DETAIL);
                return true;
            }

            y1 = y2+1;
            y2 = y1+12;
            if (mouseY > y1 &&  mouseY < y2) {
                this.switchColorMode(ColorMode.ACCESSORY);
                this.updateHSVandRGBfromDecimalColor(ColorMode.ACCESSORY);
                return true;
            }

        }
        return false;
    }

    /**
     * Zone tabs in one row, y 126..132, with x bands 112..118, 120..126 and 128..134. A hit
     * switches the zone and reloads the boxes from the same mode in the new zone.
     */
    private boolean miniTabZoneClick(double mouseX, double mouseY) {
        int y1 = this.f_97736_ + 125;
        int y2 = y1 + 8;
        if (mouseY > y1 &&  mouseY < y2 ) {
            int x1 = this.f_97735_ + 111;
            int x2 = x1 + 8;
            if (mouseX > x1 &&  mouseX < x2) {
                switchColorZoneMode(ColorZoneMode.MAIN);
                updateHSVandRGBfromDecimalColor(activeColor);
                return true;
            }

            x1 = x2;
            x2 = x1 + 8;
            if (mouseX > x1 &&  mouseX < x2) {
                switchColorZoneMode(ColorZoneMode.HEAD);
                updateHSVandRGBfromDecimalColor(activeColor);
                return true;
            }

            x1 = x2;
            x2 = x1 + 8;
            if (mouseX > x1 &&  mouseX < x2) {
                switchColorZoneMode(ColorZoneMode.SHOULDERS);
                updateHSVandRGBfromDecimalColor(activeColor);
                return true;
            }

        }
        return false;
    }

    /**
     * Reads the stored color for the given mode in the active zone and writes its channels into
     * the boxes; 0xFF336699 gives 51, 102 and 153. Each box write runs its responder, which writes
     * mixed channels to the working entry until the last box is set; the final updateHSVFromRGB
     * settles on the full color.
     */
    private void updateHSVandRGBfromDecimalColor(ColorMode colorMode) {
        int argb = 0;
        ColorSet set;
        switch (activeColorZone) {
            case HEAD  -> set = getEntity().COLOR_HEAD_SET;
            case SHOULDERS -> set = getEntity().COLOR_SHOULDERS_SET;
            default -> set = getEntity().COLOR_SET;
        }
        switch(colorMode) {
            case COLOR -> argb = set.color();
            case COLOR2 -> argb = set.color2();
            case TRIM -> argb = set.trim();
            case DETAIL -> argb = set.detail();
            case ACCESSORY -> argb = set.accessory();
        }
        int red = (argb >> 16) & 0xFF;
        int green = (argb >> 8) & 0xFF;
        int blue = argb & 0xFF;

        if (redNumb != null && greenNumb != null && blueNumb != null) {
            redNumb.m_94144_(String.valueOf(red));
            greenNumb.m_94144_(String.valueOf(green));
            blueNumb.m_94144_(String.valueOf(blue));
            updateHSVFromRGB();
        }
    }

    /**
     * Inverts a linear map of 0..255 onto 23..255: each channel becomes round((c - 23) / (232 /
     * 255)), clamped to 0..255, so 23 gives 0, 255 gives 255 and anything below 23 gives 0.
     */
    private int[] inverseMapColorRange(int r, int g, int b) {
        final int MIN_OUT = 23;
        final double SCALE = (double) (255 - MIN_OUT) / 255;

        int origR = (int) Math.round((r - MIN_OUT) / SCALE);
        int origG = (int) Math.round((g - MIN_OUT) / SCALE);
        int origB = (int) Math.round((b - MIN_OUT) / SCALE);

        origR = Math.max(0, Math.min(255, origR));
        origG = Math.max(0, Math.min(255, origG));
        origB = Math.max(0, Math.min(255, origB));

        return new int[] { origR, origG, origB };
    }

    /**
     * Uses the same bands as the tab tooltips in m_88315_ and only asks the server to switch;
     * activeTab changes later in m_142153_.
     */
    private void tabClick(double mouseX, double mouseY) {
        int x1 = this.f_97735_ + 204;
        int x2 = this.f_97735_ + 228;
        if (mouseX > x1 &&  mouseX < x2) {
            int y1 = this.f_97736_ + 1;
            int y2 = this.f_97736_ + 25;
            if (mouseY > y1 &&  mouseY < y2) {
                switchTab(MyTab.MAIN);
            }

            y1 = y2+1;
            y2 = y1+25;
            if (mouseY > y1 &&  mouseY < y2) {
                switchTab(MyTab.BODY_PARTS);
            }

            y1 = y2+1;
            y2 = y1+25;
            if (mouseY > y1 &&  mouseY < y2) {
                switchTab(MyTab.ERASE);
            }

            y1 = y2+1;
            y2 = y1+25;
            if (mouseY > y1 &&  mouseY < y2) {
                switchTab(MyTab.PREVIEW);
            }
        }
    }

    /**
     * Slider, square and drag flags are cleared on left-button release; the arrow hold is cleared
     * on any release.
     */
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (button == 0){
            this.scrolling = false;
            this.colorPicking = false;
            this.draggingEntityMouse = false;
            this.draggingEntityPosMouse = false;
        }
        holdingArrowUP = false;
        holdingArrowDown = false;

        return super.m_6348_(mouseX, mouseY, button);
    }


    boolean highlightRGB = false;
    boolean highlightCMY = false;

    /**
     * Advances the arrow hold each tick; once holdTimer reaches 6, the active box is stepped every
     * tick until the button is released.
     */
    @Override
    protected void m_181908_() {
        super.m_181908_();
        if (!holdingArrowUP && !holdingArrowDown) return;

        holdTimer++;
        if (holdTimer >= INITIAL_DELAY) {
            if (this.holdingArrowUP) increment(activeNumb);
            if (this.holdingArrowDown) decrement(activeNumb);
        }
    }

    /**
     * True when the stack is one of three specific dye items; highlightCMY checks another three,
     * and the results pick which group of bars m_7286_ draws.
     */
    private boolean highlightRGB(ItemStack dye) {
        return dye.m_150930_(Items.f_42497_) || dye.m_150930_(Items.f_42496_) || dye.m_150930_(Items.f_42494_);
    }

    private boolean highlightCMY(ItemStack dye) {
        return dye.m_150930_(Items.f_42492_) || dye.m_150930_(Items.f_42537_) || dye.m_150930_(Items.f_42539_);
    }

    /**
     * Unparsable text counts as 0, so an empty box steps to 1; the value is capped at 255, and
     * setting the text also runs the box's responder.
     */
    private void increment(EditBox editBox) {
        int val;
        try {
            val = Integer.parseInt(editBox.m_94155_());
        } catch (NumberFormatException e) {
            val = 0;
        }
        val = Math.min(255, val + 1);
        editBox.m_94144_(Integer.toString(val));
        updateHSVFromRGB();
    }

    /**
     * Mirror of increment, floored at 0.
     */
    private void decrement(EditBox editBox) {
        int val;
        try {
            val = Integer.parseInt(editBox.m_94155_());
        } catch (NumberFormatException e) {
            val = 0;
        }
        val = Math.max(0, val - 1);
        editBox.m_94144_(Integer.toString(val));
        updateHSVFromRGB();
    }

    /**
     * Parses the three boxes, writes the color into the working entry, then derives HSV and moves
     * the crosshair and slider. Any failure, such as an empty box mid-edit or boxes not built yet,
     * abandons the whole update and leaves color and HSV unchanged.
     */
    private void updateHSVFromRGB() {
        try {
            int red = Integer.parseInt(redNumb.m_94155_());
            int green = Integer.parseInt(greenNumb.m_94155_());
            int blue = Integer.parseInt(blueNumb.m_94155_());

            updateEntity(red, green, blue);

            float[] hsv = Color.RGBtoHSB(red, green, blue, null);
            this.hue = hsv[0];
            this.saturation = hsv[1];
            this.value = hsv[2];

            int minX = this.f_97735_ + 11;
            int maxX = minX + 69;
            int minY = this.f_97736_ + 63;
            int maxY = minY + 69;

            handleX = minX + (int)(saturation * (maxX - minX));
            handleY = minY + (int)((1.0f - value) * (maxY - minY));

            // The slider position is hue itself, keeping it in step with setScroll.
            this.scrollOffs = hue;
        } catch (Exception ignored) {

        }
    }

    /**
     * Plays the click sound and changes only the mode; callers reload the boxes afterwards.
     */
    protected void switchColorMode(ColorMode colorMode) {
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
        this.activeColor = colorMode;
    }

    protected void switchColorZoneMode(ColorZoneMode colorMode) {
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
        this.activeColorZone = colorMode;
    }

    /**
     * ColorSet values are replaced rather than changed: a new set is built with one of the five
     * entries swapped and stored back into the active zone's field, so sets held elsewhere, such
     * as the baselines, stay unchanged.
     */
    private void updateEntity(int red, int green, int blue) {
        final int color = Color.ofRGB(red, green, blue).argbInt();
        ColorSet set;
        switch (activeColorZone) {
            case HEAD  -> set = getEntity().COLOR_HEAD_SET;
            case SHOULDERS -> set = getEntity().COLOR_SHOULDERS_SET;
            default -> set = getEntity().COLOR_SET;
        }

        if (activeColor == ColorMode.COLOR) {
            set =  new ColorSet(color,set.color2(),set.trim(),set.detail(),set.accessory());
        }
        if (activeColor == ColorMode.COLOR2) {
            set =  new ColorSet(set.color(),color,set.trim(),set.detail(),set.accessory());
        }
        if (activeColor == ColorMode.TRIM) {
            set =  new ColorSet(set.color(),set.color2(),color,set.detail(),set.accessory());
        }
        if (activeColor == ColorMode.DETAIL) {
            set =  new ColorSet(set.color(),set.color2(),set.trim(),color,set.accessory());
        }
        if (activeColor == ColorMode.ACCESSORY) {
            set =  new ColorSet(set.color(),set.color2(),set.trim(),set.detail(),color);
        }

        switch (activeColorZone) {
            case HEAD  -> getEntity().COLOR_HEAD_SET = set;
            case SHOULDERS -> getEntity().COLOR_SHOULDERS_SET = set;
            default -> getEntity().COLOR_SET = set;
        }
    }


    /**
     * Container slot indices: 6 is the upgrade, 5 the banner, 0 to 4 the dyes; higher indices are
     * ignored.
     */
    @Override
    public void m_7934_(AbstractContainerMenu containerToSend, int dataSlotIndex, ItemStack stack) {
        if (dataSlotIndex == 6) {
            onUpgradeChange(stack);
        }

        if (dataSlotIndex == 5) {
            onBannerChange(stack);
        }

        if (dataSlotIndex >= 0 && dataSlotIndex <= 4) {
            onDyePlaced(dataSlotIndex, stack);
        }
    }

    /**
     * Presence flags for the five dye slots; hasAllDyes is their conjunction and gates manual
     * color entry and apply on MAIN.
     */
    boolean hasDye0 = false;
    boolean hasDye1 = false;
    boolean hasDye2 = false;
    boolean hasDye3 = false;
    boolean hasDye4 = false;
    boolean hasAllDyes = false;

    /**
     * Updates the presence flag for the changed slot. For slots 0 to 2 a placed dye sets the group
     * highlight and the highlight clears only once all three are empty; then the step arrows and
     * boxes are enabled or disabled from hasAllDyes and the m_7500_ check.
     */
    private void onDyePlaced(int dataSlotIndex, ItemStack stack) {
        final ItemStack dye = stack.m_41777_();

        switch (dataSlotIndex) {
            case 0 -> hasDye0 = !dye.m_41619_();
            case 1 -> hasDye1 = !dye.m_41619_();
            case 2 -> hasDye2 = !dye.m_41619_();
            case 3 -> hasDye3 = !dye.m_41619_();
            case 4 -> hasDye4 = !dye.m_41619_();
        }

        // Removing one of several dyes keeps the highlight chosen by the last placed dye.
        if (dataSlotIndex <= 2) {
            if (!dye.m_41619_()) {
                highlightRGB = highlightRGB(dye);
                highlightCMY = highlightCMY(dye);
            }

            if (!hasDye0 && !hasDye1 && !hasDye2){
                highlightRGB = false;
                highlightCMY = false;
            }
        }

        hasAllDyes = hasDye0 && hasDye1 && hasDye2 && hasDye3 && hasDye4;

        // Without all five dyes, and unless the m_7500_ check is true, the six step arrows are
        // inactive and the three boxes get false, so the color square and slider stay the only
        // ways to change the color.
        if (!hasAllDyes && !Minecraft.m_91087_().f_91074_.m_7500_()) {
            red_arrow_up.f_93623_ = false;
            red_arrow_down.f_93623_ = false;

            green_arrow_up.f_93623_ = false;
            green_arrow_down.f_93623_ = false;

            blue_arrow_up.f_93623_ = false;
            blue_arrow_down.f_93623_ = false;

            redNumb.m_94186_(false);
            greenNumb.m_94186_(false);
            blueNumb.m_94186_(false);
        } else {
            red_arrow_up.f_93623_ = true;
            red_arrow_down.f_93623_ = true;

            green_arrow_up.f_93623_ = true;
            green_arrow_down.f_93623_ = true;

            blue_arrow_up.f_93623_ = true;
            blue_arrow_down.f_93623_ = true;

            redNumb.m_94186_(true);
            greenNumb.m_94186_(true);
            blueNumb.m_94186_(true);
        }

        refreshApply();
    }


    /**
     * Data slot 0 carries the tab. The container's getActiveTab is read rather than the raw value;
     * on a change the tab is adopted, m_232761_ is called, apply is refreshed and the armed clear
     * is dropped.
     */
    @Override
    public void m_142153_(AbstractContainerMenu containerMenu, int dataSlotIndex, int value) {
        if (dataSlotIndex == 0) {
            MyTab serverTab = ((UpgradePainterContainer)this.f_97732_).getActiveTab();
            if (this.activeTab != serverTab) {
                this.activeTab = serverTab;
                this.m_232761_();
                refreshApply();
                clearColorsAndBanners = false;
            }
        }
    }

    /**
     * Apply is enabled with an upgrade when the m_7500_ check holds, or a clear is armed on ERASE,
     * or on MAIN with all five dyes or any banner, or on BODY_PARTS; outside that check it stays
     * off on PREVIEW. Without an upgrade it is off and the boxes reset to 128, 64, 64.
     */
    private void refreshApply() {
        if (!upgrade.m_41619_()) {
            if (Minecraft.m_91087_().f_91074_.m_7500_()) {
                apply.f_93623_ = true;
            } else {
                apply.f_93623_ = (clearColorsAndBanners && activeTab == MyTab.ERASE) || ((hasAllDyes || !banner.m_41619_() || (!defaultBanner.m_41619_())) && activeTab == MyTab.MAIN) || activeTab == MyTab.BODY_PARTS;
            }
        } else {
            apply.f_93623_ = false;
            if (redNumb == null || greenNumb == null || blueNumb == null) return;
            redNumb.m_94144_(String.valueOf(128));
            greenNumb.m_94144_(String.valueOf(64));
            blueNumb.m_94144_(String.valueOf(64));
            updateHSVFromRGB();
        }
        // Tooltip choice: on BODY_PARTS without all dyes the armor-only text warns that colors
        // will not change; disabled apply explains what is missing on each tab.
        if (apply.f_93623_) {
            if (activeTab == MyTab.BODY_PARTS && !hasAllDyes && !Minecraft.m_91087_().f_91074_.m_7500_()) {
                apply.m_257544_(applyArmorOnlyTooltip);
            } else {
                if (activeTab == MyTab.ERASE) {
                    apply.m_257544_(applyToClearTooltip);
                } else {
                    apply.m_257544_(applyTooltip);
                }
            }

        } else {
            if (activeTab == MyTab.ERASE) {
                apply.m_257544_(toggleClear);
            } else {
                apply.m_257544_(fillTooltip);
            }
        }
    }

    /**
     * Tabs of the painter; id is the value SwitchTabPacket sends and the order the tab regions are
     * stacked on the right edge.
     */
    public enum MyTab {
        MAIN(0, "Main"),
        BODY_PARTS(1, "BodyParts"),
        ERASE(2, "Erase"),

        PREVIEW(3, "Preview");

        public final int id;
        public final String title;
        MyTab(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    /**
     * id sets the row of the mode tab, 13 pixels per step; title completes the tooltip key
     * "gui.lategamegolems.<title>".
     */
    public enum ColorMode {
        COLOR(0, "color"),
        COLOR2(1, "color2"),
        TRIM(2, "trim"),
        DETAIL(3, "detail"),
        ACCESSORY(4, "accessory");

        public final int id;
        public final String title;
        ColorMode(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    /**
     * id sets the column of the zone tab, 8 pixels per step; title completes the tooltip key like
     * ColorMode.
     */
    public enum ColorZoneMode {
        MAIN(0, "main"),
        HEAD(1, "head"),
        SHOULDERS(2, "shoulders");

        public final int id;
        public final String title;
        ColorZoneMode(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    /**
     * Plays the click sound and sends the tab id; nothing changes locally until the server's tab
     * value arrives.
     */
    private void switchTab(MyTab tab) {
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
        Packets.sendToServer(new SwitchTabPacket(tab.id));
    }


    /**
     * List row wrapping a PresetButton 10 pixels narrower than the row; rendering moves the button
     * onto the row each frame and clicks go to the button first, running onPress.
     */
    public class PresetEntry extends ObjectSelectionList.Entry<PresetEntry> {
        private final PresetButton button;
        private final Runnable onPress;
        public final ColorPreset colorPreset;

        public PresetEntry(int width, int height, ColorPreset colorPreset, Runnable onPress) {
            this.onPress = onPress;
            this.button = new PresetButton(0, 0, width-10, height, colorPreset, (button) -> onPress.run());
            this.colorPreset = colorPreset;
        }

        /**
         * The button is repositioned every frame because the row's left and top change as the list
         * scrolls.
         */
        @Override
        public void m_6311_(GuiGraphics guiGraphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick) {
            this.button.m_252865_(left);
            this.button.m_253211_(top);
            this.button.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }

        /**
         * Focus is mirrored onto the inner button before the row's own update.
         */
        public void m_93692_(boolean focused) {
            this.button.m_93692_(focused);
            super.m_93692_(focused);
        }

        /**
         * Returns an empty component for the row's narration.
         */
        @Override
        public Component m_142172_() {
            return Component.m_237119_();
        }

        /**
         * The button gets the first chance at the click; the inherited row handling only runs when
         * the button does not take it.
         */
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            if (this.button.m_6375_(mouseX, mouseY, button)) {
                return true;
            } else {
                return super.m_6375_(mouseX, mouseY, button);
            }
        }
    }

    /**
     * Preset list with its own geometry: m_5756_ at 6 pixels inside the right edge, rows 10
     * narrower than the list, rows 5 further left and 2 higher than inherited. It also keeps its
     * own list of the entries it added.
     */
    public class ButtonSelectionList extends ObjectSelectionList<PresetEntry> {
        private final List<PresetEntry> entries = new ArrayList<>();

        public ButtonSelectionList(int width, int height, int y, int y2, int itemHeight) {
            super(Minecraft.m_91087_(), width, height, y, y2, itemHeight);
            this.m_93471_(false);
            this.m_93496_(false);
        }

        protected int m_5756_() {
            return this.getRight() - 6;
        }

        public int m_5759_() {
            return this.f_93388_ - 10;
        }

        public int m_5747_() {
            return super.m_5747_() - 5;
        }

        protected int m_7610_(int index) {
            return super.m_7610_(index) - 2;
        }

        /**
         * Never returns 0: an inherited result of 0 is replaced by 1.
         */
        public int m_93518_() {
            if (super.m_93518_() == 0) {
                return 1;
            } else {
                return super.m_93518_();
            }
        }

        /**
         * Overridden with an empty body, so this drawing step does nothing for the list.
         */
        protected void m_240140_(GuiGraphics guiGraphics, int top, int width, int height, int outerColor, int innerColor) {
        }

        /**
         * Rows are as wide as the list and 2 shorter than the item height, so a 26-pixel row holds
         * a 24-pixel button.
         */
        public void addEntry(ColorPreset colorPreset, Runnable onPress) {
            PresetEntry entry = new PresetEntry(this.f_93388_, this.f_93387_-2, colorPreset,onPress);
            this.m_7085_(entry);
            this.entries.add(entry);
        }

        /**
         * Clears the local entry list along with the inherited entries, so the two stay in step.
         */
        public void m_93516_() {
            super.m_93516_();
            this.entries.clear();
        }
    }
}
