/*
 * Builds a CustomGeoItemRenderer for an item registry entry. The named factories are shorthands
 * that fix the glowing, shared and idle animation flags and a skip count, then call registerItem.
 * The spin barrel factories go through registerSpinBarrel instead, which builds a list of barrel
 * names and passes it with speed and timing values to an AnimatedSpinBarrelModel. Each SubPathType
 * adds a path segment that travels with the item's registry id. AnimatedItemRenderer is wrapped in
 * a supplier, so it is constructed only when CustomGeoItemRenderer calls that supplier.
 */
package quaroren.lategamegolems.setup.registers.item;

import java.util.ArrayList;
import java.util.List;

import quaroren.lategamegolems.items.base.renderers.AnimatedItemRenderer;
import quaroren.lategamegolems.items.base.renderers.AnimatedSpinBarrelModel;
import quaroren.lategamegolems.items.base.renderers.CustomGeoItemRenderer;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

public class CreateItemRenderer {

    /**
     * The plain variant: not glowing, not shared, no idle animation and a skip of 0.
     */
    public static CustomGeoItemRenderer item(SubPathType subpath, RegistryObject<Item> holder) {
        return registerItem(subpath, holder, false, false, false, 0);
    }

    /**
     * skip is passed through as given; the overload without it uses 0.
     */
    public static CustomGeoItemRenderer sharedItem(SubPathType subpath, RegistryObject<Item> holder, int skip) {
        return registerItem(subpath, holder, false, true, false, skip);
    }

    public static CustomGeoItemRenderer sharedItem(SubPathType subpath, RegistryObject<Item> holder) {
        return registerItem(subpath, holder, false, true, false, 0);
    }

    /**
     * The glowing variants set only the glowing flag; shared and skip follow the same pattern as
     * the plain ones.
     */
    public static CustomGeoItemRenderer glowingItem(SubPathType subpath, RegistryObject<Item> holder) {
        return registerItem(subpath, holder, true, false, false, 0);
    }

    public static CustomGeoItemRenderer glowingSharedItem(SubPathType subpath, RegistryObject<Item> holder, int skip) {
        return registerItem(subpath, holder, true, true, false, skip);
    }
    public static CustomGeoItemRenderer glowingSharedItem(SubPathType subpath, RegistryObject<Item> holder) {
        return registerItem(subpath, holder, true, true, false, 0);
    }

    /**
     * The animated variants set doIdleAnimation and combine it with the glowing and shared flags
     * in the same way.
     */
    public static CustomGeoItemRenderer animatedItem(SubPathType subpath, RegistryObject<Item> holder) {
        return registerItem(subpath, holder, false, false, true, 0);
    }

    public static CustomGeoItemRenderer animatedSharedItem(SubPathType subpath, RegistryObject<Item> holder, int skip) {
        return registerItem(subpath, holder, false, true, true, skip);
    }

    public static CustomGeoItemRenderer animatedSharedItem(SubPathType subpath, RegistryObject<Item> holder) {
        return registerItem(subpath, holder, false, true, true, 0);
    }

    public static CustomGeoItemRenderer animatedGlowingItem(SubPathType subpath, RegistryObject<Item> holder) {
        return registerItem(subpath, holder, true, false, true, 0);
    }

    public static CustomGeoItemRenderer animatedGlowingSharedItem(SubPathType subpath, RegistryObject<Item> holder, int skip) {
        return registerItem(subpath, holder, true, true, true, skip);
    }
    public static CustomGeoItemRenderer animatedGlowingSharedItem(SubPathType subpath, RegistryObject<Item> holder) {
        return registerItem(subpath, holder, true, true, true, 0);
    }

    /**
     * With no barrel count, 0 is passed, which registerSpinBarrel treats as one barrel named
     * "fire".
     */
    public static CustomGeoItemRenderer spinBarrelItem(SubPathType subpath, RegistryObject<Item> holder, float MAX_SPEED, float SPIN_UP_TIME, float SPIN_DOWN_TIME) {
        return spinBarrelItem(subpath, holder, 0, MAX_SPEED, SPIN_UP_TIME, SPIN_DOWN_TIME);
    }
    public static CustomGeoItemRenderer spinBarrelItem(SubPathType subpath, RegistryObject<Item> holder, int barrels, float MAX_SPEED, float SPIN_UP_TIME, float SPIN_DOWN_TIME) {
        return registerSpinBarrel(subpath, holder, false, barrels, MAX_SPEED, SPIN_UP_TIME, SPIN_DOWN_TIME);
    }

    /**
     * The same as spinBarrelItem, except that glowing is true for the renderer.
     */
    public static CustomGeoItemRenderer glowingSpinBarrelItem(SubPathType subpath, RegistryObject<Item> holder, float MAX_SPEED, float SPIN_UP_TIME, float SPIN_DOWN_TIME) {
        return glowingSpinBarrelItem(subpath, holder, 0, MAX_SPEED, SPIN_UP_TIME, SPIN_DOWN_TIME);
    }
    public static CustomGeoItemRenderer glowingSpinBarrelItem(SubPathType subpath, RegistryObject<Item> holder, int barrels, float MAX_SPEED, float SPIN_UP_TIME, float SPIN_DOWN_TIME) {
        return registerSpinBarrel(subpath, holder, true, barrels, MAX_SPEED, SPIN_UP_TIME, SPIN_DOWN_TIME);
    }

    public static CustomGeoItemRenderer registerSpinBarrel(SubPathType subpath, RegistryObject<Item> holder, boolean glowing, int barrels, float MAX_SPEED, float SPIN_UP_TIME, float SPIN_DOWN_TIME) {
        List<String> barrelsToShoot = new ArrayList<>();
        // Zero or one barrel gives one name, "fire". Otherwise the names run from fire.1 to
        // fire.(barrels). For example, barrels 4 gives fire.1, fire.2, fire.3 and fire.4.
        if (barrels <= 1){
            barrelsToShoot.add("fire");
        }
        else {
            for (int i = 1; i <= barrels; i++) {
                barrelsToShoot.add("fire." + i);
            }
        }
        // The model is created once per call and captured by the supplier, so every renderer the
        // supplier makes shares it. Its flags are fixed as false, true and 0, while glowing goes
        // to AnimatedItemRenderer only.
        AnimatedSpinBarrelModel model =  new AnimatedSpinBarrelModel(holder.getId(), subpath.type, false, true, 0, barrelsToShoot, MAX_SPEED, SPIN_UP_TIME, SPIN_DOWN_TIME);
        return new CustomGeoItemRenderer(() -> new AnimatedItemRenderer(model, glowing));
    }

    public static CustomGeoItemRenderer registerItem(SubPathType subpath, RegistryObject<Item> holder, boolean glowing, boolean shared, boolean doIdleAnimation, int skip) {
        // holder.getId() runs inside the supplier, so the id is read when the renderer is built,
        // not when this method is called.
        return new CustomGeoItemRenderer(() -> new AnimatedItemRenderer(holder.getId(), subpath.type, glowing, shared, doIdleAnimation, skip));
    }

    /**
     * Maps each item category to the path segment kept in type; the four gun entries share the
     * gun/ prefix.
     */
    public enum SubPathType {
        ARM("gun/arm"),
        BODY("gun/body"),
        NECK("gun/neck"),
        SHOULDER("gun/shoulder"),
        WEAPON("weapon"),
        SHIELD("shield"),
        GEM("gem"),
        ;

        /**
         * This value is passed right after the registry id to both AnimatedItemRenderer and
         * AnimatedSpinBarrelModel.
         */
        public final String type;

        SubPathType(String type) {
            this.type = type;
        }
    }
}
