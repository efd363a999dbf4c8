/*
 * Registers gem items with ItemRegister.ITEMS through private overloads that all end in one of
 * three full-argument methods. registerGem builds a Gem, while registerSpecialGem and
 * registerAnimatedSpecialGem build an AnimatedGem whose last constructor argument is false or true
 * respectively. The shorter overloads fill in defaults: ChatFormatting.YELLOW when no colour is
 * given, stackable false for the plain names, and stackable true for the Stackable names. Each
 * supplier captures its arguments, and the gem object is built only when the registry calls it.
 */
package quaroren.lategamegolems.setup.registers.item;

import java.util.List;

import quaroren.lategamegolems.items.Gem;
import quaroren.lategamegolems.items.base.AnimatedGem;
import quaroren.lategamegolems.setup.registers.ItemRegister;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.RegistryObject;

public class Gems {

/**
 * Overload choice rests on the third argument. With none, or with a Component as on the accuracy
 * gem, the colourless overload applies and YELLOW is passed on. A ChatFormatting in that place
 * would select the coloured overload instead.
 */
public static final RegistryObject<Item> GEM_REGEN = registerStackableGem("gem_of_regeneration", "");
public static final RegistryObject<Item> GEM_SWIM_SPEED = registerStackableGem("gem_of_swimming_speed", "");
public static final RegistryObject<Item> GEM_STRENGTH = registerStackableGem("gem_of_strength", "");
public static final RegistryObject<Item> GEM_FIRE_RESISTANCE = registerGem("gem_of_fire_resistance", "");
public static final RegistryObject<Item> GEM_SPEED = registerStackableGem("gem_of_movement_speed", "");
/**
 * Uses registerGem rather than the Stackable form, so Gem receives stackable false. The same holds
 * for the fire resistance and protection gems.
 */
public static final RegistryObject<Item> GEM_PURITY = registerGem("gem_of_purity", "Removes All Temporary Effects");

/**
 * The Component falls into the subText varargs, so Gem receives a one-element list. Every other
 * plain gem passes no extra lines and gets an empty list.
 */
public static final RegistryObject<Item> GEM_ACCURACY = registerStackableGem("gem_of_accuracy", "Improves Gun Accuracy and Damage By 10%", Component.m_237113_("-5 Armor").m_130940_(ChatFormatting.RED));
public static final RegistryObject<Item> GEM_DURABILITY = registerStackableGem("gem_of_durability", "+9 HP, +1 armor");
public static final RegistryObject<Item> GEM_RAGE = registerStackableGem("gem_of_rage", "12.5% Increase To Strength & Melee Attack Speed");
public static final RegistryObject<Item> GEM_VITALITY = registerStackableGem("gem_of_vitality", "Regeneration, +5 Hearts, +2 Armor");
public static final RegistryObject<Item> GEM_MOBILITY = registerStackableGem("gem_of_mobility", "Speed, Swim speed, Speed through slowing obstacles");
public static final RegistryObject<Item> GEM_PROTECTION = registerGem("gem_of_protection", "Fire Resistance & Purity");
public static final RegistryObject<Item> GEM_IMPROVED_TARGETING_SYSTEMS = registerStackableGem("gem_of_targeting_systems", "Improve accuracy and ranged damage by 15%");

/**
 * The only animated gem. It resolves to registerStackableAnimatedSpecialGem(Properties, key,
 * effect, Component...), so AnimatedGem gets YELLOW, stackable true and a final true. The
 * Item.Properties carrying Rarity.EPIC is created once here and captured by the supplier.
 */
public static final RegistryObject<Item> GEM_TITAN = registerStackableAnimatedSpecialGem(new Item.Properties().m_41497_(Rarity.EPIC), "titan_soul_shard",
		 "Titan Power", Component.m_237113_("Scales Upgraded Golem: health, armor, melee damage, ranged damage, attack ranges, size by").m_7220_(Component.m_237113_(" 100%").m_130940_(ChatFormatting.LIGHT_PURPLE)));

private static RegistryObject<Item> registerGem(String key, String effect, ChatFormatting color, Component... subText) {
	return registerGem(key, effect, color, false, subText);
}

private static RegistryObject<Item> registerStackableGem(String key, String effect, ChatFormatting color, Component... subText) {
	return registerGem(key, effect, color, true, subText);
}

private static RegistryObject<Item> registerGem(String key, String effect, Component... subText) {
	return registerGem(key, effect, ChatFormatting.YELLOW, false, subText);
}

private static RegistryObject<Item> registerStackableGem(String key, String effect, Component... subText) {
	return registerGem(key, effect, ChatFormatting.YELLOW, true, subText);
}

/**
 * Full form for plain gems. List.of turns subText into an unmodifiable list and throws
 * NullPointerException if any element is null, so each extra line must be non-null.
 */
private static RegistryObject<Item> registerGem(String key, String effect, ChatFormatting color, boolean stackable, Component... subText) {
	return ItemRegister.ITEMS.register(key, () -> new Gem(effect, color, stackable, List.of(subText)));
}

private static RegistryObject<Item> registerSpecialGem(Item.Properties properties, String key, String effect, ChatFormatting color, Component... subText) {
	return registerSpecialGem(properties, key, effect, color, false, subText);
}

private static RegistryObject<Item> registerStackableSpecialGem(Item.Properties properties, String key, String effect, ChatFormatting color, Component... subText) {
	return registerSpecialGem(properties, key, effect, color, true, subText);
}

private  static RegistryObject<Item> registerSpecialGem(Item.Properties properties,  String key, String effect, Component... subText) {
	return registerSpecialGem(properties, key, effect, ChatFormatting.YELLOW, false, subText);
}

private static RegistryObject<Item> registerStackableSpecialGem(Item.Properties properties, String key, String effect, Component... subText) {
	return registerSpecialGem(properties, key, effect, ChatFormatting.YELLOW, true,  subText);
}

/**
 * Same shape as registerAnimatedSpecialGem further down, except that it passes false as
 * AnimatedGem's last argument. That flag is the only difference between the two families.
 */
private static RegistryObject<Item> registerSpecialGem(Item.Properties properties,  String key, String effect, ChatFormatting color, boolean stackable, Component... subText) {
	return ItemRegister.ITEMS.register(key, () -> new AnimatedGem(properties, effect, color, stackable, List.of(subText), false));
} 

private static RegistryObject<Item> registerAnimatedSpecialGem(Item.Properties properties,  String key, String effect, ChatFormatting color, Component... subText) {
	return registerAnimatedSpecialGem(properties, key, effect, color, false, subText);
}

private static RegistryObject<Item> registerStackableAnimatedSpecialGem(Item.Properties properties, String key, String effect, ChatFormatting color, Component... subText) {
	return registerAnimatedSpecialGem(properties, key, effect, color, true, subText);
}

private  static RegistryObject<Item> registerAnimatedSpecialGem(Item.Properties properties,  String key, String effect, Component... subText) {
	return registerAnimatedSpecialGem(properties, key, effect, ChatFormatting.YELLOW, false,  subText);
}

private static RegistryObject<Item> registerStackableAnimatedSpecialGem(Item.Properties properties, String key, String effect, Component... subText) {
	return registerAnimatedSpecialGem(properties, key, effect, ChatFormatting.YELLOW, true,  subText);
}

/**
 * Full form reached by GEM_TITAN, passing true as AnimatedGem's last argument. The Properties
 * instance given by the caller goes straight to the constructor.
 */
private static RegistryObject<Item> registerAnimatedSpecialGem(Item.Properties properties,  String key, String effect, ChatFormatting color, boolean stackable, Component... subText) {
	return ItemRegister.ITEMS.register(key, () -> new AnimatedGem(properties, effect, color, stackable, List.of(subText), true));
} 

/**
 * Has no body: calling it loads the class and so runs every registration above.
 */
public static void init() {}
}
