// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** The loot parameters. */
public final class LootContextParams {
    public static final LootContextParam<Entity> f_81455_ = new LootContextParam<>("this_entity"); // THIS_ENTITY
    public static final LootContextParam<Player> f_81456_ = new LootContextParam<>("last_damage_player"); // LAST_DAMAGE_PLAYER
    public static final LootContextParam<DamageSource> f_81457_ = new LootContextParam<>("damage_source"); // DAMAGE_SOURCE
    public static final LootContextParam<Entity> f_81458_ = new LootContextParam<>("killer_entity"); // KILLER_ENTITY
    public static final LootContextParam<Entity> f_81459_ = new LootContextParam<>("direct_killer_entity"); // DIRECT_KILLER_ENTITY
    public static final LootContextParam<Vec3> f_81460_ = new LootContextParam<>("origin"); // ORIGIN
    public static final LootContextParam<BlockState> BLOCK_STATE = new LootContextParam<>("block_state");
    public static final LootContextParam<BlockEntity> BLOCK_ENTITY = new LootContextParam<>("block_entity");

    private LootContextParams() {}
}
