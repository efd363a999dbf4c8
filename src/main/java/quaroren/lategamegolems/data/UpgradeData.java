/*
 * Builds the default look of each upgrade item: its three color sets, the armor and accessory ids
 * for every armor slot, and its type tags. These are stored as Defaults records in a static map
 * keyed by Item. init runs one DefaultSet builder chain per upgrade, and each chain ends in
 * register. register expands the builder's single defaults and its per-slot overrides into full
 * slot maps, then puts the record into MAP, where get reads it back. init has to run before get is
 * used, since lookups for unregistered items return null.
 */
package quaroren.lategamegolems.data;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import quaroren.lategamegolems.armor.LGGArmorPartsAndAccessory.AccessoryTag;
import quaroren.lategamegolems.armor.LGGArmorPartsAndAccessory.ArmorSlot;
import quaroren.lategamegolems.armor.LGGArmorPartsAndAccessory.ArmorTag;
import quaroren.lategamegolems.armor.LGGArmorPartsAndAccessory.TypeTag;
import quaroren.lategamegolems.armor.LGGArmorPartsAndAccessory.Variants;
import quaroren.lategamegolems.data.utility.ColorSet;
import quaroren.lategamegolems.screen.Color;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

import static quaroren.lategamegolems.armor.LGGArmorPartsAndAccessory.AccessoryTag.HARVEST;
import static quaroren.lategamegolems.armor.LGGArmorPartsAndAccessory.AccessoryTag.TIER_I;
import static quaroren.lategamegolems.armor.LGGArmorPartsAndAccessory.AccessoryTag.TIER_II;
import static quaroren.lategamegolems.armor.LGGArmorPartsAndAccessory.AccessoryTag.TIER_III;
import static quaroren.lategamegolems.armor.LGGArmorPartsAndAccessory.AccessoryTag.TIER_IV;
import static quaroren.lategamegolems.armor.LGGArmorPartsAndAccessory.AccessoryTag.TIER_I_B;
import static quaroren.lategamegolems.armor.LGGArmorPartsAndAccessory.ArmorTag.BASIC;
import static quaroren.lategamegolems.armor.LGGArmorPartsAndAccessory.ArmorTag.BASIC_LEFT_TECH;
import static quaroren.lategamegolems.armor.LGGArmorPartsAndAccessory.ArmorTag.BASIC_LEFT_VISOR;
import static quaroren.lategamegolems.armor.LGGArmorPartsAndAccessory.TypeTag.LIGHT;
import static quaroren.lategamegolems.setup.registers.item.Upgrades.*;

public class UpgradeData {
    /**
     * Filled only by DefaultSet.register. A second register for the same Item replaces the earlier
     * entry.
     */
    public static Map<Item, Defaults> MAP = new HashMap<>();
    /**
     * Returns null for any item that init has not registered, so callers must handle a missing
     * entry.
     */
    public static Defaults get(Item item){return MAP.get(item);}

    /**
     * Holds one upgrade's finished defaults. The three slot maps are keyed by ArmorSlot. armorID
     * has an entry for every slot. accessoryID and accessoryID2 only have entries for the slots
     * register chose to fill, so a missing key means no accessory in that slot.
     */
    public record Defaults(ColorSet mainColors, ColorSet headColors, ColorSet shoulderColors,
                           Map<ArmorSlot, String> armorID, Map<ArmorSlot, String> accessoryID, Map<ArmorSlot, String> accessoryID2,
                           Set<String> tags) {}

    private static String id(String string) {return string;}
    /**
     * Joins the id and the variant suffix with a colon, so "plate" with a variant whose suffix is
     * "x" gives "plate:x".
     */
    private static String id(String string, Variants variant) {return string+":"+variant.suffix;}

    /**
     * Takes a mix of TypeTag values and plain strings. A TypeTag contributes its suffix and a
     * String is added as is.
     */
    @SafeVarargs
    public static Set<String> tags(Object... tags) {
        // The set collapses duplicates, so passing the same TypeTag twice, or a string equal to
        // its suffix, yields a single entry.
        Set<String> result = new LinkedHashSet<>();
        for (Object t : tags) {
            if (t instanceof TypeTag typeTagEnum) {
                result.add(typeTagEnum.suffix);
            } else if (t instanceof String s) {
                result.add(s);
            } else {
                // Any other argument, including null, fails here. Null matches neither instanceof
                // test, so it throws this exception rather than being added.
                throw new IllegalArgumentException("Invalid tag type: " + t);
            }
        }
        // The returned set is unmodifiable, so callers cannot add tags to it afterwards.
        return Set.copyOf(result);
    }


    /**
     * Each constant is packed by Color.argbInt from the given RGB triple. These packed ints are
     * what ColorsSets and ColorSet carry.
     */
    private static final Integer COLOR_2 = Color.ofRGB(164, 164, 164).argbInt();
    private static final Integer DETAIL = Color.ofRGB(200, 200, 200).argbInt();

    private static final Integer ACCESSORY = Color.ofRGB(195, 164, 0).argbInt();

    private static final Integer IRON_COLOR = Color.ofRGB(222, 217, 206).argbInt();
    private static final Integer IRON_TRIM = Color.ofRGB(161, 158, 156).argbInt();
    private static final Integer WHITE = Color.ofRGB(255, 255, 255).argbInt();
    private static final Integer GRAY = Color.ofRGB(120, 120, 120).argbInt();
    private static final Integer WORD_BEARER_RED = Color.ofRGB(140, 30, 30).argbInt();
    private static final Integer BLACK = Color.ofRGB(90, 90, 90).argbInt();
    private static final Integer RED_TRIM = Color.ofRGB(195, 64, 64).argbInt();
    private static final Integer LIME_TRIM = Color.ofRGB(164, 255, 0).argbInt();
    private static final Integer EMERALD_COLOR = Color.ofRGB(80, 220, 120).argbInt();
    private static final Integer EMERALD_TRIM = Color.ofRGB(0, 71, 33).argbInt();
    private static final Integer DIAMOND_COLOR = Color.ofRGB(50, 242, 218).argbInt();
    private static final Integer DIAMOND_TRIM = Color.ofRGB(42, 255, 232).argbInt();
    private static final Integer NETHERITE_COLOR = Color.ofRGB(81, 68, 78).argbInt();
    private static final Integer NETHERITE_TRIM = Color.ofRGB(51, 39, 39).argbInt();
    private static final Integer GOLD_COLOR = Color.ofRGB(255, 225, 0).argbInt();
    private static final Integer GOLD_TRIM = Color.ofRGB(255, 225, 0).argbInt();
    private static final Integer BASIC_ACCESSORY = Color.ofRGB(195, 205, 210).argbInt();


    /**
     * Each palette holds five packed colors in a fixed order: main color, second color, trim,
     * detail and accessory. setColorArray copies them into a ColorSet in that same order.
     */
    public enum ColorsSets{
        IRON(IRON_COLOR, COLOR_2, WHITE, DETAIL, BASIC_ACCESSORY),
        COMPACT(Color.ofRGB(140, 70, 180).argbInt(), COLOR_2, WHITE, DETAIL, BASIC_ACCESSORY),
        SENTRY(Color.ofRGB(255, 100, 100).argbInt(), Color.ofRGB(245, 245, 235).argbInt(), BLACK, BLACK, BLACK),
        SUPPRESSIVE(Color.ofRGB(130, 90, 60).argbInt(), Color.ofRGB(230, 80, 60).argbInt(), GRAY, GRAY, BASIC_ACCESSORY),
        XP(IRON_COLOR, Color.ofRGB(80, 160, 90).argbInt(), WHITE, Color.ofRGB(80, 160, 90).argbInt(), BASIC_ACCESSORY),
        ENGINEER(DIAMOND_COLOR, Color.ofRGB(230, 80, 80).argbInt(), DIAMOND_TRIM, Color.ofRGB(180, 90, 90).argbInt(), BASIC_ACCESSORY),
        MEDIC(WHITE, RED_TRIM, WHITE, DETAIL, BASIC_ACCESSORY),
        EMERALD(EMERALD_COLOR, COLOR_2, EMERALD_TRIM, DETAIL, BASIC_ACCESSORY),
        SHARPSHOOTER(EMERALD_COLOR, Color.ofRGB(60, 140, 140).argbInt(), EMERALD_TRIM, DETAIL, Color.ofRGB(100, 255, 255).argbInt()),
        DIAMOND(DIAMOND_COLOR, COLOR_2, DIAMOND_TRIM, DETAIL, BASIC_ACCESSORY),
        GLASS_CANNON(Color.ofRGB(200, 255, 255).argbInt(), COLOR_2, Color.ofRGB(200, 255, 255).argbInt(), DETAIL, BASIC_ACCESSORY),
        BULL_DOZER(DIAMOND_COLOR, BLACK, Color.ofRGB(255, 225, 80).argbInt(), BLACK, Color.ofRGB(255, 225, 80).argbInt()),
        WATERFIGHTER(DIAMOND_COLOR, WHITE, Color.ofRGB(64, 128, 200).argbInt(), Color.ofRGB(64, 128, 200).argbInt(), BASIC_ACCESSORY),
        NETHERITE(NETHERITE_COLOR, COLOR_2, NETHERITE_TRIM, DETAIL, BASIC_ACCESSORY),
        NETHERFIGHTER(NETHERITE_COLOR, COLOR_2, Color.ofRGB(240, 190, 20).argbInt(),Color.ofRGB(240, 190, 20).argbInt(), BASIC_ACCESSORY),
        GOLD(GOLD_COLOR, COLOR_2, GOLD_TRIM, WHITE, BASIC_ACCESSORY),
        WORD_BEARER(WORD_BEARER_RED, WORD_BEARER_RED, WHITE, WHITE, Color.ofRGB(255, 235, 200).argbInt()),
        DETECTOR(Color.ofRGB(30, 100, 100).argbInt(), COLOR_2, Color.ofRGB(150, 255, 225).argbInt(), DETAIL, BASIC_ACCESSORY),
        EMERALD_LOOTER(EMERALD_COLOR, WHITE, EMERALD_TRIM, EMERALD_TRIM, BASIC_ACCESSORY);

        public final int color;
        public final int color2;
        public final int trim;
        public final int detail;
        public final int accessory;
        /**
         * The argument order must match the five values in each constant above. Swapping two of
         * them silently swaps those colors on the rendered parts.
         */
        ColorsSets(int color, int color2, int trim, int detail, int accessory){
            this.color = color;
            this.color2 = color2;
            this.trim = trim;
            this.detail = detail;
            this.accessory = accessory;
        }
    }


    /**
     * This must run after the upgrade items exist in the registry, because DefaultSet.of calls
     * get() on each RegistryObject.
     */
    public static void init() {
        DefaultSet.of(UPGRADE_IRON, ColorsSets.IRON)
                .withAccessory(TIER_I)
                .withTag(LIGHT).register();

        DefaultSet.of(UPGRADE_EMERALD, ColorsSets.EMERALD)
                .withAccessory(TIER_II)
                .withTag(LIGHT).register();

        DefaultSet.of(UPGRADE_DIAMOND, ColorsSets.DIAMOND)
                .withAccessory(TIER_III)
                .withTag(LIGHT).register();

        DefaultSet.of(UPGRADE_NETHERITE, ColorsSets.NETHERITE)
                .withAccessory(TIER_IV)
                .withTag(LIGHT).register();

        // With no argument, withAccessory uses the item's own id string as the accessory in every
        // slot. It also becomes the secondary accessory in chest and torso.
        DefaultSet.of(UPGRADE_MEDIC, ColorsSets.MEDIC).withAccessory()
                .withTag(LIGHT).register();

        // The two overrides replace only the main accessory of HEAD and TORSO with HARVEST's name.
        // The secondary accessory in CHEST and TORSO still falls back to the XP item's own id,
        // because register's fallback uses accessoryID, not the per-slot override.
        DefaultSet.of(UPGRADE_XP, ColorsSets.XP).withAccessory()
                .accessory(ArmorSlot.HEAD, HARVEST)
                .accessory(ArmorSlot.TORSO, HARVEST)
                .withTag(LIGHT).register();

        DefaultSet.of(UPGRADE_RES_EMERALD, ColorsSets.EMERALD_LOOTER).withAccessory()
                .accessory(ArmorSlot.HEAD, HARVEST)
                .accessory(ArmorSlot.TORSO, HARVEST)
                .withTag(LIGHT).register();

        DefaultSet.of(UPGRADE_RES_GOLD, ColorsSets.GOLD).withAccessory()
                .accessory(ArmorSlot.HEAD, HARVEST)
                .accessory(ArmorSlot.TORSO, HARVEST)
                .withTag(LIGHT).register();

        DefaultSet.of(UPGRADE_ENGINEER, ColorsSets.ENGINEER).withAccessory()
                .armor(ArmorSlot.HEAD, BASIC_LEFT_TECH)
                .withTag(LIGHT).register();

        DefaultSet.of(UPGRADE_NETHERFIGHTER, ColorsSets.NETHERFIGHTER).withAccessory()
                .withTag(LIGHT).register();

        DefaultSet.of(UPGRADE_SUNK_TREASURE_HUNTER, ColorsSets.WATERFIGHTER).withAccessory()
                .withTag(LIGHT).register();

        DefaultSet.of(UPGRADE_DISPLACER, ColorsSets.NETHERITE).withAccessory()
                .withTag(LIGHT).register();

        DefaultSet.of(UPGRADE_DETECTOR, ColorsSets.DETECTOR).withAccessory()
                .armor(ArmorSlot.HEAD, BASIC_LEFT_VISOR)
                .withTag(LIGHT).register();

        DefaultSet.of(UPGRADE_BULLDOZER, ColorsSets.BULL_DOZER).withAccessory()
                .withTag(LIGHT).register();

        // The main accessory is the dispenser's own id in every slot. Its secondary is the
        // engineer id in TORSO and the dispenser id in CHEST.
        DefaultSet.of(UPGRADE_DISPENSER, ColorsSets.DIAMOND).withAccessory()
                .backAccessory(ArmorSlot.TORSO, UPGRADE_ENGINEER)
                .withTag(LIGHT).register();

        DefaultSet.of(UPGRADE_HELLFIRE_I, ColorsSets.IRON).withAccessory()
                .withTag(LIGHT).register();

        DefaultSet.of(UPGRADE_HELLFIRE_II, ColorsSets.EMERALD).withAccessory()
                .withTag(LIGHT).register();

        DefaultSet.of(UPGRADE_SHARPSHOOTER, ColorsSets.SHARPSHOOTER).withAccessory()
                .withTag(LIGHT).register();

        DefaultSet.of(UPGRADE_HELLFIRE_III, ColorsSets.DIAMOND).withAccessory()
                .withTag(LIGHT).register();

        DefaultSet.of(UPGRADE_GLASS_CANNON, ColorsSets.GLASS_CANNON).withAccessory()
                .withTag(LIGHT).register();

        DefaultSet.of(UPGRADE_COMPACT, ColorsSets.COMPACT).withAccessory()
                .withTag(LIGHT).register();

        // There is no withAccessory call here, so accessoryID stays empty and only the four listed
        // slots get a main accessory. The secondary map gets a single entry, CHEST with the
        // compact id, and nothing for TORSO.
        DefaultSet.of(UPGRADE_SENTRY, ColorsSets.SENTRY)
                .accessory(ArmorSlot.HEAD, UPGRADE_HELLFIRE_I)
                .accessory(ArmorSlot.CHEST, TIER_I_B)
                .accessory(ArmorSlot.LEFT_SHOULDER, TIER_I_B)
                .accessory(ArmorSlot.RIGHT_SHOULDER, UPGRADE_SHARPSHOOTER)
                .backAccessory(ArmorSlot.CHEST, UPGRADE_COMPACT)
                .accessory(ArmorSlot.TORSO, UPGRADE_DISPENSER)
                .withTag(LIGHT).register();

        DefaultSet.of(UPGRADE_SUPRESSOR, ColorsSets.SUPPRESSIVE).withAccessory()
                .withTag(LIGHT).register();

        DefaultSet.of(UPGRADE_PROPAGANDA, ColorsSets.WORD_BEARER).withAccessory()
                .withTag(LIGHT).register();
    }

    /**
     * A builder for one Defaults record. You start with of, chain any overrides, then call
     * register. A later override for the same slot replaces an earlier one.
     */
    public static class DefaultSet {
        /**
         * An empty string means no default accessory. register then fills only the slots that have
         * explicit overrides.
         */
        private String accessoryID = "";
        private final String armorID;
        private final ColorSet mainColorSet;
        private final ColorSet headColorSet;
        private final ColorSet shoulderColorSet;
        /**
         * A HashSet, so adding the same tag twice keeps a single entry.
         */
        private final Set<String> tags = new HashSet<>();
        private final String itemID;
        private final Item item;
        private final Map<ArmorSlot, String> armorOverrides = new EnumMap<>(ArmorSlot.class);
        private final Map<ArmorSlot, String> accessoryOverrides = new EnumMap<>(ArmorSlot.class);
        private final Map<ArmorSlot, String> accessory2Overrides = new EnumMap<>(ArmorSlot.class);

        /**
         * The same ColorsSets palette is passed for main, head and shoulder by both of methods. It
         * is converted once here into three separate ColorSet objects.
         */
        private DefaultSet(Item item, String itemID, String armorID, ColorsSets mainColorSet, ColorsSets headColorSet, ColorsSets shoulderColorSet){
            this.armorID = armorID;
            this.itemID = itemID;
            this.item = item;
            this.mainColorSet = setColorArray(mainColorSet);
            this.headColorSet = setColorArray(headColorSet);
            this.shoulderColorSet = setColorArray(shoulderColorSet);
        }
        /**
         * Maps the enum's five fields onto ColorSet in the order color, color2, trim, detail,
         * accessory.
         */
        private ColorSet setColorArray(ColorsSets colorsSet){
            return new ColorSet(colorsSet.color, colorsSet.color2, colorsSet.trim, colorsSet.detail, colorsSet.accessory);
        }
        /**
         * Uses the given ArmorTag's name as the armor id for every slot that has no override.
         */
        public static DefaultSet of(RegistryObject<Item> item, ColorsSets colorsSets, ArmorTag armorTag) {
            return new DefaultSet(item.get(), item.getId().m_135815_(), armorTag.name, colorsSets, colorsSets, colorsSets);
        }
        /**
         * Same as the three-argument form, but BASIC's name is the default armor id.
         */
        public static DefaultSet of(RegistryObject<Item> item, ColorsSets colorsSets) {
            return new DefaultSet(item.get(), item.getId().m_135815_(), BASIC.name, colorsSets, colorsSets, colorsSets);
        }
        /**
         * Takes the item's id string from the builder, so the upgrade shows its own accessory.
         */
        public DefaultSet withAccessory() {accessoryID = itemID; return this;}
        public DefaultSet withAccessory(String tag) {accessoryID = tag; return this;}
        public DefaultSet withAccessory(ArmorTag tag) {accessoryID = tag.name; return this;}
        public DefaultSet withAccessory(AccessoryTag tag) {accessoryID = tag.name; return this;}

        /**
         * Stores the TypeTag's suffix, not its name, matching how tags() converts TypeTag values.
         */
        public DefaultSet withTag(TypeTag tag) { tags.add(tag.suffix); return this; }
        public DefaultSet withTag(String tag) { tags.add(tag); return this; }

        // Armor slot overrides
        public DefaultSet armor(ArmorSlot slot, String id) { armorOverrides.put(slot, id); return this; }
        /**
         * Overrides only the given slot. Every other slot keeps the default armor id.
         */
        public DefaultSet armor(ArmorSlot slot, ArmorTag id) { armorOverrides.put(slot, id.name); return this; }

        // Main accessory overrides
        public DefaultSet accessory(ArmorSlot slot, String id) { accessoryOverrides.put(slot, id); return this; }
        /**
         * Stores the AccessoryTag's name, the same string that withAccessory(AccessoryTag) would
         * use as the default.
         */
        public DefaultSet accessory(ArmorSlot slot, AccessoryTag id) { accessoryOverrides.put(slot, id.name); return this; }
        /**
         * Uses the other upgrade item's id string, so a slot can show another upgrade's accessory,
         * as the sentry does.
         */
        public DefaultSet accessory(ArmorSlot slot, RegistryObject<Item> item) { accessoryOverrides.put(slot, item.getId().m_135815_()); return this; }

        // Secondary accessory overrides
        public DefaultSet backAccessory(ArmorSlot slot, String id) { accessory2Overrides.put(slot, id); return this; }
        public DefaultSet backAccessory(ArmorSlot slot, AccessoryTag id) { accessory2Overrides.put(slot, id.name); return this; }
        public DefaultSet backAccessory(ArmorSlot slot, RegistryObject<Item> item) { accessory2Overrides.put(slot, item.getId().m_135815_()); return this; }

        /**
         * Can be called more than once. Each call builds fresh maps and a copy of the tags, so
         * later builder changes don't alter a record already in MAP.
         */
        public void register() {
            // Copied so that the stored record doesn't share this builder's mutable tag set.
            Set<String> updatedTags = new HashSet<>(tags);
            Map<ArmorSlot, String> slottedArmorID = new EnumMap<>(ArmorSlot.class);
            Map<ArmorSlot, String> slottedAccessoryID = new EnumMap<>(ArmorSlot.class);
            Map<ArmorSlot, String> slottedAccessoryID2 = new EnumMap<>(ArmorSlot.class);

            // Walks every ArmorSlot constant. For each slot, the override wins and the
            // builder-wide default fills the rest.
            for (ArmorSlot slot : ArmorSlot.values()) {
                // Every slot always gets an armor id, because armorID is never empty.
                slottedArmorID.put(slot, armorOverrides.getOrDefault(slot, armorID));

                // A slot is skipped only when there is no default accessory and no override for
                // it. With accessoryID "" and only HEAD overridden, just HEAD gets an entry.
                if (!accessoryID.isEmpty() || accessoryOverrides.containsKey(slot)) {
                    slottedAccessoryID.put(slot, accessoryOverrides.getOrDefault(slot, accessoryID));
                }

                // Secondary accessories only apply to the chest and torso slots
                if ((slot == ArmorSlot.CHEST || slot == ArmorSlot.TORSO) && (!accessoryID.isEmpty() || accessory2Overrides.containsKey(slot))) {
                    // The fallback here is the main default accessoryID, not the slot's main
                    // override. A slot with a main override but no secondary override therefore
                    // still gets the plain default as its secondary.
                    slottedAccessoryID2.put(slot, accessory2Overrides.getOrDefault(slot, accessoryID));
                }
            }

            // Keyed by the resolved Item, so this overwrites any earlier Defaults for the same
            // item.
            MAP.put(item, new Defaults(mainColorSet, headColorSet, shoulderColorSet, slottedArmorID, slottedAccessoryID, slottedAccessoryID2, updatedTags));
        }
    }
}
