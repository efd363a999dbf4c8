// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/** Spawns its entity type on the clicked face. */
public class SpawnEggItem extends Item {
    private final EntityType<?> type;

    /** The two colours tint the egg's texture, which nothing draws here. */
    public SpawnEggItem(EntityType<?> type, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.type = type;
    }

    public EntityType<?> getType(ItemStack stack) { return type; }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        if (level.m_5776_()) return InteractionResult.SUCCESS;
        // Minecraft also sets a clicked spawner's mob and applies the stack's EntityTag; this stub
        // does neither.
        BlockPos pos = ctx.getClickedPos().m_121945_(ctx.getClickedFace());
        Entity e = getType(ctx.getItemInHand()).m_20615_(level);
        if (e == null) return InteractionResult.FAIL;
        e.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, e.m_217043_().m_188501_() * 360f, 0f);
        // finalizeSpawn as a spawn egg calls it.
        if (e instanceof Mob mob && level instanceof ServerLevel server)
            mob.m_6518_(server, new DifficultyInstance(), MobSpawnType.SPAWN_EGG, null, null);
        level.m_7967_(e);
        ctx.getItemInHand().m_41774_(1);
        return InteractionResult.CONSUME;
    }
}
