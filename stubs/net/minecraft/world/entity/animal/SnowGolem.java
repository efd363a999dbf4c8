// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/** The vanilla snow golem (no snowball throwing here). */
public class SnowGolem extends AbstractGolem {
    /**
     * No goals; Minecraft's snow golem throws snowballs.
     */
    public SnowGolem(EntityType<? extends SnowGolem> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().m_22268_(Attributes.f_22276_, 4.0).m_22268_(Attributes.f_22279_, 0.2);
    }
}
