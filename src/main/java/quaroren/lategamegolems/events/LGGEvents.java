/*
 * Forge event handlers for the golem entities, all static and active only on the logical server
 * except the cache removal on death. Explosions from a golem spare the mobs it counts as friendly,
 * owned golems turn on whoever hurts their owner, and hostile mobs get a goal to hunt golems. A
 * UUID-keyed countdown map limits how often teleporter items in opened containers have their golem
 * name lists rebuilt from GolemCache. GolemCache is filled as golems join a level, saved to
 * overworld data when the server stops and reloaded when it starts; a player-count check on each
 * tick switches the golems' forced chunk tickets between ticking and non-ticking.
 */
package quaroren.lategamegolems.events;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import quaroren.lategamegolems.LGGEntityConfig;
import quaroren.lategamegolems.data.utility.CacheDataStorage;
import quaroren.lategamegolems.data.utility.EntityLocation;
import quaroren.lategamegolems.data.utility.GolemCache;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.helper.ChanceEngineItems;
import quaroren.lategamegolems.packets.Packets;
import quaroren.lategamegolems.packets.RemoveLaserPacket;
import quaroren.lategamegolems.setup.registers.AttributeRegister;
import quaroren.lategamegolems.setup.registers.item.Tools;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.world.ForgeChunkManager;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "lategamegolems", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LGGEvents
{
    @SubscribeEvent
    public static void onDamage(ExplosionEvent.Detonate event)
    {
        if (!event.getLevel().m_5776_())
        {
            // The entity behind the explosion decides the filter; explosions with no golem behind
            // them pass through unchanged.
            Entity sourceEntity = event.getExplosion().m_252906_();
            if (sourceEntity instanceof AbstractLGGEntity abstractGolem)
            {
                // Removing an entity from the affected list spares it from both damage and
                // knockback; multipart pieces are judged by their parent, and anything else stays
                // in the list.
                event.getAffectedEntities().removeIf(entity ->
                {
                    if (entity instanceof LivingEntity livingEntity)
                    {
                        return abstractGolem.getFriendlyTarget().test(livingEntity);
                    }
                    else if (entity instanceof PartEntity<?> partEntity)
                    {
                        Entity parentEntity = partEntity.getParent();
                        if (parentEntity instanceof LivingEntity livingEntity)
                        {
                            return abstractGolem.getFriendlyTarget().test(livingEntity);
                        }
                    }
                    return false;
                });
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerHurt(LivingDamageEvent event)
    {
        // The owner-protection part runs only when the config flag is on and the damage source
        // passes the extra source check.
        if (!event.getEntity().m_9236_().m_5776_() && LGGEntityConfig.LGG_PROTECTS_OWNER.get() && !event.getSource().m_19390_())
        {
            // The attacker is taken first from the source's responsible entity, then from the
            // direct entity, so a player's projectile still counts as the player.
            Player target = null;
            if (event.getSource().m_7639_() != null && event.getSource().m_7639_() instanceof Player)
            {
                target = (Player) event.getSource().m_7639_();
            }
            if (target == null && event.getSource().m_7640_() != null && event.getSource().m_7640_() instanceof Player)
            {
                target = (Player) event.getSource().m_7640_();
            }
            if (event.getEntity() instanceof Player player && target != null)
            {
                // Only golems within 64 blocks of the hurt player's box whose owner UUID equals
                // that player's take the attacker as their target.
                for (LGGEntity lggEntity : player.m_9236_().m_45976_(LGGEntity.class, player.m_20191_().m_82400_(64.0)))
                {
                    if (lggEntity.m_21805_() != null && lggEntity.m_21805_().equals(player.m_20148_()))
                    {
                        lggEntity.m_6710_(target);
                    }
                }
            }
        }

        // Golem-dealt damage whose source carries the tag is scaled by the golem's gun accuracy
        // attribute, e.g. 10 damage at accuracy 0.8 becomes 8.
        if (!event.getEntity().m_9236_().m_5776_() && event.getSource().m_7640_() instanceof LGGEntity lggEntity && event.getSource().m_269533_(DamageTypeTags.f_268415_))
        {
            event.setAmount((float) (event.getAmount() * lggEntity.m_21133_(AttributeRegister.GUN_ACCURACY.get())));
        }
    }

    @SubscribeEvent
    public static void serverTick(TickEvent.ServerTickEvent tickEvent)
    {
        // No phase check is made, so the packet goes to every player on both the start and end
        // phase of each server tick.
        Packets.sendToAllPlayer(new RemoveLaserPacket());
    }

    @SubscribeEvent
    public static void addTargetToLGG(EntityJoinLevelEvent event)
    {
        // Entity types whose registry id string is in the whitelist config are left untouched.
        if (!event.getLevel().m_5776_() && !LGGEntityConfig.LGG_ENTITY_TARGET_WHITELIST.get().contains(EntityType.m_20613_(event.getEntity().m_6095_()).toString()))
        {
            // Any mob that is an Enemy or is in the MONSTER category qualifies, but golems
            // themselves are excluded so they never hunt each other.
            if (event.getEntity() instanceof Mob mob && ((mob instanceof Enemy || mob.m_6095_().m_20674_() == MobCategory.MONSTER) && !(mob instanceof AbstractLGGEntity)))
            {
                boolean hasLGGTarget = false;
                for (WrappedGoal goal : mob.f_21346_.m_148105_())
                {
                    if (goal.m_26015_() instanceof NearestAttackableTargetGoal<?> tgt)
                    {
                        // A target goal whose target class is AbstractLGGEntity or one of its
                        // subclasses counts as already present, which keeps repeated joins (such
                        // as dimension changes or reloads) from stacking goals.
                        if (AbstractLGGEntity.class.isAssignableFrom(tgt.f_26048_))
                        {
                            hasLGGTarget = true;
                            break;
                        }
                    }
                }
                if (!hasLGGTarget)
                {
                    // The golem-hunting goal is added at priority 3 with visibility required.
                    mob.f_21346_.m_25352_(3, new NearestAttackableTargetGoal(mob, AbstractLGGEntity.class, true));
                }
            }
        }
    }

    // CONTAINER TICK SYSTEM (Teleporters)
    private static final Map<UUID, Integer> TELEPORTER_IN_CONTAINER = new HashMap<>();
    private static final int TICKS_BETWEEN = 500;

    @SubscribeEvent
    public static void onContainerOpen(PlayerContainerEvent.Open event)
    {
        if (!event.getEntity().m_9236_().m_5776_())
        {
            UUID uuid = event.getEntity().m_20148_();
            // A player with no entry counts as zero, so the first open always refreshes.
            int ticksLeft = TELEPORTER_IN_CONTAINER.getOrDefault(uuid, 0);
            if (ticksLeft > 0)
            {
                TELEPORTER_IN_CONTAINER.put(uuid, ticksLeft - 1);
            }
            else
            {
                boolean doBigDelay = false;
                // Both the player's main inventory and the opened container's slots are scanned,
                // and every teleporter found is refreshed.
                for(ItemStack itemStack : event.getEntity().m_150109_().f_35974_)
                {
                    if(itemStack.m_150930_(Tools.TELEPORTER.get()))
                    {
                        if(refreshTeleporter(itemStack)) doBigDelay = true;
                    }
                }
                for(ItemStack itemStack : event.getContainer().m_38927_())
                {
                    if(itemStack.m_150930_(Tools.TELEPORTER.get()))
                    {
                        if(refreshTeleporter(itemStack)) doBigDelay = true;
                    }
                }

                // If any teleporter had a golem list the wait is 500 plus 20 times a random 0 to
                // 3, so 500, 520, 540 or 560 opens; otherwise it is only 20.
                int ticksDelay = doBigDelay ? TICKS_BETWEEN + (20 * event.getEntity().m_217043_().m_188503_(4)) : 20;
                TELEPORTER_IN_CONTAINER.put(uuid, ticksDelay);
            }
        }
    }

    /**
     * Rebuilds the two name lists on a teleporter's tag from the golem UUIDs in "GolemsToTeleport"
     * and returns true when the caller should use the long delay.
     */
    public static boolean refreshTeleporter(ItemStack teleporter)
    {
        // Items without a tag return false at once, so a teleporter that never had a golem linked
        // costs nothing.
        if(teleporter.m_41783_() != null)
        {
            CompoundTag tag = teleporter.m_41784_();
            String activeKey = "GolemsToTeleportNames";
            String deactiveKey = "GolemsCannotToTeleportNames";
            // The old name lists are dropped first, so golems no longer found in the cache vanish
            // from the display.
            tag.m_128473_(activeKey);
            tag.m_128473_(deactiveKey);

            ListTag active = new ListTag();
            ListTag deactive = new ListTag();
            if(tag.m_128441_("GolemsToTeleport"))
            {
                // 8 = string tag type
                ListTag tags = tag.m_128437_("GolemsToTeleport", 8);
                // An empty UUID list returns false here, before the new name lists are written.
                if(tags.isEmpty()) return false;

                for(int i = 0; i < tags.size(); i++)
                {
                    // Each entry must be a valid UUID string or UUID.fromString throws.
                    UUID uuid = UUID.fromString(tags.m_128778_(i));
                    var golemData = GolemCache.get(uuid);
                    if(golemData != null)
                    {
                        ServerLevel serverLevel = ServerLifecycleHooks.getCurrentServer().m_129880_(golemData.getFirst().level());
                        if(serverLevel != null)
                        {
                            // The golem's recorded chunk is loaded before its entity data is read.
                            serverLevel.m_6325_(golemData.getFirst().chunkPosX(), golemData.getFirst().chunkPosZ());
                            if(golemData.getSecond() != null)
                            {
                                // The golem's synced DEACTIVATED flag picks the list its display
                                // name goes into.
                                boolean deactived = golemData.getSecond().m_20088_().m_135370_(AbstractLGGEntity.DEACTIVATED);
                                ListTag tolist = deactived ? deactive : active;
                                tolist.add(StringTag.m_129297_(golemData.getSecond().m_7755_().getString()));
                            }
                        }
                    }
                }
            }
            tag.m_128365_(activeKey, active);
            tag.m_128365_(deactiveKey, deactive);
            teleporter.m_41751_(tag);
            // True is returned even when the tag has no "GolemsToTeleport" key, in which case both
            // lists are written empty.
            return true;
        }
        return false;
    }

    // ------------- GOLEM CACHE
    @SubscribeEvent
    public static void onServerStart(ServerStartedEvent event)
    {
        // Clearing first keeps entries from a previous server session in the same process out of
        // the cache.
        GolemCache.clear();
        ServerLevel overworld = event.getServer().m_129880_(Level.f_46428_);
        if (overworld != null)
        {
            // Cache data is always kept in the overworld's data storage under "lggGolemCache",
            // created empty if absent.
            CacheDataStorage data = overworld.m_8895_().m_164861_(CacheDataStorage::load, CacheDataStorage::create, "lggGolemCache");
            for (CompoundTag tag : data.getSavedGolems())
            {
                UUID uuid = tag.m_128342_("UUID");
                String dimension = tag.m_128461_("Dimension");

                // The saved dimension string is matched against each level key's location, and the
                // loop stops at the first match.
                for(ResourceKey<Level> levelKey : event.getServer().m_129784_())
                {
                    if(levelKey.m_135782_().toString().equals(dimension))
                    {
                        ServerLevel level = event.getServer().m_129880_(levelKey);
                        if(level == null) break;
                        // The saved chunk is loaded so the golem's entity can be looked up by
                        // UUID; entries whose entity is not found or is not a golem are skipped
                        // and not saved again.
                        level.m_6325_(tag.m_128451_("ChunkX"), tag.m_128451_("ChunkZ"));
                        Entity entity = level.m_8791_(uuid);
                        if(entity instanceof AbstractLGGEntity golem)
                        {
                            GolemCache.add(golem);
                        }
                        break;
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event)
    {
        ServerLevel overworld = event.getServer().m_129880_(Level.f_46428_);
        if (overworld != null)
        {
            CacheDataStorage data = overworld.m_8895_().m_164861_(CacheDataStorage::load, CacheDataStorage::create, "lggGolemCache");
            // The list loaded at start is replaced by the golems cached now.
            data.getSavedGolems().clear();
            // Marked dirty so the rewritten list is written out when the data storage saves.
            data.m_77762_();
            for(var golemData : GolemCache.getAll())
            {
                EntityLocation entityLocation = golemData.getFirst();
                ServerLevel golemsLevel = event.getServer().m_129880_(entityLocation.level());
                if (golemsLevel != null)
                {
                    // The chunk is loaded so the golem's entity is present while it is saved.
                    golemsLevel.m_6325_(entityLocation.chunkPosX(), entityLocation.chunkPosZ());
                    AbstractLGGEntity abstractLGGEntity = golemData.getSecond();
                    data.addGolem(abstractLGGEntity);
                }
            }
        }
        // Both in-memory stores are cleared last, after the saved list has been built from the
        // cache.
        ChanceEngineItems.clear();
        GolemCache.clear();
    }

    @SubscribeEvent
    public static void addToCache(EntityJoinLevelEvent event)
    {
        // Every golem joining a server level is cached, whether spawned, loaded from a chunk or
        // moved between dimensions.
        if (event.getEntity() instanceof AbstractLGGEntity entity && !event.getLevel().m_5776_())
        {
            GolemCache.add(entity);
        }
    }

    @SubscribeEvent
    public static void removeFromCache(LivingDeathEvent event)
    {
        // Only death removes a golem from the cache; unloading or discarding leaves the entry in
        // place.
        if (event.getEntity() instanceof AbstractLGGEntity entity)
        {
            GolemCache.remove(entity);
        }
    }

    /**
     * Last seen player count; starting at 0 means nothing is done until the first player joins.
     */
    static int playerCount = 0;
    @SubscribeEvent
    public static void refreshTickets(TickEvent.ServerTickEvent event)
    {
        // Work happens only at the end of a tick in which the online player count changed, not on
        // every tick.
        if(event.phase == TickEvent.Phase.END && event.getServer().m_7416_() != playerCount)
        {
            playerCount = event.getServer().m_7416_();
            // With no players online the tracked golems keep their chunks loaded without ticking;
            // with any player online they tick again.
            if(playerCount == 0)
            {
                for(var data : GolemCache.getAll())
                {
                    AbstractLGGEntity entity = data.getSecond();
                    if(entity != null && entity.isTrackedGolem())
                    {
                        entity.forceTicks = false;
                        refreshTickets(entity);
                    }
                }
            }
            else
            {
                for(var data : GolemCache.getAll())
                {
                    AbstractLGGEntity entity = data.getSecond();
                    if(entity != null && entity.isTrackedGolem())
                    {
                        entity.forceTicks = true;
                        refreshTickets(entity);
                    }
                }
            }
        }
    }

    // Drops both ticket variants, then re-adds the chunk ticket with the current ticking mode
    private static void refreshTickets(AbstractLGGEntity entity)
    {
        // The owner is the golem entity, so each golem holds its own ticket on the chunk it stands
        // in at the moment of the call.
        ForgeChunkManager.forceChunk((ServerLevel) entity.m_9236_(), "lategamegolems", entity, entity.m_146902_().f_45578_, entity.m_146902_().f_45579_, false, false);
        ForgeChunkManager.forceChunk((ServerLevel) entity.m_9236_(), "lategamegolems", entity, entity.m_146902_().f_45578_, entity.m_146902_().f_45579_, false, true);
        ForgeChunkManager.forceChunk((ServerLevel) entity.m_9236_(), "lategamegolems", entity, entity.m_146902_().f_45578_, entity.m_146902_().f_45579_, true, entity.forceTicks);
    }
}
