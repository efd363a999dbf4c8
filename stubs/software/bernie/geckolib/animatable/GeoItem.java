// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.animatable;

import java.util.concurrent.atomic.AtomicLong;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;
import software.bernie.geckolib.util.RenderUtils;

/**
 * An animated Item. The item is one object for all stacks, so each stack carries an id in its tag
 * ("GeckoLibID") and the instance cache keeps one manager per id.
 */
public interface GeoItem extends SingletonGeoAnimatable {
    String ID_NBT_KEY = "GeckoLibID";
    AtomicLong NEXT_ID = new AtomicLong();

    /** The stack's id, or Long.MAX_VALUE when the stack has no tag. */
    static long getId(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? Long.MAX_VALUE : tag.m_128454_(ID_NBT_KEY);
    }

    /** The stack's id, giving it a new one first when it has none. */
    static long getOrAssignId(ItemStack stack, ServerLevel level) {
        CompoundTag tag = stack.m_41784_();
        if (tag.m_128441_(ID_NBT_KEY)) {
            return tag.m_128454_(ID_NBT_KEY);
        }
        // The level is ignored and ids restart at 0 each run, while GeckoLib keeps its id counter
        // in the level's saved data.
        long id = NEXT_ID.getAndIncrement();
        tag.m_128356_(ID_NBT_KEY, id);
        return id;
    }

    @Override
    default double getTick(Object itemStack) {
        return RenderUtils.getCurrentTick();
    }

    /**
     * Starts the named triggerable animation on the manager of the given stack id. From the server it only
     * reaches items registered with registerSyncedAnimatable (as GeckoLib's packet needs).
     */
    default void triggerAnim(Entity relatedEntity, long instanceId, @Nullable String controllerName, String animName) {
        if (relatedEntity.m_9236_().f_46443_ || SYNCED_ANIMATABLES.contains(this)) {
            getAnimatableInstanceCache().getManagerForId(instanceId).tryTriggerAnimation(controllerName, animName);
        }
    }
}
