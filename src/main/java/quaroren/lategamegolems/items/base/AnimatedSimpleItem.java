/*
 * Concrete AnimatedItem that adds nothing, passing properties and the animation flag straight
 * through.
 */
package quaroren.lategamegolems.items.base;

public class AnimatedSimpleItem extends AnimatedItem {

    public AnimatedSimpleItem(Properties properties, boolean playAnimation) {
        super(properties, playAnimation);
    }
}
