/*
 * Animated gun item that builds its tooltip pieces and a set of fire controllers from constructor
 * arguments. The fire count decides the controller names, and each controller carries one
 * triggerable animation named "fire" whose keyframe instructions show or hide the muzzle-flash
 * bone matching its suffix. Fire controllers play only when triggered, and the inherited idle
 * controller is added after them when enabled. The tooltip lists slot size, damage, range,
 * cooldown, custom lines, friendly fire and the golem-only note in a fixed order.
 */
package quaroren.lategamegolems.items.base;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class AnimatedGun extends AnimatedItem {

    // controller name ("fire" or "fire.N") to the fire animation it triggers
    private final Map<String, RawAnimation> animations;
    private final List<Component> lines;
    private final Component golemOnly = Component.m_237113_("Only Golem can use it.").m_130940_(ChatFormatting.RED);
    private final Component weaponType;
    private final Component cooldown;
    private final Component friendlyFire;
    private final Component range;
    private final Component damage;


    public AnimatedGun(Properties properties, boolean isHeavyType, int fire, String damage, int range, String cooldown, boolean friendlyFire, List<Component> line, boolean doIdleAnimation) {
        super(properties, doIdleAnimation);

        // The caller's list is stored by reference, so later changes to it show up in the tooltip.
        this.lines = line;

        // Damage text is shown exactly as given, whereas range is wrapped, e.g. 12 gives "Range:
        // 12 Blocks".
        this.damage  = Component.m_237113_(damage).m_130940_(ChatFormatting.BLUE);
        this.range = Component.m_237113_("Range: " + range + " Blocks").m_130940_(ChatFormatting.BLUE);
        // An empty cooldown string leaves this null, and the tooltip then omits the line.
        this.cooldown = cooldown.isEmpty() ? null : Component.m_237113_(cooldown).m_130940_(ChatFormatting.BLUE);
        this.friendlyFire = friendlyFire ?
                Component.m_237113_("Does harm Players, Golems and Villagers.").m_130940_(ChatFormatting.DARK_RED) :
                Component.m_237113_("Does not harm Players, Golems and Villagers.").m_130940_(ChatFormatting.DARK_AQUA);
        this.weaponType = isHeavyType ? Component.m_237113_("Takes 2 Slots").m_130940_(ChatFormatting.YELLOW) : null;

        Map<String, RawAnimation> animations = new HashMap<>();

        // One barrel uses the bare name "fire"; otherwise names are numbered from 1, e.g. fire = 3
        // gives fire.1, fire.2 and fire.3, while zero or less gives no controllers.
        if (fire == 1)
            animations.put("fire", RawAnimation.begin().thenPlay("fire"));
        else for (int i = 0; i < fire; i++) {
            String value = "fire." + (i + 1);
            animations.put(value, RawAnimation.begin().thenPlay(value));
        }

        this.animations = animations;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

        for (Map.Entry<String, RawAnimation> animation : animations.entrySet()) {

            // A transition length of 0 and a handler that always returns STOP mean the controller
            // plays nothing until its "fire" animation is triggered.
            AnimationController<AnimatedGun> controller = new AnimationController<>(this, animation.getKey(), 0, state -> PlayState.STOP);
            controller.triggerableAnim("fire", animation.getValue());
            controller.setCustomInstructionKeyframeHandler(event -> {
                // Instructions must match exactly, trailing semicolon included: "display;" shows
                // the bone and "hide;" hides it.
                if (event.getKeyframeData().getInstructions().equals("display;")) {
                    String controllerName = controller.getName();
                    String suffix = "";
                    // The suffix keeps the dot, so "fire.2" maps to bone "muzzle_flash.2" and
                    // plain "fire" to "muzzle_flash"; the model needs a bone with that name.
                    int dotIndex = controllerName.lastIndexOf('.');

                    if (dotIndex != -1)
                        suffix = controllerName.substring(dotIndex);

                    final String boneName = "muzzle_flash" + suffix;

                    event.getController().getBoneAnimationQueues().get(boneName).bone().setHidden(false);
                }

                if (event.getKeyframeData().getInstructions().equals("hide;")) {
                    String controllerName = controller.getName();
                    String suffix = "";
                    int dotIndex = controllerName.lastIndexOf('.');

                    if (dotIndex != -1)
                        suffix = controllerName.substring(dotIndex);

                    final String boneName = "muzzle_flash" + suffix;

                    event.getController().getBoneAnimationQueues().get(boneName).bone().setHidden(true);
                }
            });
            controllers.add(controller);
        }
        // Runs last, so the idle controller, if enabled, is registered after the fire controllers.
        super.registerControllers(controllers);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> tooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, tooltipComponents, pIsAdvanced);

        if (weaponType != null)
            tooltipComponents.add(weaponType);

        tooltipComponents.add(damage);
        tooltipComponents.add(range);
        if (cooldown != null) tooltipComponents.add(cooldown);
        tooltipComponents.addAll(lines);

        tooltipComponents.add(friendlyFire);
        tooltipComponents.add(golemOnly);
    }
}
