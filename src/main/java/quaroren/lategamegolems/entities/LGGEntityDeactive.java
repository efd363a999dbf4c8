/*
 * Models a dormant golem: a persistent, stationary mob that keeps its equipment, lights its
 * surroundings when lanterns are equipped, and can later turn back into an active LGGEntity. A
 * 12-slot ItemStackHandler stores the equipment, and its callbacks copy slots 0–7 into synced
 * entity data through setItem, so client and server read the same items through getItem. Each
 * tick, aiStep moves a forced chunk along with the golem when tracking is on, keeps light blocks
 * alive, and counts down a synced self-repair cooldown. When the cooldown hits zero and slot 0
 * holds a self-repair item, aiStep copies the golem's state into a new LGGEntity and discards
 * itself. Teleporter items held by online players have their custom-data name and UUID lists
 * edited when the golem reactivates or dies.
 */
package quaroren.lategamegolems.entities;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import quaroren.lategamegolems.LGGEntityConfig;
import quaroren.lategamegolems.blocks.TickingLightBEStrong;
import quaroren.lategamegolems.setup.ModSetup;
import quaroren.lategamegolems.setup.Registration;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Runs as a plain Mob with GeckoLib rendering support; it exposes no menu and registers no
 * animation controllers.
 */
public class LGGEntityDeactive extends Mob implements GeoEntity, MenuProvider {

    /**
     * GeckoLib per-entity animation cache, handed back by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Slot indexes shared by the inventory handler and by setItem/getItem; slot 0 holds the
     * death-process item that decides whether self repair happens.
     */
    public static final int SLOT_DEATH_PROCESS = 0;

    /**
     * Slots 2 and 3 are both checked for lanterns and for the minigun; slot 6 decides the armor
     * variant.
     */
    public static final int SLOT_AI_CHIP = 1;
    public static final int SLOT_SPECIAL_WEAPON = 2;
    public static final int SLOT_SPECIAL_WEAPON_2 = 3;
    public static final int SLOT_CRYSTAL = 4;
    public static final int SLOT_CRYSTAL_2 = 5;
    public static final int SLOT_UPGRADE = 6;
    public static final int SLOT_WEAPON = 7;

    /**
     * One synced accessor per mirrored slot, each defaulting to ItemStack.EMPTY in
     * defineSynchedData, so both sides see the equipped items.
     */
    private static final EntityDataAccessor<ItemStack> DEATH_PROCESS =
            SynchedEntityData.defineId(LGGEntityDeactive.class, EntityDataSerializers.ITEM_STACK);

    private static final EntityDataAccessor<ItemStack> AI_CHIP =
            SynchedEntityData.defineId(LGGEntityDeactive.class, EntityDataSerializers.ITEM_STACK);
    private static final EntityDataAccessor<ItemStack> SPECIAL_WEAPON =
            SynchedEntityData.defineId(LGGEntityDeactive.class, EntityDataSerializers.ITEM_STACK);
    private static final EntityDataAccessor<ItemStack> SPECIAL_WEAPON_2 =
            SynchedEntityData.defineId(LGGEntityDeactive.class, EntityDataSerializers.ITEM_STACK);
    private static final EntityDataAccessor<ItemStack> CRYSTAL =
            SynchedEntityData.defineId(LGGEntityDeactive.class, EntityDataSerializers.ITEM_STACK);
    private static final EntityDataAccessor<ItemStack> CRYSTAL_2 =
            SynchedEntityData.defineId(LGGEntityDeactive.class, EntityDataSerializers.ITEM_STACK);
    private static final EntityDataAccessor<ItemStack> UPGRADE =
            SynchedEntityData.defineId(LGGEntityDeactive.class, EntityDataSerializers.ITEM_STACK);
    private static final EntityDataAccessor<ItemStack> WEAPON =
            SynchedEntityData.defineId(LGGEntityDeactive.class, EntityDataSerializers.ITEM_STACK);

    /**
     * Teleport target carried over to LGGEntity on reactivation and saved as three ints; defaults
     * to BlockPos.ZERO.
     */
    private static final EntityDataAccessor<BlockPos> BLOCK_POS =
            SynchedEntityData.defineId(LGGEntityDeactive.class, EntityDataSerializers.BLOCK_POS);

    /**
     * Dimension key and title travel as a pair through setCurrentDimensionName and are passed
     * unchanged to LGGEntity.
     */
    private static final EntityDataAccessor<String> DIMENSION_KEY =
            SynchedEntityData.defineId(LGGEntityDeactive.class, EntityDataSerializers.STRING);

    private static final EntityDataAccessor<String> DIMENSION_TITLE =
            SynchedEntityData.defineId(LGGEntityDeactive.class, EntityDataSerializers.STRING);

    /**
     * Ticks left before self repair. aiStep lowers it by one per tick while it is positive and the
     * golem is alive. For example, a value of 100 reaches 0 after 100 ticks, and reactivation runs
     * on the first tick it reads 0.
     */
    private static final EntityDataAccessor<Integer> SELF_REPAIR_COOLDOWN =
            SynchedEntityData.defineId(LGGEntityDeactive.class, EntityDataSerializers.INT);

    /**
     * Owner stored as Optional because the OPTIONAL_UUID serializer needs it; getOwnerUUID unwraps
     * it to null when empty.
     */
    private static final EntityDataAccessor<Optional<UUID>> DATA_OWNERUUID_ID =
            SynchedEntityData.defineId(LGGEntityDeactive.class, EntityDataSerializers.OPTIONAL_UUID);

    /**
     * Twelve slots in all: only 0–7 are mirrored into synced data, but all twelve are copied into
     * the LGGEntity on reactivation and saved under InventoryDeactive.
     */
    public final ItemStackHandler inventory = new ItemStackHandler(12) {
        @Override
        protected void onLoad() {
            // deserializeNBT fills slots without firing onContentsChanged and then calls onLoad,
            // so this loop is what pushes loaded stacks into synced data; empty slots keep their
            // EMPTY default.
            for (int i = 0; i < 8; i++)
                if (!getStackInSlot(i).isEmpty())
                    setItem(getStackInSlot(i), i);
        }

        @Override
        protected void onContentsChanged(int slot) {
            // Every slot change is mirrored at once; indexes 8–11 match no case in setItem and
            // change nothing.
            setItem(getStackInSlot(slot), slot);
        }
    };

    public LGGEntityDeactive(EntityType<? extends Mob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Per-instance latch for setYBodyRot; it is never reset, so every later rotation call from
     * movement or AI is ignored.
     */
    private boolean set = false;

    // Only the first body rotation is applied, so the deactivated golem keeps its pose.
    @Override
    public void setYBodyRot(float pOffset) {
        if (!set) {
            set = true;
            super.setYBodyRot(pOffset);
        }
    }

    /**
     * Chunk last forced for a tracked golem. Field initializers run after the Mob constructor, so
     * these hold the chunk at construction time until aiStep updates them.
     */
    private int oldChunkCoordX = chunkPosition().x;
    private int oldChunkCoordZ = chunkPosition().z;

    public boolean canChangeDimensions(Level pOldLevel, Level pNewLevel) {
        return true;
    }

    protected SoundEvent getDeathSound() {
        return SoundEvents.IRON_GOLEM_DEATH;
    }

    /**
     * When true, aiStep moves the forced chunk with the golem and reactivation leaves the current
     * chunk forced; saved as TrackGolem.
     */
    private boolean trackGolem = false;

    public void setTrackGolem(boolean track) {
        trackGolem = track;
    }

    /**
     * Returns the point `side` blocks sideways from the body facing, raised by `height`. Example
     * at yaw 0: direction is (0,0,1), its cross with up (0,1,0) is (-1,0,0), so side 1 gives
     * position + (-1, height, 0) and side -1 gives +1 on X.
     */
    private Vec3 sidePos(float side, float height, float yaw) {
        // Negating the yaw makes (sin, 0, cos) equal (-sin yaw, 0, cos yaw), the horizontal look
        // vector for Minecraft yaw in degrees.
        float radians = -yaw * ((float) Math.PI / 180F);
        float cosine = Mth.cos(radians);
        float sine = Mth.sin(radians);
        Vec3 direction = new Vec3(sine, 0.0, cosine);
        Vec3 originLook = direction.cross(new Vec3(0, 1, 0)).scale(side);
        return new Vec3(position().x, position().y + height, position().z).add(originLook);
    }

    /**
     * Each cast truncates toward zero, so 2.7 becomes 2 and -2.7 becomes -2.
     */
    public Vec3i toVectori(Vec3 vector) {
        return new Vec3i((int) vector.x, (int) vector.y, (int) vector.z);
    }

    /**
     * Per tick, in order: chunk tracking, light blocks, cooldown countdown, repair sounds and
     * particles, then the reactivation check that replaces this entity.
     */
    public void aiStep() {
        super.aiStep();

        if (!level().isClientSide && trackGolem)
            if (chunkPosition().x != oldChunkCoordX || chunkPosition().z != oldChunkCoordZ)
                if (trackGolem) {
                    // The old chunk is released before the new one is forced, so exactly one chunk
                    // stays forced for this golem after a move.
                    ModSetup.chuckLGGManage.forceChunk((ServerLevel) level(), this, oldChunkCoordX, oldChunkCoordZ, false, false);
                    ModSetup.chuckLGGManage.forceChunk((ServerLevel) level(), this, chunkPosition().x, chunkPosition().z, true, false);
                    // Remembering the new chunk keeps the next tick from forcing it again until
                    // the golem crosses another chunk border.
                    oldChunkCoordX = chunkPosition().x;
                    oldChunkCoordZ = chunkPosition().z;
                }

        if (!level().isClientSide) {
            // Two lanterns: every second tick, keep one light block on each side of the body, two
            // blocks up.
            if (getItem(SLOT_SPECIAL_WEAPON).getItem() == Items.LANTERN && getItem(SLOT_SPECIAL_WEAPON_2).getItem() == Items.LANTERN && tickCount % 2 == 0) {
                ServerLevel clientLevel = (ServerLevel) level();
                BlockPos blockPos = new BlockPos(toVectori(sidePos(1, 2, yBodyRot)));
                BlockPos blockPos2 = new BlockPos(toVectori(sidePos(-1, 2, yBodyRot)));

                // An existing strong light block only has its tick field reset to 3; a new one is
                // placed only into an empty block, so solid blocks are never replaced.
                if (clientLevel.getBlockEntity(blockPos) instanceof TickingLightBEStrong tickingLightWeak) {
                    tickingLightWeak.tick = 3;
                } else {
                    if (clientLevel.isEmptyBlock(blockPos)) {
                        clientLevel.setBlock(blockPos, Registration.LGG_LIGHT_STRONG.get().defaultBlockState(), 3);
                    }
                }
                if (clientLevel.getBlockEntity(blockPos2) instanceof TickingLightBEStrong tickingLightWeak) {
                    tickingLightWeak.tick = 3;
                } else {
                    if (clientLevel.isEmptyBlock(blockPos2)) {
                        clientLevel.setBlock(blockPos2, Registration.LGG_LIGHT_STRONG.get().defaultBlockState(), 3);
                    }
                }
            }
            // Exactly one lantern in the two special slots (an exclusive or): keep a single light
            // block two blocks above the golem instead.
            if (((getItem(SLOT_SPECIAL_WEAPON).getItem() == Items.LANTERN && getItem(SLOT_SPECIAL_WEAPON_2).getItem() != Items.LANTERN)
                    || (getItem(SLOT_SPECIAL_WEAPON).getItem() != Items.LANTERN && getItem(SLOT_SPECIAL_WEAPON_2).getItem() == Items.LANTERN))
                    && tickCount % 2 == 0) {
                ServerLevel clientLevel = (ServerLevel) level();
                BlockPos blockPos = new BlockPos(toVectori(position().add(0, 2, 0)));
                if (clientLevel.getBlockEntity(blockPos) instanceof TickingLightBEStrong tickingLightWeak) {
                    // This single-light case resets the tick field to 15, not 3 as in the
                    // two-lantern case.
                    tickingLightWeak.tick = 15;
                } else {
                    if (clientLevel.isEmptyBlock(blockPos)) {
                        clientLevel.setBlock(blockPos, Registration.LGG_LIGHT_STRONG.get().defaultBlockState(), 3);
                    }
                }
            }
        }

        // The positive guard keeps the countdown from going below zero; the value is synced, so
        // clients see the same countdown.
        if (isAlive() && getSelfRepairCooldown() > 0) {
            tickSelfRepairCooldown();
        }

        // Every 80 ticks while a self-repair item is in slot 0. The pitch is 1 + a - 0.2b with a
        // and b in [0,1), which gives a range of 0.8 to just under 2.0.
        if (tickCount % 80 == 0 && (getItem(0).is(Registration.LGG_DEATH_PROCESS_SELF_REPAIR_TELEPORT.get())
                || getItem(0).is(Registration.LGG_DEATH_PROCESS_SELF_REPAIR.get()))) {
            playSound(SoundEvents.ANVIL_USE, 0.75f, 1f + random.nextFloat()
                    - random.nextFloat() * 0.2f);
            playSound(SoundEvents.BLASTFURNACE_FIRE_CRACKLE, 0.75f, 1f + random.nextFloat()
                    - random.nextFloat() * 0.2f);
            playSound(SoundEvents.IRON_GOLEM_REPAIR, 0.75f, 1f + random.nextFloat()
                    - random.nextFloat() * 0.2f);
        }

        // Every 20 ticks with a self-repair item, spawn green and redstone particles around the
        // body; these call addParticle with the force flag set.
        if (tickCount % 20 == 0
                && (getItem(0).is(Registration.LGG_DEATH_PROCESS_SELF_REPAIR_TELEPORT.get())
                || getItem(0).is(Registration.LGG_DEATH_PROCESS_SELF_REPAIR.get()))) {
            // The loop bound is redrawn on every check, so the count ends between 14 and 19; the
            // redstone loop below ends between 12 and 19.
            for (int i = 0; i < 14 + random.nextInt(6); i++) {
                level().addParticle(ParticleTypes.HAPPY_VILLAGER, true, this.getRandomX(0.8F * (double) 1.0f),
                        this.getRandomY() + random.nextFloat(),
                        this.getRandomZ(0.8F * (double) 1.0f), (random.nextDouble() - 0.5D) * 1.2D, -random.nextDouble(),
                        (random.nextDouble() - 0.5D) * 1.2D);
            }

            for (int i = 0; i < 12 + random.nextInt(8); i++) {
                level().addParticle(DustParticleOptions.REDSTONE, true, this.getRandomX(0.5D),
                        this.getRandomY() + random.nextFloat(),
                        this.getRandomZ(0.5D), (random.nextDouble() - 0.5D) * 1.1D, -random.nextDouble(),
                        (random.nextDouble() - 0.5D) * 1.1D);
            }
        }

        // Reactivation runs on the server only, once the cooldown is 0, the golem is alive and
        // slot 0 holds either self-repair item.
        if (getSelfRepairCooldown() == 0 && isAlive() && !level().isClientSide()
                && (getItem(0).getItem() == Registration.LGG_DEATH_PROCESS_SELF_REPAIR_TELEPORT.get()
                || getItem(0).getItem() == Registration.LGG_DEATH_PROCESS_SELF_REPAIR.get())) {

            // The replacement is fully set up before this entity is discarded and the new one is
            // added in the same tick.
            LGGEntity lggEntity =
                    new LGGEntity(Registration.LGG_ENTITY.get(), level());
            // Only an explicit custom name is carried over; otherwise the new golem keeps its own
            // default name.
            if (hasCustomName()) {
                lggEntity.setCustomName(getName());
            }

            playSound(SoundEvents.ANVIL_USE, 1f, 1f);
            playSound(SoundEvents.BLASTFURNACE_FIRE_CRACKLE, 2f, 0.6f);
            playSound(SoundEvents.IRON_GOLEM_REPAIR, 2f, 1.1f);
            playSound(SoundEvents.IRON_GOLEM_REPAIR, 1.9f, 1f);
            playSound(SoundEvents.IRON_GOLEM_REPAIR, 2.1f, 0.8f);
            playSound(SoundEvents.IRON_GOLEM_REPAIR, 3f, 0.5f);

            lggEntity.setTeleportPos(getTeleportPos());

            // Only teleporters in the inventories of online players are updated; each one has this
            // golem's name moved from its deactive list to its active list.
            if (getTeleporterUUID() != null)
                for (ServerPlayer player : ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers())
                    for (ItemStack itemStack : player.inventoryMenu.getItems())
                        if (itemStack.getItem() == Registration.LGG_TELEPORTER.get())
                            teleportInfoChangeToActive(itemStack, getName().toString(), getTeleporterUUID());

            // An untracked golem frees its forced chunk here; a tracked one leaves the chunk
            // forced.
            if (!trackGolem)
                ModSetup.chuckLGGManage.forceChunk((ServerLevel) level(), this, chunkPosition().x,
                        chunkPosition().z, false, false);
            lggEntity.setCurrentDimensionName(getTeleportDimension(), getTeleportDimensionTitle());

            // The new golem takes this position and, through setYBodyRot, the current yaw.
            lggEntity.setPos(position().x, position().y, position().z);
            lggEntity.setTrackedGolem(trackGolem);
            lggEntity.setYBodyRot(getYRot());
            // Copies all twelve slots, including slots 8–11, which have no synced mirror.
            for (int i = 0; i < inventory.getSlots(); i++) {
                lggEntity.inventory.setStackInSlot(i, inventory.getStackInSlot(i));
            }
            lggEntity.setOwnerUUID(getOwnerUUID());
            lggEntity.setTeleporterUUID(getTeleporterUUID());
            // Discarding first and then adding the replacement means only one golem exists once
            // this tick ends.
            discard();
            level().addFreshEntity(lggEntity);
        }

    }

    /**
     * Called on death for each teleporter item. The name entry is removed from the deactive list
     * and the UUID entry from the LateGameGolems list. ListTag.remove uses equals, so an entry
     * matches only when its compound has exactly one key, LateGameGolem, with the same value.
     */
    public void removeTeleportID(ItemStack itemstack, UUID teleportGolemID) {
        if (itemstack.has(DataComponents.CUSTOM_DATA)) {
            // copyTag returns a copy, so the edited tag only takes effect when it is written back
            // through itemstack.set below.
            CompoundTag compoundtag = itemstack.get(DataComponents.CUSTOM_DATA).copyTag();
            // Type 9 is the NBT list tag; the 10 passed to getList asks for compound elements.
            if (compoundtag.contains("LateGameGolems", 9)) {
                ListTag listtag = compoundtag.getList("LateGameGolems", 10);
                ListTag nameNBTList = compoundtag.getList("LateGameGolemsDeactive", 10);
                CompoundTag nameNBT = new CompoundTag();
                nameNBT.putString("LateGameGolem", getName().toString());
                nameNBTList.remove(nameNBT);

                CompoundTag tag = new CompoundTag();
                tag.putUUID("LateGameGolem", teleportGolemID);
                listtag.remove(tag);

                // The item shows its enchantment glint only while at least one golem UUID is still
                // listed.
                compoundtag.putBoolean("DisplayFoil", !listtag.isEmpty());

                itemstack.set(DataComponents.CUSTOM_DATA, new CustomData(compoundtag));
            }
        }
    }

    /**
     * Key for this golem's entries in teleporter item lists; it is not synced, but it is saved as
     * TeleportUUID and handed to the new LGGEntity.
     */
    private UUID teleporterUUID = null;

    public void setTeleporterUUID(UUID uuid) {
        teleporterUUID = uuid;
    }

    public UUID getTeleporterUUID() {
        return teleporterUUID;
    }

    @Override
    public void die(DamageSource damageSource) {
        // super.die runs first, so the combat tracker's death message is ready for the chat text
        // below.
        super.die(damageSource);
        if (level().isClientSide && LGGEntityConfig.LGG_ENTITY_DEATH_MSG.get()) {
            // The concatenated text is used as the translation key; with no matching translation
            // it is shown as written.
            Component deathMessage = Component.translatable("Deactivated " + getCombatTracker().getDeathMessage().getString());

            if (Minecraft.getInstance().player != null)
                Minecraft.getInstance().player.sendSystemMessage(deathMessage);
        }
        // Server side only: remove this golem from online players' teleporters and release its
        // forced chunk.
        if (!isAlive() && !level().isClientSide()) {

            if (getTeleporterUUID() != null)
                for (ServerPlayer player : ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers())
                    for (ItemStack itemStack : player.inventoryMenu.getItems())
                        if (itemStack.getItem() == Registration.LGG_TELEPORTER.get())
                            removeTeleportID(itemStack, getTeleporterUUID());

            ModSetup.chuckLGGManage.forceChunk((ServerLevel) level(), this, chunkPosition().x, chunkPosition().z, false, false);
        }
    }

    /**
     * Only when the teleporter lists this UUID is the name moved from LateGameGolemsDeactive to
     * LateGameGolemsActive. Example: a teleporter listing UUID u with deactive name "A" ends with
     * "A" in the active list instead.
     */
    public void teleportInfoChangeToActive(ItemStack itemstack, String name, UUID teleportGolemID) {
        if (itemstack.has(DataComponents.CUSTOM_DATA)) {
            CompoundTag compoundtag = itemstack.get(DataComponents.CUSTOM_DATA).copyTag();
            if (compoundtag.contains("LateGameGolems", 9)) {
                ListTag listUUIDNBT = compoundtag.getList("LateGameGolems", 10);
                CompoundTag uuidNBT = new CompoundTag();
                uuidNBT.putUUID("LateGameGolem", teleportGolemID);

                if (listUUIDNBT.contains(uuidNBT)) {
                    CompoundTag nameNBT = new CompoundTag();
                    nameNBT.putString("LateGameGolem", name);
                    ListTag namesDeactiveNBT = compoundtag.getList("LateGameGolemsDeactive", 10);
                    namesDeactiveNBT.remove(nameNBT);
                    ListTag namesActiveNBT = compoundtag.getList("LateGameGolemsActive", 10);
                    namesActiveNBT.add(nameNBT);
                    // getList returns a new unattached list when the key is absent, so the active
                    // list is stored explicitly in that case; an existing list was already edited
                    // in place.
                    if (!compoundtag.contains("LateGameGolemsActive", 9))
                        compoundtag.put("LateGameGolemsActive", namesActiveNBT);
                }

                // The tag is written back whether or not the UUID matched.
                itemstack.set(DataComponents.CUSTOM_DATA, new CustomData(compoundtag));

            }
        }
    }

    /**
     * Swaps oldname for name in the active list, but only on teleporters whose LateGameGolems list
     * contains this UUID; the new name is appended at the end.
     */
    public void teleportInfoChangeName(ItemStack itemstack, String name, String oldname, UUID teleportGolemID) {
        if (itemstack.has(DataComponents.CUSTOM_DATA)) {
            CompoundTag compoundtag = itemstack.get(DataComponents.CUSTOM_DATA).copyTag();
            if (compoundtag.contains("LateGameGolems", 9)) {
                ListTag listUUIDNBT = compoundtag.getList("LateGameGolems", 10);
                CompoundTag uuidNBT = new CompoundTag();
                uuidNBT.putUUID("LateGameGolem", teleportGolemID);

                if (listUUIDNBT.contains(uuidNBT)) {
                    CompoundTag nameNBT = new CompoundTag();
                    nameNBT.putString("LateGameGolem", oldname);
                    CompoundTag newNameNBT = new CompoundTag();
                    newNameNBT.putString("LateGameGolem", name);

                    ListTag namesActiveNBT = compoundtag.getList("LateGameGolemsActive", 10);

                    namesActiveNBT.remove(nameNBT);
                    namesActiveNBT.add(newNameNBT);
                }

                itemstack.set(DataComponents.CUSTOM_DATA, new CustomData(compoundtag));
            }
        }
    }

    public int getSelfRepairCooldown() {
        return this.getEntityData().get(SELF_REPAIR_COOLDOWN);
    }

    /**
     * Subtracts one with no lower bound; aiStep calls it only while the value is positive.
     */
    public void tickSelfRepairCooldown() {
        this.getEntityData().set(SELF_REPAIR_COOLDOWN, this.getEntityData().get(SELF_REPAIR_COOLDOWN) - 1);
    }

    public void setSelfRepairCooldown(int set) {
        this.getEntityData().set(SELF_REPAIR_COOLDOWN, set);
    }

    /**
     * A null argument is ignored, so an owner that is already set is kept instead of being
     * cleared.
     */
    public void setOwnerUUID(UUID uuid) {
        if (uuid != null)
            this.getEntityData().set(DATA_OWNERUUID_ID, Optional.ofNullable(uuid));
    }

    /**
     * Always true, so the golem never despawns by distance or time.
     */
    public boolean isPersistenceRequired() {
        return true;
    }

    public boolean canFreeze() {
        return false;
    }

    @Nullable
    public UUID getOwnerUUID() {
        // Returns null when no owner was ever set.
        return this.getEntityData().get(DATA_OWNERUUID_ID).orElse((UUID) null);
    }

    /**
     * The teleport position is stored as three ints. The dimension key and title are saved as
     * strings.
     */
    public void addAdditionalSaveData(CompoundTag pCompound) {
        super.addAdditionalSaveData(pCompound);
        pCompound.putBoolean("TrackGolem", trackGolem);
        // The inventory is saved under its own key, separate from the key an active golem would
        // use.
        pCompound.put("InventoryDeactive", inventory.serializeNBT(level().registryAccess()));
        pCompound.putInt("TeleportX", getTeleportPos().getX());
        pCompound.putInt("TeleportY", getTeleportPos().getY());
        pCompound.putInt("TeleportZ", getTeleportPos().getZ());
        pCompound.putString("TeleportDimension", getTeleportDimension());
        pCompound.putString("TeleportDimensionTitle", getTeleportDimensionTitle());
        pCompound.putInt("SelfRepairCooldown", getSelfRepairCooldown());
        // UUIDs are written only when present; readAdditionalSaveData checks hasUUID to match.
        if (getOwnerUUID() != null) pCompound.putUUID("Owner", getOwnerUUID());
        if (getTeleporterUUID() != null) pCompound.putUUID("TeleportUUID", getTeleporterUUID());
    }

    public void readAdditionalSaveData(CompoundTag pCompound) {
        super.readAdditionalSaveData(pCompound);
        // A missing key reads as 0, so a save without SelfRepairCooldown reactivates on the first
        // tick if slot 0 holds a self-repair item.
        setSelfRepairCooldown(pCompound.getInt("SelfRepairCooldown"));
        trackGolem = pCompound.getBoolean("TrackGolem");
        setTeleportPos(new BlockPos(pCompound.getInt("TeleportX"), pCompound.getInt("TeleportY"),
                pCompound.getInt("TeleportZ")));
        setCurrentDimensionName(pCompound.getString("TeleportDimension"),
                pCompound.getString("TeleportDimensionTitle"));
        // Deserializing the inventory triggers onLoad, which fills the synced slot mirrors.
        inventory.deserializeNBT(level().registryAccess(), pCompound.getCompound("InventoryDeactive"));
        if (pCompound.hasUUID("Owner")) {
            UUID owner = pCompound.getUUID("Owner");
            setOwnerUUID(owner);
        }
        if (pCompound.hasUUID("TeleportUUID")) {
            UUID teleportUUID = pCompound.getUUID("TeleportUUID");
            setTeleporterUUID(teleportUUID);
        }
    }

    public BlockPos getTeleportPos() {
        return this.getEntityData().get(BLOCK_POS);
    }

    public void setCurrentDimensionName(String key, String title) {
        this.getEntityData().set(DIMENSION_KEY, key);
        this.getEntityData().set(DIMENSION_TITLE, title);
    }

    public String getTeleportDimension() {
        return this.getEntityData().get(DIMENSION_KEY);
    }

    public String getTeleportDimensionTitle() {
        return this.getEntityData().get(DIMENSION_TITLE);
    }

    public void setTeleportPos(BlockPos value) {
        this.getEntityData().set(BLOCK_POS, value);
    }

    public static AttributeSupplier.Builder prepareAttributes() {
        // Base stats: 20 health, no armor or toughness, 16 follow range.
        return LivingEntity.createLivingAttributes().add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.ARMOR, 0.0F).add(Attributes.ARMOR_TOUGHNESS, 0.0F).add(Attributes.FOLLOW_RANGE, 16.0D);
    }

    public int getAirSupply() {
        // The fixed value means the drowning check always reads full air, so the golem does not
        // drown.
        return 200;
    }

    public boolean isFreezing() {
        return false;
    }

    /**
     * Always saved with the chunk, together with isPersistenceRequired.
     */
    public boolean shouldBeSaved() {
        return true;
    }

    /**
     * Every accessor declared above must be defined here with a default, or reading or writing it
     * fails; AI_CHIP is defined last, but accessor ids come from defineId order, not from this
     * order.
     */
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        super.defineSynchedData(pBuilder);
        pBuilder.define(DEATH_PROCESS, ItemStack.EMPTY);
        pBuilder.define(SPECIAL_WEAPON, ItemStack.EMPTY);
        pBuilder.define(SPECIAL_WEAPON_2, ItemStack.EMPTY);
        pBuilder.define(CRYSTAL, ItemStack.EMPTY);
        pBuilder.define(CRYSTAL_2, ItemStack.EMPTY);
        pBuilder.define(UPGRADE, ItemStack.EMPTY);
        pBuilder.define(WEAPON, ItemStack.EMPTY);
        pBuilder.define(SELF_REPAIR_COOLDOWN, 0);
        pBuilder.define(AI_CHIP, ItemStack.EMPTY);
        pBuilder.define(DATA_OWNERUUID_ID, Optional.empty());
        pBuilder.define(DIMENSION_KEY, "");
        pBuilder.define(DIMENSION_TITLE, "");
        pBuilder.define(BLOCK_POS, BlockPos.ZERO);
    }

    /**
     * Maps a slot index to its synced accessor; any index outside 0–7 is silently ignored.
     */
    public void setItem(ItemStack itemStack, int slot) {
        switch (slot) {
            case SLOT_DEATH_PROCESS -> getEntityData().set(DEATH_PROCESS, itemStack);
            case SLOT_AI_CHIP -> getEntityData().set(AI_CHIP, itemStack);
            case SLOT_SPECIAL_WEAPON -> getEntityData().set(SPECIAL_WEAPON, itemStack);
            case SLOT_SPECIAL_WEAPON_2 -> getEntityData().set(SPECIAL_WEAPON_2, itemStack);
            case SLOT_CRYSTAL -> getEntityData().set(CRYSTAL, itemStack);
            case SLOT_CRYSTAL_2 -> getEntityData().set(CRYSTAL_2, itemStack);
            case SLOT_UPGRADE -> getEntityData().set(UPGRADE, itemStack);
            case SLOT_WEAPON -> getEntityData().set(WEAPON, itemStack);
        }
    }

    /**
     * Returns null for indexes outside 0–7; the callers in this class only ask for slots 0, 2, 3
     * and 6.
     */
    public ItemStack getItem(int slot) {
        return switch (slot) {
            case SLOT_DEATH_PROCESS -> getEntityData().get(DEATH_PROCESS);
            case SLOT_AI_CHIP -> getEntityData().get(AI_CHIP);
            case SLOT_SPECIAL_WEAPON -> getEntityData().get(SPECIAL_WEAPON);
            case SLOT_SPECIAL_WEAPON_2 -> getEntityData().get(SPECIAL_WEAPON_2);
            case SLOT_CRYSTAL -> getEntityData().get(CRYSTAL);
            case SLOT_CRYSTAL_2 -> getEntityData().get(CRYSTAL_2);
            case SLOT_UPGRADE -> getEntityData().get(UPGRADE);
            case SLOT_WEAPON -> getEntityData().get(WEAPON);
            default -> null;
        };
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public AbstractContainerMenu createMenu(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return null;
    }

    /**
     * Armor variant is taken from the upgrade slot (6).
     */
    public LGGArmor getLGGEntityArmor() {
        return LGGArmor.byItem(getItem(6));
    }

    /**
     * One constant per upgrade item, plus NONE for a missing or unknown upgrade.
     */
    public enum LGGArmor {
        NONE,
        IRON,
        EMERALD,
        DIAMOND,
        NETHERITE,
        HEAVY_IRON,
        HEAVY_EMERALD,
        HEAVY_DIAMOND,
        HEAVY_NETHERITE,
        MEDIC,
        XP,
        RES_EMERALD,
        RES_GOLD,
        ENGINEER,
        FIREFIGHTER,
        WATERFIGHTER;

        /**
         * Checks the item's identity against each registered upgrade in turn; an empty stack or
         * any other item falls through to NONE.
         */
        public static LGGEntityDeactive.LGGArmor byItem(ItemStack itemStack) {
            if (itemStack.getItem() == Registration.LGG_UPGRADE_IRON.get()) {
                return IRON;
            } else if (itemStack.getItem() == Registration.LGG_UPGRADE_EMERALD.get()) {
                return EMERALD;
            } else if (itemStack.getItem() == Registration.LGG_UPGRADE_DIAMOND.get()) {
                return DIAMOND;
            } else if (itemStack.getItem() == Registration.LGG_UPGRADE_NETHERITE.get()) {
                return NETHERITE;
            } else if (itemStack.getItem() == Registration.LGG_UPGRADE_HEAVY_IRON.get()) {
                return HEAVY_IRON;
            } else if (itemStack.getItem() == Registration.LGG_UPGRADE_HEAVY_EMERALD.get()) {
                return HEAVY_EMERALD;
            } else if (itemStack.getItem() == Registration.LGG_UPGRADE_HEAVY_DIAMOND.get()) {
                return HEAVY_DIAMOND;
            } else if (itemStack.getItem() == Registration.LGG_UPGRADE_HEAVY_NETHERITE.get()) {
                return HEAVY_NETHERITE;
            } else if (itemStack.getItem() == Registration.LGG_UPGRADE_MEDIC.get()) {
                return MEDIC;
            } else if (itemStack.getItem() == Registration.LGG_UPGRADE_XP.get()) {
                return XP;
            } else if (itemStack.getItem() == Registration.LGG_UPGRADE_RES_EMERALD.get()) {
                return RES_EMERALD;
            } else if (itemStack.getItem() == Registration.LGG_UPGRADE_RES_GOLD.get()) {
                return RES_GOLD;
            } else if (itemStack.getItem() == Registration.LGG_UPGRADE_ENGINEER.get()) {
                return ENGINEER;
            } else if (itemStack.getItem() == Registration.LGG_UPGRADE_FIREFIGHTER.get()) {
                return FIREFIGHTER;
            } else if (itemStack.getItem() == Registration.LGG_UPGRADE_WATERFIGHTER.get()) {
                return WATERFIGHTER;
            }
            return NONE;
        }

    }

    /**
     * True if either special weapon slot holds the minigun.
     */
    public boolean hasMinigun() {
        return this.getEntityData().get(SPECIAL_WEAPON).is(Registration.LGG_MINIGUN.get())
                || this.getEntityData().get(SPECIAL_WEAPON_2).is(Registration.LGG_MINIGUN.get());
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // The same cache instance created when the entity was built.
        return cache;
    }
}
