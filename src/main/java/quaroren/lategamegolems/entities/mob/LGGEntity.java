/*
 * Defines a golem mob that scales its health and damage from config at spawn, picks enemies and
 * friends through predicates given to its goals, and keeps an owner UUID in synced entity data
 * that is saved as "PlayerUUID". Right-clicks pass an owner lock, then dispatch on the held item
 * to heal, repair, install a disk or tag the golem for a teleporter. AI chips add or remove two
 * follow goals, with the last interacting player as owner. Same-level teleports swap the golem for
 * a copy under a random UUID; a later tick on the copy restores the original UUID.
 */
package quaroren.lategamegolems.entities.mob;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import quaroren.lategamegolems.LGGEntityConfig;
import quaroren.lategamegolems.data.utility.GolemCache;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.mob.goals.LGGFollowPlayerGoal;
import quaroren.lategamegolems.entities.mob.goals.LGGFollowToPlayerSpawnGoal;
import quaroren.lategamegolems.entities.mob.goals.LGGHurtByTargetGoal;
import quaroren.lategamegolems.entities.mob.goals.LGGLookAtPlayer;
import quaroren.lategamegolems.entities.mob.goals.LGGMeleeAttackGoal;
import quaroren.lategamegolems.entities.mob.goals.LGGMoveToTargetGoal;
import quaroren.lategamegolems.entities.mob.goals.LGGRandomLookAroundGoal;
import quaroren.lategamegolems.entities.mob.goals.LGGRandomStroll;
import quaroren.lategamegolems.entities.mob.goals.NearestTargetToGolem;
import quaroren.lategamegolems.screen.LGGContainer;
import quaroren.lategamegolems.setup.registers.AttributeRegister;
import quaroren.lategamegolems.setup.registers.EntityRegister;
import quaroren.lategamegolems.setup.registers.ItemRegister;
import quaroren.lategamegolems.setup.registers.item.AIChips;
import quaroren.lategamegolems.setup.registers.item.Tools;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

import org.jetbrains.annotations.NotNull;

public class LGGEntity extends AbstractLGGEntity implements NeutralMob, OwnableEntity {

    /**
     * Range sampled by m_6825_ each time a new persistent anger period starts.
     */
    private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.m_145020_(20, 39);

    /**
     * Countdown that NeutralMob reads and writes through m_6784_ and m_7870_.
     */
    private int remainingPersistentAngerTime;

    /**
     * UUID of the entity the golem stays angry at; null when there is none.
     */
    @Nullable private UUID persistentAngerTarget;

    boolean isPlayerCreated = false;

    /**
     * Synced owner slot holding an Optional, so a golem without an owner stores an empty value
     * rather than null.
     */
    private static final EntityDataAccessor<Optional<UUID>> DATA_OWNERUUID_ID = SynchedEntityData.m_135353_(LGGEntity.class,
            EntityDataSerializers.f_135041_);

    public LGGEntity(EntityType<? extends LGGEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Both follow goals are built once per golem, so aiChipEquip and m_8099_ add and remove the
     * same instances.
     */
    public LGGFollowPlayerGoal followMobGoal = new LGGFollowPlayerGoal(this, 1.0, 16.0F, 4.0F);
    public LGGFollowToPlayerSpawnGoal followToPlayerSpawn = new LGGFollowToPlayerSpawnGoal(this, 1.0, 2.0F, 7.0F);

    /**
     * Unscaled base values; m_6518_ multiplies them by the global config multipliers, so changing
     * these shifts every new golem.
     */
    public double maxHealth = 120.0D, attackDamage = 15.0D;

    /**
     * Runs the parent spawn setup first, then writes attribute bases from config and returns the
     * parent's group data unchanged.
     */
    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty,
                                  MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {

        SpawnGroupData spawnGroupData = super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);

        // Multipliers are read at each spawn, so config changes affect only golems spawned
        // afterwards.
        double healthMultiplier = LGGEntityConfig.LGG_GLOBAL_HEALTH.get();
        double meleeDamageMultiplier = LGGEntityConfig.LGG_GLOBAL_MELEE_DAMAGE.get();
        double rangedDamageMultiplier = LGGEntityConfig.LGG_GLOBAL_RANGED_DAMAGE.get();

        // With a health multiplier of 1.5 the max health base becomes 120 × 1.5 = 180.
        m_21051_(AttributeRegister.MAX_HEALTH.get()).m_22100_(maxHealth * healthMultiplier);
        // Sets current health to the new maximum; without this a freshly spawned golem would keep
        // its old health value.
        m_21153_(m_21233_());

        m_21051_(AttributeRegister.ATTACK_DAMAGE.get()).m_22100_(attackDamage * meleeDamageMultiplier);
        m_21051_(AttributeRegister.ATTACK_DAMAGE_2.get()).m_22100_(attackDamage * meleeDamageMultiplier);

        // This attribute receives the ranged multiplier alone, not a product with attackDamage.
        m_21051_(AttributeRegister.GUN_DAMAGE.get()).m_22100_(rangedDamageMultiplier);

        return spawnGroupData;
    }

    /**
     * Predicate used by the nearest-target goal; the checks run in order and the first that
     * matches returns true.
     */
    @Override
    public Predicate<LivingEntity> getEnemyTarget() {
        return (livingEntity) -> {
            // Any non-upgraded-golem mob whose m_5448_ is a Player or any LGGEntity counts as an
            // enemy, whichever player or golem that is.
            if (livingEntity instanceof Mob mob
                    && !livingEntity.m_6095_().equals(EntityRegister.UPGRADED_GOLEM.get())) {
                if (mob.m_5448_() instanceof Player) {
                    return true;
                } else {
                    if (mob.m_5448_() instanceof LGGEntity) {
                        return true;
                    }
                }
            }
            // Another golem is an enemy only when this golem has an owner and the other is aiming
            // at that owner or at a golem with the same owner.
            if (livingEntity instanceof LGGEntity lggEntity
                    && this.m_21805_() != null) {
                if (((LivingEntity)lggEntity).m_5448_() instanceof Player player
                        && player.m_20148_().equals(this.m_21805_())) {
                    return true;
                } else {
                    if (((LivingEntity)lggEntity).m_5448_() instanceof LGGEntity lggEntity2
                            && lggEntity2.m_21805_() != null && lggEntity2.m_21805_().equals(this.m_21805_())) {
                        return true;
                    }
                }
            }
            // Fallback: hostile types and the MONSTER category always match, and so does whatever
            // this golem already has as m_5448_.
            if (livingEntity instanceof Enemy ||
                    livingEntity.m_6095_().m_20674_() == MobCategory.MONSTER) {
                return true;
            } else if (this.m_5448_() != null &&
                    this.m_5448_() == livingEntity) {
                return true;
            }
            return false;
        };
    }

    /**
     * Returns false for any type whose registry id string appears in the config list, so listed
     * types are excluded from attack.
     */
    @Override
    public boolean m_6549_(EntityType<?> pEntityType) {
        return !LGGEntityConfig.LGG_ENTITY_TARGET_WHITELIST.get().contains(EntityType.m_20613_(pEntityType).toString());
    }

    /**
     * Lower numbers run first; melee and moving to target share priority 1, while chip goals are
     * added at 0 so they outrank both.
     */
    @Override
    public void m_8099_() {
        this.f_21345_.m_25352_(1, new LGGMeleeAttackGoal(this));
        this.f_21345_.m_25352_(1, new LGGMoveToTargetGoal(this));
        this.f_21345_.m_25352_(4, new LGGRandomStroll(this, 0.6D));
        this.f_21345_.m_25352_(7, new LGGLookAtPlayer(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new LGGRandomLookAroundGoal(this));

        // Only Mob subclasses are scanned, so players reach the golem's targets only through the
        // hurt-by goal or anger.
        this.f_21346_.m_25352_(1, new NearestTargetToGolem<>(this, Mob.class, 10, TargetingConditions.m_148352_().m_26888_(this.getEnemyTarget())));

        this.f_21346_.m_25352_(3, new LGGHurtByTargetGoal(this));
        // A reactivated golem gets its AI chip's goal back (aiChipEquip adds it on equip).
        ItemStack chip = this.f_19804_.m_135370_(AI_CHIP);
        // The chip is read from synced data, so it must already hold the saved item when goals are
        // registered for the chip goal to return.
        if (chip.m_150930_(AIChips.AI_CHIP_FOLLOWER.get())) this.f_21345_.m_25352_(0, followMobGoal);
        if (chip.m_150930_(AIChips.AI_CHIP_HOMEWARD.get())) this.f_21345_.m_25352_(0, followToPlayerSpawn);
    }

    /**
     * Inverse rules for allies; the current m_5448_ is checked first so an entity that is already
     * a target is never treated as friendly.
     */
    @Override
    public Predicate<LivingEntity> getFriendlyTarget() {
        return (livingEntity) -> {
            if (this.m_5448_() != null &&
                    this.m_5448_() == livingEntity) {
                return false;
            }
            if (livingEntity instanceof Player ||
                    livingEntity instanceof AbstractVillager) {
                return true;
            } else if (livingEntity instanceof TamableAnimal animal) {
                return animal.m_21824_();
            }
            else if (livingEntity instanceof LGGEntity lggEntity) {
                // A golem whose m_5448_ has this golem's owner UUID is not friendly; every other
                // golem, including owner-less ones, is.
                if (lggEntity.m_5448_() != null &&
                        m_21805_() != null &&
                        ((LivingEntity)lggEntity).m_5448_().m_20148_().equals(this.m_21805_())) {
                    return false;
                }
                return true;
            }
            return false;
        };
    }

    /**
     * Adds two exemptions before the default NeutralMob anger check.
     */
    @Override
    public boolean m_21674_(LivingEntity pLivingEntity) {
        // When the config disables anger at players, the player entity type is rejected here
        // before any other check.
        if (!LGGEntityConfig.LGG_ENTITY_ANGRY_AT_PLAYER.get()
                && pLivingEntity.m_6095_() == EntityType.f_20532_) {
            return false;
        }
        // The owner is never a valid anger target, regardless of config.
        if (m_21805_() != null &&
                m_21805_().equals(pLivingEntity.m_20148_())) {
            return false;
        }
        return NeutralMob.super.m_21674_(pLivingEntity);
    }

    /**
     * Starts a new anger period with a fresh random length, replacing any remaining time.
     */
    public void m_6825_() {
        this.m_7870_(PERSISTENT_ANGER_TIME.m_214085_(this.f_19796_));
    }

    public void m_7870_(int pRemainingPersistentAngerTime) {
        this.remainingPersistentAngerTime = pRemainingPersistentAngerTime;
    }

    public int m_6784_() {
        return this.remainingPersistentAngerTime;
    }

    public void m_6925_(@Nullable UUID pPersistentAngerTarget) {
        this.persistentAngerTarget = pPersistentAngerTarget;
    }

    @Nullable
    public UUID m_6120_() {
        return this.persistentAngerTarget;
    }

    /**
     * After the usual per-tick AI step, persistent anger is updated on the server only, since the
     * cast to ServerLevel would fail on the client.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().f_46443_) {
            this.m_21666_((ServerLevel)this.m_9236_(), true);
        }
    }
   /**
    * Runs the parent equip logic, then syncs the two follow goals with the chip; both chip checks
    * run, so equipping one chip removes the other's goal.
    */
   @Override
    public void aiChipEquip(ItemStack itemStack) {
        super.aiChipEquip(itemStack);
       // Owner comes from the last player that got past the interaction lock; if that is null,
       // setOwnerUUID leaves the owner unchanged.
       if (itemStack.m_150930_(AIChips.AI_CHIP_FOLLOWER.get())) {
           this.setOwnerUUID(this.playerUUID);
           // Removing before adding keeps a single follower entry when the same chip is equipped
           // twice.
           this.f_21345_.m_25363_(followMobGoal);
           this.f_21345_.m_25352_(0, followMobGoal);
       } else this.f_21345_.m_25363_(followMobGoal);
       // Swapping chips never clears the owner; only the goal is removed.
       if (itemStack.m_150930_(AIChips.AI_CHIP_HOMEWARD.get())) {
           this.setOwnerUUID(this.playerUUID);
           this.f_21345_.m_25352_(0, followToPlayerSpawn);
       } else this.f_21345_.m_25363_(followToPlayerSpawn);

   }
    /**
     * Opens the golem's menu on its own inventory handler, so the screen edits this golem's items
     * directly.
     */
    @Override
    public AbstractContainerMenu m_7208_(int id, @NotNull Inventory playerInventory, @NotNull Player player) {
        return new LGGContainer(id, playerInventory, this.inventory.getInventoryHandler(), this);
    }
    /**
     * Anger and the owner lock are checked before any item is examined, so neither a stranger nor
     * an angered player can use items on the golem.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // A golem angry at this player ignores the click entirely.
        if (this.m_21674_(player)) {
            return InteractionResult.PASS;
        }
        // The lock applies only when an owner exists, the config enables it, the player is not the
        // owner and m_7500_ is false for that player.
        if (this.m_21805_() != null &&
                !player.m_20148_().equals(this.m_21805_()) &&
                LGGEntityConfig.LGG_OWNER_INVENTORY_LOCK.get()
                && !player.m_7500_()) {
            return InteractionResult.PASS;
        } else {
            // Recorded before the item checks, so even a click that only falls through to the
            // parent marks this player for the next chip equip.
            playerUUID = player.m_20148_();
            ItemStack itemstack = player.m_21120_(hand);
            // Healing needs missing health; at full health the same item falls through to the
            // later checks and the parent.
            if (this.m_21223_() < this.m_21233_()) {
                if (itemstack.m_41720_() == Items.f_42416_) {
                    this.m_5634_(40.0F);
                    // Pitch jitter: with random draws 0.9 and 0.4, f = 0.7 + 0.5 × 0.2 = 0.8.
                    float f = 0.7F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F;
                    this.m_5496_(SoundEvents.f_12009_, 1.3F, f);
                    if (!player.m_150110_().f_35937_) {
                        itemstack.m_41774_(1);
                    }
                    return InteractionResult.m_19078_(this.m_9236_().f_46443_);
                }
            }
            // This item's own entity interaction runs first; if it does not consume the action,
            // handling continues below.
            if (itemstack.m_150930_(Items.f_42656_)) {
                InteractionResult interactionresult = itemstack.m_41647_(player, this, hand);
                if (interactionresult.m_19077_()) {
                    return interactionresult;
                }
            }
            if (itemstack.m_150930_(Tools.REPAIR_TOOLKIT.get())) {
                itemstack.m_41647_(player, this, hand);
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
            // A golem that already has a disk installed rejects a second one with FAIL instead of
            // passing to the parent.
            if (itemstack.m_150930_(ItemRegister.MEMORY_DISK.get())) {
                if (this.m_20088_().m_135370_(DISK_INSTALLED)) {
                    return InteractionResult.FAIL;
                } else {
                    itemstack.m_41647_(player, this, hand);
                    return InteractionResult.m_19078_(this.m_9236_().f_46443_);
                }
            }
            // The teleporter collects golem UUID strings in its tag under "GolemsToTeleport",
            // creating the list on first use.
            if (itemstack.m_150930_(Tools.TELEPORTER.get())) {
                CompoundTag tag = itemstack.m_41784_();
                ListTag listTag;
                if (tag.m_128441_("GolemsToTeleport")) {
                    listTag = tag.m_128437_("GolemsToTeleport", Tag.TAG_STRING);
                } else {
                    listTag = new ListTag();
                }

                String thisUUID = this.m_20148_().toString();

                boolean alreadyTagged = false;

                // Linear scan against the string form of this golem's UUID; a duplicate returns
                // PASS and leaves the tag untouched.
                for (int i = 0; i < listTag.size(); i++) {
                    if (listTag.m_128778_(i).equals(thisUUID)) {
                        alreadyTagged = true;
                        break;
                    }
                }
                if (alreadyTagged) {
                    return InteractionResult.PASS;
                }

                listTag.add(StringTag.m_129297_(thisUUID));

                tag.m_128365_("GolemsToTeleport", listTag);

                itemstack.m_41751_(tag);

                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
            return super.m_6071_(player, hand);
        }
    }

    /**
     * Last player that interacted past the lock; it is not saved, so after a reload chips cannot
     * set an owner until someone interacts again.
     */
    private UUID playerUUID = null;

    /**
     * Reads the owner back from "PlayerUUID" into the synced slot; a tag without that key leaves
     * the slot empty.
     */
    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        if (pCompound.m_128403_("PlayerUUID")) {
            this.setOwnerUUID(pCompound.m_128342_("PlayerUUID"));
        }
    }

    /**
     * Writes the owner only when one is set, matching the presence check in m_7378_.
     */
    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        if (this.m_21805_() != null) {
            pCompound.m_128362_("PlayerUUID", this.m_21805_());
        }
    }

    /**
     * The chat line is built on the client for the local player only, and only when the config
     * allows it.
     */
    @Override
    public void m_6667_(DamageSource damageSource) {
        super.m_6667_(damageSource);
        if (this.m_9236_().f_46443_
                && LGGEntityConfig.LGG_ENTITY_DEATH_MSG.get()
                && Minecraft.m_91087_().f_91074_ != null) {
            Minecraft.m_91087_().f_91074_.m_213846_(Component.m_237110_("death.attack.generic", this.m_5446_()));
        }
    }
    /**
     * Registers the owner slot as empty; it must be defined here before m_21805_ or setOwnerUUID
     * can read or write it.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_OWNERUUID_ID, Optional.empty());
    }

    /**
     * Unwraps the synced Optional into a nullable UUID for the OwnableEntity contract.
     */
    @Nullable
    public UUID m_21805_() {
        return this.f_19804_.m_135370_(DATA_OWNERUUID_ID).orElse(null);
    }

    /**
     * A null argument is ignored, so this method can set or replace the owner but never clear it.
     */
    public void setOwnerUUID(UUID uuid) {
        if (uuid != null) {
            this.f_19804_.m_135381_(DATA_OWNERUUID_ID, Optional.ofNullable(uuid));
        }
    }

    /**
     * Always null on the client side; on the server every level is searched until the owner UUID
     * resolves.
     */
    @Nullable
    public LivingEntity m_269323_() {
        if (this.m_9236_().m_5776_()) {
            return null;
        } else {
            UUID uuid = this.m_21805_();
            if (uuid != null) {
                LivingEntity livingEntity = null;
                // The first level with a match wins, so the owner is found in whichever dimension
                // it is in.
                for(Level level : this.m_20194_().m_129785_()) {
                    livingEntity = level.m_46003_(uuid);
                    if (livingEntity != null) break;
                }
                return livingEntity;
            } else {
                return null;
            }
        }
    }

    /**
     * True when m_20159_ holds for the golem or m_5833_ holds for its owner.
     */
    public final boolean unableToMoveToOwner() {
        return this.m_20159_() ||
                this.m_269323_() != null &&
                        this.m_269323_().m_5833_();
    }

    /**
     * Instant move needs the same dimension; with m_6134_ at 1.0 the m_20280_ value must reach
     * 576, and at 2.0 it must reach 1152.
     */
    public boolean shouldTryInstantMoveToOwner() {
        LivingEntity livingentity = this.m_269323_();
        return livingentity != null &&
                this.m_20280_(this.m_269323_()) >= 576.0F * this.m_6134_()
        && this.m_9236_().m_46472_() == livingentity.m_9236_().m_46472_();
    }

    /**
     * Teleport triggers on a larger threshold or on any dimension mismatch; with m_6134_ at 1.0, a
     * value of 1100 satisfies both this and the instant-move check.
     */
    public boolean shouldTryTeleportToOwner() {
        LivingEntity livingentity = this.m_269323_();
        return livingentity != null &&
                (
                        this.m_20280_(this.m_269323_()) >= 1024.0F * this.m_6134_()
                        || this.m_9236_().m_46472_() != livingentity.m_9236_().m_46472_());
    }

    /**
     * Aims at the owner's block position; the golem may stay in place if no candidate spot passes
     * canTeleportTo.
     */
    public void tryToTeleportToOwner() {
        LivingEntity livingentity = this.m_269323_();
        if (livingentity != null) {
            this.teleportToAroundBlockPos(livingentity.m_20183_());
        }
    }

    /**
     * Same target search as teleporting, but the golem is moved in place instead of being replaced
     * by a copy.
     */
    public void tryToMoveInstantToOwner() {
        LivingEntity livingentity = this.m_269323_();
        if (livingentity != null) {
            this.findValidBlockPos(livingentity.m_20183_());
        }
    }

    /**
     * Tries up to 5 spots behind the owner, then up to 10 in a ring; the first spot accepted by
     * maybeTeleportTo ends the search.
     */
    private void teleportToAroundBlockPos(BlockPos pPos) {
        // Вычисляем направление "назад" относительно игрока с учетом его yaw
        float yaw = (float) Math.toRadians(this.m_269323_().f_20883_);
        // Вектор назад в плоскости X-Z (при yaw = 0 направление -Z)
        Vec3 backDir = new Vec3(Math.sin(yaw), 0, -Math.cos(yaw)).m_82541_();

        // 1. Пытаемся телепортировать позади игрока, чуть смещаясь
        for (int i = 0; i < 5; i++) {
            // Расстояние назад от позиции игрока
            double distance = this.m_6134_() + 1.0F + this.f_19796_.m_188503_(3)
                    + this.f_19796_.m_188500_() * (this.m_6134_() * 0.5F);
            // Example: with m_6134_ at 1.0, a random integer of 2 and a fraction of 0.4, distance
            // = 1 + 1 + 2 + 0.2 = 4.2 along backDir from the block center.
            Vec3 behind = pPos.m_252807_().m_82549_(backDir.m_82490_(distance));

            // Смещение вправо/влево для разнообразия, но сохранить общее направление "назад"
            Vec3 right = new Vec3(-backDir.f_82481_, 0, backDir.f_82479_); // перпендикулярный вектор
            // With a random draw of 0.75 and width 3, sideOffset = (1.5 − 1) × 3 = 1.5 toward the
            // right vector.
            double width = (this.m_20205_() * 1.5F + this.f_19796_.m_188503_(4));
            double sideOffset = (this.f_19796_.m_188500_() * 2 - 1) * width;

            Vec3 targetVec = behind.m_82549_(right.m_82490_(sideOffset));

            // Flooring and adding 0.5 centers the spot on its block column.
            double targetX = Mth.m_14107_(targetVec.f_82479_) + 0.5;
            double targetY = pPos.m_123342_() + this.f_19796_.m_216332_(-1, 1);
            double targetZ = Mth.m_14107_(targetVec.f_82481_) + 0.5;

            if (this.maybeTeleportTo(targetX, targetY, targetZ)) {
                return;
            }
        }

        // 2. Фоллбек — спавним по кругу, не ближе 2 блоков
        for (int i = 0; i < 10; i++) {
            // Rejected pairs still use up one of the 10 attempts, so this loop may test fewer than
            // 10 spots.
            int j = this.f_19796_.m_216332_(-3, 3);
            int k = this.f_19796_.m_216332_(-3, 3);
            // Only the 3×3 square around the owner is skipped; for example j=1, k=−2 is tried, but
            // j=1, k=1 is not.
            if (Math.abs(j) >= 2 || Math.abs(k) >= 2) { // только за пределами 2 блоков
                int l = this.f_19796_.m_216332_(-1, 1);
                double targetX = pPos.m_123341_() + j + 0.5;
                double targetY = pPos.m_123342_() + l;
                double targetZ = pPos.m_123343_() + k + 0.5;

                if (this.maybeTeleportTo(targetX, targetY, targetZ)) {
                    return;
                }
            }
        }
    }

    /**
     * Same search pattern as teleportToAroundBlockPos, but each candidate goes through
     * maybeMoveTo.
     */
    private void findValidBlockPos(BlockPos pPos) {
        // Вычисляем направление "назад" относительно игрока с учетом его yaw
        float yaw = (float) Math.toRadians(this.m_269323_().f_20883_);
        // Вектор назад в плоскости X-Z (при yaw = 0 направление -Z)
        Vec3 backDir = new Vec3(Math.sin(yaw), 0, -Math.cos(yaw)).m_82541_();

        // 1. Пытаемся телепортировать позади игрока, чуть смещаясь
        for (int i = 0; i < 5; i++) {
            // Расстояние назад от позиции игрока
            double distance = this.m_6134_() + 1.0F + this.f_19796_.m_188503_(3)
                    + this.f_19796_.m_188500_() * (this.m_6134_() * 0.5F);
            Vec3 behind = pPos.m_252807_().m_82549_(backDir.m_82490_(distance));

            // Смещение вправо/влево для разнообразия, но сохранить общее направление "назад"
            Vec3 right = new Vec3(-backDir.f_82481_, 0, backDir.f_82479_); // перпендикулярный вектор
            double width = (this.m_20205_() * 1.5F + this.f_19796_.m_188503_(4));
            double sideOffset = (this.f_19796_.m_188500_() * 2 - 1) * width;

            Vec3 targetVec = behind.m_82549_(right.m_82490_(sideOffset));

            // The vector coordinate is used without flooring, so the golem lands at the raw offset
            // plus 0.5.
            double targetX = targetVec.f_82479_ + 0.5;
            double targetY = pPos.m_123342_() + this.f_19796_.m_216332_(-1, 1);
            double targetZ = targetVec.f_82481_ + 0.5;

            if (this.maybeMoveTo(targetX, targetY, targetZ)) {
                return;
            }
        }

        // 2. Фоллбек — спавним по кругу, не ближе 2 блоков
        for (int i = 0; i < 10; i++) {
            int j = this.f_19796_.m_216332_(-3, 3);
            int k = this.f_19796_.m_216332_(-3, 3);
            if (Math.abs(j) >= 2 || Math.abs(k) >= 2) { // только за пределами 2 блоков
                int l = this.f_19796_.m_216332_(-1, 1);
                double targetX = pPos.m_123341_() + j + 0.5;
                double targetY = pPos.m_123342_() + l;
                double targetZ = pPos.m_123343_() + k + 0.5;

                if (this.maybeMoveTo(targetX, targetY, targetZ)) {
                    return;
                }
            }
        }
    }

    /**
     * Set only on a copy made by a same-level teleport; m_8119_ checks it to finish the UUID swap.
     */
    boolean hasTeleported = false;

    /**
     * Original UUID the copy takes back once the old golem is no longer found in the level.
     */
    UUID restoreUUID = null;

    /**
     * Chunk the golem left, whose tickets are cleared after the swap.
     */
    ChunkPos oldPos = null;

    /**
     * Returns false without side effects when the spot is rejected; otherwise commits the move and
     * returns true.
     */
    private boolean maybeTeleportTo(double x, double y, double z) {
        BlockPos blockPos2 = new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
        if (!this.canTeleportTo(blockPos2)) {
            return false;
        } else {
            Vec3 set = new Vec3(x, y, z);
            float yaws =  this.f_20883_;
            // Tickets are cleared before the golem leaves, in both the same-level and
            // cross-dimension branches.
            this.clearTickets();
            if (this.m_9236_() == this.m_269323_().m_9236_()) {
                // A fresh entity of the same type replaces this one, with its state taken from
                // this golem through m_20361_.
                LGGEntity entity = (LGGEntity) this.m_6095_().m_20615_(this.m_9236_());
                float entityYaw = this.f_20883_;

                entity.m_20361_(this);
                this.m_6089_();
                entity.m_7678_(set.f_82479_, set.f_82480_, set.f_82481_, entityYaw, 0.0F);
                // A random UUID avoids clashing with the old golem while that UUID is still
                // registered; m_8119_ restores it later.
                entity.m_20084_(UUID.randomUUID());
                entity.restoreUUID = this.m_20148_();
                entity.hasTeleported = true;
                entity.oldPos = this.m_146902_();

                this.m_9236_().m_7967_(entity);
            } else {
                // Cross-dimension moves keep the same entity and place it at the chosen spot with
                // zero velocity and the golem's current yaw.
                this.changeDimension((ServerLevel) this.m_269323_().m_9236_(), new ITeleporter() {
                    @Nullable
                    @Override
                    public PortalInfo getPortalInfo(Entity entity, ServerLevel destWorld, Function<ServerLevel, PortalInfo> defaultPortalInfo) {
                        return new PortalInfo(set, Vec3.f_82478_, yaws, 0.0F);
                    }
                });
            }

            return true;
        }
    }

    /**
     * Each server tick, a teleported copy waits until the original UUID is free, then swaps itself
     * for a second copy that carries that UUID.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().m_5776_()) {
            if (this.hasTeleported && restoreUUID != null) {
                ServerLevel serverLevel = (ServerLevel) this.m_9236_();
                // Waits until the lookup by the original UUID returns null, which can take more
                // than one tick.
                if (serverLevel.m_8791_(restoreUUID) == null) {
                    GolemCache.remove(this);
                    this.clearTickets();
                    LGGEntity entity = (LGGEntity) this.m_6095_().m_20615_(serverLevel);
                    entity.m_20361_(this);
                    this.m_6089_();
                    // The second copy takes the original UUID, so references stored by UUID, such
                    // as teleporter lists, still match after the move.
                    entity.m_20084_(restoreUUID);
                    serverLevel.m_7967_(entity);
                    entity.clearTickets();
                    // Clears tickets at the pre-teleport chunk as well, in addition to the copy's
                    // current ones.
                    if (oldPos != null) entity.clearTickets(oldPos);
                    entity.setTrackedGolem(entity.isTrackedGolem()); // the new chunk's ticket, under the restored UUID
                    this.hasTeleported = false;
                    GolemCache.add(entity);
                    restoreUUID = null;
                }
            }
        }
    }

    /**
     * Unlike maybeTeleportTo, the same entity stays in place, and it works only within its current
     * level.
     */
    private boolean maybeMoveTo(double x, double y, double z) {
        BlockPos blockPos2 = new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
        if (!this.canTeleportTo(blockPos2)) {
            return false;
        } else {
            this.clearTickets();
            // Moves directly to the exact coordinates after tickets are cleared.
            this.m_6027_(x, y, z);
            return true;
        }
    }
    /**
     * Requires an owner, since the owner's level is used for both the path type and the collision
     * check.
     */
    private boolean canTeleportTo(BlockPos pPos) {
        BlockPathTypes pathType = WalkNodeEvaluator.m_77604_(this.m_269323_().m_9236_(), pPos.m_122032_());
        if (pathType != BlockPathTypes.WALKABLE &&
                pathType != BlockPathTypes.WATER &&
                pathType != BlockPathTypes.WATER_BORDER) {
            return false;
        } else {
            // Shifts the golem's box, grown by 0.2 horizontally, by the offset from its current
            // block to the target, then tests that position for collisions.
            BlockPos blockpos = pPos.m_121996_(this.m_20183_());
            return this.m_269323_().m_9236_().m_45756_(this, this.m_20191_().m_82377_(0.2, 0.0, 0.2).m_82338_(blockpos));
        }
    }

    /**
     * Any hit whose causing entity has this type is dropped before the parent runs, whether the
     * attacker is owned by the same player or not.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        //ignores damage caused by entities of the same type
        if (source.m_7639_() != null &&
                source.m_7639_().m_6095_() == this.m_6095_()) {
            return false;
        } else {
            return super.m_6469_(source, amount);
        }
    }

}
