package quaroren.lategamegolems.items;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.setup.registers.AttributeRegister;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.Nullable;

import oshi.util.tuples.Pair;

/**
 * <p>
 * An item that can be applied to a golem to modify its attributes and abilities.
 * The disk stores modifiers in its NBT and applies them when used on a valid golem.
 * Modifiers include stats such as health, armor, speed, damage, and weapon ranges.
 * </p>
 */
public class MemoryDiskItem extends BlockItem {

    public MemoryDiskItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    /**
     * <p>
     * Handles the interaction of this item with a golem entity.
     * Applies predefined attribute modifiers from the disk's NBT to the target golem
     * if it has not already accepted a disk and the player is on the server side.
     * </p>
     *
     * @param stack             The memory disk item being used.
     * @param player            The player using the item.
     * @param interactionTarget The entity being interacted with (expected to be an {@link LGGEntity}).
     * @param usedHand          The hand that was used to interact with the entity.
     * @return The result of the default interaction behavior.
     */
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity interactionTarget, InteractionHand usedHand) {
        if (interactionTarget instanceof LGGEntity lggEntity) {
            if (!player.m_9236_().m_5776_()) {
                // Both the stack's tag and the golem's DISK_INSTALLED flag are checked, so a golem
                // accepts at most one disk for its whole life; once the flag is set, further disks
                // are ignored and not consumed.
                if (stack.m_41783_() != null && !lggEntity.m_20088_().m_135370_(LGGEntity.DISK_INSTALLED)) {
                    CompoundTag tag = stack.m_41783_();
                    if (tag != null) {
                        // The cast assumes "custom_data" is a compound tag; a tag of another type
                        // under that key would throw here rather than be skipped.
                        CompoundTag data = (CompoundTag) tag.m_128423_("custom_data");
                        if (data != null) {
                            boolean used = false;
                            // 8 = string tag type
                            ListTag listTag = data.m_128437_("ModifyAbilities", 8);
                            // An empty or missing list gives zero iterations, so nothing is
                            // applied and the disk is kept.
                            for (int i = 0; i < listTag.size(); i++) {
                                // Unknown names return null and are skipped, so a disk with only
                                // unrecognised entries stays unused.
                                Pair<Attribute, AttributeModifier> result = modifierMap.get(listTag.m_128778_(i));
                                if (result != null) {
                                    AttributeInstance attribute = lggEntity.m_21051_(result.getA());
                                    if (attribute != null) {
                                        // All modifiers share one UUID; if the attribute already
                                        // holds a modifier with that UUID, adding it again is
                                        // rejected by the attribute system, which is a further
                                        // reason a golem can take only one disk.
                                        attribute.m_22125_(result.getB());
                                        used = true;
                                    }
                                }
                                // Each name is also looked up with a "2" suffix, so
                                // "attack_damage" on a disk boosts both the primary and the
                                // secondary attack attribute with one entry.
                                result = modifierMap.get(listTag.m_128778_(i) + "2");
                                if (result != null) {
                                    AttributeInstance attribute = lggEntity.m_21051_(result.getA());
                                    if (attribute != null) {
                                        attribute.m_22125_(result.getB());
                                        used = true;
                                    }
                                }
                            }
                            // The disk is consumed and the flag set only when at least one
                            // modifier landed, so a disk whose attributes the golem lacks is not
                            // wasted.
                            if (used) {
                                stack.m_41774_(1);
                                lggEntity.m_20088_().m_135381_(LGGEntity.DISK_INSTALLED, true);
                                player.m_5496_(SoundEvents.f_11671_, 1.0F, 1);
                            }
                        }
                    }
                }
            }
        }
        // The default result is returned even after a disk is applied, so callers cannot tell from
        // the result whether it took effect.
        return super.m_6880_(stack, player, interactionTarget, usedHand);
    }

    /**
     * <p>
     * Indicates whether this item has the enchantment glow effect.
     * Here, the glow is enabled if there is custom data present in the ItemStack's NBT.
     * </p>
     *
     * @param pStack The item stack being evaluated.
     * @return {@code true} if the item has NBT data, {@code false} otherwise.
     */
    public boolean m_5812_(ItemStack pStack) {
        // Any tag at all turns on the glint, including a tag with no "custom_data" entry.
        if(pStack.m_41783_() != null) {
            return true;
        }
        return false;
    }

    /**
     * <p>
     * Called after the block portion of this item is placed.
     * On the server side, copies the ItemStack's NBT into the corresponding block entity.
     * </p>
     *
     * @param pPos   The {@link BlockPos} where the block is placed.
     * @param pLevel The level in which the block is placed.
     * @param pContext The {@link Player} placing the block (may be null).
     * @param stack  The memory disk item stack containing the data.
     * @param state  The resulting {@link BlockState} after placement.
     * @return Always {@code false}.
     */
    protected boolean m_7274_(BlockPos pPos, Level pLevel, @Nullable Player pContext, ItemStack stack, BlockState state) {
        if (!pLevel.m_5776_()) {
            // The whole stack tag, created if absent, is handed to the block entity at the placed
            // position; this relies on a block entity existing there, since a null would throw.
            pLevel.m_7702_(pPos).handleUpdateTag(stack.m_41784_());
        }
        // Returning false reports that no block-entity data was set by this step, even though it
        // was copied above.
        return false;
    }

    /**
     * <p>Adds tooltip information to this item, displaying any custom NBT data
     * interpreted as attribute changes. Each modifier is shown colored by its sign,
     * with multiplicative modifiers displayed as percentages.</p>
     *
     * @param pStack          The ItemStack being rendered in the inventory.
     * @param pLevel          The level in which this item is being used.
     * @param tooltipComponents The list of tooltip components to add to.
     * @param pIsAdvanced      Whether advanced tooltips are enabled.
     */
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> tooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, tooltipComponents, pIsAdvanced);
        CompoundTag tag = pStack.m_41783_();
        if (tag != null) {
            if (tag.m_128441_("custom_data")) {
                CompoundTag data = (CompoundTag) tag.m_128423_("custom_data");
                if (data != null) {
                    // 8 = string tag type
                    ListTag listTag = data.m_128437_("ModifyAbilities", 8);
                    List<Component> attributeChange = new ArrayList<>();
                    for (int i = 0; i < listTag.size(); i++) {
                        // Only the plain name is looked up here, so the "2" companion modifiers
                        // applied on use are not listed in the tooltip.
                        Pair<Attribute, AttributeModifier> result = modifierMap.get(listTag.m_128778_(i));
                        if (result != null) {
                            AttributeModifier attributeModifier = result.getB();
                            String percent;
                            String plus;
                            ChatFormatting color;
                            // Both multiplicative operations count as percentages; e.g. bonus_10
                            // (0.1, MULTIPLY_TOTAL) shows as "+10.0%", while armor (3, ADDITION)
                            // shows as "+3.0".
                            if (attributeModifier.m_22217_() != AttributeModifier.Operation.ADDITION) {
                                percent = "%";
                            } else {
                                percent = "";
                            }
                            // Zero counts as positive, so a 0 modifier would show green with a
                            // "+".
                            if (attributeModifier.m_22218_() >= 0) {
                                plus = "+";
                            } else {
                                plus = "";
                            }
                            if (attributeModifier.m_22218_() >= 0) {
                                color = ChatFormatting.GREEN;
                            } else {
                                color = ChatFormatting.RED;
                            }
                            double value = percent.equals("%") ? attributeModifier.m_22218_() * 100 : attributeModifier.m_22218_();
                            attributeChange.add(Component.m_237115_(result.getA().m_22087_()).m_130940_(ChatFormatting.YELLOW).m_7220_(Component.m_237113_(" " + plus + value + percent).m_130940_(color)));
                        }
                    }
                    // No lines are added when nothing in the list matched a known name.
                    if (!attributeChange.isEmpty()) {
                        tooltipComponents.addAll(attributeChange);
                    }
                }
            }
        }

    }

    /**
     * This UUID is shared by every modifier below, so each attribute can carry at most one disk
     * modifier at a time.
     */
    public static final UUID id = UUID.fromString("34c87f7b-a240-47f9-9caa-eec026dd4518");

    private static final AttributeModifier health = new AttributeModifier(id, "MemoryDisk", 10, AttributeModifier.Operation.ADDITION);
    private static final AttributeModifier armor = new AttributeModifier(id, "MemoryDisk", 3, AttributeModifier.Operation.ADDITION);
    private static final AttributeModifier regen = new AttributeModifier(id, "MemoryDisk", 0.2, AttributeModifier.Operation.ADDITION);
    /**
     * The same modifier instances are reused across several attributes; changing one value changes
     * every entry that uses it.
     */
    private static final AttributeModifier bonus_10 = new AttributeModifier(id, "MemoryDisk", 0.1, AttributeModifier.Operation.MULTIPLY_TOTAL);
    private static final AttributeModifier bonus_5 = new AttributeModifier(id, "MemoryDisk", 0.05, AttributeModifier.Operation.MULTIPLY_TOTAL);
    private static final AttributeModifier bonus_20 = new AttributeModifier(id, "MemoryDisk", 0.2, AttributeModifier.Operation.MULTIPLY_TOTAL);
    private static final Map<String, Pair<Attribute, AttributeModifier>> modifierMap = new HashMap<>();

    static {
        modifierMap.put("armor", new Pair<>(Attributes.f_22284_, armor));
        modifierMap.put("health", new Pair<>(AttributeRegister.MAX_HEALTH.get(), health));
        modifierMap.put("regen", new Pair<>(AttributeRegister.REGEN_BONUS.get(), regen));

        modifierMap.put("accuracy", new Pair<>(AttributeRegister.GUN_ACCURACY.get(), bonus_10));
        //Movement Speed
        modifierMap.put("movement_speed", new Pair<>(Attributes.f_22279_, bonus_10));
        //Attack damage
        modifierMap.put("attack_damage", new Pair<>(AttributeRegister.ATTACK_DAMAGE.get(), bonus_5));
        //Attack speed
        modifierMap.put("attack_speed", new Pair<>(AttributeRegister.ATTACK_SPEED.get(), bonus_10));
        //Attack range
        modifierMap.put("attacK_range", new Pair<>(AttributeRegister.ATTACK_RANGE.get(), bonus_10));
        //Attack damage.2
        modifierMap.put("attack_damage2", new Pair<>(AttributeRegister.ATTACK_DAMAGE_2.get(), bonus_5));
        //Attack speed.2
        modifierMap.put("attack_speed2", new Pair<>(AttributeRegister.ATTACK_SPEED_2.get(), bonus_10));
        //Attack range.2
        modifierMap.put("attacK_range2", new Pair<>(AttributeRegister.ATTACK_RANGE_2.get(), bonus_10));

        modifierMap.put("swim_speed", new Pair<>(ForgeMod.SWIM_SPEED.get(), bonus_20));
        modifierMap.put("gun_damage", new Pair<>(AttributeRegister.GUN_DAMAGE.get(), bonus_10));
    }
}
