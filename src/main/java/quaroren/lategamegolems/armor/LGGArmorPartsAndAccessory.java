/*
 * Builds client-side tables of golem armor pieces and accessories, keyed by body slot, and checks
 * that a model file exists before each entry is added. ArmorSet and AccessorySet are fluent
 * builders: each collects slots, type tags and texture variants, and its register() calls the
 * private register helpers. Those helpers bake a GeckoLib model, gather the optional textures and
 * fill the shared static maps. init() clears all of these maps and rebuilds them in a fixed order.
 * The get and random* lookups read the maps afterwards, returning null when a slot or id has no
 * entry.
 */
package quaroren.lategamegolems.armor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import quaroren.lategamegolems.LateGameGolems;
import quaroren.lategamegolems.armor.models.AccessoryModel;
import quaroren.lategamegolems.armor.models.ArmorModel;
import quaroren.lategamegolems.setup.registers.item.Upgrades;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.DefaultedGeoModel;

public class LGGArmorPartsAndAccessory {

    /**
     * Must stay declared above headOverlayModel, because static initializers run in text order. If
     * it came later, bakeHeadOverlay would see null here, and the NullPointerException would be
     * caught and turned into a null model.
     */
    private static final DefaultedGeoModel headOverlay = new ArmorModel(id("overlay/" + ArmorSlot.HEAD.suffix));
    /**
     * Baked during class initialization and again on each init(); null while the model is not
     * available yet.
     */
    public static BakedGeoModel headOverlayModel = bakeHeadOverlay();

    /**
     * Any RuntimeException thrown while resolving or baking the model gives null. Class
     * initialization and init() therefore keep going, and callers must handle a null
     * headOverlayModel.
     */
    private static BakedGeoModel bakeHeadOverlay() {
        try {
            return headOverlay.getBakedModel(headOverlay.getModelResource(null));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Both logging flags start false, and nothing in this class sets them, so the debug error and
     * the texture warning stay silent unless they are edited.
     */
    private static boolean doDebug = false;
    private static boolean doWarn = false;
    public static final String SPECIAL_TAG = "specialized";

    /**
     * Reports whether the Optional returned by the m_213713_ lookup for rl is present. A false
     * result only skips that texture key in register; the only other effect is the optional
     * warning.
     */
    public static boolean textureExists(ResourceLocation rl) {
        boolean exist = Minecraft.m_91087_().m_91098_().m_213713_(rl).isPresent();
        if (!exist) {
            if (doWarn) LateGameGolems.LOGGER.warn("Missing optional texture: {}", rl);
        }
        return exist;
    }

    /* ========================
       Slot Definitions
       ======================== */

    public enum ArmorSlot {
        /**
         * Each suffix is joined into resource paths as "<id>/<suffix>", so renaming one changes
         * which model and texture files are looked up for that slot.
         */
        HEAD("head"),
        CHEST("chest"),
        TORSO("torso"),
        RIGHT_LEG("right_leg"),
        LEFT_LEG("left_leg"),
        RIGHT_FOOT("right_foot"),
        LEFT_FOOT("left_foot"),
        RIGHT_SHOULDER("right_shoulder"),
        LEFT_SHOULDER("left_shoulder");

        public final String suffix;

        ArmorSlot(String suffix) {
            this.suffix = suffix;
        }
    }

    /* ========================
       Variants + Types (validated)
       ======================== */

    public enum Variants {
        TRIM("trim"),
        LINE("line_trim");

        public final String suffix;

        Variants(String suffix) {
            this.suffix = suffix;
        }

        /**
         * Accepts Variants constants, whose suffix is used, and raw strings, which are kept
         * verbatim; any other element, including null, throws IllegalArgumentException. For
         * example, of(TRIM, "glow") gives the immutable list ["trim", "glow"].
         */
        @SafeVarargs
        public static List<String> of(Object... variants) {
            List<String> result = new ArrayList<>();
            for (Object v : variants) {
                if (v instanceof Variants varEnum) {
                    result.add(varEnum.suffix);
                } else if (v instanceof String s) {
                    result.add(s);
                } else {
                    throw new IllegalArgumentException("Invalid variant type: " + v);
                }
            }
            return List.copyOf(result);
        }
    }

    /**
     * The suffixes become keys of TAG_INDEX and are stored in ArmorData.tags.
     */
    public enum TypeTag {
        LIGHT("light"),
        MEDIUM("medium"),
        HEAVY("heavy");

        public final String suffix;

        TypeTag(String suffix) {
            this.suffix = suffix;
        }

        /**
         * Works like Variants.of: TypeTag constants become their suffix, strings pass through, and
         * anything else throws. The result is an unmodifiable copy.
         */
        @SafeVarargs
        public static List<String> of(Object... tags) {
            List<String> result = new ArrayList<>();
            for (Object t : tags) {
                if (t instanceof TypeTag typeTagEnum) {
                    result.add(typeTagEnum.suffix);
                } else if (t instanceof String s) {
                    result.add(s);
                } else {
                    throw new IllegalArgumentException("Invalid tag type: " + t);
                }
            }
            return List.copyOf(result);
        }
    }

    /* ========================
       Registry
       ======================== */

    public static final Map<ArmorSlot, Map<String, ArmorData>> REGISTRY = new LinkedHashMap<>();
    /**
     * Keys inside each slot map are full accessory paths, such as "tier_i/chest" or
     * "tier_i/chest_back", not bare ids. Each inner map is a LinkedHashMap, so entries keep the
     * order in which they were registered.
     */
    public static final Map<ArmorSlot, Map<String, AccessoryData>> ACCESSORY_REGISTRY = new LinkedHashMap<>();
    /**
     * Maps a type tag to slots to armor ids. It is filled only for pieces whose model was found,
     * and the inner sets drop repeated ids.
     */
    public static final Map<String, Map<ArmorSlot, Set<String>>> TAG_INDEX = new LinkedHashMap<>();
    /**
     * Holds the m_135815_ value of item ids, the same string AccessorySet.of(RegistryObject) uses
     * as an accessory id. exclusive() rejects a second add.
     */
    public static final Set<String> EXCLUSIVE = new LinkedHashSet<>();

    /**
     * Returns null both when nothing was ever registered for the slot and when the id is absent.
     */
    public static ArmorData get(ArmorSlot slot, String id) {
        Map<String, ArmorData> slotMap = REGISTRY.get(slot);
        return slotMap != null ? slotMap.get(id) : null;
    }

    public static AccessoryData getAccessory(ArmorSlot slot, String id) {
        Map<String, AccessoryData> slotMap = ACCESSORY_REGISTRY.get(slot);
        return slotMap != null ? slotMap.get(id) : null;
    }

    /**
     * Registers one armor piece in one slot, but only if its geo model file exists; otherwise
     * nothing is stored and no tag is indexed. For id "basic" and slot CHEST the path is
     * "basic/chest", so the model checked is "geo/armor/basic/chest.geo.json".
     */
    private static void register(String id, ArmorSlot slot, List<String> types, List<String> variants) {

        // Creates the slot map on first use. Unlike accessory slots this is a plain HashMap, so
        // key order, and the order randomArmorID picks from, is not insertion order.
        Map<String, ArmorData> slotMap = REGISTRY.computeIfAbsent(slot, s -> new HashMap<>());

        // The duplicate check runs before the model check. Because a piece whose model is missing
        // is never stored, registering that id again does not throw.
        if (slotMap.containsKey(id)) {
            throw new IllegalStateException("Duplicate armor registration: slot " + slot +
                    " already contains id '" + id + "'");
        }

        String finalPath = id + "/" + slot.suffix;

        ResourceLocation rl = buildArmorFormattedModelPath(id(finalPath));
        boolean exists = Minecraft.m_91087_().m_91098_().m_213713_(rl).isPresent();

        if (exists) {

            DefaultedGeoModel model = new ArmorModel(id(finalPath));
            BakedGeoModel bakedGeoModel = model.getBakedModel(model.getModelResource(null));

            Map<String, ResourceLocation> textures = new HashMap<>();

            // Six optional texture layers are probed next to the model path; only those that exist
            // go into the map, under the fixed keys "main", "main_secondary" and so on.
            ResourceLocation main = model.buildFormattedTexturePath(id(finalPath));
            ResourceLocation main_secondary = model.buildFormattedTexturePath(id(finalPath + "_secondary"));
            ResourceLocation main_trim = model.buildFormattedTexturePath(id(finalPath + "_trim"));
            ResourceLocation main_detail = model.buildFormattedTexturePath(id(finalPath + "_detail"));
            ResourceLocation main_eye = model.buildFormattedTexturePath(id(finalPath + "_eye"));
            ResourceLocation main_untinted = model.buildFormattedTexturePath(id(finalPath + "_untinted"));

            if (textureExists(main)) textures.put("main", main);
            if (textureExists(main_secondary)) textures.put("main_secondary", main_secondary);
            if (textureExists(main_trim)) textures.put("main_trim", main_trim);
            if (textureExists(main_detail)) textures.put("main_detail", main_detail);
            if (textureExists(main_eye)) textures.put("main_eye", main_eye);
            if (textureExists(main_untinted)) textures.put("main_untinted", main_untinted);

            // For each variant id, the same six layers are probed with "_<variantID>" inserted.
            // Variant "line_trim" on "basic/chest" yields keys "line_trim", "line_trim_secondary",
            // …, "line_trim_untinted". A variant whose texture is missing adds no key.
            if (variants != null) {
                for (String variantID : variants) {
                    ResourceLocation variant = model.buildFormattedTexturePath(id(finalPath + "_" + variantID));
                    ResourceLocation variant_secondary = model.buildFormattedTexturePath(id(finalPath + "_" + variantID + "_secondary"));
                    ResourceLocation variant_trim = model.buildFormattedTexturePath(id(finalPath + "_" + variantID + "_trim"));
                    ResourceLocation variant_detail = model.buildFormattedTexturePath(id(finalPath + "_" + variantID + "_detail"));
                    ResourceLocation variant_eye = model.buildFormattedTexturePath(id(finalPath + "_" + variantID + "_eye"));
                    ResourceLocation variant_untinted = model.buildFormattedTexturePath(id(finalPath + "_" + variantID + "_untinted"));

                    if (textureExists(variant)) textures.put(variantID, variant);
                    if (textureExists(variant_secondary)) textures.put(variantID + "_secondary", variant_secondary);
                    if (textureExists(variant_trim)) textures.put(variantID + "_trim", variant_trim);
                    if (textureExists(variant_detail)) textures.put(variantID + "_detail", variant_detail);
                    if (textureExists(variant_eye)) textures.put(variantID + "_eye", variant_eye);
                    if (textureExists(variant_untinted)) textures.put(variantID + "_untinted", variant_untinted);
                }
            }

            // The types list is stored as given, so it may be null (from the three-argument
            // overloads) or contain repeats.
            ArmorData data = new ArmorData(bakedGeoModel, textures, types);
            slotMap.put(id, data);

            // A null types list skips indexing entirely; the piece is still registered and can be
            // found by get and randomArmorID.
            if (types != null) {
                for (String tag : types) {
                    TAG_INDEX
                            .computeIfAbsent(tag, t -> new EnumMap<>(ArmorSlot.class))
                            .computeIfAbsent(slot, s -> new LinkedHashSet<>())
                            .add(id);
                }
            }

        } else {
            if (doDebug) LateGameGolems.LOGGER.error("missing armor model for: " + finalPath);
        }
    }

    /**
     * The ArmorTag overloads pass only the tag's name string, so tag-based and string-based
     * registrations share one key space.
     */
    private static void register(ArmorTag key, ArmorSlot slot, List<String> types, List<String> variants) {
        register(key.name, slot, types, variants);
    }

    // 3-arg version (no variants)
    private static void register(String key, ArmorSlot slot, List<String> types) {
        register(key, slot, types, null);
    }

    private static void register(ArmorTag key, ArmorSlot slot, List<String> types) {
        register(key.name, slot, types);
    }

    /**
     * The front or plain accessory uses the bare slot suffix, giving paths like "harvest/head".
     */
    private static void registerAccessory(String path, ArmorSlot slot) {
        registerAccessoryInternal(path, slot, "");
    }

    /**
     * Registers the "_back" model of a slot, for example "harvest/torso_back", under its own key
     * next to the front one.
     */
    private static void registerAccessory2(String path, ArmorSlot slot) {
        registerAccessoryInternal(path, slot, "_back");
    }

    private static void registerAccessory(ArmorTag path, ArmorSlot slot) {
        registerAccessory(path.name, slot);
    }

    private static void registerAccessory2(ArmorTag path, ArmorSlot slot) {
        registerAccessory2(path.name, slot);
    }

    /**
     * Unlike armor, an accessory whose path is already present is replaced silently instead of
     * raising an error. Only a single texture, named like the model path, is recorded, and its
     * existence is not checked.
     */
    private static void registerAccessoryInternal(String basePath, ArmorSlot slot, String suffix) {
        Map<String, AccessoryData> slotMap = ACCESSORY_REGISTRY.computeIfAbsent(slot, s -> new LinkedHashMap<>());
        // This full path is both the lookup key in the slot map and the base of the model and
        // texture paths.
        String fullPath = basePath + "/" + slot.suffix + suffix;

        ResourceLocation rl = buildAccessoryFormattedModelPath(id(fullPath));
        boolean exists = Minecraft.m_91087_().m_91098_().m_213713_(rl).isPresent();

        if (exists) {
            DefaultedGeoModel model = new AccessoryModel(id(fullPath));
            BakedGeoModel bakedGeoModel = model.getBakedModel(model.getModelResource(null));
            ResourceLocation main = model.buildFormattedTexturePath(id(fullPath));
            slotMap.put(fullPath, new AccessoryData(bakedGeoModel, main));
        } else {
            if (doDebug) LateGameGolems.LOGGER.error("missing accessory model for: " + fullPath);
        }
    }

    /**
     * Passes "geo/armor/" + the m_135815_ value of basePath + ".geo.json" to basePath.m_247449_.
     * For id("basic/chest") the text is "geo/armor/basic/chest.geo.json".
     */
    public static ResourceLocation buildArmorFormattedModelPath(ResourceLocation basePath) {
        return basePath.m_247449_("geo/armor/" + basePath.m_135815_() + ".geo.json");
    }

    /**
     * Same as the armor form but under "geo/armor/accessory/", so accessory and armor files with
     * the same path do not clash.
     */
    public static ResourceLocation buildAccessoryFormattedModelPath(ResourceLocation basePath) {
        return basePath.m_247449_("geo/armor/accessory/" + basePath.m_135815_() + ".geo.json");
    }

    /**
     * Picks uniformly with nextInt(size), returning an index from 0 to size-1. The result is a
     * full path such as "tier_i/torso_back", fit to pass back into getAccessory with the same
     * slot. Returns null if the slot has nothing registered.
     */
    public static String randomAccessoryID(ArmorSlot slot, Random random) {
        Map<String, AccessoryData> slotMap = ACCESSORY_REGISTRY.get(slot);
        if (slotMap == null || slotMap.isEmpty()) return null;
        // The key set is copied into a list so it can be indexed. The copy is rebuilt on every
        // call, so later registrations are seen.
        List<String> keys = new ArrayList<>(slotMap.keySet());
        return keys.get(random.nextInt(keys.size()));
    }

    public static String randomArmorID(ArmorSlot slot, Random random) {
        Map<String, ArmorData> slotMap = REGISTRY.get(slot);
        if (slotMap == null || slotMap.isEmpty()) return null;
        List<String> keys = new ArrayList<>(slotMap.keySet());
        return keys.get(random.nextInt(keys.size()));
    }

    /**
     * Picks any texture key with equal chance, including base layers like "main_eye", not only
     * named variants. Returns null when the piece is unknown or no textures were found.
     */
    public static String randomVariant(ArmorSlot slot, String armorID, Random random) {
        ArmorData data = get(slot, armorID);
        if (data == null || data.textureVariants.isEmpty()) return null;
        List<String> variants = new ArrayList<>(data.textureVariants.keySet());
        return variants.get(random.nextInt(variants.size()));
    }

    /* ========================
       Data Records
       ======================== */

    public record ArmorData(BakedGeoModel model, Map<String, ResourceLocation> textureVariants, List<String> tags) {
    }

    /**
     * texture is the expected texture location and may point to a file that does not exist.
     */
    public record AccessoryData(BakedGeoModel model, ResourceLocation texture) {
    }

    /**
     * Every path this class builds lives in the "lategamegolems" namespace.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("lategamegolems", path);
    }

    /**
     * Collects per-slot type tags and variants for one ArmorTag, then register() turns each slot
     * with content into a register call. Calls add to earlier ones rather than replacing them, so
     * all(LIGHT).chest(HEAVY) leaves CHEST with ["light", "heavy"].
     */
    public static class ArmorSet {
        private final ArmorTag armorTag;
        private final Map<ArmorSlot, List<String>> types = new EnumMap<>(ArmorSlot.class);
        private final Map<ArmorSlot, List<String>> variants = new EnumMap<>(ArmorSlot.class);

        /**
         * Every slot gets an empty, mutable list up front, so the builder methods can call addAll
         * without null checks.
         */
        private ArmorSet(ArmorTag armorTag) {
            this.armorTag = armorTag;
            for (ArmorSlot slot : ArmorSlot.values()) {
                types.put(slot, new ArrayList<>());
                variants.put(slot, new ArrayList<>());
            }
        }

        public static ArmorSet of(ArmorTag armorTag) {
            return new ArmorSet(armorTag);
        }

        /* ========================
       Types — individual slots
       ======================== */

        public ArmorSet all(Object... t) {
            // The list is converted once and the same list is appended to all nine slots.
            List<String> converted = TypeTag.of(t);
            for (ArmorSlot slot : ArmorSlot.values()) {
                types.get(slot).addAll(converted);
            }
            return this;
        }

        public ArmorSet chest(Object... t) {
            types.get(ArmorSlot.CHEST).addAll(TypeTag.of(t));
            return this;
        }

        public ArmorSet head(Object... t) {
            types.get(ArmorSlot.HEAD).addAll(TypeTag.of(t));
            return this;
        }

        public ArmorSet torso(Object... t) {
            types.get(ArmorSlot.TORSO).addAll(TypeTag.of(t));
            return this;
        }

        public ArmorSet rightShoulder(Object... t) {
            types.get(ArmorSlot.RIGHT_SHOULDER).addAll(TypeTag.of(t));
            return this;
        }

        public ArmorSet leftShoulder(Object... t) {
            types.get(ArmorSlot.LEFT_SHOULDER).addAll(TypeTag.of(t));
            return this;
        }

        /**
         * Forwards the same argument array to both sides, so each shoulder is converted and
         * checked on its own.
         */
        public ArmorSet shoulders(Object... t) {
            rightShoulder(t);
            leftShoulder(t);
            return this;
        }

        public ArmorSet rightLeg(Object... t) {
            types.get(ArmorSlot.RIGHT_LEG).addAll(TypeTag.of(t));
            return this;
        }

        public ArmorSet leftLeg(Object... t) {
            types.get(ArmorSlot.LEFT_LEG).addAll(TypeTag.of(t));
            return this;
        }

        public ArmorSet leftFoot(Object... t) {
            types.get(ArmorSlot.LEFT_FOOT).addAll(TypeTag.of(t));
            return this;
        }

        public ArmorSet rightFoot(Object... t) {
            types.get(ArmorSlot.RIGHT_FOOT).addAll(TypeTag.of(t));
            return this;
        }

        public ArmorSet legs(Object... t) {
            rightLeg(t);
            leftLeg(t);
            return this;
        }

        public ArmorSet feet(Object... t) {
            leftFoot(t);
            rightFoot(t);
            return this;
        }

        /* ========================
           Variants — individual slots
           ======================== */

        public ArmorSet allVariants(Object... v) {
            // Variants.of runs once per slot here. The lists are equal, and an invalid element
            // throws on the first slot, before any slot changes.
            for (ArmorSlot slot : ArmorSlot.values()) {
                variants.get(slot).addAll(Variants.of(v));
            }
            return this;
        }

        public ArmorSet chestVariant(Object... v) {
            variants.get(ArmorSlot.CHEST).addAll(Variants.of(v));
            return this;
        }

        public ArmorSet headVariant(Object... v) {
            variants.get(ArmorSlot.HEAD).addAll(Variants.of(v));
            return this;
        }

        public ArmorSet torsoVariant(Object... v) {
            variants.get(ArmorSlot.TORSO).addAll(Variants.of(v));
            return this;
        }

        public ArmorSet rightShoulderVariant(Object... v) {
            variants.get(ArmorSlot.RIGHT_SHOULDER).addAll(Variants.of(v));
            return this;
        }

        public ArmorSet leftShoulderVariant(Object... v) {
            variants.get(ArmorSlot.LEFT_SHOULDER).addAll(Variants.of(v));
            return this;
        }

        public ArmorSet shouldersVariant(Object... v) {
            rightShoulderVariant(v);
            leftShoulderVariant(v);
            return this;
        }

        public ArmorSet rightLegVariant(Object... v) {
            variants.get(ArmorSlot.RIGHT_LEG).addAll(Variants.of(v));
            return this;
        }

        public ArmorSet leftLegVariant(Object... v) {
            variants.get(ArmorSlot.LEFT_LEG).addAll(Variants.of(v));
            return this;
        }

        public ArmorSet rightFootVariant(Object... v) {
            variants.get(ArmorSlot.RIGHT_FOOT).addAll(Variants.of(v));
            return this;
        }

        public ArmorSet leftFootVariant(Object... v) {
            variants.get(ArmorSlot.LEFT_FOOT).addAll(Variants.of(v));
            return this;
        }

        public ArmorSet legsVariant(Object... v) {
            rightLegVariant(v);
            leftLegVariant(v);
            return this;
        }

        public ArmorSet feetVariant(Object... v) {
            rightFootVariant(v);
            leftFootVariant(v);
            return this;
        }

        public void register() {
            for (ArmorSlot slot : ArmorSlot.values()) {
                List<String> typeList = types.get(slot);
                List<String> variantList = variants.get(slot);

                // A slot with neither types nor variants is skipped, so no model lookup or error
                // happens for slots the set never mentioned. A slot with variants goes through the
                // four-argument form; one with only types goes through the variant-free overload.
                if ((typeList != null && !typeList.isEmpty()) || (variantList != null && !variantList.isEmpty())) {
                    if (variantList != null && !variantList.isEmpty()) {
                        LGGArmorPartsAndAccessory.register(armorTag, slot, typeList, variantList);
                    } else {
                        LGGArmorPartsAndAccessory.register(armorTag, slot, typeList);
                    }
                }
            }
        }
    }

    /* ========================
       AccessorySet
       ======================== */

    // AccessorySet — no type tags, just slots
    public static class AccessorySet {
        private final String id;
        /**
         * EnumSet iterates in ArmorSlot declaration order, so register() adds front accessories in
         * the order HEAD, CHEST, TORSO and so on, whatever order the builder calls came in.
         */
        private final EnumSet<ArmorSlot> slots = EnumSet.noneOf(ArmorSlot.class);
        /**
         * The back flags sit apart from slots, so a back model can be registered without a front
         * one; chestBack() alone adds only "<id>/chest_back".
         */
        private boolean torsoBack = false;
        private boolean chestBack = false;

        private AccessorySet(String id) {
            this.id = id;
        }

        public static AccessorySet of(String name) {
            return new AccessorySet(name);
        }

        public static AccessorySet of(ArmorTag armorTag) {
            return new AccessorySet(armorTag.name);
        }

        public static AccessorySet of(AccessoryTag armorTag) {
            return new AccessorySet(armorTag.name);
        }

        public static AccessorySet of(RegistryObject<Item> item) {
            return new AccessorySet(item.getId().m_135815_());
        }

        /**
         * Selects all nine front slots plus both back models, so up to eleven lookups per id; each
         * missing model is skipped.
         */
        public AccessorySet all() {
            slots.addAll(Arrays.asList(ArmorSlot.values()));
            chestBack = true;
            torsoBack = true;
            return this;
        }

        public AccessorySet head() {
            slots.add(ArmorSlot.HEAD);
            return this;
        }

        /**
         * chest() means front and back, while chestFront() and chestBack() select one side each.
         * torso() follows the same pattern.
         */
        public AccessorySet chest() {
            slots.add(ArmorSlot.CHEST);
            chestBack = true;
            return this;
        }

        public AccessorySet chestFront() {
            slots.add(ArmorSlot.CHEST);
            return this;
        }

        public AccessorySet chestBack() {
            chestBack = true;
            return this;
        }

        public AccessorySet torso() {
            slots.add(ArmorSlot.TORSO);
            torsoBack = true;
            return this;
        }

        public AccessorySet torsoFront() {
            slots.add(ArmorSlot.TORSO);
            return this;
        }

        public AccessorySet torsoBack() {
            torsoBack = true;
            return this;
        }

        public AccessorySet leftShoulder() {
            slots.add(ArmorSlot.LEFT_SHOULDER);
            return this;
        }

        public AccessorySet shoulders() {
            slots.add(ArmorSlot.LEFT_SHOULDER);
            slots.add(ArmorSlot.RIGHT_SHOULDER);
            return this;
        }

        public AccessorySet rightShoulder() {
            slots.add(ArmorSlot.RIGHT_SHOULDER);
            return this;
        }

        public AccessorySet leftLeg() {
            slots.add(ArmorSlot.LEFT_LEG);
            return this;
        }

        public AccessorySet rightLeg() {
            slots.add(ArmorSlot.RIGHT_LEG);
            return this;
        }

        public AccessorySet leftFoot() {
            slots.add(ArmorSlot.LEFT_FOOT);
            return this;
        }

        public AccessorySet rightFoot() {
            slots.add(ArmorSlot.RIGHT_FOOT);
            return this;
        }

        /**
         * Back models are registered after all front slots, so within the TORSO and CHEST maps the
         * "_back" key follows the front key.
         */
        public void register() {
            for (ArmorSlot slot : slots) {
                LGGArmorPartsAndAccessory.registerAccessory(id, slot);
            }
            if (torsoBack) LGGArmorPartsAndAccessory.registerAccessory2(id, ArmorSlot.TORSO);
            if (chestBack) LGGArmorPartsAndAccessory.registerAccessory2(id, ArmorSlot.CHEST);
        }
    }

    /* ========================
       Tags (suffix support)
       ======================== */

    public enum ArmorTag {
        BASIC("basic"),
        BASIC_A("basic_a"),
        BASIC_B("basic_b"),
        BASIC_C("basic_c"),
        BASIC_E("basic_e"),
        BASIC_D("basic_d"),

        // LEFT_VISOR variants
        BASIC_LEFT_VISOR("basic_left_visor"),
        BASIC_A_LEFT_VISOR("basic_a_left_visor"),
        BASIC_B_LEFT_VISOR("basic_b_left_visor"),
        BASIC_C_LEFT_VISOR("basic_c_left_visor"),

        // LEFT_TECH variants
        BASIC_LEFT_TECH("basic_left_tech"),
        BASIC_A_LEFT_TECH("basic_a_left_tech"),
        BASIC_B_LEFT_TECH("basic_b_left_tech"),
        BASIC_C_LEFT_TECH("basic_c_left_tech");


        /**
         * This string is both the armor id in REGISTRY and the first path segment of its model and
         * texture files.
         */
        public final String name;

        ArmorTag(String suffix) {
            this.name = suffix;
        }
    }

    /**
     * Accessory ids used as the base path of accessory models; AccessorySet.of copies the name
     * string.
     */
    public enum AccessoryTag {
        TIER_I("tier_i"),
        TIER_II("tier_ii"),
        TIER_III("tier_iii"),
        TIER_IV("tier_iv"),
        TIER_I_B("tier_i_b"),
        TIER_II_B("tier_ii_b"),
        TIER_III_B("tier_iii_b"),
        TIER_IV_B("tier_iv_b"),
        HARVEST("harvest");

        public final String name;

        AccessoryTag(String suffix) {
            this.name = suffix;
        }
    }


    /* ========================
       Init
       ======================== */

    public static void init() {
        // Clearing first makes init() safe to run again: without it, the armor registrations would
        // throw on duplicates and exclusive() would throw on its second entry.
        REGISTRY.clear();
        ACCESSORY_REGISTRY.clear();
        TAG_INDEX.clear();
        EXCLUSIVE.clear();
        // The head overlay is baked again here, so a null from class initialization can be
        // replaced once the model can be resolved.
        headOverlayModel = bakeHeadOverlay();

        // Each base set tags all nine slots LIGHT and uses no variants, so register() tries all
        // nine slots and keeps only those whose model file exists.
        ArmorSet.of(ArmorTag.BASIC).all(TypeTag.LIGHT).register();
        ArmorSet.of(ArmorTag.BASIC_A).all(TypeTag.LIGHT).register();
        ArmorSet.of(ArmorTag.BASIC_B).all(TypeTag.LIGHT).register();
        ArmorSet.of(ArmorTag.BASIC_C).all(TypeTag.LIGHT).register();
        ArmorSet.of(ArmorTag.BASIC_E).all(TypeTag.LIGHT).register();
        ArmorSet.of(ArmorTag.BASIC_D).all(TypeTag.LIGHT).register();
        ArmorSet.of(ArmorTag.BASIC_LEFT_VISOR).all(TypeTag.LIGHT).register();
        ArmorSet.of(ArmorTag.BASIC_A_LEFT_VISOR).all(TypeTag.LIGHT).register();
        ArmorSet.of(ArmorTag.BASIC_B_LEFT_VISOR).all(TypeTag.LIGHT).register();
        ArmorSet.of(ArmorTag.BASIC_C_LEFT_VISOR).all(TypeTag.LIGHT).register();
        ArmorSet.of(ArmorTag.BASIC_LEFT_TECH).all(TypeTag.LIGHT).register();
        ArmorSet.of(ArmorTag.BASIC_A_LEFT_TECH).all(TypeTag.LIGHT).register();
        ArmorSet.of(ArmorTag.BASIC_B_LEFT_TECH).all(TypeTag.LIGHT).register();
        ArmorSet.of(ArmorTag.BASIC_C_LEFT_TECH).all(TypeTag.LIGHT).register();

        // The tier and harvest accessories request both back models as well as every front slot.
        AccessorySet.of(AccessoryTag.TIER_I).all().register();
        AccessorySet.of(AccessoryTag.TIER_II).all().register();
        AccessorySet.of(AccessoryTag.TIER_III).all().register();
        AccessorySet.of(AccessoryTag.TIER_IV).all().register();
        AccessorySet.of(AccessoryTag.TIER_I_B).all().register();
        AccessorySet.of(AccessoryTag.TIER_II_B).all().register();
        AccessorySet.of(AccessoryTag.TIER_III_B).all().register();
        AccessorySet.of(AccessoryTag.TIER_IV_B).all().register();
        AccessorySet.of(AccessoryTag.HARVEST).all().register();

        // These ids come from the item registry entries, so the accessory folder for each must
        // match that item's m_135815_ value.
        AccessorySet.of(Upgrades.UPGRADE_MEDIC).all().register();
        AccessorySet.of(Upgrades.UPGRADE_XP).all().register();
        AccessorySet.of(Upgrades.UPGRADE_RES_EMERALD).all().register();
        AccessorySet.of(Upgrades.UPGRADE_RES_GOLD).all().register();
        AccessorySet.of(Upgrades.UPGRADE_ENGINEER).all().register();
        AccessorySet.of(Upgrades.UPGRADE_NETHERFIGHTER).all().register();
        AccessorySet.of(Upgrades.UPGRADE_SUNK_TREASURE_HUNTER).all().register();
        AccessorySet.of(Upgrades.UPGRADE_DISPLACER).all().register();
        AccessorySet.of(Upgrades.UPGRADE_DETECTOR).all().register();
        AccessorySet.of(Upgrades.UPGRADE_BULLDOZER).all().register();
        AccessorySet.of(Upgrades.UPGRADE_DISPENSER).all().register();
        AccessorySet.of(Upgrades.UPGRADE_HELLFIRE_I).all().register();
        AccessorySet.of(Upgrades.UPGRADE_HELLFIRE_II).all().register();
        AccessorySet.of(Upgrades.UPGRADE_SHARPSHOOTER).all().register();
        AccessorySet.of(Upgrades.UPGRADE_HELLFIRE_III).all().register();

        AccessorySet.of(Upgrades.UPGRADE_GLASS_CANNON).all().register();
        AccessorySet.of(Upgrades.UPGRADE_COMPACT).all().register();
        AccessorySet.of(Upgrades.UPGRADE_SENTRY).all().register();
        AccessorySet.of(Upgrades.UPGRADE_SUPRESSOR).all().register();
        AccessorySet.of(Upgrades.UPGRADE_PROPAGANDA).all().register();

        // Runs last and independently of the accessory registrations above; a repeated item here
        // throws RuntimeException and aborts the rest of init().
        exclusive(Upgrades.UPGRADE_RES_EMERALD);
        exclusive(Upgrades.UPGRADE_RES_GOLD);
        exclusive(Upgrades.UPGRADE_XP);

    }

    /**
     * Checks for a duplicate before adding, so the same item can never appear twice. Without the
     * earlier clear in init(), a second init() call would fail on its first exclusive call.
     */
    private static void exclusive(RegistryObject<Item> item) {
        if (LGGArmorPartsAndAccessory.EXCLUSIVE.contains(item.getId().m_135815_()))
            throw new RuntimeException("duplicate exclusive");
        LGGArmorPartsAndAccessory.EXCLUSIVE.add(item.getId().m_135815_());
    }
}
