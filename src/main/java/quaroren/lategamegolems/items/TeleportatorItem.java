package quaroren.lategamegolems.items;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import quaroren.lategamegolems.data.utility.GolemCache;
import quaroren.lategamegolems.entities.projectile.misc.LGGThrowTeleport;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * <p>
 * A special item that can teleport one or more Golem entities to a thrown location.
 * The item can store and manage targeted Golems using NBT tags, including their names and availability.
 * Teleportation is initiated via right-click and uses a cooldown and throwable projectile.
 * </p>
 */
public class TeleportatorItem extends Item {

    /**
     * <p>
     * Initializes the {@link TeleportatorItem} with default properties.
     * </p>
     */
    public TeleportatorItem() {
        super(new Properties());
    }

    /**
     * <p>
     * Determines whether the item should be rendered with an enchantment glint effect.
     * </p>
     *
     * @param pStack The item stack to check.
     * @return {@code true} if the item has stored NBT data; otherwise, {@code false}.
     */
    public boolean m_5812_(ItemStack pStack) {
        // Any tag turns on the glint, so a marked teleporter glows and an untouched one does not.
        if(pStack.m_41783_() != null) {
            return true;
        }
        return false;
    }

    /**
     * <p>
     * Handles the right-click interaction. If not crouching, attempts to teleport all selected golems
     * that are still present in the golem cache, by throwing a special ender pearl projectile carrying them.
     * The item goes on cooldown when used.
     * </p>
     *
     * @param pLevel   The current level.
     * @param pPlayer  The player using the item.
     * @param pUsedHand The hand being used.
     * @return success if teleportation started, fail if no marked golem is available,
     *         pass when crouching or the item holds no data; otherwise the default result.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // Crouching returns pass straight away so marking a golem is left to other handlers
        // without starting the cooldown.
        if (pPlayer.m_6047_()) {
            return InteractionResultHolder.m_19098_(pPlayer.m_21120_(pUsedHand));
        }
        ItemStack teleporter = pPlayer.m_21120_(pUsedHand);
        // Without a tag nothing is marked, so no cooldown is applied and no projectile thrown.
        if(teleporter.m_41783_() == null){
            return InteractionResultHolder.m_19098_(pPlayer.m_21120_(pUsedHand));
        }
        // The 10-tick cooldown is set on both sides before the server check, so it applies even
        // when nothing ends up being thrown.
        pPlayer.m_36335_().m_41524_(this, 10);
        if (!pLevel.m_5776_()) {
            CompoundTag tags = teleporter.m_41784_();
            // 8 = string tag type
            ListTag listTag = tags.m_128437_("GolemsToTeleport", 8);
            List<UUID> toTeleportList = new ArrayList<>();
            for (int i = 0; i < listTag.size(); i++) {
                // UUID.fromString throws on an entry that is not a UUID, so the list must only
                // hold UUID strings.
                UUID uuid = UUID.fromString(listTag.m_128778_(i));
                // Golems absent from the cache are silently left out; if none remain the use
                // fails.
                if(GolemCache.get(uuid) != null) {
                    toTeleportList.add(uuid);
                }
            }
            if (!toTeleportList.isEmpty()) {
                LGGThrowTeleport enderPearl = new LGGThrowTeleport(pLevel, pPlayer, toTeleportList);
                // The projectile is launched along the player's pitch and yaw at speed 2.0 with no
                // inaccuracy.
                enderPearl.m_37251_(pPlayer, pPlayer.m_146909_(), pPlayer.m_146908_(), 0.0F, 2.0F, 0.0F);
                pLevel.m_7967_(enderPearl);
                // Success on the server leaves the stack in place; the item is not consumed by
                // teleporting.
                return InteractionResultHolder.m_19090_(pPlayer.m_21120_(pUsedHand));
            } else {
                return InteractionResultHolder.m_19100_(pPlayer.m_21120_(pUsedHand));
            }
        }
        // On the client the default result is returned, while the cooldown has still been set.
        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }

    private static final Component info = Component.m_237113_("Crouch + Right-Click to Mark the Golem.").m_130940_(ChatFormatting.BLUE);
    private static final Component info2 = Component.m_237113_("Right-Click to Teleport the Golem.").m_130940_(ChatFormatting.BLUE);
    private static final Component info3 = Component.m_237113_("Put in Craft to Reset the Item.").m_130940_(ChatFormatting.YELLOW);
    private static final Component info4 = Component.m_237113_("Teleports Up to 8 Golems!").m_130940_(ChatFormatting.WHITE);
    private static final Component info5 = Component.m_237113_("Teleports: ").m_130940_(ChatFormatting.LIGHT_PURPLE);
    private static final Component info6 = Component.m_237113_("Can't Teleport Deactivated: ").m_130940_(ChatFormatting.DARK_RED);

    /**
     * <p>
     * Adds tooltip information to the item including instructions and any stored golem names.
     * Differentiates between available and unavailable (deactivated) golems using colored text.
     * </p>
     *
     * @param pStack             The item stack being shown in the inventory.
     * @param pLevel             The current level (may be null).
     * @param tooltipComponents  The list of tooltip components to append lines to.
     * @param pIsAdvanced        Whether advanced tooltips are enabled.
     */
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> tooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, tooltipComponents, pIsAdvanced);
        tooltipComponents.add(info);
        tooltipComponents.add(info2);
        tooltipComponents.add(info3);
        tooltipComponents.add(info4);
        if(pStack.m_41783_() != null) {
            CompoundTag compoundtag = pStack.m_41784_();
            // The names lists are only for display; teleport targets come from "GolemsToTeleport",
            // so the two can disagree.
            if (compoundtag.m_128441_("GolemsToTeleportNames")) {
                ListTag listNames = compoundtag.m_128437_(
                        "GolemsToTeleportNames", 8);
                if(!listNames.isEmpty()) {
                    tooltipComponents.add(info5);
                    for (int i = 0; i < listNames.size(); i++) {
                        String nbt = listNames.m_128778_(i);
                        tooltipComponents.add(Component.m_237113_(nbt).m_130940_(ChatFormatting.GREEN));
                    }
                }
            }
            // Unavailable golems are listed in red after the available ones, each under its own
            // heading.
            if(compoundtag.m_128441_("GolemsCannotToTeleportNames")) {
                ListTag listNames = compoundtag.m_128437_(
                        "GolemsCannotToTeleportNames", 8);
                if(!listNames.isEmpty()) {
                    tooltipComponents.add(info6);
                    for (int i = 0; i < listNames.size(); i++) {
                        String nbt = listNames.m_128778_(i);
                        tooltipComponents.add(Component.m_237113_(nbt).m_130940_(ChatFormatting.RED));
                    }
                }
            }
        }
    }
}
