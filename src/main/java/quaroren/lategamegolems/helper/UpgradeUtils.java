/*
 * Reads an upgrade stack's display settings (colour sets, armour and accessory ids, banner flags
 * and tags) from its item NBT. When the stack has no matching key, each getter falls back to the
 * UpgradeData defaults registered for the stack's item, and the two banner getters return false or
 * null. A value stored on the stack wins over the item default. Armour ids are kept as one
 * "id:variant" string that two public getters split. The accessory getters append the slot suffix
 * only to default values.
 */
package quaroren.lategamegolems.helper;

import java.util.LinkedHashSet;
import java.util.Set;

import quaroren.lategamegolems.armor.LGGArmorPartsAndAccessory;
import quaroren.lategamegolems.data.UpgradeData;
import quaroren.lategamegolems.data.utility.ColorSet;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public final class UpgradeUtils {
    public static ColorSet getMainColors(ItemStack stack){
        if (stack.m_41783_() != null) {
            CompoundTag tag = stack.m_41783_();

            // The stored array needs at least five ints, one for each ColorSet argument; a shorter
            // array throws an index error.
            if (tag.m_128441_("body_color_set")) {
                int[] array = tag.m_128465_("body_color_set");

                return new ColorSet(array[0], array[1], array[2], array[3], array[4]);
            }
        }
        // There is no null check here, unlike the id getters below, so the item needs registered
        // defaults whenever the stack has no colour set stored.
        UpgradeData.Defaults def = UpgradeData.get(stack.m_41720_());

        return def.mainColors();
    }
    /**
     * Same lookup as getMainColors, keyed by head_color_set and falling back to headColors.
     */
    public static ColorSet getHeadColors(ItemStack stack){
        if (stack.m_41783_() != null) {
            CompoundTag tag = stack.m_41783_();

            if (tag.m_128441_("head_color_set")) {
                int[] array = tag.m_128465_("head_color_set");

                return new ColorSet(array[0], array[1], array[2], array[3], array[4]);
            }
        }
        UpgradeData.Defaults def = UpgradeData.get(stack.m_41720_());

        return def.headColors();
    }
    /**
     * Same lookup as getMainColors, keyed by shoulders_color_set and falling back to
     * shoulderColors.
     */
    public static ColorSet getShouldersColors(ItemStack stack){
        if (stack.m_41783_() != null) {
            CompoundTag tag = stack.m_41783_();

            if (tag.m_128441_("shoulders_color_set")) {
                int[] array = tag.m_128465_("shoulders_color_set");

                return new ColorSet(array[0], array[1], array[2], array[3], array[4]);
            }
        }
        UpgradeData.Defaults def = UpgradeData.get(stack.m_41720_());

        return def.shoulderColors();
    }

    public static String getResolvedAccessoryID(ItemStack stack, LGGArmorPartsAndAccessory.ArmorSlot slot) {
        if (stack.m_41783_() != null) {
            CompoundTag tag = stack.m_41784_();

            // A stored value is returned exactly as saved; only the default branch builds the
            // "id/suffix" form.
            if (tag.m_128441_(slot.suffix + "_accessory")) {
                return tag.m_128461_(slot.suffix + "_accessory");
            }
        }
        // fallback to defaults if null
        UpgradeData.Defaults defaults = UpgradeData.get(stack.m_41720_());

        // Returns null when the item has no defaults or its default accessory map is empty.
        if (defaults == null || defaults.accessoryID().isEmpty()) return null;
        return defaults.accessoryID().get(slot) + "/" + slot.suffix;
    }

    public static String getResolvedAccessoryID2(ItemStack stack, LGGArmorPartsAndAccessory.ArmorSlot slot) {
        if (stack.m_41783_() != null) {
            CompoundTag tag = stack.m_41784_();

            if (tag.m_128441_(slot.suffix + "_accessory_back")) {
                return tag.m_128461_(slot.suffix + "_accessory_back");
            }
        }
        // fallback to defaults if null
        UpgradeData.Defaults defaults = UpgradeData.get(stack.m_41720_());

        if (defaults == null || defaults.accessoryID2().isEmpty()) return null;
        // Back accessories use keys and paths that end in _back, so default id "x" for suffix
        // "arm" gives "x/arm_back".
        return defaults.accessoryID2().get(slot) + "/" + slot.suffix + "_back";
    }
    public static String getResolveArmorID(ItemStack stack, LGGArmorPartsAndAccessory.ArmorSlot slot) {
        String full = resolveArmorIDForBone(stack, slot);
        if (full == null) return null;

        // Only the first colon counts. "plate:red" gives "plate" here and "red" from
        // getResolveVariant, while "plate" alone gives "plate" and "main".
        int idx = full.indexOf(':');
        return idx >= 0 ? full.substring(0, idx) : full; // before ":" or whole string if no ":" found
    }
    public static String getResolveVariant(ItemStack stack, LGGArmorPartsAndAccessory.ArmorSlot slot) {
        String full = resolveArmorIDForBone(stack, slot);
        if (full == null) return null;

        int idx = full.indexOf(':');
        return idx >= 0 ? full.substring(idx + 1) : "main"; // after ":" or "main" if no ":" found
    }

    private static String resolveArmorIDForBone(ItemStack stack, LGGArmorPartsAndAccessory.ArmorSlot slot) {
        if (stack.m_41783_() != null) {
            CompoundTag tag = stack.m_41784_();

            // The per-stack override key is the slot suffix plus _armor.
            if (tag.m_128441_(slot.suffix + "_armor")) {
                return tag.m_128461_(slot.suffix + "_armor");
            }
        }
        // fallback to defaults if null
        UpgradeData.Defaults defaults = UpgradeData.get(stack.m_41720_());

        if (defaults == null || defaults.armorID().isEmpty()) return null;
        // Can still be null when the default map has no entry for this slot, even if the map is
        // not empty.
        return defaults.armorID().get(slot);
    }

    public static boolean getUseBanner(ItemStack stack, LGGArmorPartsAndAccessory.ArmorSlot armorSlot) {
        if (stack.m_41783_() != null) {
            CompoundTag tag = stack.m_41784_();

            // Only the key's presence matters; its stored value is never read.
            return tag.m_128441_(armorSlot.suffix + "_banner");
        }
        return false;
    }
    public static boolean getUseBannerPalette(ItemStack stack, LGGArmorPartsAndAccessory.ArmorSlot armorSlot) {
        if (stack.m_41783_() != null) {
            CompoundTag tag = stack.m_41783_();

            // The key is spelled _banner_pallate, so whatever writes it must use that exact
            // spelling.
            return tag.m_128441_(armorSlot.suffix + "_banner_pallate");
        }
        return false;
    }

    public static Set<String> getTags(ItemStack stack) {
        if (stack.m_41783_() != null) {
            CompoundTag compoundTag = stack.m_41784_();
            // 9 = list tag, 8 = string tag
            if (compoundTag.m_128425_("tags", 9)) {
                // LinkedHashSet keeps the stored list order and drops repeated strings.
                Set<String> tags = new LinkedHashSet<>();

                ListTag tagList = compoundTag.m_128437_("tags", 8);

                for (int i = 0; i < tagList.size(); i++) {
                    tags.add(tagList.m_128778_(i));
                }

                return tags;
            }
        }
        UpgradeData.Defaults defaults = UpgradeData.get(stack.m_41720_());
        if (defaults != null){
            // Returns null only when neither the stack nor the item defaults supply tags.
            return defaults.tags();
        }
        return null;
    }
    public static Tag getBanner(ItemStack upgrade) {
        if (upgrade.m_41783_() != null) {
            CompoundTag compoundTag = upgrade.m_41784_();
            // Returns the raw banner tag without checking its type; if it is absent the result is
            // null, with no default fallback.
            if (compoundTag.m_128441_("banner")) {
                return compoundTag.m_128423_("banner");
            }
        }
        return null;
    }
}
