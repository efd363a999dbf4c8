/*
 * Registers the mod's special weapon items and builds the tooltip text each one shows. Most public
 * constants call one of many overloads that fill in defaults, such as a single shot via
 * Fire.SINGLE and no upper damage via DamageType.NO_MAX. Each overload chain ends at one of five
 * core methods that take an isHeavy flag and hand ItemRegister.ITEMS a supplier, which constructs
 * an AnimatedGun from formatted damage and fire-rate strings plus extra tooltip lines. The nested
 * enums turn raw numbers into display text (CooldownType, DamageType), supply shared colored lines
 * (DamageProperty), and carry shot and penetration counts (Fire, Target). Every registration
 * happens in a static field initializer, so all of them run when the class is first initialized.
 */
package quaroren.lategamegolems.setup.registers.item;

import java.util.LinkedList;
import java.util.List;

import quaroren.lategamegolems.items.base.AnimatedGun;
import quaroren.lategamegolems.items.base.AnimatedSimpleItem;
import quaroren.lategamegolems.setup.registers.ItemRegister;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

/**
 * Static fields are initialized top to bottom, so the registration calls run in the order the
 * constants appear here.
 */
public class SpecialWeapons {

    /**
     * The four lantern entries bypass the gun helpers and register an AnimatedSimpleItem directly,
     * each with a fresh Item.Properties and false.
     */
    public static final RegistryObject<Item> LANTERN_LEFT = ItemRegister.ITEMS.register("lantern_left", () -> new AnimatedSimpleItem(new Item.Properties(), false));
    public static final RegistryObject<Item> LANTERN_RIGHT = ItemRegister.ITEMS.register("lantern_right", () -> new AnimatedSimpleItem(new Item.Properties(), false));

    public static final RegistryObject<Item> SOUL_LANTERN_RIGHT = ItemRegister.ITEMS.register("soul_lantern_right", () -> new AnimatedSimpleItem(new Item.Properties(), false));
    public static final RegistryObject<Item> SOUL_LANTERN_LEFT = ItemRegister.ITEMS.register("soul_lantern_left", () -> new AnimatedSimpleItem(new Item.Properties(), false));

    /**
     * A single float picks the one-damage overload, so max becomes NO_MAX and the text reads
     * "Damage Per Bullet: 22.0 Hearts."; 160 ticks gives 1200 / 160 = "7.5 / min".
     */
    public static final RegistryObject<Item> LASER = registerFirerateGun("laser", 64, 160, 22f);

    /**
     * Same damage as LASER but half the delay: 80 ticks gives 1200 / 80 = "15.0 / min".
     */
    public static final RegistryObject<Item> TWIN_LASCANNON = registerFirerateGun("twin_lascannon", 64, 80, 22f);

    /**
     * The trailing Component becomes the only element of the lines list; 20 ticks gives "60.0 /
     * min".
     */
    public static final RegistryObject<Item> BOLTER = registerFirerateGun("bolter", 52, 20, 5.5f, Component.m_237113_("Does 1.5 Hearts Of Explosion Damage"));
    /**
     * Fire.DOUBLE passes a shot count of 2, and 10 ticks gives "120.0 / min".
     */
    public static final RegistryObject<Item> TWIN_BOLTER = registerFirerateGun("twin_bolter", 52, 10, Fire.DOUBLE, 5.5f, Component.m_237113_("Does 1.5 Hearts Of Explosion Damage"));

    /**
     * Two floats select the min/max overload, so the area-of-effect text shows a per-second range
     * instead of one value.
     */
    public static final RegistryObject<Item> FLAMER = registerAoeGun("flamer", 12, 4, 6.65f, 13.3f, DamageProperty.FIRE.component);
    /**
     * Lines keep the order they are passed in, so FIRE comes before MAGICAL here; 8.0 and 16.0
     * format as "8.0 - 16.0".
     */
    public static final RegistryObject<Item> FLAMER_MAGIC = registerAoeGun("flamer_magic", 12, 4, 8.0f, 16.0f, DamageProperty.FIRE.component, DamageProperty.MAGICAL.component);

    /**
     * The heavy AOE path differs from registerAoeGun only by passing isHeavy = true into the core
     * method.
     */
    public static final RegistryObject<Item> HEAVY_FLAMER = registerHeavyAoeGun("heavy_flamer", 12, 1, 13.3f, 26.6f, DamageProperty.FIRE.component);
    public static final RegistryObject<Item> HEAVY_FLAMER_MAGIC = registerHeavyAoeGun("heavy_flamer_magic", 12, 1, 16.0f, 32.0f, DamageProperty.MAGICAL.component, DamageProperty.FIRE.component);
    /**
     * MAGICAL is listed before FIRE here, the reverse of FLAMER_MAGIC, and the tooltip list
     * follows that order.
     */
    public static final RegistryObject<Item> HEAVY_FLAMER_MIXED = registerHeavyAoeGun("heavy_flamer_mixed", 12, 1, 14.65f, 29.3f, DamageProperty.MAGICAL.component, DamageProperty.FIRE.component);

    public static final RegistryObject<Item> AUTOCANNON_SINGLE = registerFirerateGun("autocannon_single", 72, 36, 14.0f);
    /**
     * Target.INFINITE selects the "Phases through targets" line. The damage reads "Damage Per Hit:
     * 5.0 - 25 Hearts.", and 110 ticks gives 1200 / 110 = 10.909…, which prints as "10.9 / min".
     */
    public static final RegistryObject<Item> PLASMA_CANNON = registerHeavyPenetrateGun("plasma_cannon", 48, 110, Target.INFINITE, 5.0f, 25.0f);


    /**
     * One tick between bullets gives 1200 / 1 = "1200.0 / min".
     */
    public static final RegistryObject<Item> MINIGUN = registerHeavyFirerateGun("minigun", 64, 1, 1.5f);

    /**
     * Fire.EIGHT passes a shot count of 8 through the heavy firerate chain with 160 ticks, which
     * is "7.5 / min".
     */
    public static final RegistryObject<Item> MULTI_ROCKET_LAUNCHER = registerHeavyFirerateGun("multi_rocket_launcher", 52, 160, Fire.EIGHT, 9f);

    public static final RegistryObject<Item> ROCKET_LAUNCHER = registerFirerateGun("rocket_launcher", 52, 160, 9f);

    /**
     * Target.SINGLE has value 1, so the prepended line reads "(Penetrates up to 1 targets, …)"; 26
     * ticks gives 46.15…, printed as "46.2 / min".
     */
    public static final RegistryObject<Item> RAIL_GUN = registerFireratePenetrateGun("rail_gun", 58, 26, Target.SINGLE, 11.0f);

    /**
     * Fire.DOUBLE with a single damage value goes through the fire-plus-damage heavy overload,
     * which fills in NO_MAX.
     */
    public static final RegistryObject<Item> AUTOCANNON_DOUBLE = registerHeavyFirerateGun("autocannon_double", 64, 160, Fire.DOUBLE, 15f);



    //==============================//
    //======PRIVATE REGISTERS========//
    //==============================//
    private static RegistryObject<Item> registerHeavyFirerateGun(String key, int range, int ticksBetweenBullets, float damage, Component... lines){
        // Single-damage overloads pass NO_MAX as the max, and DamageType.of later tests for it to
        // print one value instead of a range.
        return registerHeavyFirerateGun(key, range, ticksBetweenBullets, damage, DamageType.NO_MAX, lines);
    }
    /**
     * Min/max overloads default the shot count to Fire.SINGLE before reaching the full signature.
     */
    private static RegistryObject<Item> registerHeavyFirerateGun(String key, int range, int ticksBetweenBullets, float minDamage, float maxDamage, Component... lines){
        return registerHeavyFirerateGun(key, range, ticksBetweenBullets, Fire.SINGLE, minDamage, maxDamage, lines);
    }
    /**
     * Takes an explicit Fire but only one damage value, so it forwards NO_MAX as the max.
     */
    private static RegistryObject<Item> registerHeavyFirerateGun(String key, int range, int ticksBetweenBullets, Fire fire, float damage, Component... lines){
        return registerHeavyFirerateGun(key, range, ticksBetweenBullets, fire, damage, DamageType.NO_MAX, lines);
    }
    private static RegistryObject<Item> registerHeavyFirerateGun(String key, int range, int ticksBetweenBullets, Fire fire, float minDamage, float maxDamage, Component... lines){
        // End of the heavy chain: identical to the plain firerate path except that isHeavy is
        // true.
        return registerFirerateGun(true, key, range, ticksBetweenBullets, fire, minDamage, maxDamage, lines);
    }
    /**
     * Java picks an overload by argument types. One float picks this one, two floats pick the
     * min/max form, and a Fire before the floats picks a fire form. The varargs lines may be left
     * out, which gives an empty list.
     */
    private static RegistryObject<Item> registerFirerateGun(String key, int range, int ticksBetweenBullets, float damage, Component... lines){
        return registerFirerateGun(key, range, ticksBetweenBullets, damage, DamageType.NO_MAX, lines);
    }
    private static RegistryObject<Item> registerFirerateGun(String key, int range, int ticksBetweenBullets, float minDamage, float maxDamage, Component... lines){
        return registerFirerateGun(key, range, ticksBetweenBullets, Fire.SINGLE, minDamage, maxDamage, lines);
    }
    private static RegistryObject<Item> registerFirerateGun(String key, int range, int ticksBetweenBullets, Fire fire, float damage, Component... lines){
        return registerFirerateGun(key, range, ticksBetweenBullets, fire, damage, DamageType.NO_MAX, lines);
    }
    private static RegistryObject<Item> registerFirerateGun(String key, int range, int ticksBetweenBullets, Fire fire, float minDamage, float maxDamage, Component... lines){
        return registerFirerateGun(false, key, range, ticksBetweenBullets, fire, minDamage, maxDamage, lines);
    }

    /**
     * The AOE family mirrors the firerate chain step for step and finishes at registerAoeGun with
     * isHeavy true or false.
     */
    private static RegistryObject<Item> registerHeavyAoeGun(String key, int range, int ticksBetweenBullets, float damage, Component... lines){
        return registerHeavyAoeGun(key, range, ticksBetweenBullets, damage, DamageType.NO_MAX, lines);
    }
    private static RegistryObject<Item> registerHeavyAoeGun(String key, int range, int ticksBetweenBullets, float minDamage, float maxDamage, Component... lines){
        return registerHeavyAoeGun(key, range, ticksBetweenBullets, Fire.SINGLE, minDamage, maxDamage, lines);
    }
    private static RegistryObject<Item> registerHeavyAoeGun(String key, int range, int ticksBetweenBullets, Fire fire, float damage, Component... lines){
        return registerHeavyAoeGun(key, range, ticksBetweenBullets, fire, damage, DamageType.NO_MAX, lines);
    }
    private static RegistryObject<Item> registerHeavyAoeGun(String key, int range, int ticksBetweenBullets, Fire fire, float minDamage, float maxDamage, Component... lines){
        return registerAoeGun(true, key, range, ticksBetweenBullets, fire, minDamage, maxDamage, lines);
    }
    /**
     * Non-heavy AOE entry points, defaulting max and Fire exactly as the firerate overloads do.
     */
    private static RegistryObject<Item> registerAoeGun(String key, int range, int ticksBetweenBullets, float damage, Component... lines){
        return registerAoeGun(key, range, ticksBetweenBullets, damage, DamageType.NO_MAX, lines);
    }
    private static RegistryObject<Item> registerAoeGun(String key, int range, int ticksBetweenBullets, float minDamage, float maxDamage, Component... lines){
        return registerAoeGun(key, range, ticksBetweenBullets, Fire.SINGLE, minDamage, maxDamage, lines);
    }
    private static RegistryObject<Item> registerAoeGun(String key, int range, int ticksBetweenBullets, Fire fire, float damage, Component... lines){
        return registerAoeGun(key, range, ticksBetweenBullets, fire, damage, DamageType.NO_MAX, lines);
    }
    private static RegistryObject<Item> registerAoeGun(String key, int range, int ticksBetweenBullets, Fire fire, float minDamage, float maxDamage, Component... lines){
        return registerAoeGun(false, key, range, ticksBetweenBullets, fire, minDamage, maxDamage, lines);
    }

    /**
     * Basic guns follow the same defaulting pattern. Their core method formats the delay with
     * CooldownType.COOLDOWN in seconds rather than as a per-minute rate.
     */
    private static RegistryObject<Item> registerHeavyBasicGun(String key, int range, int ticksBetweenBullets, float damage, Component... lines){
        return registerHeavyBasicGun(key, range, ticksBetweenBullets, damage, DamageType.NO_MAX, lines);
    }
    private static RegistryObject<Item> registerHeavyBasicGun(String key, int range, int ticksBetweenBullets, float minDamage, float maxDamage, Component... lines){
        return registerHeavyBasicGun(key, range, ticksBetweenBullets, Fire.SINGLE, minDamage, maxDamage, lines);
    }
    private static RegistryObject<Item> registerHeavyBasicGun(String key, int range, int ticksBetweenBullets, Fire fire, float damage, Component... lines){
        return registerHeavyBasicGun(key, range, ticksBetweenBullets, fire, damage, DamageType.NO_MAX, lines);
    }
    private static RegistryObject<Item> registerHeavyBasicGun(String key, int range, int ticksBetweenBullets, Fire fire, float minDamage, float maxDamage, Component... lines){
        return registerBasicGun(true, key, range, ticksBetweenBullets, fire, minDamage, maxDamage, lines);
    }
    /**
     * Non-heavy basic entry points ending at registerBasicGun with isHeavy false.
     */
    private static RegistryObject<Item> registerBasicGun(String key, int range, int ticksBetweenBullets, float damage, Component... lines){
        return registerBasicGun(key, range, ticksBetweenBullets, damage, DamageType.NO_MAX, lines);
    }
    private static RegistryObject<Item> registerBasicGun(String key, int range, int ticksBetweenBullets, float minDamage, float maxDamage, Component... lines){
        return registerBasicGun(key, range, ticksBetweenBullets, Fire.SINGLE, minDamage, maxDamage, lines);
    }
    private static RegistryObject<Item> registerBasicGun(String key, int range, int ticksBetweenBullets, Fire fire, float damage, Component... lines){
        return registerBasicGun(key, range, ticksBetweenBullets, fire, damage, DamageType.NO_MAX, lines);
    }
    private static RegistryObject<Item> registerBasicGun(String key, int range, int ticksBetweenBullets, Fire fire, float minDamage, float maxDamage, Component... lines){
        return registerBasicGun(false, key, range, ticksBetweenBullets, fire, minDamage, maxDamage, lines);
    }

    /**
     * Penetrate overloads take a Target before any Fire. The boolean core method expects fire
     * before target, so the final call swaps their positions.
     */
    private static RegistryObject<Item> registerHeavyPenetrateGun(String key, int range, int ticksBetweenBullets, Target target, float damage, Component... lines){
        return registerHeavyPenetrateGun(key, range, ticksBetweenBullets, target, damage, DamageType.NO_MAX, lines);
    }
    private static RegistryObject<Item> registerHeavyPenetrateGun(String key, int range, int ticksBetweenBullets, Target target, float minDamage, float maxDamage, Component... lines){
        return registerHeavyPenetrateGun(key, range, ticksBetweenBullets, target, Fire.SINGLE, minDamage, maxDamage, lines);
    }
    private static RegistryObject<Item> registerHeavyPenetrateGun(String key, int range, int ticksBetweenBullets, Target target, Fire fire, float damage, Component... lines){
        return registerHeavyPenetrateGun(key, range, ticksBetweenBullets, target, fire, damage, DamageType.NO_MAX, lines);
    }
    private static RegistryObject<Item> registerHeavyPenetrateGun(String key, int range, int ticksBetweenBullets, Target target, Fire fire, float minDamage, float maxDamage, Component... lines){
        // Heavy penetrate path: passes isHeavy = true and reorders fire and target for the core
        // signature.
        return registerPenetrateGun(true, key, range, ticksBetweenBullets, fire, target, minDamage, maxDamage, lines);
    }
    private static RegistryObject<Item> registerPenetrateGun(String key, int range, int ticksBetweenBullets, Target target, float damage, Component... lines){
        return registerPenetrateGun(key, range, ticksBetweenBullets, target, damage, DamageType.NO_MAX, lines);
    }
    private static RegistryObject<Item> registerPenetrateGun(String key, int range, int ticksBetweenBullets, Target target, float minDamage, float maxDamage, Component... lines){
        return registerPenetrateGun(key, range, ticksBetweenBullets, target, Fire.SINGLE, minDamage, maxDamage, lines);
    }
    private static RegistryObject<Item> registerPenetrateGun(String key, int range, int ticksBetweenBullets, Target target, Fire fire, float damage, Component... lines){
        return registerPenetrateGun(key, range, ticksBetweenBullets, target, fire, damage, DamageType.NO_MAX, lines);
    }
    private static RegistryObject<Item> registerPenetrateGun(String key, int range, int ticksBetweenBullets, Target target, Fire fire, float minDamage, float maxDamage, Component... lines){
        return registerPenetrateGun(false, key, range, ticksBetweenBullets, fire, target, minDamage, maxDamage, lines);
    }

    /**
     * Same overload shape as the penetrate chain, including the target/fire swap at the end; it
     * finishes at registerFireratePenetrateGun.
     */
    private static RegistryObject<Item> registerHeavyFireratePenetrateGun(String key, int range, int ticksBetweenBullets, Target target, float damage, Component... lines){
        return registerHeavyFireratePenetrateGun(key, range, ticksBetweenBullets, target, damage, DamageType.NO_MAX, lines);
    }
    private static RegistryObject<Item> registerHeavyFireratePenetrateGun(String key, int range, int ticksBetweenBullets, Target target, float minDamage, float maxDamage, Component... lines){
        return registerHeavyFireratePenetrateGun(key, range, ticksBetweenBullets, target, Fire.SINGLE, minDamage, maxDamage, lines);
    }
    private static RegistryObject<Item> registerHeavyFireratePenetrateGun(String key, int range, int ticksBetweenBullets, Target target, Fire fire, float damage, Component... lines){
        return registerHeavyFireratePenetrateGun(key, range, ticksBetweenBullets, target, fire, damage, DamageType.NO_MAX, lines);
    }
    private static RegistryObject<Item> registerHeavyFireratePenetrateGun(String key, int range, int ticksBetweenBullets, Target target, Fire fire, float minDamage, float maxDamage, Component... lines){
        return registerFireratePenetrateGun(true, key, range, ticksBetweenBullets, fire, target, minDamage, maxDamage, lines);
    }
    private static RegistryObject<Item> registerFireratePenetrateGun(String key, int range, int ticksBetweenBullets, Target target, float damage, Component... lines){
        return registerFireratePenetrateGun(key, range, ticksBetweenBullets, target, damage, DamageType.NO_MAX, lines);
    }
    private static RegistryObject<Item> registerFireratePenetrateGun(String key, int range, int ticksBetweenBullets, Target target, float minDamage, float maxDamage, Component... lines){
        return registerFireratePenetrateGun(key, range, ticksBetweenBullets, target, Fire.SINGLE, minDamage, maxDamage, lines);
    }
    private static RegistryObject<Item> registerFireratePenetrateGun(String key, int range, int ticksBetweenBullets, Target target, Fire fire, float damage, Component... lines){
        return registerFireratePenetrateGun(key, range, ticksBetweenBullets, target, fire, damage, DamageType.NO_MAX, lines);
    }
    private static RegistryObject<Item> registerFireratePenetrateGun(String key, int range, int ticksBetweenBullets, Target target, Fire fire, float minDamage, float maxDamage, Component... lines){
        return registerFireratePenetrateGun(false, key, range, ticksBetweenBullets, fire, target, minDamage, maxDamage, lines);
    }


    /**
     * The supplier builds a new AnimatedGun on each call, using PROJECTILE_DAMAGE_FALLOUT text, a
     * FIRERATE string and List.of(lines). List.of is immutable and throws NullPointerException for
     * a null element, and because it runs inside the lambda, that failure would surface when the
     * supplier is invoked.
     */
    private static RegistryObject<Item> registerFirerateGun(boolean isHeavy, String key, int range, int ticksBetweenBullets, Fire fire, float minDamage, float maxDamage, Component... lines){
        return ItemRegister.ITEMS.register(key, () -> new AnimatedGun(new Item.Properties(), isHeavy, fire.count, DamageType.PROJECTILE_DAMAGE_FALLOUT.of(minDamage, maxDamage), range, CooldownType.FIRERATE.of(ticksBetweenBullets), false, List.of(lines), false));
    }

    /**
     * Damage text comes from AOE_PROJECTILE_DAMAGE_FALLOUT, so values are labelled per second with
     * a time-based fallout range.
     */
    private static RegistryObject<Item> registerAoeGun(boolean isHeavy, String key, int range, int ticksBetweenBullets, Fire fire, float minDamage, float maxDamage, Component... lines){
        return ItemRegister.ITEMS.register(key, () -> new AnimatedGun(new Item.Properties(), isHeavy, fire.count, DamageType.AOE_PROJECTILE_DAMAGE_FALLOUT.of(minDamage, maxDamage), range, "", false, List.of(lines), false));
    }

    /**
     * Unlike the other core methods, the tooltip list is built eagerly, outside the supplier,
     * because the penetration line must sit in front of the caller's lines. The lambda captures
     * this one list instance.
     */
    private static RegistryObject<Item> registerPenetrateGun(boolean isHeavy, String key, int range, int ticksBetweenBullets, Fire fire, Target target, float minDamage, float maxDamage, Component... lines){
        // Copies into a LinkedList because List.of is unmodifiable and addFirst needs a list that
        // can change.
        LinkedList<Component> components = new LinkedList<>(List.of(lines));
        String penetrationText;
        // INFINITE is matched by identity, so its stored value 99 never appears in the text. Any
        // other Target prints its count, for example DOUBLE gives "Penetrates up to 2 targets".
        if(target == Target.INFINITE){
            penetrationText = "(Phases through targets, repeated hits on the same target are possible)";
        }
        else{
            penetrationText = "(Penetrates up to "+target.value()+" targets, repeated hits on the same target count toward this limit)";
        }
        // addFirst puts the penetration line at index 0, ahead of every line the caller supplied.
        components.addFirst(Component.m_237113_(penetrationText));
        // Damage text uses MULTI_HIT_PROJECTILE, and the delay is still shown as a per-minute fire
        // rate.
        return ItemRegister.ITEMS.register(key, () -> new AnimatedGun(new Item.Properties(), isHeavy, fire.count, DamageType.MULTI_HIT_PROJECTILE.of(minDamage, maxDamage), range, CooldownType.FIRERATE.of(ticksBetweenBullets), false, components, false));
    }

    /**
     * Uses RANGE_DAMAGE, which has no per-bullet or fallout wording, and a COOLDOWN string, for
     * example 30 ticks gives "Cooldown: 1.5 seconds".
     */
    private static RegistryObject<Item> registerBasicGun(boolean isHeavy, String key, int range, int ticksBetweenBullets, Fire fire, float minDamage, float maxDamage, Component... lines){
        return ItemRegister.ITEMS.register(key, () -> new AnimatedGun(new Item.Properties(), isHeavy, fire.count, DamageType.RANGE_DAMAGE.of(minDamage, maxDamage), range, CooldownType.COOLDOWN.of(ticksBetweenBullets), false, List.of(lines), false));
    }

    /**
     * Builds the same penetration text and list as registerPenetrateGun, so a change to either
     * message has to be made in both methods to keep them matching.
     */
    private static RegistryObject<Item> registerFireratePenetrateGun(boolean isHeavy, String key, int range, int ticksBetweenBullets, Fire fire, Target target, float minDamage, float maxDamage, Component... lines){
        LinkedList<Component> components = new LinkedList<>(List.of(lines));
        String penetrationText;
        if(target == Target.INFINITE){
            penetrationText = "(Phases through targets, repeated hits on the same target are possible)";
        }
        else{
            penetrationText = "(Penetrates up to "+target.value()+" targets, repeated hits on the same target count toward this limit)";
        }
        components.addFirst(Component.m_237113_(penetrationText));
        return ItemRegister.ITEMS.register(key, () -> new AnimatedGun(new Item.Properties(), isHeavy, fire.count, DamageType.MULTI_HIT_PROJECTILE.of(minDamage, maxDamage), range, CooldownType.FIRERATE.of(ticksBetweenBullets), false, components, false));
    }



    /**
     * Each constant overrides the abstract of(int) to turn a tick delay into one line of text.
     * String.format uses the default locale, so the decimal separator can differ between systems.
     */
    public enum CooldownType{
        FIRERATE(){
            @Override
            public String of(int ticks){
                // Zero would divide to infinity and a negative delay makes no sense as a rate, so
                // both print the infinity sign instead.
                if(ticks <= 0) return "Fire rate: \u221e / min";
                // 1200 ticks per minute
                float rate = 1200f/(float)ticks;
                // %.1f keeps one decimal: 36 ticks gives 33.33… and prints "Fire rate: 33.3 /
                // min".
                return "Fire rate: " + String.format("%.1f",rate) + " / min";
            }
        },
        COOLDOWN(){
            @Override
            public String of(int ticks){

                // Only exactly zero is special-cased. Dividing by 20 converts ticks to seconds, so
                // 10 ticks prints "Cooldown: 0.5 seconds".
                if(ticks == 0) return "No Cooldown.";
                return "Cooldown: " + String.format("%.1f",((float)ticks)/20f) + " seconds";
            }
        },
        ;
        public abstract String of(int ticks);
    }

    /**
     * Each constant formats a min and an optional max damage into tooltip text; a max equal to
     * NO_MAX means a single value.
     */
    public enum DamageType{
        PROJECTILE_DAMAGE_FALLOUT(){
            @Override
            public String of(float min, float max){
                // Exact float comparison works because NO_MAX is passed through unchanged from the
                // overloads; a real max of exactly -1 would also print as a single value.
                if(max == NO_MAX){
                    return  "Damage Per Bullet: " + String.format("%.1f",min) + " Hearts.";
                }
                return "Damage Per Bullet: " + String.format("%.1f",min) + " - " + String.format("%.1f",max) + " Hearts (distance damage fallout).";
            }
        },
        AOE_PROJECTILE_DAMAGE_FALLOUT(){
            @Override
            public String of(float min, float max){
                // Same shape as the bullet text but labelled per second: 16.0 and 32.0 give
                // "Damage Per Second: 16.0 - 32.0 Hearts (time damage fallout)."
                if(max == NO_MAX){
                    return  "Damage Per Second: " + String.format("%.1f",min) + " Hearts.";
                }
                return "Damage Per Second: " + String.format("%.1f",min) + " - " + String.format("%.1f",max) + " Hearts (time damage fallout).";
            }
        },
        RANGE_DAMAGE(){
            @Override
            public String of(float min, float max){
                // Plain wording with no fallout note, used by the basic-gun path.
                if(max == NO_MAX){
                    return  "Damage: " + String.format("%.1f",min) + " Hearts.";
                }
                return "Damage: " + String.format("%.1f",min) + " - " + String.format("%.1f",max) + " Hearts.";
            }
        },
        MULTI_HIT_PROJECTILE(){
            @Override
            public String of(float min, float max){
                if(max == NO_MAX){
                    return  "Damage Per Hit: " + String.format("%.1f",min) + " Hearts.";
                }
                // The max is printed with %.0f while the min uses %.1f, so 5.0 and 25.0 read "5.0
                // - 25", and a fractional max is rounded to a whole number.
                return "Damage Per Hit: " + String.format("%.1f",min) + " - " + String.format("%.0f",max) + " Hearts.";
            }
        },
        ;
        /**
         * Sentinel value; the overloads in the outer class read it as DamageType.NO_MAX, and the
         * of methods compare max against it.
         */
        protected static final float NO_MAX = -1;
        public abstract String of(float min, float max);
    }

    /**
     * Each constant holds one prebuilt three-part Component whose middle word gets its own
     * ChatFormatting color (GRAY, AQUA or GOLD) between BLUE parts.
     */
    public enum DamageProperty{
        PHYSICAL(Component.m_237113_("Deals ").m_130940_(ChatFormatting.BLUE).m_7220_(Component.m_237113_("Physical ").m_130940_(ChatFormatting.GRAY)).m_7220_(Component.m_237113_("Damage").m_130940_(ChatFormatting.BLUE))),
        MAGICAL(Component.m_237113_("Deals ").m_130940_(ChatFormatting.BLUE).m_7220_(Component.m_237113_("Magical ").m_130940_(ChatFormatting.AQUA)).m_7220_(Component.m_237113_("Damage").m_130940_(ChatFormatting.BLUE))),
        FIRE(Component.m_237113_("Deals ").m_130940_(ChatFormatting.BLUE).m_7220_(Component.m_237113_("Fire ").m_130940_(ChatFormatting.GOLD)).m_7220_(Component.m_237113_("Damage").m_130940_(ChatFormatting.BLUE))),
        ;
        /**
         * Built once when the enum initializes; every item that lists FIRE receives this same
         * object rather than a copy.
         */
        public final Component component;
        DamageProperty(Component component){
            this.component =component;
        }
    }

    /**
     * These static Components are initialized after all the registration fields above, because
     * static initializers run in textual order, so any field initializer above that read them
     * would see null.
     */
    private static final Component movementPenalty50 = Component.m_237113_("  -50% movement speed while firing").m_130940_(ChatFormatting.RED);
    private static final Component movementPenalty15 = Component.m_237113_("  -15% movement speed while firing").m_130940_(ChatFormatting.RED);


    private static final Component explodeOnGround = Component.m_237113_("On ground hit or max range: ").m_130946_("Explode").m_130940_(ChatFormatting.YELLOW);
    private static final Component explodeOnHit = Component.m_237113_("On hit: ").m_130940_(ChatFormatting.BLUE).m_130946_("Explode").m_130940_(ChatFormatting.YELLOW);
    private static final Component setsOnFire = Component.m_237113_("Sets Targets on ").m_130940_(ChatFormatting.BLUE).m_130946_("Fire").m_130940_(ChatFormatting.GOLD);

    /**
     * Shot counts from 1 to 12. The core register methods read count directly as fire.count, which
     * nested access inside this class allows, and get the same number value() returns.
     */
    public enum Fire{
        SINGLE(1), DOUBLE(2), TRIPLE(3), QUAD(4), FIVE(5), SIX(6), SEVEN(7), EIGHT(8), NINE(9), TEN(10), ELEVEN(11), TWELVE(12),
        ;
        private final int count;
        Fire(int count){
            this.count = count;
        }
        public int value(){
            return this.count;
        }
    }
    /**
     * Penetration limits from 1 to 12 plus INFINITE. The penetration text reads value() for the
     * numbered constants and matches INFINITE by identity.
     */
    public enum Target{
        SINGLE(1), DOUBLE(2), TRIPLE(3), QUAD(4), FIVE(5), SIX(6), SEVEN(7), EIGHT(8), NINE(9), TEN(10), ELEVEN(11), TWELVE(12), INFINITE(99),
        ;
        private final int count;
        Target(int count){
            this.count = count;
        }
        public int value(){
            return this.count;
        }
    }

    /**
     * Calling this static method initializes the class if that has not happened yet, which runs
     * every static field initializer above and so every registration; later calls do nothing.
     */
    public static void init(){
    }
}
