/*
 * Declares item tag keys in the "lategamegolems" namespace that other code can check an item's tag
 * membership against. Each constant only names a tag, and which items belong to it comes from data
 * pack tag files, not from this class. The keys are static final and are created once, when the
 * class is initialized.
 */
package quaroren.lategamegolems.setup;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

@SuppressWarnings({"unused"})
public class LGGItemTags {
  // The constant name and the tag path differ here: this key's id is "lategamegolems:weapon".
  public static final TagKey<Item> MELEE_WEAPON = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "weapon"));
  public static final TagKey<Item> SPEAR_TAG = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "spear"));
  public static final TagKey<Item> SPECIAL_MELEE = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "special_melee"));
  public static final TagKey<Item> SIDED = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "sided"));
  public static final TagKey<Item> NO_SCALE = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "no_scale"));
  public static final TagKey<Item> SCALE_25 = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "scale_25"));
  public static final TagKey<Item> RANGED_WEAPON = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "ranged_weapon"));
  // FOR_SPECIAL_SLOT and FOR_LEFT_HAND are built from the same location, "special_weapon", so the
  // two keys are equal, and a membership check on either always gives the same answer.
  public static final TagKey<Item> FOR_SPECIAL_SLOT = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "special_weapon"));
  public static final TagKey<Item> FOR_LEFT_HAND = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "special_weapon"));
  // The right-hand tag has its own path, "right_hand", so it has no link to the left-hand key
  // above.
  public static final TagKey<Item> FOR_RIGHT_HAND = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "right_hand"));
  public static final TagKey<Item> FOR_ARM = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "arm"));
  // Maps to "special_weapon_remove_arm"; only the REMOVE_ARM_TAG name ends in TAG and not in FOR_.
  public static final TagKey<Item> REMOVE_ARM_TAG = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "special_weapon_remove_arm"));
  // "special_weapon_heavy_upper_body" is a separate tag from NEEDS_2_SLOTS's
  // "special_weapon_heavy", so an item in one is not in the other unless the data files list it in
  // both.
  public static final TagKey<Item> FOR_UPPER_BODY = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "special_weapon_heavy_upper_body"));
  public static final TagKey<Item> FOR_THE_BACK = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "for_back"));
  public static final TagKey<Item> FOR_SHOULDER = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "special_weapon_shoulder"));
  // The id "special_weapon_heavy" does not contain the "2 slots" wording of the constant name.
  public static final TagKey<Item> NEEDS_2_SLOTS = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "special_weapon_heavy"));
  // ALLOW_2_SLOTS and ALLOW_4_SLOTS are two independent tags, and membership in one says nothing
  // about the other.
  public static final TagKey<Item> ALLOW_2_SLOTS = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "allow_2_slots"));
  public static final TagKey<Item> ALLOW_4_SLOTS = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "allow_4_slots"));
  // Here and below, each tag path matches the constant name without its _TAG suffix, for example
  // "ai_chip".
  public static final TagKey<Item> AI_CHIP_TAG = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "ai_chip"));
  public static final TagKey<Item> GEM_TAG = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "gem"));
  public static final TagKey<Item> DEATH_PROCESS_TAG = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "death_process"));
  public static final TagKey<Item> UPGRADE_TAG = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "upgrade"));
  public static final TagKey<Item> SHIELD_TAG = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("lategamegolems", "shield"));
}
