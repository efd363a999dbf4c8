/*
 * Draws the inventory screen for a golem entity: its stat readouts, overlays on equipment slots, a
 * background with stat icons, small status icons and a live model of the entity, plus hover
 * tooltips. The render override calls the superclass first and then the hover method, which adds
 * tooltips for the stat rows, the model box, the disk icon and two equipment slots. The fields
 * offsetY, imgYPos and imgXPos are shared by the background and hover code, so icons, text rows
 * and hover boxes stay lined up on the same 13-pixel grid. Flags from the entity's inventory
 * (hasRightMelee, hasExtra2Slots, hasExtra4Slots) decide which extra rows, locks and sprites
 * appear. The static model helpers pose the entity temporarily and restore its rotations after
 * drawing.
 */
package quaroren.lategamegolems.screen;

import com.mojang.blaze3d.platform.Lighting;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.items.MemoryDiskItem;
import quaroren.lategamegolems.setup.LGGItemTags;
import quaroren.lategamegolems.setup.registers.AttributeRegister;
import quaroren.lategamegolems.setup.registers.item.AIChips;
import quaroren.lategamegolems.setup.registers.item.DeathProcesses;
import quaroren.lategamegolems.setup.registers.item.Gems;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class LGGScreen extends AbstractContainerScreen<LGGContainer> {

   private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/inventory.png");
   private static final ResourceLocation SHOULDER_SPRITE = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/main_screen/shoulder_slot.png");
   private static final ResourceLocation GUI_ICONS_LOCATION = ResourceLocation.withDefaultNamespace("textures/gui/icons.png");
   private static final ResourceLocation LOCKED_TEXTURE = ResourceLocation.withDefaultNamespace("textures/gui/container/cartography_table.png");
   /**
    * Effect sprites are looked up once, when the class is initialised, and shared by every
    * instance of the screen.
    */
   private static final TextureAtlasSprite DMG_RESISTANCE = Minecraft.m_91087_().m_91306_().m_118732_(MobEffects.f_19606_);
   private static final TextureAtlasSprite DAMAGE_TEXTURE = Minecraft.m_91087_().m_91306_().m_118732_(MobEffects.f_19600_);
   private static final TextureAtlasSprite SPEED_TEXTURE = Minecraft.m_91087_().m_91306_().m_118732_(MobEffects.f_19596_);
   private static final TextureAtlasSprite FIRE_RES_TEXTURE = Minecraft.m_91087_().m_91306_().m_118732_(MobEffects.f_19607_);
   private static final TextureAtlasSprite SWIM_SPEED_TEXTURE = Minecraft.m_91087_().m_91306_().m_118732_(MobEffects.f_19592_);
   private static final TextureAtlasSprite REGEN_TEXTURE = Minecraft.m_91087_().m_91306_().m_118732_(MobEffects.f_19605_);
   private static final ResourceLocation DISK_TEXTURE = ResourceLocation.fromNamespaceAndPath("lategamegolems", "textures/gui/sprites/main_screen/disk.png");

   /**
    * Maps gem items to effect sprites for the status column; items not in the map get no icon.
    * Map.of throws on duplicate keys, so each gem must be a distinct item, and the Gems entries
    * are read when the class loads.
    */
   private static final Map<Item, TextureAtlasSprite> CRYSTAL_ICONS = Map.of(
         Gems.GEM_REGEN.get(), REGEN_TEXTURE,
         Gems.GEM_SPEED.get(), SPEED_TEXTURE,
         Gems.GEM_SWIM_SPEED.get(), SWIM_SPEED_TEXTURE,
         Gems.GEM_FIRE_RESISTANCE.get(), FIRE_RES_TEXTURE,
         Gems.GEM_STRENGTH.get(), DAMAGE_TEXTURE
   );


   public final AbstractLGGEntity lggEntity;

   /**
    * f_97727_ is later used as the height of the background texture blit, and f_97731_ is the y
    * position of the second label drawn in the label method.
    */
   public LGGScreen(LGGContainer menu, Inventory inventory, Component component, AbstractLGGEntity entity) {
      super(menu, inventory, component);
      this.lggEntity = entity;
      this.f_97727_ = 184;
      this.f_97731_ = 92;
   }

   @Override
   public void m_88315_(GuiGraphics matrixStack, int mouseX, int mouseY, float partialTicks) {
      super.m_88315_(matrixStack, mouseX, mouseY, partialTicks);
      this.m_280072_(matrixStack, mouseX, mouseY);
   }

   @Override
   protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
      // Health values are halved before display, e.g. 37 health with a 40 maximum shows as
      // "18.5/20".
      float currentHealth = this.lggEntity.m_21223_() * 0.5F;
      float currentMaxHealth = this.lggEntity.m_21233_() * 0.5F;
      // "#.#" keeps at most one decimal and drops a trailing zero, so 20.0 prints as "20" and 7.25
      // as "7.2".
      DecimalFormat pattern = new DecimalFormat("#.#");
      Component healthNumber = Component.m_237113_(pattern.format(currentHealth) + "/" + pattern.format(currentMaxHealth));
      Component armorNumber = Component.m_237113_(pattern.format(this.lggEntity.m_21133_(Attributes.f_22284_)) + "/" + pattern.format(this.lggEntity.m_21133_(Attributes.f_22285_)));
      // Knockback is scaled by 10 for display, e.g. damage 12 and knockback 0.5 read "12/5".
      Component attackNumber = Component.m_237113_(pattern.format(this.lggEntity.m_21133_(AttributeRegister.ATTACK_DAMAGE.get())) + "/"
              + pattern.format(this.lggEntity.m_21133_(AttributeRegister.ATTACK_KNOCKBACK.get())*10));
      // The resistance fraction becomes a percentage, e.g. 0.25 shows as "25%".
      Component dmgResistNumber = Component.m_237113_(pattern.format(100 * this.lggEntity.m_21133_(AttributeRegister.DAMAGE_RESISTANCE.get())) + "%");
      // All readouts end at x=154, just left of the icon column at imgXPos=155, and their y values
      // step by about 13 to match the icon rows.
      drawStringRightToLeft(guiGraphics, this.f_96547_, healthNumber, 154, 7, 15744090);
      drawStringRightToLeft(guiGraphics, this.f_96547_, armorNumber, 154, 21, 6612720);
      drawStringRightToLeft(guiGraphics, this.f_96547_, dmgResistNumber, 154, 34, 43690);
      drawStringRightToLeft(guiGraphics, this.f_96547_, attackNumber, 154, 47, 15761930);
      // The second attack row and its small "2" marker only appear when the golem has a right
      // melee item, matching the extra icon in the background and the extra hover box.
      if(lggEntity.getInventory().hasRightMelee()){
         Component attackNumber2 = Component.m_237113_(pattern.format(this.lggEntity.m_21133_(AttributeRegister.ATTACK_DAMAGE_2.get())) + "/"
                 + pattern.format(this.lggEntity.m_21133_(AttributeRegister.ATTACK_KNOCKBACK_2.get())*10));
         Component numb2 = Component.m_237113_("2");
         drawStringRightToLeft(guiGraphics, this.f_96547_, attackNumber2, 154, 60, 15761930);
         drawStringRightToLeft(guiGraphics, this.f_96547_, numb2, 168, 62, 14430975);
      }
      String title = this.f_96539_.getString();
      // "%.15s" cuts the title to at most 15 characters, so a long custom name cannot run into the
      // stat column; shorter titles are unchanged.
      String formattedText = String.format("%." + 15 + "s", title);
      guiGraphics.m_280614_(this.f_96547_, Component.m_237113_(formattedText+""), (int)this.f_97728_, (int) this.f_97729_, 4210752, false);
      guiGraphics.m_280614_(this.f_96547_, this.f_169604_, (int)this.f_97730_, (int)this.f_97731_, 4210752, false);
   }

   // Draws the text right-aligned to x, a second time half a pixel to the left for a bolder look.
   private void drawStringRightToLeft(GuiGraphics poseStack, Font font, Component text, int x, int y, int color) {
      FormattedCharSequence formattedcharsequence = text.m_7532_();
      // The left edge is x minus the text width, so the string always ends at x whatever its
      // length.
      poseStack.m_280648_(this.f_96547_, formattedcharsequence, x - font.m_92724_(formattedcharsequence), y, color);
      poseStack.drawString(this.f_96547_, formattedcharsequence, (x - font.m_92724_(formattedcharsequence) - 0.5f), y, color, false);
   }

   /**
    * Layout grid shared by the background and the tooltips: rows start offsetY pixels below the
    * top, are imgYPos apart, and the icon column sits at imgXPos; size is the sprite edge length.
    */
   int offsetY=6;
   int imgYPos=13;
   int imgXPos=155;
   int size=12;
   @Override
   public void m_280092_(GuiGraphics guiGraphics, Slot slot){
      super.m_280092_(guiGraphics, slot);
      boolean is4slots = lggEntity.getInventory().hasExtra4Slots();
      boolean is2slots = lggEntity.getInventory().hasExtra2Slots();
      // Any filled slot with index 7 or lower gets a grey backing fill; the else branches below
      // therefore only run for empty slots or indices above 7.
      if(!slot.m_7993_().m_41619_() && slot.f_40219_<=7){
         guiGraphics.m_280509_(slot.f_40220_, slot.f_40221_, slot.f_40220_ + 16, slot.f_40221_ + 16, -7631989);
         // Slots 2 and 3 are stacked vertically 18 pixels apart, so an item in one that needs two
         // slots blocks the other.
         boolean specialSlots = slot.f_40219_ ==  2 || slot.f_40219_ ==  3;
         if(specialSlots){
            boolean doTop = slot.f_40219_ ==  2;
            ItemStack item = doTop ? ((LGGContainer) this.m_6262_()).m_38853_(2).m_7993_() : ((LGGContainer) this.m_6262_()).m_38853_(3).m_7993_();
            // The item only counts as heavy when the golem lacks the extra two slots; with them,
            // both slots stay usable.
            boolean heavyItem = item.m_204117_(LGGItemTags.NEEDS_2_SLOTS) && !is2slots;
            if(heavyItem  && doTop){
               guiGraphics.m_280509_(slot.f_40220_, slot.f_40221_+ 18, slot.f_40220_ + 16, slot.f_40221_ + 16 + 18, -7631989);
               // The lock is a 10x14 region taken from the cartography table texture at (52,214),
               // placed 3 pixels in and 1 down to centre it in the 16x16 slot.
               guiGraphics.m_280218_(LOCKED_TEXTURE, slot.f_40220_+3, slot.f_40221_+1+18, 52, 214, 10, 14);
            }
            if(heavyItem  && !doTop){
               guiGraphics.m_280509_(slot.f_40220_, slot.f_40221_ - 18, slot.f_40220_ + 16, slot.f_40221_ + 16 - 18, -7631989);
               guiGraphics.m_280218_(LOCKED_TEXTURE, slot.f_40220_+3, slot.f_40221_+1 - 18, 52, 214, 10, 14);
            }
         }
      }
      else if(slot.f_40219_ == 7 && is2slots){
         guiGraphics.m_280509_(slot.f_40220_, slot.f_40221_, slot.f_40220_ + 16, slot.f_40221_ + 16, -7631989);
         guiGraphics.m_280218_(LOCKED_TEXTURE, slot.f_40220_+3, slot.f_40221_+1, 52, 214, 10, 14);
      }
      else if(slot.f_40219_ == 4 && is4slots){
         guiGraphics.m_280163_(SHOULDER_SPRITE,slot.f_40220_,slot.f_40221_, 0.0F, 0.0F, 16,16,16,16);
      }
      else if(slot.f_40219_ == 5 && is4slots){
         guiGraphics.m_280163_(SHOULDER_SPRITE,slot.f_40220_,slot.f_40221_, 0.0F, 0.0F, 16,16,16,16);
      }

   }


   protected void m_7286_(GuiGraphics matrixStack, float partialTicks, int mouseX, int mouseY) {
      // The whole background is drawn from the top-left of the texture using the screen's width
      // and height.
      matrixStack.m_280218_(TEXTURE, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
      // Small icons from the shared icons sheet are stretched from 9x9 to 12x12; the first two
      // overlap at the first row and the third sits one row down.
      matrixStack.m_280411_(GUI_ICONS_LOCATION, this.f_97735_ + imgXPos, this.f_97736_ + offsetY, 12, 12, 16.0f, 0.0f, 9, 9, 256, 256);
      matrixStack.m_280411_(GUI_ICONS_LOCATION, this.f_97735_ + imgXPos, this.f_97736_ + offsetY, 12, 12, 52.0f, 0.0f, 9, 9, 256, 256);
      matrixStack.m_280411_(GUI_ICONS_LOCATION, this.f_97735_ + imgXPos, this.f_97736_ + imgYPos + offsetY, 12, 12, 43.0f, 9.0f, 9, 9, 256, 256);

      // The resistance sprite is drawn two pixels smaller and offset by one, so it stays centred
      // in its 12-pixel cell.
      matrixStack.m_280159_(this.f_97735_ + imgXPos + 1, this.f_97736_ + imgYPos+imgYPos+offsetY+1, 0, size-2, size-2, DMG_RESISTANCE);
      matrixStack.m_280159_(this.f_97735_ + imgXPos, this.f_97736_ + imgYPos+imgYPos+imgYPos+offsetY, 0, size, size, DAMAGE_TEXTURE);
      if(lggEntity.getInventory().hasRightMelee()){
         matrixStack.m_280159_(this.f_97735_ + imgXPos, this.f_97736_ + imgYPos+imgYPos+imgYPos+(imgYPos)+offsetY, 0, size, size, DAMAGE_TEXTURE);
      }
      // The status column at x+72 stacks 6x6 icons 5 pixels apart; starting at -1 means the first
      // icon drawn lands at y+18. For example, a disk plus one mapped gem puts the disk at 18 and
      // the gem at 23.
      int iconIndex = -1;
      Item item2 = lggEntity.inventory.getItem(2).m_41720_();
      Item item3 = lggEntity.inventory.getItem(3).m_41720_();
      if (this.lggEntity.m_20088_().m_135370_(AbstractLGGEntity.DISK_INSTALLED)) {
         iconIndex++;
         matrixStack.m_280411_(DISK_TEXTURE, this.f_97735_ + 72, this.f_97736_ + 18 + iconIndex*5, 6, 6, 0.0f, 0.0f, 26, 26, 26, 26);
      }
      // Only the items in inventory slots 2 and 3 are checked, in that order, so the gem column
      // holds at most two icons.
      for (Item item : new Item[]{item2, item3}) {
         TextureAtlasSprite tex = CRYSTAL_ICONS.get(item);
         if (tex != null) {
            iconIndex++;
            matrixStack.m_280159_(this.f_97735_ + 72, this.f_97736_ + 18 + iconIndex*5, 0, 6, 6, tex);
         }
      }
      // The entity is flagged as shown in the screen on every background frame, just before its
      // model is drawn.
      this.lggEntity.inScreen = true;
      // The model box spans from (26,18) to (77,88) relative to the screen; the kill-count hover
      // box uses nearly the same bounds.
      renderEntityInInventoryFollowsMouse(matrixStack, this.f_97735_ + 26, this.f_97736_ + 18, this.f_97735_ + 77, this.f_97736_ + 88, 20,0.0625F, (float)mouseX, (float)mouseY, this.lggEntity);
   }

   public static void renderEntityInInventoryFollowsMouse(GuiGraphics guiGraphics, int x1, int y1, int x2, int y2, int scale, float yOffset, float mouseX, float mouseY, LivingEntity entity) {
      float centerX = (float)(x1 + x2) / 2.0F;
      float centerY = (float)(y1 + y2) / 2.0F;
      // Each angle is the arctangent of the mouse's distance from the box centre over 40 pixels. A
      // mouse 40 pixels left of centre gives atan(1), about 0.785, which becomes a body yaw of
      // about 195.7 and a yaw of about 211.4 in the next method. The arctangent caps the turn
      // however far away the mouse is.
      float angleX = (float)Math.atan((double)((centerX - mouseX) / 40.0F));
      float angleY = (float)Math.atan((double)((centerY - mouseY) / 40.0F));
      renderEntityInInventoryFollowsAngle(guiGraphics, x1, y1, x2, y2, scale, yOffset, angleX, angleY, entity);
   }

   public static void renderEntityInInventoryFollowsAngle(GuiGraphics guiGraphics, int x1, int y1, int x2, int y2, int scale, float yOffset, float angleXComponent, float angleYComponent, LivingEntity entity) {
      float centerX = (float)(x1 + x2) / 2.0F;
      float centerY = (float)(y1 + y2) / 2.0F;
      // This call takes the box corners and is paired with the call at the end of the method, so
      // everything drawn in between is bracketed by the box.
      guiGraphics.m_280588_(x1, y1, x2, y2);
      float angleX = angleXComponent;
      float angleY = angleYComponent;
      // A half turn about Z (pi radians) flips the model for the screen's downward y axis, and the
      // X rotation tilts it by angleY times 20 degrees, since 0.017453292 converts degrees to
      // radians.
      Quaternionf pose = (new Quaternionf()).rotateZ(3.1415927F);
      Quaternionf cameraOrientation = (new Quaternionf()).rotateX(angleY * 20.0F * 0.017453292F);
      pose.mul(cameraOrientation);
      // The live entity's body, head and look rotations are saved here because they are
      // overwritten to pose the model; without the restore below, the entity would keep the screen
      // pose.
      float savedYBodyRot = entity.f_20883_;
      float savedYRot = entity.m_146908_();
      float savedXRot = entity.m_146909_();
      float savedYHeadRotO = entity.f_20886_;
      float savedYHeadRot = entity.f_20885_;
      entity.f_20883_ = 180.0F + angleX * 20.0F;
      entity.m_146922_(180.0F + angleX * 40.0F);
      entity.m_146926_(-angleY * 20.0F);
      // Both current and previous head yaw are set to the new yaw so the model shows no turning
      // between frames.
      entity.f_20885_ = entity.m_146908_();
      entity.f_20886_ = entity.m_146908_();
      float entityScale = entity.m_6134_();
      // The model is lifted by half its height plus the offset scaled by the entity's own scale,
      // and the final scale divides by that scale so larger entities are not drawn bigger.
      Vector3f translate = new Vector3f(0.0F, entity.m_20206_() / 2.0F + yOffset * entityScale, 0.0F);
      float finalScale = (float)scale / entityScale;
      renderEntityInInventory(guiGraphics, centerX, centerY, finalScale, translate, pose, cameraOrientation, entity);
      entity.f_20883_ = savedYBodyRot;
      entity.m_146922_(savedYRot);
      entity.m_146926_(savedXRot);
      entity.f_20886_ = savedYHeadRotO;
      entity.f_20885_ = savedYHeadRot;
      guiGraphics.m_280618_();
   }

   /**
    * Pushes a pose, moves to (x, y) at depth 50, scales with a negative z so the model faces the
    * viewer, applies the offset and rotation, renders once, and pops the pose again. The push and
    * pop must stay balanced.
    */
   public static void renderEntityInInventory(GuiGraphics guiGraphics, float x, float y, float scale, Vector3f translate, Quaternionf pose, @Nullable Quaternionf cameraOrientation, LivingEntity entity) {
      guiGraphics.m_280168_().m_85836_();
      guiGraphics.m_280168_().m_85837_((double)x, (double)y, 50.0);
      guiGraphics.m_280168_().m_252931_((new Matrix4f()).scaling(scale, scale, -scale));
      guiGraphics.m_280168_().m_252880_(translate.x, translate.y, translate.z);
      guiGraphics.m_280168_().m_252781_(pose);
      // The lighting call here is paired with the one after the pop, and both surround the render.
      Lighting.m_166384_();
      EntityRenderDispatcher entityrendererdispatcher = Minecraft.m_91087_().m_91290_();
      if (cameraOrientation != null) {
         // conjugate() changes the passed quaternion in place; the caller's pose has already used
         // it, so only the dispatcher sees the inverted value.
         cameraOrientation.conjugate();
         entityrendererdispatcher.m_252923_(cameraOrientation);
      }

      // This dispatcher toggle is set to false only for this one render and turned back on right
      // after.
      entityrendererdispatcher.m_114468_(false);
      entityrendererdispatcher.m_114384_(entity, 0.0, 0.0, 0.0, 0.0F, 1.0F, guiGraphics.m_280168_(), guiGraphics.m_280091_(), 15728880);
      // Submitted geometry is flushed before the pose is popped so it is drawn with this pose.
      guiGraphics.m_280262_();
      entityrendererdispatcher.m_114468_(true);
      guiGraphics.m_280168_().m_85849_();
      Lighting.m_84931_();
   }

   @Override
   protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {

      int killCount = this.lggEntity.m_20088_().m_135370_(AbstractLGGEntity.KILL_COUNT);
      // Uses strict bounds, so the box edges themselves do not trigger the kill-count tooltip.
      if (mouseX > this.f_97735_+26 && mouseX < this.f_97735_ + 78 && mouseY > this.f_97736_+18 && mouseY < this.f_97736_ + 88)
         guiGraphics.m_280557_(this.f_96547_, Component.m_237113_(killCount + " kills"), this.f_97735_ + 18, this.f_97736_ + 88);
      // The disk hover box is the 6x6 cell at (72,18), where the disk icon is drawn when a disk is
      // installed.
      if (this.lggEntity.m_20088_().m_135370_(AbstractLGGEntity.DISK_INSTALLED) && mouseX > this.f_97735_+72 && mouseX < this.f_97735_ + 72 + 6 && mouseY > this.f_97736_+18 && mouseY < this.f_97736_ + 18 + 6){
         List<Component> attributeChange = new ArrayList<>();
         // Collects every attribute that carries a modifier with MemoryDiskItem's id; the three
         // secondary attack attributes are then skipped.
         List<AttributeInstance> attributeInstances = this.lggEntity.m_21204_().m_22170_().stream().filter(attributeInstance1 -> attributeInstance1.m_22111_(MemoryDiskItem.id) != null).toList();
         for (AttributeInstance attributeInstance:attributeInstances){
            if(attributeInstance.m_22099_() == AttributeRegister.ATTACK_RANGE_2.get() || attributeInstance.m_22099_() == AttributeRegister.ATTACK_DAMAGE_2.get() || attributeInstance.m_22099_() ==  AttributeRegister.ATTACK_SPEED_2.get()){
               continue;
            }
            AttributeModifier attributeModifier = attributeInstance.m_22111_(MemoryDiskItem.id);
            // Any operation other than ADDITION is shown as a percentage, e.g. a 0.15 multiplier
            // reads "+15.0%" in green, while an additive -2 reads "-2.0" in red. Concatenating the
            // double keeps the ".0".
            String percent = attributeModifier.m_22217_() != AttributeModifier.Operation.ADDITION ? "%" : "";
            String plus = attributeModifier.m_22218_() >= 0.0D ? "+" : "";
            ChatFormatting color = attributeModifier.m_22218_() >= 0.0D ? ChatFormatting.GREEN : ChatFormatting.RED;
            double value = percent.equals("%") ? attributeModifier.m_22218_()*100.: attributeModifier.m_22218_();
            attributeChange.add(Component.m_237115_(attributeInstance.m_22099_().m_22087_()).m_7220_(Component.m_237113_(" " + plus + value + percent).m_130940_(color)));
         }
         // With no matching modifiers, no tooltip is drawn.
         if(!attributeChange.isEmpty()){
            guiGraphics.m_280666_(this.f_96547_, attributeChange, mouseX, mouseY);
         }
      }
      // The stat label boxes span x from 100 to 164 and follow the 13-pixel rows. The health box
      // covers y 8 to 17 relative to the top, armor 20 to 30, and resistance 33 to 43.
      if(mouseX > this.f_97735_+100 && mouseX < this.f_97735_ + 100 + 64 && mouseY > this.f_97736_+offsetY+1 && mouseY < this.f_97736_ + offsetY +imgYPos-1){
         Component text = Component.m_237115_("gui.lategamegolems.hp");
         guiGraphics.m_280557_(this.f_96547_, text,mouseX, mouseY );
      }
      if(mouseX > this.f_97735_+100 && mouseX < this.f_97735_ + 100 + 64 && mouseY > this.f_97736_+offsetY+imgYPos+1 && mouseY < this.f_97736_ + offsetY +imgYPos+imgYPos-1){
         Component text = Component.m_237115_("gui.lategamegolems.armor_value");
         guiGraphics.m_280557_(this.f_96547_, text,mouseX, mouseY );
      }
      if(mouseX > this.f_97735_+100 && mouseX < this.f_97735_ + 100 + 64 && mouseY > this.f_97736_+offsetY+imgYPos+imgYPos+1 && mouseY < this.f_97736_ + offsetY +imgYPos+imgYPos+imgYPos-1){
         Component text = Component.m_237115_("gui.lategamegolems.flat_dmg_resist");
         guiGraphics.m_280557_(this.f_96547_, text,mouseX, mouseY );
      }
      // The attack rows are offset by 2 to 3 pixels from the simple multiples: the first box
      // covers y 49 to 59, and the second, only present with a right melee item, covers 62 to 72.
      if(mouseX > this.f_97735_+100 && mouseX < this.f_97735_ + 100 + 64 && mouseY > this.f_97736_+offsetY+(imgYPos*3)+3 && mouseY < this.f_97736_ + offsetY +(imgYPos*4)+2){
         Component text = Component.m_237115_("gui.lategamegolems.damage_knockback");
         guiGraphics.m_280557_(this.f_96547_, text,mouseX, mouseY );
      }
      if(lggEntity.getInventory().hasRightMelee() && mouseX > this.f_97735_+100 && mouseX < this.f_97735_ + 100 + 64 && mouseY > this.f_97736_+offsetY+(imgYPos*4)+3 && mouseY < this.f_97736_ + offsetY +(imgYPos*5)+2){
         Component text = Component.m_237115_("gui.lategamegolems.damage_knockback");
         guiGraphics.m_280557_(this.f_96547_, text,mouseX, mouseY );
      }
      // The following tooltips only apply to this concrete entity type, which provides teleport
      // and owner data.
      if(this.lggEntity instanceof LGGEntity){
         LGGEntity entity = (LGGEntity)this.lggEntity;
         // This inclusive 16x16 box at (8,18) is the first equipment slot; the tooltip chosen
         // depends on which process item is in inventory slot 0.
         if(mouseX >= this.f_97735_ + 8 && mouseX <= this.f_97735_ + 24 && mouseY >= this.f_97736_ + 18 && mouseY <= this.f_97736_ + 34){
            if(this.lggEntity.inventory.getItem(0).m_150930_(DeathProcesses.DEATH_PROCESS_DEACTIVATE_TELEPORT.get())){
               DecimalFormat format = new DecimalFormat("#.#");
               Component teleportPos = Component.m_237113_(entity.getTeleportDimensionTitle()+":  X:" + format.format(entity.getTeleportPos().m_123341_()) + " Y:" + format.format(entity.getTeleportPos().m_123342_()) + " Z:" + format.format(entity.getTeleportPos().m_123343_())).m_130940_(ChatFormatting.LIGHT_PURPLE);
               guiGraphics.m_280557_(this.f_96547_, teleportPos, mouseX, mouseY - 18);
            }
            if(this.lggEntity.inventory.getItem(0).m_150930_(DeathProcesses.DEATH_PROCESS_SELF_REPAIR_TELEPORT.get())){
               DecimalFormat format = new DecimalFormat("#.#");
               Component teleportPos = Component.m_237113_(entity.getTeleportDimensionTitle()+":  X:" + format.format(entity.getTeleportPos().m_123341_()) + " Y:" + format.format(entity.getTeleportPos().m_123342_()) + " Z:" + format.format(entity.getTeleportPos().m_123343_())).m_130940_(ChatFormatting.LIGHT_PURPLE);
               // The self-repair teleport variant stacks two lines, the position 36 pixels above
               // the mouse and the cooldown 18 above, so they do not overlap.
               guiGraphics.m_280557_(this.f_96547_, teleportPos, mouseX, mouseY - 36);
               float ticks = entity.m_20088_().m_135370_(AbstractLGGEntity.SELF_REPAIR_COOLDOWN);
               // The stored value is split by 60, e.g. 125 gives minutes 2 and seconds 5, shown as
               // "Cooldown: 2:05" by the zero-padded format.
               int minutes = (int) (ticks / 60.0F);
               int seconds = (int) (ticks % 60.0F);
               Component time = Component.m_237115_("Cooldown: " +  minutes +":" + String.format("%02d", seconds)).m_130940_(ChatFormatting.YELLOW);
               // A value of exactly zero replaces the countdown with the not-on-cooldown text.
               if(ticks == 0){
                  time = Component.m_237115_("gui.lategamegolems.not_cooldown").m_130940_(ChatFormatting.YELLOW);
               }
               guiGraphics.m_280557_(this.f_96547_, time, mouseX, mouseY - 18);
            }
            if(this.lggEntity.inventory.getItem(0).m_150930_(DeathProcesses.DEATH_PROCESS_SELF_REPAIR.get())){
               float ticks = entity.m_20088_().m_135370_(AbstractLGGEntity.SELF_REPAIR_COOLDOWN);
               int minutes = (int) (ticks / 60.0F);
               int seconds = (int) (ticks % 60.0F);
               Component time = Component.m_237115_("Cooldown: " +  minutes +":" + String.format("%02d", seconds)).m_130940_(ChatFormatting.YELLOW);
               if(ticks == 0){
                  time = Component.m_237115_("gui.lategamegolems.not_cooldown").m_130940_(ChatFormatting.YELLOW);
               }
               guiGraphics.m_280557_(this.f_96547_, time, mouseX, mouseY - 18);
            }
         }
         // The box at (8,36) is the next slot down, which holds the chip read from inventory slot
         // 4.
         if(mouseX >= this.f_97735_ + 8 && mouseX <= this.f_97735_ + 24 && mouseY >= this.f_97736_ + 36 && mouseY <= this.f_97736_ + 52){
            ItemStack aiChip = this.lggEntity.inventory.getItem(4);
            // The owner line only appears when an owner id is set and the chip is the follower or
            // homeward type.
            if(entity.m_21805_() != null && (aiChip.m_150930_(AIChips.AI_CHIP_FOLLOWER.get()) || aiChip.m_150930_(AIChips.AI_CHIP_HOMEWARD.get()))){
               // The owner is looked up among players in the client's level, so an owner who is
               // not loaded there shows "Name Not Found".
               Player player = Minecraft.m_91087_().f_91073_.m_46003_(entity.m_21805_());
               String name = "Name Not Found";
               if(player != null){
                  name = player.m_5446_().getString();
               }
               Component Owner = Component.m_237113_("Current Owner: " +  name).m_130940_(ChatFormatting.DARK_GREEN);
               guiGraphics.m_280557_(this.f_96547_, Owner, mouseX, mouseY - 18);
            }
         }
      }
      // The superclass hover handling runs last, so its tooltip is drawn after the custom ones.
      super.m_280072_(guiGraphics, mouseX, mouseY);
   }
}
