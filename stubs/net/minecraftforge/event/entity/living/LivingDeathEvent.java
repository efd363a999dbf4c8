// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/** Posted when a living entity dies; cancelling keeps it alive. No listener here reads the damage source. */
public class LivingDeathEvent extends LivingEvent {
    /**
     * Source dropped; Forge keeps it.
     */
    public LivingDeathEvent(LivingEntity entity, DamageSource source) {
        super(entity);
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
