package quaroren.lategamegolems;

import java.util.HashSet;
import java.util.Set;

import host.IntegratedGame;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.setup.registers.ItemRegister;
import quaroren.lategamegolems.setup.registers.item.Tools;

/** Player steps and mob placement shared by the job tests. */
public final class GolemSteps {
    /**
     * Static helpers only.
     */
    private GolemSteps() {}

    /** The player uses a spawn egg on the floor block at (x, z); the golem that appears on it. */
    public static LGGEntity spawn(IntegratedGame game, int x, int z) {
        // This snapshot stops a golem already standing on the spot from being taken for the new
        // one.
        Set<Entity> before = new HashSet<>();
        game.level.allEntities().forEach(before::add);
        game.serverPlayer.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemRegister.LGG_ENTITY_EGG.get()));
        // Clicks the top face of the floor block. The egg places the golem on the block above,
        // centred at x + 0.5, z + 0.5.
        game.rightClickBlock(new BlockPos(x, Level.FLOOR_TOP, z), Direction.UP);
        for (Entity e : game.level.allEntities())
            if (e instanceof LGGEntity g && !before.contains(g) && g.m_20185_() == x + 0.5 && g.m_20189_() == z + 0.5) {
                // One tick passes before the caller gets the golem.
                game.tick(1);
                return g;
            }
        throw new AssertionError("no golem spawned at " + x + ", " + z);
    }

    /** The player holds the item, right-clicks the golem and, in its menu, clicks the item from the hotbar into the golem's slot. */
    public static void equip(IntegratedGame game, LGGEntity golem, ItemStack item, int slot) {
        game.serverPlayer.m_21008_(InteractionHand.MAIN_HAND, item);
        // The click targets the client-side twin, as a real player's would.
        game.rightClickEntity(game.twin(golem));
        game.tick(1);
        Minecraft mc = Minecraft.m_91087_();
        mc.slotClickHandler.click(game.player.f_36096_, 38, 0, ClickType.PICKUP, game.player); // hotbar slot 0
        // Here slot is an index in the golem's menu, not in the golem's own inventory.
        mc.slotClickHandler.click(game.player.f_36096_, slot, 0, ClickType.PICKUP, game.player);
        // Closing the menu makes the next step start with no screen open.
        mc.screen.onClose();
        game.tick(1);
    }

    /** A mob standing on the floor at (x, z). */
    public static <T extends Mob> T mob(IntegratedGame game, EntityType<T> type, double x, double z) {
        T mob = type.m_20615_(game.level);
        // One block above the floor top, so the mob stands on the floor.
        mob.m_6034_(x, Level.FLOOR_TOP + 1, z);
        game.level.m_7967_(mob);
        return mob;
    }

    /** The mob stands still (no walking speed). */
    public static <T extends Mob> T still(T mob) {
        // Sets only the base movement speed, to 0.
        mob.m_21051_(Attributes.f_22279_).m_22100_(0);
        return mob;
    }

    /** The player holds the teleporter and right-clicks each golem, marking it. */
    public static void mark(IntegratedGame game, LGGEntity... golems) {
        game.serverPlayer.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Tools.TELEPORTER.get()));
        // Every golem is clicked with the same teleporter stack, one after another.
        for (LGGEntity g : golems) game.rightClickEntity(game.twin(g));
    }

    /** Moves the player to (x, z) on the floor. */
    public static void walkTo(IntegratedGame game, double x, double z) {
        // Sets the position directly. No path is walked.
        game.serverPlayer.m_6034_(x, Level.FLOOR_TOP + 1, z);
    }
}
