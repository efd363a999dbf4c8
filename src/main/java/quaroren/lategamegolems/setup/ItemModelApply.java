/*
 * Builds GeckoLib-style item renderers for the mod's items. Each public factory fixes one
 * combination of glowing, shared, idle-animation and skip flags and hands it to registerItem,
 * while the spin-barrel factories go through registerSpinBarrel, which first turns a barrel count
 * into a list of fire names and builds an AnimatedSpinBarrelModel. Every result wraps a supplier,
 * so the inner AnimatedItemRenderer is created only when that supplier is called. SubPathType
 * supplies the relative path string for each item category, and baseName trims an item name at an
 * underscore.
 */
package quaroren.lategamegolems.setup;

import java.util.ArrayList;
import java.util.List;

import quaroren.lategamegolems.items.base.renderers.AnimatedItemRenderer;
import quaroren.lategamegolems.items.base.renderers.AnimatedSpinBarrelModel;
import quaroren.lategamegolems.items.base.renderers.CustomGeoItemRenderer;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

public class ItemModelApply {
    /**
     * Plain case: every flag is false and skip is 0.
     */
    public static CustomGeoItemRenderer item(ItemModelApply.SubPathType pathType, RegistryObject<Item> item) {
        return registerItem(pathType, item, false, false, false, 0);
    }

    /**
     * Shared variant; skip is passed unchanged to the AnimatedItemRenderer constructor.
     */
    public static CustomGeoItemRenderer sharedItem(SubPathType pathType, RegistryObject<Item> item, int skip) {
        return registerItem(pathType, item, false, true, false, skip);
    }

    /**
     * Same as the three-argument sharedItem with skip fixed at 0.
     */
    public static CustomGeoItemRenderer sharedItem(SubPathType pathType, RegistryObject<Item> item) {
        return registerItem(pathType, item, false, true, false, 0);
    }

    public static CustomGeoItemRenderer glowingItem(ItemModelApply.SubPathType pathType, RegistryObject<Item> item) {
        return registerItem(pathType, item, true, false, false, 0);
    }

    public static CustomGeoItemRenderer glowingSharedItem(SubPathType pathType, RegistryObject<Item> item, int skip) {
        return registerItem(pathType, item, true, true, false, skip);
    }

    public static CustomGeoItemRenderer glowingSharedItem(SubPathType pathType, RegistryObject<Item> item) {
        return registerItem(pathType, item, true, true, false, 0);
    }

    /**
     * The third boolean sent to registerItem, doIdleAnimation, is true for every animated factory.
     */
    public static CustomGeoItemRenderer animatedItem(SubPathType pathType, RegistryObject<Item> item) {
        return registerItem(pathType, item, false, false, true, 0);
    }

    public static CustomGeoItemRenderer animatedSharedItem(SubPathType pathType, RegistryObject<Item> item, int skip) {
        return registerItem(pathType, item, false, true, true, skip);
    }

    public static CustomGeoItemRenderer animatedSharedItem(SubPathType pathType, RegistryObject<Item> item) {
        return registerItem(pathType, item, false, true, true, 0);
    }

    public static CustomGeoItemRenderer animatedGlowingItem(SubPathType pathType, RegistryObject<Item> item) {
        return registerItem(pathType, item, true, false, true, 0);
    }

    public static CustomGeoItemRenderer animatedGlowingSharedItem(SubPathType pathType, RegistryObject<Item> item, int skip) {
        return registerItem(pathType, item, true, true, true, skip);
    }

    public static CustomGeoItemRenderer animatedGlowingSharedItem(SubPathType pathType, RegistryObject<Item> item) {
        return registerItem(pathType, item, true, true, true, 0);
    }

    /**
     * Passes barrels = 0, which registerSpinBarrel treats like 1, so the model gets the single
     * name "fire".
     */
    @SuppressWarnings("unused")
    public static CustomGeoItemRenderer spinBarrelItem(SubPathType pathType, RegistryObject<Item> item, float MAX_SPEED, float SPIN_UP_TIME, float SPIN_DOWN_TIME) {
        return spinBarrelItem(pathType, item, 0, MAX_SPEED, SPIN_UP_TIME, SPIN_DOWN_TIME);
    }

    public static CustomGeoItemRenderer spinBarrelItem(SubPathType pathType, RegistryObject<Item> item, int barrels, float MAX_SPEED, float SPIN_UP_TIME, float SPIN_DOWN_TIME) {
        return registerSpinBarrel(pathType, item, false, barrels, MAX_SPEED, SPIN_UP_TIME, SPIN_DOWN_TIME);
    }

    @SuppressWarnings("unused")
    public static CustomGeoItemRenderer glowingSpinBarrelItem(SubPathType pathType, RegistryObject<Item> item, float MAX_SPEED, float SPIN_UP_TIME, float SPIN_DOWN_TIME) {
        return glowingSpinBarrelItem(pathType, item, 0, MAX_SPEED, SPIN_UP_TIME, SPIN_DOWN_TIME);
    }

    public static CustomGeoItemRenderer glowingSpinBarrelItem(SubPathType pathType, RegistryObject<Item> item, int barrels, float MAX_SPEED, float SPIN_UP_TIME, float SPIN_DOWN_TIME) {
        return registerSpinBarrel(pathType, item, true, barrels, MAX_SPEED, SPIN_UP_TIME, SPIN_DOWN_TIME);
    }

    /**
     * Any barrels value of 1 or less, including 0 and negatives, gives exactly one name, "fire",
     * and never a numbered one.
     */
    public static CustomGeoItemRenderer registerSpinBarrel(SubPathType subpath, RegistryObject<Item> holder, boolean glowing, int barrels, float MAX_SPEED, float SPIN_UP_TIME, float SPIN_DOWN_TIME) {
        List<String> barrelsToShoot = new ArrayList<>();
        if (barrels <= 1) {
            barrelsToShoot.add("fire");
        }
        else {
            // With barrels > 1 the loop runs from 1 through barrels, so barrels = 3
            // yields "fire.1", "fire.2" and "fire.3"; the count of names is barrels.
            for (int i = 1; i <= barrels; i++) {
                barrelsToShoot.add("fire." + i);
            }
        }
        // The model always gets the fixed arguments false, true and 0 whatever the caller asks
        // for; glowing goes to the renderer, not to the model.
        AnimatedSpinBarrelModel model = new AnimatedSpinBarrelModel(holder.getId(), subpath.type, false, true, 0, barrelsToShoot, MAX_SPEED, SPIN_UP_TIME, SPIN_DOWN_TIME);
        // The model is built once, outside the lambda, so every renderer this supplier creates
        // shares that one model instance.
        return new CustomGeoItemRenderer(() -> new AnimatedItemRenderer(model, glowing));
    }

    /**
     * Unlike registerSpinBarrel, everything here happens inside the supplier, so item.getId() is
     * read and a new renderer is built on each call.
     */
    public static CustomGeoItemRenderer registerItem(ItemModelApply.SubPathType pathType, RegistryObject<Item> item, boolean glowing, boolean shared, boolean doIdleAnimation, int skip) {
        return new CustomGeoItemRenderer(() -> new AnimatedItemRenderer(item.getId(), pathType.type, glowing, shared, doIdleAnimation, skip));
    }

    /**
     * Each constant holds a relative path that is passed on as the second constructor argument;
     * the four gun parts all sit under "gun/".
     */
    public enum SubPathType {
        ARM("gun/arm"),
        BODY("gun/body"),
        NECK("gun/neck"),
        SHOULDER("gun/shoulder"),
        WEAPON("weapon"),
        SHIELD("shield"),
        GEM("gem");

        public final String type;

        SubPathType(String type) {
            this.type = type;
        }
    }

    /**
     * Returns the text before the first underscore, so "iron_sword_big" gives "iron"; a name
     * without an underscore comes back whole.
     */
    public static String baseName(String s) {
        int idx = s.indexOf('_');
        return idx == -1 ? s : s.substring(0, idx);
    }

    /**
     * Skips skip underscores and cuts at the next one: for "a_b_c" with skip 1, the first pass
     * finds index 1 and the second finds index 3, giving "a_b". If there are too few underscores,
     * s is returned whole. skip 0 gives the same result as the one-argument form, and a negative
     * skip leaves idx at -1, so substring throws StringIndexOutOfBoundsException.
     */
    public static String baseName(String s, int skip) {
        int idx = -1;
        for (int i = 0; i <= skip; i++) {
            // Searching from idx+1 moves past the underscore just found; on the first pass idx+1
            // is 0.
            idx = s.indexOf('_', idx+1);
            if (idx == -1)
                return s;
        }
        return s.substring(0, idx);
    }
}
