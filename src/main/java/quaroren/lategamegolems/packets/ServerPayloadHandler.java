/*
 * Handles packets sent from the client, each handler queueing its work with enqueueWork instead of
 * running it on the network thread. The handlers read the sender's open menu, or their inventory
 * for the teleporter refresh. The painter handlers act only when that menu is an
 * UpgradePainterContainer. The tab set by the SwitchTabPacket handler later decides whether a
 * clear request does anything. The apply handler filters the client's tag, charges items from the
 * menu's slots and merges the result into the upgrade stack in slot 6.
 */
package quaroren.lategamegolems.packets;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import quaroren.lategamegolems.armor.LGGArmorPartsAndAccessory.ArmorSlot;
import quaroren.lategamegolems.events.LGGEvents;
import quaroren.lategamegolems.screen.UpgradePainterContainer;
import quaroren.lategamegolems.screen.UpgradePainterScreen;
import quaroren.lategamegolems.setup.registers.item.Tools;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class ServerPayloadHandler {
    public static void handleDataOnMain(AddLaserPacket massage, Supplier<NetworkEvent.Context> contextSupplier) {
    }

    /**
     * Maps each player's UUID to the level time before which refresh requests are ignored; entries
     * are only overwritten, never removed, and all players share this one map.
     */
    private static final Map<UUID, Long> TELEPORTER_COOLDOWN = new HashMap<>();
    private static final int TICKS_BETWEEN = 40;
    public static void handleDataOnMain(RefreshTeleporter message, Supplier<NetworkEvent.Context> contextSup) {
        contextSup.get().enqueueWork(() -> {
            Player player = contextSup.get().getSender();

            UUID uuid = player.m_20148_();
            ServerLevel level = player.m_20194_().m_129880_(Level.f_46428_);

            if(level == null) return;

            long currentTime = level.m_46467_();
            // A player with no entry gets 0, so their first request always passes the check below.
            long cooldownEnd  = TELEPORTER_COOLDOWN.getOrDefault(uuid, 0L);

            if (currentTime < cooldownEnd) return;

            long extraDelay = 0L;
            boolean doBigDelay = false;
            for (ItemStack itemStack : player.m_150109_().f_35974_) {
                // The refresh is called for every matching stack, not just the first, and each
                // refreshed stack adds 3 to the delay.
                if (itemStack.m_150930_(Tools.TELEPORTER.get()) && LGGEvents.refreshTeleporter(itemStack)) {
                    extraDelay += 3;
                    doBigDelay = true;
                }
            }
            // Example: two stacks refreshed and m_188503_(6) giving 2 makes 40 + 20 = 60, plus 6
            // extra, so the next request is accepted 66 time units later; with nothing refreshed
            // the wait is a flat 20.
            long ticksDelay = doBigDelay ? (long) TICKS_BETWEEN + 10L * player.m_217043_().m_188503_(6) : 20L;
            TELEPORTER_COOLDOWN.put(uuid, currentTime + ticksDelay + extraDelay);
        });
    }
    public static void handleDataOnMain(SwitchTabPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        contextSupplier.get().enqueueWork(() -> {
            AbstractContainerMenu menu = contextSupplier.get().getSender().f_36096_;
            // Requests arriving while any other menu is open are dropped.
            if (menu instanceof UpgradePainterContainer container) {
                container.setActiveTab(message.tab());
            }
        });
    }

    /**
     * The three stacks must match one of the two triples in this exact slot order; the same items
     * in another order fail.
     */
    private static boolean correctCombo(ItemStack slot1, ItemStack slot2, ItemStack slot3) {
        boolean firstCombo  = slot1.m_150930_(Items.f_42497_) && slot2.m_150930_(Items.f_42496_) && slot3.m_150930_(Items.f_42494_);
        boolean secondCombo = slot1.m_150930_(Items.f_42492_) && slot2.m_150930_(Items.f_42537_) && slot3.m_150930_(Items.f_42539_);
        return firstCombo || secondCombo;
    }
    public static void   handleDataOnMain(ClearUpgradeColorAndArmorPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        contextSupplier.get().enqueueWork(() -> {
            AbstractContainerMenu menu = contextSupplier.get().getSender().f_36096_;
            if(menu instanceof UpgradePainterContainer container) {
                // Outside the ERASE tab a clear request changes nothing.
                if(container.getActiveTab() == UpgradePainterScreen.MyTab.ERASE) {
                    ItemStack upgrade = container.m_38853_(6).m_7993_();

                    if(!upgrade.m_41619_()) {
                        // A stack without a tag has no colour keys to remove, so it is left
                        // untouched.
                        if(upgrade.m_41783_() != null) {
                            CompoundTag compoundTag = upgrade.m_41783_();

                            compoundTag.m_128473_("body_color_set");
                            compoundTag.m_128473_("head_color_set");
                            compoundTag.m_128473_("shoulders_color_set");

                            upgrade.m_41751_(compoundTag);
                        }
                    }
                }
            }
        });
    }
    public static void handleDataOnMain(ApplyUpdatedUpgrade message, Supplier<NetworkEvent.Context> contextSupplier) {
        contextSupplier.get().enqueueWork(() -> {
            AbstractContainerMenu menu = contextSupplier.get().getSender().f_36096_;
            if(menu instanceof UpgradePainterContainer container) {
                boolean isCreative = contextSupplier.get().getSender().m_7500_();
                boolean invalidSlots = false;
                // Marks invalidSlots if any slot whose f_40219_ is below 5 fails m_6657_; slots
                // from 5 up are not checked.
                for (Slot slot : container.f_38839_) {
                    if(slot.f_40219_ >= 5) continue;
                    if(!invalidSlots) invalidSlots = !slot.m_6657_();
                }
                // Without the five dyes (survival) only the armour and banner keys apply, and no dye is used.
                boolean armourOnly = invalidSlots && !isCreative;
                    // Creative players pass even with empty or wrong slots; survival players with
                    // all five slots filled need one of the two combos from correctCombo.
                    if(armourOnly || correctCombo(container.m_38853_(0).m_7993_(), container.m_38853_(1).m_7993_(), container.m_38853_(2).m_7993_())
                            || isCreative) {
                        // Charges one item from each of the five slots only in survival when the
                        // full set is present.
                        if (!isCreative && !armourOnly) {
                            for (Slot slot : container.f_38839_) {
                                if (slot.f_40219_ < 5) slot.m_6201_(1);
                            }
                        }
                        ItemStack upgrade = container.m_38853_(6).m_7993_();
                        CompoundTag oldTag = upgrade.m_41784_();
                        CompoundTag newTag = new CompoundTag();
                        // Only the keys that the painter screen writes are taken from the client's tag.
                        for (String key : message.upgrade().m_128431_()) if (key.matches("banner|(body|head|shoulders)_color_set|[a-z_]+_(armor|accessory|accessory_back|banner|banner_pallate)")) newTag.m_128365_(key, message.upgrade().m_128423_(key));
                        // Keeps survival players without the full set from changing colours even
                        // if the client sent colour keys.
                        if (armourOnly) for (String set : new String[]{"body_color_set", "head_color_set", "shoulders_color_set"}) newTag.m_128473_(set);

                        // These flags are taken before the banner step, from whatever the filter
                        // let through. Any banner or palette key the client omitted is then
                        // deleted from the stored tag below, since the merge alone would keep the
                        // old value.
                        boolean removeChestBanner = !newTag.m_128441_(ArmorSlot.CHEST.suffix + "_banner");
                        boolean removeRightBanner = !newTag.m_128441_(ArmorSlot.RIGHT_SHOULDER.suffix + "_banner");
                        boolean removeLeftBanner = !newTag.m_128441_(ArmorSlot.LEFT_SHOULDER.suffix + "_banner");

                        boolean removeTorsoPalette = !newTag.m_128441_(ArmorSlot.TORSO.suffix + "_banner_pallate");
                        boolean removeRightBannerPalette = !newTag.m_128441_(ArmorSlot.RIGHT_SHOULDER.suffix + "_banner_pallate");
                        boolean removeLeftBannerPalette = !newTag.m_128441_(ArmorSlot.LEFT_SHOULDER.suffix + "_banner_pallate");

                        // The banner is kept only while slot 5 holds an item, and that item is
                        // charged only when the new banner differs from the stored one. Dropping
                        // it from newTag otherwise leaves the stored banner in place after the
                        // merge.
                        if (newTag.m_128441_("banner") && container.m_38853_(5).m_6657_()) {
                            if (!NbtUtils.m_129235_(newTag.m_128423_("banner"), oldTag.m_128423_("banner"), true)) {
                                container.m_38853_(5).m_6201_(1);
                            }
                        } else {
                            newTag.m_128473_("banner");
                        }

                        if (removeChestBanner) oldTag.m_128473_(ArmorSlot.CHEST.suffix + "_banner");
                        if (removeRightBanner) oldTag.m_128473_(ArmorSlot.RIGHT_SHOULDER.suffix + "_banner");
                        if (removeLeftBanner) oldTag.m_128473_(ArmorSlot.LEFT_SHOULDER.suffix + "_banner");

                        if (removeTorsoPalette) oldTag.m_128473_(ArmorSlot.TORSO.suffix + "_banner_pallate");
                        if (removeLeftBannerPalette) {
                            oldTag.m_128473_(ArmorSlot.LEFT_SHOULDER.suffix + "_banner_pallate");
                        }
                        if (removeRightBannerPalette) oldTag.m_128473_(ArmorSlot.RIGHT_SHOULDER.suffix + "_banner_pallate");

                        // Keys in newTag replace those in oldTag; keys newTag lacks keep their
                        // stored values unless deleted above.
                        upgrade.m_41751_(oldTag.m_128391_(newTag));
                    } else
                        contextSupplier.get().getSender().m_216990_(SoundEvents.f_12169_.m_203334_());
            }
        });
    }
}
