/*
 * Implements a large multipart golem mob whose equipment, looks and combat are all driven by
 * synced entity data. Item changes arrive through m_7350_. On the client it rebuilds color sets
 * and armor maps from the upgrade stack, and on both sides it resolves per-slot ranged stats,
 * barrel offsets and staggered fire offsets. Each server tick, m_8119_ syncs the target id, turns
 * the body, and after a short warm-up fires every equipped gun through doRangedAttack, queueing
 * delayed bullets per slot and sending event bytes that start and stop looping fire sounds on the
 * client. m_8107_ places the eight body parts, lights the area for back items, runs ability groups
 * on their intervals and regenerates health, while the melee, hurt and death paths pass the same
 * ability lists a cooldown fraction. Forced chunk tickets follow a tracked golem, and cooldowns,
 * fire timers, tracking and teleport data persist through m_7380_ and m_7378_.
 */
package quaroren.lategamegolems.entities.base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.armor.LGGArmorPartsAndAccessory;
import quaroren.lategamegolems.blocks.TickingLightBE;
import quaroren.lategamegolems.data.ItemData;
import quaroren.lategamegolems.screen.Color;
import quaroren.lategamegolems.data.utility.ColorSet;
import quaroren.lategamegolems.data.utility.Crackiness;
import quaroren.lategamegolems.data.utility.LGGEyes;
import quaroren.lategamegolems.entities.base.client.AbstractLGGEntityAnimations;
import quaroren.lategamegolems.entities.base.client.FallSide;
import quaroren.lategamegolems.entities.base.helper.AbilityGroup;
import quaroren.lategamegolems.entities.base.helper.AbstractGolemLeftArmPart;
import quaroren.lategamegolems.entities.base.helper.AbstractGolemPart;
import quaroren.lategamegolems.entities.base.helper.AbstractGolemRightArmPart;
import quaroren.lategamegolems.entities.base.helper.AbstractLGGEntityInventory;
import quaroren.lategamegolems.entities.base.helper.BodyOffset;
import quaroren.lategamegolems.entities.base.helper.ColorMapper;
import quaroren.lategamegolems.entities.base.helper.GolemBodyRotationControl;
import quaroren.lategamegolems.entities.base.helper.GolemPathNavigation;
import quaroren.lategamegolems.entities.base.helper.GunAim;
import quaroren.lategamegolems.entities.base.helper.ItemOffsets;
import quaroren.lategamegolems.entities.base.helper.QueuedBullet;
import quaroren.lategamegolems.entities.base.helper.TextureRegistryCache;
import quaroren.lategamegolems.entities.mob.EntitySound;
import quaroren.lategamegolems.helper.UpgradeUtils;
import quaroren.lategamegolems.setup.Registration;
import quaroren.lategamegolems.setup.registers.AnimationRegistry;
import quaroren.lategamegolems.setup.registers.AttributeRegister;
import quaroren.lategamegolems.setup.registers.item.AIChips;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.BodyRotationControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.extensions.IForgeEntity;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.common.world.ForgeChunkManager;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector2f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Abstract base entity for all golems. Handles movement, combat, animations, inventory, and abilities.
 */
public abstract class AbstractLGGEntity extends AbstractGolem implements MenuProvider, GeoEntity, IForgeEntity {

	public ResourceLocation bannerGenResLoc = null;
	/**
	 * When true, the upgrade rebuild in m_7350_ still fills the color and armor maps but skips
	 * TextureRegistryCache, so no banner or armor textures are cached for this instance.
	 */
	public boolean preview = false;
	public boolean inScreen = false;

	private final int debugColor = Color.ofRGB(0x40, 0x40, 0x40).argbInt();
	private final int debugColor2 = Color.ofRGB(0x40, 0x40, 0x40).argbInt();
	public static final int COLOR_ID = 0;
	public static final int COLOR2_ID = 1;
	public static final int TRIM_ID = 2;
	public static final int DETAIL_ID = 3;
	public static final int ACCESSORY_ID = 4;
	/**
	 * Fallback palette built from the two grey colors above. Every color set below starts as this
	 * object, and m_7350_ puts it back on each client upgrade sync before reading the new stack,
	 * so an empty upgrade renders with it.
	 */
	private final ColorSet debugSet = new ColorSet(debugColor, debugColor, debugColor, debugColor2, debugColor2);
	public ColorSet COLOR_SET = debugSet;
	public ColorSet COLOR_HEAD_SET = debugSet;
	public ColorSet COLOR_SHOULDERS_SET = debugSet;
	/**
	 * The _24 sets hold ColorMapper.mapForwardABGR of the matching set above; m_7350_ recomputes
	 * all three whenever it reads a non-empty upgrade, so they stay in step with the base sets.
	 */
	public ColorSet COLOR_SET_24 = debugSet;
	public ColorSet COLOR_HEAD_SET_24 = debugSet;
	public ColorSet COLOR_SHOULDERS_SET_24 = debugSet;
	/**
	 * Keyed by an armor slot's suffix plus "_armor"; accessory entries append "_accessory" or
	 * "_accessory_back" to that key. All six maps are cleared at the start of each client upgrade
	 * sync, so a slot missing from the new upgrade drops out instead of keeping old data.
	 */
	public final Map<String, LGGArmorPartsAndAccessory.ArmorData> ARMOR_DATA = new HashMap<>();
	public final Map<String, LGGArmorPartsAndAccessory.AccessoryData> ACCESSORY_DATA = new HashMap<>();
	public final Map<String, ArmorPartsData> ARMOR_PARTS_DATA = new HashMap<>();
	public final Map<String, String> ARMOR_VARIANT = new HashMap<>();
	public final Map<String, Boolean> BANNER_TOGGLES = new HashMap<>();
	public final Map<String, Boolean> BANNER_PALETTE_TOGGLES = new HashMap<>();

	public boolean hasNewTarget = false;
	/**
	 * Set to 5 after a kill, or by a ranged hit while no target is held; while it stays positive,
	 * m_8119_ does not advance noTargetTime.
	 */
	private int rampage;

	public int getRampage() {
		return rampage;
	}

	public void setRampage(int rampage) {
		this.rampage = rampage;
	}
	public  float armsPitch = 0f;
	public record ArmorPartsData(BakedGeoModel model,ResourceLocation texture,ResourceLocation eyeTexture, ResourceLocation textureUntinted,int size){
	}

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Default for both ATTACK_RANGE and ATTACK_RANGE_2 in prepareAttributes; getAttackAABB
	 * multiplies whichever applies by the scale.
	 */
	public static final double DEFAULT_ATTACK_REACH = 2.5;
	public static final int IRON_INGOT_HEAL_AMOUNT = 40;
	/**
	 * True while a forced chunk ticket follows this golem; only setTrackedGolem changes it, and
	 * while it is set m_8119_ calls forceLoadGolemPos on each server tick.
	 */
	private boolean trackGolem = false;
	/**
	 * Ids handed to AnimationRegistry.getRandomAnimation in determineAttackArm: this one for the
	 * left arm, meleeAnimationID2 for the right.
	 */
	private int meleeAnimationID = -1;
	private int meleeAnimationID2 = -1;
	/**
	 * Chooses the active melee set. When true, getAttackAABB reads ATTACK_RANGE rather than
	 * ATTACK_RANGE_2, and with two melee weapons determineAttackArm picks the left arm. The hit
	 * methods then skip SECOND_MELEE_GROUP when it is true and FIRST_MELEE_GROUP when it is false.
	 */
	public boolean isFirstMelee = false;

	/**
	 * Built while this object is being constructed, so getFriendlyTarget is called once, here. An
	 * override is captured at that moment and cannot rely on fields of a subclass, which Java has
	 * not yet set.
	 */
	public final TargetingConditions friendlyTargeting = TargetingConditions.m_148353_()
			.m_148355_()
			.m_26893_()
			.m_26888_(this.getFriendlyTarget());
	/**
	 * The same construction-time capture applies to getEnemyTarget; m_7324_ tests colliding living
	 * entities against these conditions before making one the target.
	 */
	public final TargetingConditions hostileTargets = TargetingConditions.m_148352_()
			.m_148355_()
			.m_26893_()
			.m_26888_(this.getEnemyTarget());

	/**
	 * Synced item slots. m_8097_ gives each an empty stack as default, and m_7350_ reacts to
	 * changes of the arm, body, shoulder, upgrade and crystal slots on whichever side receives
	 * them.
	 */
	public static final EntityDataAccessor<ItemStack> DEATH_PROCESS = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135033_);
	public static final EntityDataAccessor<ItemStack> AI_CHIP = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135033_);
	public static final EntityDataAccessor<ItemStack> LEFT_ARM_ITEM = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135033_);
	public static final EntityDataAccessor<ItemStack> RIGHT_ARM_ITEM = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135033_);
	public static final EntityDataAccessor<ItemStack> RIGHT_ARM_ITEM_2 = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135033_);
	public static final EntityDataAccessor<ItemStack> RIGHT_SHOULDER_ITEM = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135033_);
	public static final EntityDataAccessor<ItemStack> LEFT_SHOULDER_ITEM = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135033_);
	public static final EntityDataAccessor<ItemStack> RIGHT_BACK_ITEM = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135033_);
	public static final EntityDataAccessor<ItemStack> LEFT_BACK_ITEM = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135033_);
	public static final EntityDataAccessor<ItemStack> RIGHT_BODY_ITEM = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135033_);
	public static final EntityDataAccessor<ItemStack> LEFT_BODY_ITEM = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135033_);
	public static final EntityDataAccessor<ItemStack> CRYSTAL = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135033_);
	public static final EntityDataAccessor<ItemStack> CRYSTAL_2 = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135033_);
	public static final EntityDataAccessor<ItemStack> UPGRADE = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135033_);
	public static final EntityDataAccessor<ItemStack> BANNER = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135033_);
	/**
	 * Synced flags, all registered as false in m_8097_.
	 */
	public static final EntityDataAccessor<Boolean> RIGHT_MELEE = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> RIGHT_SHIELD = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> RIGHT_ARM_GUN = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> RIGHT_SHOULDER_GUN = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> LEFT_SHOULDER_GUN = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135035_);

	public static final EntityDataAccessor<Boolean> RIGHT_BODY_GUN = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> LEFT_MELEE = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> LEFT_MELEE2 = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135035_);

	public static final EntityDataAccessor<Boolean> LEFT_SHIELD = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> LEFT_ARM_GUN = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> LEFT_BODY_GUN = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135035_);

	public static final EntityDataAccessor<Boolean> UPGRADE_ALLOW_2 = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> UPGRADE_ALLOW_4 = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * While set, the server counts SELF_REPAIR_COOLDOWN down in tickAbilities and the death hooks
	 * in m_21224_ are skipped. Only players passing m_7500_ can open the menu. m_6087_ returns
	 * this flag, and it is saved as "Deactivated".
	 */
	public static final EntityDataAccessor<Boolean> DEACTIVATED = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<String> DEACTIVATED_ANIM_ID = SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135030_);

	/** Entity ID of the current target, synced to client for aiming logic. */
	private static final EntityDataAccessor<Integer> TARGET_ID =
			SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135028_);

	/** Teleport position (BlockPos). */
	private static final EntityDataAccessor<BlockPos> TELEPORT_POS =
			SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135038_);

	/** Dimension title of the teleport position. */
	private static final EntityDataAccessor<String> DIMENSION_TITLE =
			SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135030_);

	/** Remaining self-repair countdown while deactivated. */
	public static final EntityDataAccessor<Integer> SELF_REPAIR_COOLDOWN =
			SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135028_);

	/**
	 * Incremented after a melee kill in doHurtTarget or doSweepHurtTarget and after a fatal bullet
	 * reported to RangedHit; saved as "killCount".
	 */
	public static final EntityDataAccessor<Integer> KILL_COUNT =
			SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135028_);

	/**
	 * Saved and loaded under the key "hasMemomryInstalled"; that exact spelling is what existing
	 * saves hold.
	 */
	public static final EntityDataAccessor<Boolean> DISK_INSTALLED =
			SynchedEntityData.m_135353_(AbstractLGGEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * Stores the position together with a string taken from the level the golem is in at the time
	 * of the call, so the title keeps naming that level even if the golem later moves elsewhere.
	 */
	public void setTeleportPos(BlockPos value){
		this.m_20088_().m_135381_(TELEPORT_POS,value);
		this.m_20088_().m_135381_(DIMENSION_TITLE,this.m_9236_().m_46472_().m_135782_().toString());
	}

	/**
	 * Restores the same values m_8097_ registers as defaults: the BlockPos constant f_121853_ and
	 * an empty title.
	 */
	public void resetTeleportPos(){
		this.m_20088_().m_135381_(TELEPORT_POS,BlockPos.f_121853_);
		this.m_20088_().m_135381_(DIMENSION_TITLE,"");
	}

	public String getTeleportDimensionTitle(){
		return this.m_20088_().m_135370_(DIMENSION_TITLE);
	}

	public BlockPos getTeleportPos(){
		return this.m_20088_().m_135370_(TELEPORT_POS);
	}

	/** Ability groups manager: abilities + cooldowns. */
	public final EnumMap<AbilityGroup, List<GolemAbility>> abilities = new EnumMap<>(AbilityGroup.class);
	/**
	 * Remaining ticks per group before its abilities may trigger again. tickAbilities lowers it by
	 * one per call, and any hook that reports success resets it to the group's entry in
	 * abilitiesCooldown. The constructor fills abilities with immutable List.of() for each group,
	 * so code adding abilities must put a new list rather than add to the existing one.
	 */
	public final EnumMap<AbilityGroup, Integer> cooldowns = new EnumMap<>(AbilityGroup.class);
	/**
	 * Game time at which each group last ran; it starts at 0, so a group first runs once the world
	 * time reaches its interval.
	 */
	private final Map<AbilityGroup, Long> lastCheck = new EnumMap<>(AbilityGroup.class);
	/**
	 * Minimum game-time gap between runs of each group, indexed by AbilityGroup.getIndex(); an
	 * entry of 0 lets the group run on every tickAbilities call.
	 */
	public int[] checkInterval = new int[AbilityGroup.values().length];
	/**
	 * Full cooldown per group, indexed like checkInterval and saved under the group's name. A zero
	 * entry makes the hook methods use 1 as the divisor when they compute the cooldown fraction.
	 */
	public int[] abilitiesCooldown = new int[AbilityGroup.values().length];
    private int getCooldownForGroup(AbilityGroup group) {
		return abilitiesCooldown[group.getIndex()];
	}
	private int getCooldownIntervalGroup(AbilityGroup group) {
		return checkInterval[group.getIndex()];
	}

	/** Targeting predicates; none match by default. */
	public Predicate<LivingEntity> getEnemyTarget(){
		return (e)->false;
	}
	public Predicate<LivingEntity> getFriendlyTarget(){
		return (e)->false;
	}

	/** Golem inventory. */
	public AbstractLGGEntityInventory inventory;

	// Parts
	public final AbstractGolemPart[] parts;
	/**
	 * The parts array lists these in a different order from the fields: head, bodyRight, bodyLeft,
	 * rightArm, leftArm, torso, leftLeg, rightLeg. m_20234_ numbers them in that array order.
	 */
	public final AbstractGolemPart head;
	public final AbstractGolemPart bodyRight;
	public final AbstractGolemRightArmPart rightArm;
	public final AbstractGolemLeftArmPart leftArm;
	public final AbstractGolemPart bodyLeft;
	public final AbstractGolemPart torso;
	public final AbstractGolemPart leftLeg;
	public final AbstractGolemPart rightLeg;

	/**
	 * Block distances for the extra lights in miscBackItem: LIGHT_SPREAD is applied along a single
	 * axis, LIGHT_SPREAD_2 along two axes at once.
	 */
	private static final int LIGHT_SPREAD = 3;
	private static final int LIGHT_SPREAD_2 = 2;

	/** Per-slot gun rotations. */
	public Vector2f[] gunRotations = new Vector2f[7];

	/**
	 * Returns true for every entity type passed in.
	 */
	public boolean m_6549_(EntityType<?> pType) {
		return true;
	}

	/**
	 * Splits a collision push between the two entities. The horizontal difference is reduced by
	 * m_14005_ and ignored below 0.01. Otherwise both components are divided by its square root,
	 * then scaled by the inverse of that root capped at 1 and finally by 0.05, so pushes weaken
	 * with distance but never exceed the 0.05 factor.
	 */
	@Override
	public void m_7334_(Entity entity) {
		// Nothing happens when m_20365_ links the two entities or either has f_19794_ set.
		if (!this.m_20365_(entity) && !entity.f_19794_ && !this.f_19794_) {
			double dx = entity.m_20185_() - this.m_20185_();
			double dz = entity.m_20189_() - this.m_20189_();
			double dist = Mth.m_14005_(dx, dz);
			if (dist >= 0.01F) {
				dist = Math.sqrt(dist);
				dx /= dist;
				dz /= dist;
				double inverse = 1.0 / dist;
				if (inverse > 1.0) {
					inverse = 1.0;
				}
				dx *= inverse;
				dz *= inverse;
				dx *= 0.05F;
				dz *= 0.05F;
				if (!this.m_20160_() && this.m_6094_()) {
					float mySize = (float) this.m_20191_().m_82309_();
					float otherSize = (float) entity.m_20191_().m_82309_();
					// The golem counts as larger when its box size value is at least 1.2 times the
					// other's. For example, 3.0 against 2.4 gives 2.88, so it is larger and takes
					// push-back only from a player.
					boolean iAm20PercentLarger = mySize >= otherSize * 1.2F;
					// much smaller entities only push back when they are players
					if (!iAm20PercentLarger || entity instanceof Player) {
						this.m_5997_(-dx, 0.0, -dz);
					}
				}
				if (!entity.m_20160_() && entity.m_6094_()) {
					entity.m_5997_(dx, 0.0, dz);
				}
			}
		}
	}

	/**
	 * Chooses how overlapping entities are handled. A golem passing m_6094_ collides through
	 * m_7324_: on the client only with players, and on the server with anything in its box except
	 * entities it is at least 1.2 times larger than. A golem failing m_6094_ instead shoves
	 * overlapping pushable entities outward on the server.
	 */
	@Override
	protected void m_6138_() {
		if (this.m_6094_()) {
			if (this.m_9236_().m_5776_()) {
				this.m_9236_().m_142425_(EntityTypeTest.m_156916_(Player.class), this.m_20191_(), EntitySelector.m_20421_(this))
						.forEach(this::m_7324_);
			} else {
				List<Entity> list = this.m_9236_().m_6249_(this, this.m_20191_(), EntitySelector.m_20421_(this));
				for (Entity other : list) {
					float mySize = (float) this.m_20191_().m_82309_();
					float otherSize = (float) other.m_20191_().m_82309_();
					boolean iAm20PercentLarger = mySize >= otherSize * 1.2F;
					// Skipping much smaller entities keeps them out of m_7324_, so they neither
					// push the golem nor reach the random targeting check there.
					if (iAm20PercentLarger) {
						continue;
					}
					this.m_7324_(other);
				}
			}
		} else if (!this.m_9236_().m_5776_()) {
			// not pushable itself: shove overlapping entities that are not much smaller away
			List<Entity> list = this.m_9236_().m_45933_(this, this.m_20191_());
			for (Entity other : list) {
				if (!other.m_6094_()) {
					continue;
				}
				float mySize = (float) this.m_20191_().m_82309_();
				float otherSize = (float) other.m_20191_().m_82309_();
				// This branch uses 1.1 rather than the 1.2 above. At golem size 2.0, an entity of
				// size 1.9 (1.9 × 1.1 = 2.09) is shoved, while one of size 1.8 (1.98) is left
				// alone.
				boolean iAm20PercentLarger = mySize >= otherSize * 1.1F;
				if (iAm20PercentLarger) {
					continue;
				}
				Vec3 dir = other.m_20182_().m_82546_(this.m_20182_());
				// An entity standing at the golem's exact position gives no direction to push
				// along, so it is skipped before normalizing.
				if (dir.m_82556_() < 0.0001) {
					continue;
				}
				dir = dir.m_82541_();
				double strength = 0.3;
				// Each overlapping entity gets a fixed 0.3 horizontal push away from the golem
				// plus 0.25 upward, whatever the depth of the overlap.
				other.m_5997_(dir.f_82479_ * strength, 0.25, dir.f_82481_ * strength);
			}
		}
	}

	/**
	 * When a colliding living entity meets hostileTargets and m_188503_(20) on the golem's random
	 * source returns 0, it becomes the target through m_6710_, so a crowd of hostiles does not
	 * retarget the golem on every contact. The normal collision still runs afterwards.
	 */
	@Override
	protected void m_7324_(Entity entity) {
		if (entity instanceof LivingEntity livingEntity && this.hostileTargets.m_26885_(this, livingEntity)
				&& this.m_217043_().m_188503_(20) == 0) {
			this.m_6710_(livingEntity);
		}
		super.m_7324_(entity);
	}

	/**
	 * Shrinks the attack box before testing it against the target. With width 2, the value passed
	 * to m_82400_ is -1.0 when no melee weapon is held and -0.5 when one is, so an armed golem
	 * keeps the larger box.
	 */
	public boolean m_217066_(LivingEntity pEntity) {
		double penalty;
		if (!this.getInventory().hasRightMelee() && !this.getInventory().hasLeftMelee()) {
			penalty = -this.m_20205_() * 0.5;
		} else {
			penalty = -this.m_20205_() * 0.25;
		}
		return this.getAttackAABB().m_82400_(penalty).m_82381_(pEntity.m_20191_());
	}

	/**
	 * Range comes from ATTACK_RANGE when isFirstMelee is set and from ATTACK_RANGE_2 otherwise,
	 * then is multiplied by the scale. For example, 2.5 at scale 2 becomes 5. The box is moved
	 * down by half the range, passed the range on all three axes through m_82377_, and then given
	 * minus half the width through m_82400_.
	 */
	public AABB getAttackAABB() {
		double range = this.isFirstMelee ? this.m_21133_(AttributeRegister.ATTACK_RANGE.get())
				: this.m_21133_(AttributeRegister.ATTACK_RANGE_2.get());
		range *= this.m_6134_();
		return this.m_20191_().m_82386_(0.0, -(range * 0.5), 0.0).m_82377_(range, range, range).m_82400_(-this.m_20205_() * 0.5F);
	}

	/**
	 * Same box, but with a caller-given range in place of the attribute; the range is still
	 * multiplied by the scale.
	 */
	public AABB getAttackAABB(double range) {
		range *= this.m_6134_();
		return this.m_20191_().m_82386_(0.0, -(range * 0.5), 0.0).m_82377_(range, range, range).m_82400_(-this.m_20205_() * 0.5F);
	}

	public AbstractLGGEntityInventory getInventory() {
		return this.inventory;
	}

	/**
	 * Body turning is delegated to GolemBodyRotationControl.
	 */
	@Override
	protected BodyRotationControl m_7560_()
	    {
	        return new GolemBodyRotationControl(this);
	    }

	/**
	 * Order matters here. The ability maps are filled first so the unboxing reads of cooldowns
	 * find a value for each group. The parts exist before createInventory and before the id is
	 * set, and the move control is replaced last.
	 */
	public AbstractLGGEntity(EntityType<? extends AbstractLGGEntity> entityType, Level level) {
		super(entityType, level);
		// init cooldown manager
		for (AbilityGroup g : AbilityGroup.values()) {
			abilities.put(g, List.of());
			cooldowns.put(g, 0);
			lastCheck.put(g, 0L);
		}
		// parts
		this.head = new AbstractGolemPart(this, "head", 0.44F, 0.6F);
		this.bodyRight = new AbstractGolemPart(this, "right_body", 0.6F, 0.75F);
		this.rightArm = new AbstractGolemRightArmPart(this, "right_arm", 0.22F, 1.86F);
		this.leftArm = new AbstractGolemLeftArmPart(this, "left_arm", 0.22F, 1.86F);
		this.bodyLeft = new AbstractGolemPart(this, "left_body", 0.6F, 0.75F);
		this.torso = new AbstractGolemPart(this, "torso", 0.6F, 0.325F);
		this.leftLeg = new AbstractGolemPart(this, "left_leg", 0.32F, 1.0F);
		this.rightLeg = new AbstractGolemPart(this, "right_leg", 0.32F, 1.0F);
		this.parts = new AbstractGolemPart[]{this.head, this.bodyRight, this.bodyLeft, this.rightArm, this.leftArm, this.torso, this.leftLeg, this.rightLeg};
		this.inventory = this.createInventory();
		// Reserves one id for the golem plus one per part from the shared counter in a single
		// step. With the counter at 100, getAndAdd(9) leaves it at 109 and returns 100, so the
		// golem takes 101 and the overridden m_20234_ gives the eight parts 102 to 109.
		this.m_20234_(f_19843_.getAndAdd(parts.length + 1) + 1);
		// init from level
		if (m_9236_().m_5776_()) {
			this.gunRotations = new Vector2f[7];
		}
		// createMoveControl is overridable and is called from the constructor, so an override runs
		// before subclass fields are set.
		this.f_21342_ = this.createMoveControl();
	}

	/**
	 * Assign ids to parts.
	 */
	@Override
	public void m_20234_(int pId) {
		super.m_20234_(pId);
		// Each part gets pId + i + 1 by its index in the parts array, so the ids reserved in the
		// constructor must cover parts.length values after the golem's own id.
		for (int i = 0; i < this.getParts().length; i++) {
			this.parts[i].m_20234_(pId + i + 1);
		}
	}

	public boolean isMultipartEntity() {
		return true;
	}

	/**
	 * Move a part alongside the parent entity's position.
	 */
	private void tickPart(AbstractGolemPart part, double dx, double dy, double dz) {
		part.m_6034_(this.m_20185_() + dx, this.m_20186_() + dy, this.m_20189_() + dz);
	}

	@Override
	@Nullable
	public AbstractGolemPart[] getParts() {
		return this.parts;
	}

	/**
	 * Scale taken from the scale attribute.
	 */
	@Override
	public float m_6134_() {
		// Most size-dependent math in this class reads this value: part offsets, attack boxes,
		// fire range, bullet speed, sound volume and pitch, hitbox width and turn rate.
		return (float) this.m_21204_().m_22181_(AttributeRegister.SCALE.get());
	}

	// INVENTORY & ATTRIBUTES

	/**
	 * Factory for inventory.
	 */
	protected AbstractLGGEntityInventory createInventory() {
		// Subclasses override this to return their own inventory type. It is called from the
		// constructor, before any subclass field is set, and its result is what getInventory
		// returns.
		return new AbstractLGGEntityInventory(this);
	}

	/**
	 * Attribute supplier builder.
	 */
	public static AttributeSupplier.Builder prepareAttributes() {
		// Both melee sets start identical: damage 15, knockback 0.8, speed 20, range 2.5, sweep
		// damage 0 and sweep range 1. Attributes added without a value keep their registered
		// default; MAX_HEALTH starts at 120 and SCALE at 1. regenHealth reads REGEN_BONUS without
		// a null check, so that entry has to stay.
		return AttributeSupplier.m_22244_()
				.m_22268_(AttributeRegister.SCALE.get(), 1D)
				.m_22266_(Attributes.f_22288_)
				.m_22266_(Attributes.f_22282_)
				.m_22266_(ForgeMod.ENTITY_GRAVITY.get())
				.m_22266_(ForgeMod.SWIM_SPEED.get())
				.m_22266_(ForgeMod.NAMETAG_DISTANCE.get())
				.m_22266_(AttributeRegister.MOVEMENT_EFFICIENCY.get())
				.m_22266_(AttributeRegister.WATER_MOVEMENT_EFFICIENCY.get())
				.m_22268_(AttributeRegister.MAX_HEALTH.get(), 120.0)
				.m_22266_(AttributeRegister.GUN_ACCURACY.get())
				.m_22266_(AttributeRegister.GUN_DAMAGE.get())
				.m_22268_(Attributes.f_22279_, 0.3D)
				.m_22268_(Attributes.f_22284_, 0.0D)
				.m_22268_(Attributes.f_22285_, 0.0D)
				.m_22268_(ForgeMod.STEP_HEIGHT_ADDITION.get(), 1d)
				.m_22268_(Attributes.f_22278_, 1D)
				.m_22268_(AttributeRegister.DAMAGE_RESISTANCE.get(), 0D)
				.m_22268_(Attributes.f_22277_, 32.0D)
				.m_22268_(AttributeRegister.ATTACK_DAMAGE.get(), 15D)
				.m_22268_(AttributeRegister.ATTACK_KNOCKBACK.get(), 0.8D)
				.m_22268_(AttributeRegister.ATTACK_SPEED.get(), 20D)
				.m_22268_(AttributeRegister.ATTACK_RANGE.get(), DEFAULT_ATTACK_REACH)
				.m_22268_(AttributeRegister.ATTACK_SWEEP_DAMAGE.get(), 0D)
				.m_22266_(AttributeRegister.SWEEP_RADIUS.get())
				.m_22268_(AttributeRegister.SWEEP_RANGE.get(), 1D)
				.m_22268_(AttributeRegister.ATTACK_DAMAGE_2.get(), 15D)
				.m_22268_(AttributeRegister.ATTACK_KNOCKBACK_2.get(), 0.8D)
				.m_22268_(AttributeRegister.ATTACK_SPEED_2.get(), 20D)
				.m_22268_(AttributeRegister.ATTACK_RANGE_2.get(), DEFAULT_ATTACK_REACH)
				.m_22268_(AttributeRegister.ATTACK_SWEEP_DAMAGE_2.get(), 0D)
				.m_22266_(AttributeRegister.SWEEP_RADIUS_2.get())
				.m_22268_(AttributeRegister.SWEEP_RANGE_2.get(), 1D)
				.m_22268_(AttributeRegister.REGEN_BONUS.get(), 0D)
				.m_22268_(AttributeRegister.THORNS.get(), 0D)
				;
	}

	/**
	 * Max health.
	 */
	@Override
	public float m_21233_() {
		// The mod's MAX_HEALTH attribute is the health ceiling, so regeneration, crackiness and
		// the thorns cap all follow it.
		return (float) this.m_21133_(AttributeRegister.MAX_HEALTH.get());
	}

	/**
	 * AI step: sinking in water, back-item lights, abilities, part positions and regeneration.
	 */
	@Override
	public void m_8107_() {
		// While m_20069_ holds, vertical speed is replaced by -0.4 before anything else in the
		// step, so the golem sinks at a steady rate.
		if (this.m_20069_()) {
			this.m_20334_(m_20184_().f_82479_, -0.4F, m_20184_().f_82481_);
		}
		if (!this.m_9236_().m_5776_()) // handling the items
			{
			// Inventory slot 17 is handed over as the left back item and slot 16 as the right.
			miscBackItem(this.getInventory().getItem(17), this.getInventory().getItem(16));
		}
		tickAbilities();
		this.aabbPartsPos();
		regenHealth();
		// deactiveInvulTime falls by one per step; m_6469_ refuses all damage while it is nonzero.
		if(deactiveInvulTime>0){
			deactiveInvulTime--;
		}
		super.m_8107_();
	}

	/**
	 * Lights for back items.
	 */
	private void miscBackItem(ItemStack left, ItemStack right) {
		// Runs on even values of f_19797_. With both back items present, it lights nine spots
		// around the block two above the golem: the center, four at LIGHT_SPREAD along single axes
		// and four at LIGHT_SPREAD_2 along two axes. With only one back item, just the center is
		// lit.
		if (f_19797_ % 2 == 0) {
			BlockPos main = m_20183_().m_6630_(2);
			if (!left.m_41619_() && !right.m_41619_()) {
				handleLight(main);

				handleLight(main.m_122025_(LIGHT_SPREAD));
				handleLight(main.m_122030_(LIGHT_SPREAD));

				handleLight(main.m_122013_(LIGHT_SPREAD));
				handleLight(main.m_122020_(LIGHT_SPREAD));

				handleLight(main.m_122013_(LIGHT_SPREAD_2).m_122030_(LIGHT_SPREAD_2));
				handleLight(main.m_122030_(LIGHT_SPREAD_2).m_122020_(LIGHT_SPREAD_2));
				handleLight(main.m_122013_(LIGHT_SPREAD_2).m_122025_(LIGHT_SPREAD_2));
				handleLight(main.m_122020_(LIGHT_SPREAD_2).m_122025_(LIGHT_SPREAD_2));
			} else if (!left.m_41619_() || !right.m_41619_()) {
				handleLight(main);
			}
		}
	}

	/**
	 * Refresh an existing light block or place a new one in air.
	 */
	private void handleLight(BlockPos pos) {
		// An existing light's counter is set back to 8 each time this runs. A new light is placed
		// only where m_46859_ reports the position free, using update flag 3.
		if (m_9236_().m_7702_(pos) instanceof TickingLightBE light) {
			light.tick = 8;
		} else if (m_9236_().m_46859_(pos)) {
			m_9236_().m_7731_(pos, Registration.LGG_LIGHT.get().m_49966_(), 3);
		}
	}

	/**
	 * Game time used to pace self-repair. After a run at time 1000 it holds 1020, and the check
	 * time - second > 20 next passes at 1041, so repair steps come 41 ticks apart.
	 */
	long second = 0;

	/**
	 * Tick each cooldown group; interval-aware.
	 */
	private void tickAbilities() {
		// World game time, not the entity's tick count, drives the interval check.
		long time = m_9236_().m_46467_();
		for (AbilityGroup group : AbilityGroup.values()) {
			// cd is read before the decrement and is what the fire check below uses. A group at 1
			// drops to 0 on this call, but its abilities cannot trigger until its next run.
			int cd = cooldowns.get(group);
			if (cd > 0) {
				cooldowns.put(group, cd - 1);
			}
			long last = lastCheck.getOrDefault(group, 0L);
			// Interval gate: with checkInterval 10 and a last run at 500, the group runs again at
			// 510. tickAlaways is called on each ability on every run, while tick is called only
			// when the cooldown read above is 0 or less. Any true result resets the group to its
			// full cooldown.
			if (time - last >= getCooldownIntervalGroup(group)) {
				lastCheck.put(group, time);
				List<GolemAbility> list = abilities.get(group);
				if (list != null) {
					boolean doCooldown = false;
					for (GolemAbility ability : list) {
						ability.tickAlaways(this);
						if (cd <= 0 && ability.tick(this)) {
							doCooldown = true;
						}
					}
					if (doCooldown) {
						cooldowns.put(group, getCooldownForGroup(group));
					}
				}
			}
		}
		// Server-only self-repair step while deactivated, paced by second.
		if (!m_9236_().m_5776_()&& time - second > 20L) {
			second = time + 20L;
			if (this.m_20088_().m_135370_(DEACTIVATED)) {
				if (this.m_20088_().m_135370_(SELF_REPAIR_COOLDOWN) > 0) {
					// Each step removes one from SELF_REPAIR_COOLDOWN. When m_188503_(2) returns 0
					// it also plays two sounds and spawns 12 particles, and a second burst follows
					// when m_188503_(1) returns 0.
					int tick = this.m_20088_().m_135370_(SELF_REPAIR_COOLDOWN) - 1;
					this.m_20088_().m_135381_(SELF_REPAIR_COOLDOWN, tick);
					if (this.m_217043_().m_188503_(2) == 0) {
						this.m_5496_(SoundEvents.f_11671_, 0.5f, 1f);
						this.m_5496_(SoundEvents.f_11664_, 0.5f, 1f);
						((ServerLevel) m_9236_()).m_8767_(
								ParticleTypes.f_175830_,
								this.m_20182_().f_82479_, this.m_20182_().f_82480_, this.m_20182_().f_82481_,
								12,
								0.5, 1.0, 0.5,
								0.1f
						);
					}

					if (this.m_217043_().m_188503_(1) == 0) {
						((ServerLevel) m_9236_()).m_8767_(
								ParticleTypes.f_123748_,
								this.m_20182_().f_82479_, this.m_20182_().f_82480_, this.m_20182_().f_82481_,
								12,
								0.5, 1.0, 0.5,
								0.1f
						);
					}
					((ServerLevel) m_9236_()).m_8791_(this.m_20148_());
					// At zero the golem wakes: DEACTIVATED clears, m_8099_ runs, and the counter
					// is pinned at 0 so this branch no longer runs.
					if (tick <= 0) {
						this.m_20088_().m_135381_(DEACTIVATED, false);
						this.m_8099_();
						this.m_20088_().m_135381_(SELF_REPAIR_COOLDOWN, 0);
					}
				}
			}
		}
	}

	/**
	 * Break leaves and tagged blocks around a large golem that has a target.
	 */
	private void destroyBlockInTheWay() {
		// Acts only for a golem with a target and a scale above 1.5. Each block position between
		// the floored corners of the adjusted box is checked, and blocks that are a LeavesBlock or
		// in tag f_13106_ are broken through m_46953_ with false and the golem as source.
		if (this.m_5448_() != null && this.m_6134_() > 1.5f) {
			final AABB aabb = this.m_20191_().m_82400_(0.2D).m_82386_(0, -0.25, 0);

			for (BlockPos blockpos : BlockPos.m_121976_(
					Mth.m_14107_(aabb.f_82288_),
					Mth.m_14107_(aabb.f_82289_),
					Mth.m_14107_(aabb.f_82290_),
					Mth.m_14107_(aabb.f_82291_),
					Mth.m_14107_(aabb.f_82292_),
					Mth.m_14107_(aabb.f_82293_))) {
				BlockState blockstate = this.m_9236_().m_8055_(blockpos);
				Block block = blockstate.m_60734_();
				if (block instanceof LeavesBlock) {
					this.m_9236_().m_46953_(blockpos, false, this);
				}
				if (blockstate.m_204336_(BlockTags.f_13106_)) {
					this.m_9236_().m_46953_(blockpos, false, this);
				}
			}
		}
	}

	/**
	 * Keeps body parts in sync with golem transforms.
	 */
	private void aabbPartsPos() {
		// Positions are saved before the parts move so that the previous-position fields can be
		// filled from them at the end.
		Vec3[] oldPositions = new Vec3[parts.length];
		for (int j = 0; j < parts.length; j++) {
			oldPositions[j] = new Vec3(parts[j].m_20185_(), parts[j].m_20186_(), parts[j].m_20189_());
		}

		// Both angle sets are computed from the body yaw f_20883_, so the head offset turns with
		// the body.
		float radYaw = f_20883_ * ((float) Math.PI / 180F);
		float radYawHead = f_20883_ * ((float) Math.PI / 180F);

		float sinYaw = Mth.m_14089_(radYaw);   // corps
		float cosYaw = Mth.m_14031_(radYaw);

		float sinYawHead = Mth.m_14089_(radYawHead); // tête
		float cosYawHead = Mth.m_14031_(radYawHead);

		float scale = m_6134_();

		// A side holding a shield, arm gun, body gun or melee weapon swings its arm at 0.2 of the
		// normal amount.
		float leftOffset = 1F;
		if (getInventory().hasLeftShield() || getInventory().hasLeftGun() || getInventory().hasLeftBodyGun()||getInventory().hasLeftMelee()) {
			leftOffset = 0.2F;
		}

		float rightOffset = 1F;
		if (getInventory().hasRightShield() || getInventory().hasRightGun()|| getInventory().hasRightBodyGun()||getInventory().hasRightMelee()) {
			rightOffset = 0.2F;
		}

		// pitchXZ scales the head's forward offset with the golem's pitch in radians. At 30
		// degrees (0.524 rad) it is about 2.05, so at scale 1 the head offset grows from 0.2 to
		// about 0.41.
		float pitch = m_146909_() * ((float) Math.PI / 180F);
		float pitchXZ = 1F + pitch * 2F;

		float limbSwingAmount = Math.min(1F, f_267362_.m_267731_());
		float limbSwing = f_267362_.m_267756_();

		// The period handed to m_14156_ is 13 × scale and the amplitudes are divided by scale, so
		// larger golems swing over a longer period with smaller offsets: at scale 2 the leg
		// amplitude is 0.7 instead of 1.4.
		float triangleResult = 13F * scale;

		float amp = 1.4F / scale;
		// The legs get opposite signs so they alternate, and each arm takes the sign opposite to
		// the leg on its own side.
		float forRight = -amp * Mth.m_14156_(limbSwing, triangleResult) * limbSwingAmount * 0.9f;
		float forLeft = amp * Mth.m_14156_(limbSwing, triangleResult) * limbSwingAmount * 0.9f;

		amp = 1.5F / scale;
		float forLeftArm =  leftOffset *(-amp * Mth.m_14156_(limbSwing, triangleResult) * limbSwingAmount) * 0.85f;
		float forRightArm = rightOffset *( amp * Mth.m_14156_(limbSwing, triangleResult) * limbSwingAmount) * 0.85f;
// Update positions
		tickPart(this.head,
				-cosYawHead * (0.2f * scale * pitchXZ),
				2.1F * scale,
				 sinYawHead * (0.2f * scale * pitchXZ)
		);

		// Heights are multiples of the scale: head 2.1, body halves 1.35, torso 1.0, arms 0.225
		// and legs 0. Body halves and legs sit 0.3 × scale to each side and arms 0.72 × scale,
		// with the swing added along the other horizontal axis.
		tickPart(this.bodyRight,
				-sinYaw * (0.3f * scale),
				1.35F * scale,
				-cosYaw * (0.3f * scale)
		);

		tickPart(this.bodyLeft,
				 sinYaw * (0.3f * scale),
				1.35F * scale,
				 cosYaw * (0.3f * scale)
		);

		tickPart(this.torso, 0, 1.0F * scale, 0);

		tickPart(this.leftLeg,
				 sinYaw * (0.3f * scale) + -cosYaw * forLeft,
				0,
				 cosYaw * (0.3f * scale) +  sinYaw * forLeft
		);

		tickPart(this.rightLeg,
				-sinYaw * (0.3f * scale) + -cosYaw * forRight,
				0,
				-cosYaw * (0.3f * scale) +  sinYaw * forRight
		);

		tickPart(this.leftArm,
				 sinYaw * (0.72f * scale) +  -cosYaw * forLeftArm ,   // ← corps
				0.225f * scale,
				 cosYaw * (0.72f * scale) +  sinYaw * forLeftArm   // ← corps
		);

		tickPart(this.rightArm,
				-sinYaw * (0.72f * scale) +  -cosYaw * forRightArm,
				0.225f * scale,
				-cosYaw * (0.72f * scale) +  sinYaw * forRightArm
		);
		// Keep previous positions updated
		for (int l = 0; l < parts.length; l++) {
			// Both previous-coordinate field sets of each part receive the positions saved at the
			// start rather than the new ones, so each part carries this update's movement from old
			// to new.
			parts[l].f_19854_ = oldPositions[l].f_82479_;
			parts[l].f_19855_ = oldPositions[l].f_82480_;
			parts[l].f_19856_ = oldPositions[l].f_82481_;
			parts[l].f_19790_ = oldPositions[l].f_82479_;
			parts[l].f_19791_ = oldPositions[l].f_82480_;
			parts[l].f_19792_ = oldPositions[l].f_82481_;
		}
	}

	/**
	 * Hitbox width shrinks slightly as the scale moves away from 1.
	 */
	@Override
	public EntityDimensions m_6972_(Pose pPose) {
		// Height is kept, and width is multiplied by 1 - |scale - 1| × 0.16 with a floor of 0.6.
		// Scale 3 gives 0.68 and scale 0.5 gives 0.92; scale 4 would give 0.52, so it is held at
		// 0.6.
		return super.m_6972_(pPose).m_20390_(Math.max(1 - Math.abs((m_6134_() - 1)) * 0.16F, 0.6F), 1.0F);
	}

	/**
	 * Client-side synced target reference.
	 */
	public Entity targetClientSide = null;

	/**
	 * Predict target position for turret aim (client).
	 */
	public Vec3 getTargetPos(float speedIn) {
		// Mirrors the target point that calculateGunAim computes on the server, but works from
		// targetClientSide, which m_7350_ sets from TARGET_ID. With no target it returns the
		// constant f_82478_.
		if (targetClientSide != null) {
			float distance = m_20270_(targetClientSide);
			// Within 3 blocks, the point is fixed 3 blocks from the golem along the direction to
			// the target and raised by half the target's height.
			if (distance < 3.0f) {
				Vec3 center = targetClientSide.m_20191_().m_82399_();
				Vec3 toShooter = center.m_82546_(this.m_20191_().m_82399_()).m_82541_();
				return this.m_20182_().m_82549_(
						toShooter.m_82490_(3.0).m_82520_(0, targetClientSide.m_20206_() * 0.5f, 0)
				);
			}

			boolean shouldPredictPos = speedIn > 0.0f;
			// Farther out, the point sits on the target, offset toward the shooter by the smaller
			// of the target's width and height. The vertical part of that offset is kept when the
			// golem stands higher, otherwise it is reversed at a quarter; then half the target's
			// height is added.
			Vec3 center = targetClientSide.m_20191_().m_82399_();
			Vec3 toShooter = this.m_20191_().m_82399_().m_82546_(center).m_82541_();
			double radius = Math.min(targetClientSide.m_20205_(), targetClientSide.m_20206_());
			Vec3 offset = toShooter.m_82490_(radius);
			Vec3 finalOffset = new Vec3(
					offset.f_82479_,
					this.m_20186_() > targetClientSide.m_20186_() ? offset.f_82480_ : -(offset.f_82480_ * 0.25f),
					offset.f_82481_
			).m_82520_(0, targetClientSide.m_20206_() * 0.5f, 0);
			Vec3 targetPos = targetClientSide.m_20182_().m_82549_(finalOffset);

			if (shouldPredictPos) {
				// Lead uses the bullet speed scaled as in spawnBullet. Speed 2 at scale 2 becomes
				// 3.5, so a target 14 away gives a travel time of 4, and the point moves along the
				// target's velocity by half its width plus 4 times its speed. Leading is skipped
				// while f_19862_ is set, and the cast requires a LivingEntity target.
				float bulletSpeed = speedIn * (1 + (0.75f * (m_6134_() - 1)));
				double timeToTarget = distance / bulletSpeed;
				if (!targetClientSide.f_19862_) {
					Vec3 speed = getSpeed((LivingEntity) targetClientSide);
					Vec3 dir = speed.m_82541_();
					targetPos = targetPos.m_82549_(dir.m_82490_(targetClientSide.m_20205_() * 0.5f + (timeToTarget * speed.m_82553_())));
				}
			}
			return targetPos;
		}
		return Vec3.f_82478_;
	}

	public boolean hasTarget() {
		return targetClientSide != null && this.targetClientSide.m_6084_();
	}

	/**
	 * Client-side hold for beAggressive. It is set to 40 whenever a live target is seen and
	 * lowered by one per client tick in m_8119_ (down to -1), so beAggressive stays true for about
	 * 40 ticks after the target goes.
	 */
	int aggressiveTick = 0;

	public ItemStack upperBodyItem;

	public boolean beAggressive() {
		if (this.targetClientSide != null && this.targetClientSide.m_6084_()) {
			aggressiveTick = 40;
		}
		if (aggressiveTick > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Fraction of max health healed on every tenth tick. With 120 max health that is 0.1 per heal
	 * and two heals per second, so 0.2 health per second plus twice REGEN_BONUS.
	 */
	private static final float RegenPer = 1f / 1200f;

	/**
	 * Heals only while m_6084_ holds and health is below the maximum.
	 */
	private void regenHealth() {
		if (this.m_6084_() && this.m_21223_() < this.m_21233_() && f_19797_ % 10 == 0) {
			this.m_5634_(this.m_21233_() * RegenPer + (float) m_21051_(AttributeRegister.REGEN_BONUS.get()).m_22135_());
		}
	}

	/**
	 * Cache offsets and items per slot when equipment changes.
	 */
	public ItemStack[] equippedItems = new ItemStack[7];
	/**
	 * These slot ids index the seven-entry arrays below; m_7350_ resolves ids 1 to 6.
	 * calculateGunAim maps id 1 to the BodyOffset at index 0 when the inventory has the extra two
	 * slots.
	 */
	public static int RIGHT_HAND_PRIMARY_ID = 1;
	public static int RIGHT_HAND_SECONDARY_ID = 2;
	public static int LEFT_SHOULDER_ID = 3;
	public static int RIGHT_SHOULDER_ID = 4;
	public static int LEFT_BODY_ID = 5;
	public static int RIGHT_BODY_ID = 6;

	/**
	 * Per-slot barrel offset and speed taken from the weapon's ranged stats, or null when the slot
	 * holds no ranged item. It is set together with itemRangeStats and equippedItems, so a
	 * non-null stats entry always comes with a non-null offset.
	 */
	public ItemOffsets[] itemOffsets = new ItemOffsets[7];
	public ItemData.RangedWeaponStats[] itemRangeStats = new ItemData.RangedWeaponStats[7];

	/**
	 * cooldownOffset holds each slot's stagger from updateWeaponsCooldowns;
	 * rangedAnimationControllers holds the GeoItem controller names of a ranged item, or null.
	 */
	int[] cooldownOffset = new int[7];
	List<String>[] rangedAnimationControllers = new List[7];
	public void updateWeaponsCooldowns() {
		// Spreads the shots of similar guns across their shared cooldown. Slots are grouped by
		// cooldownTicks, then by their syncWith list joined with commas (an empty list uses the
		// key DEFAULT). Within a subgroup, slots get multiples of round(cooldown / count) in
		// ascending slot order: three guns with cooldown 30 and the same key get 0, 10 and 20, and
		// a lone gun gets 0.
		Arrays.fill(cooldownOffset, 0);

		// group by cooldown
		Map<Integer, List<Integer>> cooldownGroups = new HashMap<>();

		for (int slot = 0; slot < 7; slot++) {
			ItemData.RangedWeaponStats stats = itemRangeStats[slot];
			if (stats == null) continue;
			cooldownGroups.computeIfAbsent(stats.cooldownTicks(), k -> new ArrayList<>()).add(slot);
		}

		for (List<Integer> group : cooldownGroups.values()) {
			// group by "syncWith"
			Map<String, LinkedList<Integer>> subgroups = new HashMap<>();

			for (int slot : group) {
				ItemData.RangedWeaponStats stats = itemRangeStats[slot];
				String key = stats.syncWith().isEmpty()
						? "DEFAULT"
						: String.join(",", stats.syncWith());
				subgroups.computeIfAbsent(key, k -> new LinkedList<Integer>()).add(slot);
			}

			for (List<Integer> subgroup : subgroups.values()) {
				int size = subgroup.size();

				ItemData.RangedWeaponStats first = itemRangeStats[subgroup.get(0)];
				int baseCooldown = first.cooldownTicks();
				int step = Math.round(baseCooldown / (float) size);

				for (int i = 0; i < subgroup.size(); i++) {
					cooldownOffset[subgroup.get(i)] = i * step;
				}
			}
		}
	}


	private void resolveOffsetFromItem(int slot, ItemStack itemStack, boolean mirrorZ) {
		// On the server, a slot change first ends the slot's loop sound and holds new loop sounds
		// back until the current fire cooldown has run out. It also clears pending sound ticks and
		// drops any queued bullets, so nothing from the old weapon fires after the swap.
		if(!this.m_9236_().m_5776_()) {
			doSound(false, slot);
			this.soundDelay[slot] = nextFireTime[slot];
			this.playSoundTicks[slot] = 0;
			if (bulletQueues[slot] != null) {
				bulletQueues[slot].clear();
			}
		}

		Optional<ItemData.RangedWeaponStats> maybeRanged = ItemData.getRangedWeaponStats(itemStack.m_41720_());
		// With ranged stats, the barrel offset is taken from the stats with its z negated when
		// mirrorZ is set, and the item's GeckoLib controller names are stored. Any other item
		// clears all four slot entries.
		if (maybeRanged.isPresent()) {
			itemOffsets[slot] = new ItemOffsets(
					mirrorZ ? maybeRanged.get().pos().m_82542_(1, 1, -1) : maybeRanged.get().pos(),
					maybeRanged.get().speed());
			itemRangeStats[slot] = maybeRanged.get();
			equippedItems[slot] = itemStack;

			if (itemStack.m_41720_() instanceof GeoItem geoItem) {
				var controllers = geoItem.getAnimatableInstanceCache().getManagerForId(GeoItem.getId(itemStack)).getAnimationControllers();
				List<String> controllerStrings = controllers.keySet().stream().toList();
				rangedAnimationControllers[slot] = controllerStrings;
			} else rangedAnimationControllers[slot] = null;
		} else {
			equippedItems[slot] = null;
			itemOffsets[slot] = null;
			itemRangeStats[slot] = null;
			rangedAnimationControllers[slot] = null;
		}
		// Derived values are rebuilt after every slot change: the stagger offsets, shootRange as
		// the largest maxRange (or -1 with no ranged weapon), and hasRangedWeapon.
		updateWeaponsCooldowns();
		shootRange = Arrays.stream(itemRangeStats)
				.filter(Objects::nonNull)
				.mapToInt(ItemData.RangedWeaponStats::maxRange)
				.max().orElse(-1);
		hasRangedWeapon = Arrays.stream(itemOffsets).anyMatch(Objects::nonNull);

		// hasNoMelee is computed only on the server and only with the extra two slots. It needs no
		// melee weapon on either arm and both sides holding a shield, arm gun or body gun.
		if(!this.m_9236_().m_5776_()) {
			if(this.getInventory().hasExtra2Slots()){
				boolean noMeleeWeapon = !this.getInventory().hasLeftMelee()&&!this.getInventory().hasRightMelee();
				boolean filledLeft = this.getInventory().hasLeftShield() || this.getInventory().hasLeftGun() || this.getInventory().hasLeftBodyGun();
				boolean filledRight = this.getInventory().hasRightShield() || this.getInventory().hasRightGun() || this.getInventory().hasRightBodyGun();

				boolean bothFilled = filledLeft && filledRight;

				hasNoMelee  = noMeleeWeapon && bothFilled;
			} else {
				hasNoMelee = false;
			}
		}
	}


	/** True if golem has at least one ranged weapon. */
	public boolean hasRangedWeapon = false;
	/**
	 * Read by the four-gun movement penalty to choose the stronger modifier.
	 */
	public boolean hasNoMelee  = false;
	/** Max range among equipped ranged weapons. */
	public int shootRange = -1;

	@Override
	public int m_8085_() {
		// Returns 20 while a live target is held and a ranged weapon is equipped, and 40
		// otherwise.
		if (this.hasTarget() && this.hasRangedWeapon) {
			return 20;
		} else {
			return 40;
		}
	}

	@Override
	public int m_8132_() {
		return 30;
	}

	/**
	 * Countdown to m_6210_ after an equipment or upgrade sync. Each relevant change sets it to 6,
	 * m_8119_ lowers it and calls m_6210_ when it reaches 0, and -1 means idle. Changes in quick
	 * succession restart the count, so the refresh happens once, 6 ticks after the last change.
	 */
	int doRefresh = -1;

	/**
	 * Sync-based model/stat refresh when equipment changes.
	 */
	@Override
	public void m_7350_(EntityDataAccessor<?> pKey) {
		super.m_7350_(pKey);
		// Client-side rebuild of everything drawn from the upgrade stack. All color sets and maps
		// are reset first, so an empty upgrade returns early with the fallback palette and no
		// armor.
		if (this.m_9236_().m_5776_() && UPGRADE.equals(pKey)) {
			final ItemStack upgrade = this.f_19804_.m_135370_(UPGRADE);
			this.COLOR_SET = debugSet;
			this.COLOR_HEAD_SET = debugSet;
			this.COLOR_SHOULDERS_SET = debugSet;

			this.COLOR_SET_24 = debugSet;
			this.COLOR_HEAD_SET_24 = debugSet;
			this.COLOR_SHOULDERS_SET_24 = debugSet;
			this.ARMOR_DATA.clear();
			this.ARMOR_VARIANT.clear();
			this.ACCESSORY_DATA.clear();
			this.BANNER_TOGGLES.clear();
			this.BANNER_PALETTE_TOGGLES.clear();
			if (upgrade.m_41619_()) {
				return;
			}
			COLOR_SET = UpgradeUtils.getMainColors(upgrade);
			COLOR_HEAD_SET = UpgradeUtils.getHeadColors(upgrade);
			COLOR_SHOULDERS_SET = UpgradeUtils.getShouldersColors(upgrade);

			COLOR_SET_24 = ColorMapper.mapForwardABGR(COLOR_SET);
			COLOR_HEAD_SET_24 = ColorMapper.mapForwardABGR(COLOR_HEAD_SET);
			COLOR_SHOULDERS_SET_24 = ColorMapper.mapForwardABGR(COLOR_SHOULDERS_SET);

			// The banner stored in the upgrade is rebuilt as an item stack from a tag copied with
			// m_6426_ and, unless this is a preview, handed to the texture cache. The armor
			// textures below receive the same stack, or the empty stack f_41583_ when the upgrade
			// holds no banner.
			ItemStack banner = ItemStack.f_41583_;
			if (UpgradeUtils.getBanner(upgrade) != null) {
				banner = ItemStack.m_41712_((CompoundTag) UpgradeUtils.getBanner(upgrade).m_6426_());

				if (!preview) {
					TextureRegistryCache.cacheBanner(this, banner);
				}
			}

			// For each armor slot, both banner toggles are stored even when no armor resolves.
			// Armor data is stored only when LGGArmorPartsAndAccessory knows the id, and its
			// variant falls back to "main" when it is missing or not among the armor's texture
			// variants.
			for (LGGArmorPartsAndAccessory.ArmorSlot slot : LGGArmorPartsAndAccessory.ArmorSlot.values()) {
				final String armorKey = slot.suffix + "_armor";
				this.BANNER_TOGGLES.put(armorKey, UpgradeUtils.getUseBanner(upgrade, slot));
				this.BANNER_PALETTE_TOGGLES.put(armorKey, UpgradeUtils.getUseBannerPalette(upgrade, slot));
				final String armorID = UpgradeUtils.getResolveArmorID(upgrade, slot);
				final LGGArmorPartsAndAccessory.ArmorData armor = LGGArmorPartsAndAccessory.get(slot, armorID);
				if (armor != null) {
					this.ARMOR_DATA.put(armorKey, armor);

					String variant = UpgradeUtils.getResolveVariant(upgrade, slot);
					if (variant == null || !armor.textureVariants().containsKey(variant)) {
						variant = "main";
					}
					this.ARMOR_VARIANT.put(armorKey, variant);
					if (!preview) {
						TextureRegistryCache.cacheArmor(this, armorKey, armorID, armor, variant, banner);
					}
				}

				// Each slot can carry two accessories: the first is stored under "_accessory" and
				// the second under "_accessory_back", each only when found.
				final String accessoryID = UpgradeUtils.getResolvedAccessoryID(upgrade, slot);
				final String accessory2ID = UpgradeUtils.getResolvedAccessoryID2(upgrade, slot);

				final LGGArmorPartsAndAccessory.AccessoryData accessory = LGGArmorPartsAndAccessory.getAccessory(slot, accessoryID);
				final LGGArmorPartsAndAccessory.AccessoryData accessory2 = LGGArmorPartsAndAccessory.getAccessory(slot, accessory2ID);
				if (accessory != null) {
					this.ACCESSORY_DATA.put(armorKey + "_accessory", accessory);
				}
				if (accessory2 != null) {
					this.ACCESSORY_DATA.put(armorKey + "_accessory_back", accessory2);
				}
			}
		}

		// Weapon slots are resolved on whichever side receives the change. Left body and right
		// primary mirror their offset only with the extra two slots, the left shoulder always
		// does, and the remaining slots never do.
		if (LEFT_BODY_ITEM.equals(pKey)) {
			resolveOffsetFromItem(LEFT_BODY_ID, this.m_20088_().m_135370_(LEFT_BODY_ITEM),this.getInventory().hasExtra2Slots());
		}
		if (RIGHT_BODY_ITEM.equals(pKey)) {
			resolveOffsetFromItem(RIGHT_BODY_ID, this.m_20088_().m_135370_(RIGHT_BODY_ITEM),false);
		}
		if (LEFT_SHOULDER_ITEM.equals(pKey)) {
			resolveOffsetFromItem(LEFT_SHOULDER_ID, this.m_20088_().m_135370_(LEFT_SHOULDER_ITEM),true);
		}
		if (RIGHT_SHOULDER_ITEM.equals(pKey)) {
			resolveOffsetFromItem(RIGHT_SHOULDER_ID, this.m_20088_().m_135370_(RIGHT_SHOULDER_ITEM),false);
		}
		if (RIGHT_ARM_ITEM.equals(pKey)) {
			resolveOffsetFromItem(RIGHT_HAND_PRIMARY_ID, this.m_20088_().m_135370_(RIGHT_ARM_ITEM),this.getInventory().hasExtra2Slots());
		}
		if (RIGHT_ARM_ITEM_2.equals(pKey)) {
			resolveOffsetFromItem(RIGHT_HAND_SECONDARY_ID, this.m_20088_().m_135370_(RIGHT_ARM_ITEM_2),false);
		}
		// TARGET_ID 0 means no target; any other value is looked up among the client level's
		// entities with m_6815_.
		if (TARGET_ID.equals(pKey)&& this.m_9236_().m_5776_()) {
			if (this.m_20088_().m_135370_(TARGET_ID) == 0) {
				this.targetClientSide = null;
			} else {
				this.targetClientSide = this.m_9236_().m_6815_(this.m_20088_().m_135370_(TARGET_ID));
			}
		}

		if (UPGRADE.equals(pKey) || RIGHT_ARM_ITEM.equals(pKey) || RIGHT_ARM_ITEM_2.equals(pKey) || LEFT_ARM_ITEM.equals(pKey) ||
				CRYSTAL.equals(pKey) || CRYSTAL_2.equals(pKey)) {
			// refresh dimensions a few ticks later
			doRefresh = 6;
		}
	}

	@Override
	protected void m_8097_() {
		// Every accessor declared above needs its default registered here before it can be read or
		// written. Subclasses adding their own keys register them after calling super.
		super.m_8097_();
		this.f_19804_.m_135372_(BANNER, ItemStack.f_41583_);
		this.f_19804_.m_135372_(DEATH_PROCESS, ItemStack.f_41583_);
		this.f_19804_.m_135372_(CRYSTAL, ItemStack.f_41583_);
		this.f_19804_.m_135372_(CRYSTAL_2, ItemStack.f_41583_);
		this.f_19804_.m_135372_(UPGRADE, ItemStack.f_41583_);
		this.f_19804_.m_135372_(AI_CHIP, ItemStack.f_41583_);
		this.f_19804_.m_135372_(LEFT_BODY_ITEM, ItemStack.f_41583_);
		this.f_19804_.m_135372_(RIGHT_BODY_ITEM, ItemStack.f_41583_);
		this.f_19804_.m_135372_(LEFT_SHOULDER_ITEM, ItemStack.f_41583_);
		this.f_19804_.m_135372_(RIGHT_SHOULDER_ITEM, ItemStack.f_41583_);
		this.f_19804_.m_135372_(LEFT_BACK_ITEM, ItemStack.f_41583_);
		this.f_19804_.m_135372_(RIGHT_BACK_ITEM, ItemStack.f_41583_);
		this.f_19804_.m_135372_(LEFT_ARM_ITEM, ItemStack.f_41583_);
		this.f_19804_.m_135372_(RIGHT_ARM_ITEM, ItemStack.f_41583_);
		this.f_19804_.m_135372_(RIGHT_ARM_ITEM_2, ItemStack.f_41583_);

		this.f_19804_.m_135372_(UPGRADE_ALLOW_2, false);
		this.f_19804_.m_135372_(UPGRADE_ALLOW_4, false);
		this.f_19804_.m_135372_(DEACTIVATED, false);
		this.f_19804_.m_135372_(DEACTIVATED_ANIM_ID, "");

		this.f_19804_.m_135372_(RIGHT_MELEE, false);
		this.f_19804_.m_135372_(RIGHT_SHIELD, false);
		this.f_19804_.m_135372_(RIGHT_ARM_GUN, false);
		this.f_19804_.m_135372_(RIGHT_BODY_GUN, false);
		this.f_19804_.m_135372_(LEFT_BODY_GUN, false);

		this.f_19804_.m_135372_(LEFT_MELEE, false);
		this.f_19804_.m_135372_(LEFT_MELEE2, false);
		this.f_19804_.m_135372_(LEFT_SHIELD, false);
		this.f_19804_.m_135372_(LEFT_ARM_GUN, false);

		this.f_19804_.m_135372_(RIGHT_SHOULDER_GUN, false);
		this.f_19804_.m_135372_(LEFT_SHOULDER_GUN, false);
		this.f_19804_.m_135372_(TARGET_ID, 0);

		this.f_19804_.m_135372_(TELEPORT_POS, BlockPos.f_121853_);
		this.f_19804_.m_135372_(DIMENSION_TITLE, "");

		this.f_19804_.m_135372_(SELF_REPAIR_COOLDOWN, 0);
		this.f_19804_.m_135372_(KILL_COUNT, 0);

		this.f_19804_.m_135372_(DISK_INSTALLED, false);
	}

	/**
	 * True on server ticks where the target lies inside the allowed yaw cone and within range;
	 * once rangedAttackDelay is 0 it also switches on the per-gun movement penalty.
	 */
	boolean doingRangedAttacks = false;
	/**
	 * Warm-up ticks before the first shot at a target; during them the look control tracks the
	 * target. It is reset to 5 when noTargetTime reaches exactly 10.
	 */
	int rangedAttackDelay = 5;
	/**
	 * Server ticks without a target, counted only while rampage is 0 or below, and set back to 0
	 * on each tick that fires.
	 */
	int noTargetTime = 0;

	/**
	 * Per-tick maintenance: update target sync, rotate body, ranged logic, sounds, and force-chunk.
	 */
	@Override
	public void m_8119_() {
		if (doRefresh > 0) {
			doRefresh--;
			if (doRefresh <= 0) {
				this.m_6210_();
			}
		}
		super.m_8119_();
		if (!m_9236_().m_5776_()) {
			// TARGET_ID is written only when it differs from the current target's id; a dead or
			// missing target syncs as 0.
			boolean target = m_5448_() != null && m_5448_().m_6084_();
			if (target) {
				if (m_20088_().m_135370_(TARGET_ID) != m_5448_().m_19879_()) {
					m_20088_().m_135381_(TARGET_ID, m_5448_().m_19879_());
				}
			} else {
				if (m_20088_().m_135370_(TARGET_ID) != 0) {
					m_20088_().m_135381_(TARGET_ID, 0);
				}
			}
			double targetYawDir = 0;
			if (target) {
				targetYawDir = getToTargetYaw(m_5448_().m_20182_());
			}

			// delta is the gap, wrapped by m_14175_, between the direction to the target and the
			// body yaw f_20883_; with no target, that direction is taken as 0.
			float delta = (float) Mth.m_14175_(targetYawDir - this.f_20883_);

			// When close to target, allow larger body rotation for combat
			float baseAngle = 20F;
			float maxAngle = 45F;
			float closeDistance = 32.0F;
			float distance = target ? m_20270_(m_5448_()) : 0F;

			// The allowed yaw narrows linearly from 45 degrees at distance 0 to 20 at 32 blocks
			// and stays 20 beyond that. A target 16 away gives 45 - 25 × 0.5 = 32.5.
			float allowedYaw = distance < closeDistance
					? maxAngle - (maxAngle - baseAngle) * (distance / closeDistance)
					: baseAngle;

			// With a target and a ranged weapon, m_14094_ moves the body yaw toward f_20885_ with
			// a limit of 16.
			if (target && hasRangedWeapon) {
				this.f_20883_ = Mth.m_14094_(this.f_20883_, this.f_20885_, 16F);
			}

			// Range is checked on squared distance with the scale applied once. shootRange 20 at
			// scale 4 allows a squared distance under 1600, which is 40 blocks, twice the base
			// range.
			doingRangedAttacks = target && hasRangedWeapon && Mth.m_14154_(delta) < allowedYaw &&
					m_5448_().m_20280_(this) < shootRange * shootRange * m_6134_();
			// Until rangedAttackDelay reaches 0 the golem only aims, turning its look control
			// toward the target's x, m_20188_ and z; doRangedAttack then runs on each later tick
			// that passes the gate.
			if (doingRangedAttacks) {
				if (rangedAttackDelay <= 0) {
					noTargetTime = 0;
					doRangedAttack(m_5448_());
				} else {
					this.m_21563_().m_24950_(m_5448_().m_20185_(), m_5448_().m_20188_(), m_5448_().m_20189_(), 60, 60);
					rangedAttackDelay--;
				}
			}
			// Without a target, each slot's fire cooldown still counts down. Reaching 0 sets
			// nextFireOffsetApply, so the next engagement waits out the slot's stagger before
			// shooting.
			for (int i = 0; i < 7; i++) {
				if (!target && nextFireTime[i] > 0) {
					nextFireTime[i]--;
					if (nextFireTime[i] <= 0) {
						nextFireOffsetApply[i] = true;
					}
				}

				// Once soundDelay runs out, doSound is told on every tick whether playSoundTicks
				// is still positive, and it sends an event only when that answer changes.
				if (soundDelay[i] > 0) {
					soundDelay[i]--;
				}
				if (soundDelay[i] <= 0) {
					doSound(playSoundTicks[i] > 0, i);
					if (playSoundTicks[i] > 0) {
						playSoundTicks[i]--;
					}
				}
			}
			if (!target) {
				if (noTargetTime == 10) {
					rangedAttackDelay = 5;
				}
				if (getRampage() <= 0) {
					noTargetTime++;
				}
			}

			// Both movement penalties are recomputed on every server tick.
			doRangedMovementPentaltyFor4Guns(target,this.getInventory().hasExtra2Slots(),this.getInventory().hasExtra4Slots());
			doRangedMovementPentalty(doingRangedAttacks && rangedAttackDelay <= 0);

			if (isTrackedGolem()) {
				forceLoadGolemPos();
			}
		} else {
			// On the client, this tick only lowers the aggressive hold counter.
			if (aggressiveTick >= 0) {
				aggressiveTick--;
			}
		}
	}

	public void clearTickets() {
		// Removes both the ticking and the non-ticking forced ticket for the golem's current
		// chunk, so whichever kind setTrackedGolem or forceLoadGolemPos added is gone. Nothing
		// happens on the client.
		if (!m_9236_().m_5776_()) {
			ForgeChunkManager.forceChunk((ServerLevel) m_9236_(), "lategamegolems", this, m_146902_().f_45578_,
					m_146902_().f_45579_, false, true);
			ForgeChunkManager.forceChunk((ServerLevel) m_9236_(), "lategamegolems", this, m_146902_().f_45578_,
					m_146902_().f_45579_, false, false);
		}
	}

	/**
	 * Same removal, for a chunk given by the caller.
	 */
	public void clearTickets(ChunkPos chunkPos) {
		if (!m_9236_().m_5776_()) {
			ForgeChunkManager.forceChunk((ServerLevel) m_9236_(), "lategamegolems", this, chunkPos.f_45578_,
					chunkPos.f_45579_, false, true);
			ForgeChunkManager.forceChunk((ServerLevel) m_9236_(), "lategamegolems", this, chunkPos.f_45578_,
					chunkPos.f_45579_, false, false);
		}
	}

	/**
	 * Both four-gun modifiers share this UUID, so only one of them can sit on the movement speed
	 * at a time. As MULTIPLY_TOTAL modifiers they scale speed by 0.8 and 0.4: a base of 0.3
	 * becomes 0.24 or 0.12.
	 */
	UUID rangedFor4GunsMovementSpeedPenalty = UUID.fromString("b3c26cb5-edb7-44b8-8ffa-9b341887037c");
	AttributeModifier movePenalty = new AttributeModifier(rangedFor4GunsMovementSpeedPenalty,
			"ranged_2_guns_penalty", -0.2f, AttributeModifier.Operation.MULTIPLY_TOTAL);

	AttributeModifier movePenalty2 = new AttributeModifier(rangedFor4GunsMovementSpeedPenalty,
			"ranged_4_guns_penalty", -0.6f, AttributeModifier.Operation.MULTIPLY_TOTAL);

	private void doRangedMovementPentaltyFor4Guns(boolean startPenalty, boolean penalty1, boolean penalty2) {
		// Applies only with a target, a ranged weapon and the extra two or four slots; it depends
		// on having a target, not on actually firing. The -0.6 modifier needs the extra four slots
		// and hasNoMelee, otherwise -0.2 applies. The other modifier is removed first because both
		// share one UUID, and without the conditions whatever holds that UUID is removed.
		startPenalty = startPenalty && (penalty1|| penalty2);
		AttributeInstance attribute = m_21051_(Attributes.f_22279_);
		if(startPenalty&&this.hasRangedWeapon) {
			AttributeModifier speed =  penalty2&&this.hasNoMelee? movePenalty2 : movePenalty;
			AttributeModifier old = penalty2&&this.hasNoMelee? movePenalty : movePenalty2;

			if (attribute.m_22109_(old)) {
				attribute.m_22130_(old);
			}
			attribute.m_22118_(speed);

		}else if(attribute.m_22111_(rangedFor4GunsMovementSpeedPenalty)!=null){
			attribute.m_22120_(rangedFor4GunsMovementSpeedPenalty);
		}
	}


	/**
	 * UUID of the firing penalty, rebuilt with a new amount whenever the summed weapon penalties
	 * change.
	 */
	UUID rangedMovementSpeedPenalty = UUID.fromString("b2af7f48-7161-4e7a-9481-1226fe645d05");

	/**
	 * Apply movement decrease when firing.
	 */

	private void doRangedMovementPentalty(boolean startPenalty) {
		// Sums movementPenalty over each weapon whose scaled maxRange covers the target, using the
		// same squared test as the fire gate, and applies the total as one MULTIPLY_TOTAL
		// modifier. Two in-range guns at -0.3 each give -0.6, so speed × 0.4. The modifier is
		// replaced only when the amount changes and is removed when firing stops.
		AttributeInstance attribute = m_21051_(Attributes.f_22279_);
		AttributeModifier attributeModifier = attribute.m_22111_(rangedMovementSpeedPenalty);
		if (startPenalty) {
			// m_5448_ is read without a null check; the caller passes true only while
			// doingRangedAttacks holds, which requires a target.
			double distanceSQR = m_5448_().m_20280_(this);
			float penalty = 0F;
			for (int i = 0; i < 7; i++) {
				ItemData.RangedWeaponStats stats = itemRangeStats[i];
				if(stats!=null) {
					if(distanceSQR < stats.maxRange() * stats.maxRange() * m_6134_()){
						penalty+=stats.movementPenalty();
					}
				}
			}

			if (attributeModifier == null || attributeModifier.m_22218_() != penalty) {
				attribute.m_22120_(rangedMovementSpeedPenalty);
				attribute.m_22118_(new AttributeModifier(rangedMovementSpeedPenalty, "active_gun_penalty",
						penalty,
						AttributeModifier.Operation.MULTIPLY_TOTAL));
			}
		} else if (attributeModifier != null) {
			attribute.m_22120_(rangedMovementSpeedPenalty);
		}
	}

	/**
	 * Callback for hits from bullets.
	 */
	public void RangedHit(LivingEntity entity, AbstractBaseBullet.BulletType theType, boolean wasDead) {
		// AOE bullets do not reach the ability hooks. Other bullet types are passed to each
		// ability in group and list order, together with the entity's current m_21224_ state.
		if(theType != AbstractBaseBullet.BulletType.AOE) {
			for (AbilityGroup group : AbilityGroup.values()) {
				List<GolemAbility> list = abilities.get(group);
				if (list != null) {
					for (GolemAbility ability : list) {
						ability.rangedHitTarget(this, entity, entity.m_21224_(), theType);
					}
				}
			}
		}
		// A hit while no target is held, or a kill, sets rampage to 5; a kill also adds one to
		// KILL_COUNT.
		if (m_5448_() == null||wasDead) {
			this.setRampage(5);
		}
		if(wasDead){
			this.m_20088_().m_135381_(KILL_COUNT,this.m_20088_().m_135370_(KILL_COUNT)+1);
		}
	}

	public boolean isTrackedGolem() {
		return trackGolem;
	}

	public void setTrackedGolem(boolean trackGolem2) {
		// Clears the tickets at the current chunk first, so turning tracking off releases them.
		// Turning it on casts the level to ServerLevel without a side check, so tracking may only
		// be enabled on the server; aiChipEquip and m_7378_ call this.
		clearTickets();
		if (trackGolem2) {
			ForgeChunkManager.forceChunk((ServerLevel) m_9236_(), "lategamegolems", this, m_146902_().f_45578_,
					m_146902_().f_45579_, true, true);
		}
		this.trackGolem = trackGolem2;
	}

	/** Per-slot cooldown/schedule/queue tracking. */
	int[] nextFireTime = new int[7];
	/**
	 * Ticks before a slot may start its loop sound; set to the slot's remaining fire cooldown when
	 * its item changes.
	 */
	int[] soundDelay = new int[7];
	/**
	 * Ticks of loop sound left per slot. Each shot adds cooldown + 1, so the sound keeps going
	 * until just after the next shot is due.
	 */
	int[] playSoundTicks = new int[7];
	/**
	 * Set when a slot's cooldown runs out with no target; the next ready check then spends that
	 * turn waiting out cooldownOffset instead of firing.
	 */
	boolean[] nextFireOffsetApply = new boolean[7];
	/**
	 * Delayed bullets per slot, created on first use; while a slot's list is non-empty, that slot
	 * starts no new volley.
	 */
	private final List<QueuedBullet>[] bulletQueues = new List[7];
	/**
	 * Animation names already triggered in the current volley or queue pass, so several bullets
	 * sharing a name trigger it only once.
	 */
	Set<String>[] animCheck = new HashSet[7];

	/**
	 * Fire all equipped ranged guns on the server: honors their bullet delays and cooldowns.
	 */
	public void doRangedAttack(LivingEntity target) {
		// Runs once per firing tick. A slot with pending queued bullets works through those and
		// skips its own cooldown countdown, so the cooldown only starts running after the last
		// delayed bullet has left.
		float targetDistance = m_20270_(target);
		for (int i = 0; i < itemRangeStats.length; i++) {
			ItemData.RangedWeaponStats stats = itemRangeStats[i];
			// Continue processing existing bullet delay queue before firing new shots
			if (queBullets(target, stats, i, targetDistance)) continue;
			// A slot is ready when its cooldown is 0 or below and the target is within maxRange;
			// this check uses maxRange without the scale factor. A slot that is out of range keeps
			// counting down below 0 and fires on the first tick it is back in range.
			if (0 >= nextFireTime[i] && targetDistance < stats.maxRange()) {
				// After an idle stretch, the first ready tick is spent on the stagger instead of a
				// shot. With offsets 0, 10 and 20, the three slots then fire 10 ticks apart.
				if (nextFireOffsetApply[i]) {
					nextFireOffsetApply[i] = false;
					nextFireTime[i] = this.cooldownOffset[i];
				} else {
					// fire all bullets of this weapon (handles multi-bullet pattern)
					shootGun(target, i, targetDistance, itemOffsets[i].itemOffset(), stats);
					// then reset cooldown
					nextFireTime[i] = stats.cooldownTicks();// next fire
					playSoundTicks[i] += stats.cooldownTicks() + 1;// sound ending

				}
			} else {
				// countdown cooldown
				nextFireTime[i]--;
			}

		}
	}

	private boolean queBullets(LivingEntity target, ItemData.RangedWeaponStats stats, int i, float targetDistance) {
		// Returns true when the slot must not start a new volley this tick: it has no ranged stats
		// (its queue is then emptied) or it still has queued bullets.
		if (stats == null) {
			if(this.bulletQueues[i] != null) {
				this.bulletQueues[i].clear();
			}
			return true;
		}
		if (this.bulletQueues[i] != null && !this.bulletQueues[i].isEmpty()) {
			if (this.animCheck[i] == null) {
				this.animCheck[i] = new HashSet<>();
			} else {
				this.animCheck[i].clear();
			}
			// Each pass lowers every queued delay by one and fires, with fresh aim, those that
			// reach 0. A bullet queued with delay 3 leaves on the third pass after its volley.
			this.bulletQueues[i].removeIf(qb -> {
				qb.remainingDelay--;
				if (qb.remainingDelay <= 0) {
					// fire the queued bullet once its delay has passed
					shootGun(target, i, targetDistance, itemOffsets[i].itemOffset(), stats, qb.bullet);
					this.playSoundTicks[i] += stats.cooldownTicks() + 1; // sound ending
					return true;
				}
				return false;
			});
			return true;
		}
		return false;
	}

	/**
	 * Last loop-sound state sent for each slot, so doSound reports only changes.
	 */
	public boolean[] wasShooting =new boolean[7];

	private void doSound(boolean shootingThisTick,int i) {
		// Event bytes 100 to 106 start, and 90 to 96 stop, the loop sound of slots 0 to 6. m_7822_
		// hands them to playLoopSound on the client, which checks the same ranges.
		if (shootingThisTick && !wasShooting[i]) {
			m_9236_().m_7605_(this, (byte) (100+i)); // Server → client : emitLoopSound
		}
		if (!shootingThisTick && wasShooting[i]) {
			m_9236_().m_7605_(this, (byte) (90+i)); // Server → client : stopLoopSound

		}
		wasShooting[i] = shootingThisTick;
	}

	/**
	 * Ticking flag passed for the tickets that forceLoadGolemPos adds.
	 */
	public boolean forceTicks = true;

	/**
	 * Chunk of the ticket that forceLoadGolemPos last placed, saved as chunkX and chunkZ so the
	 * old ticket can still be found after a reload.
	 */
	private int oldChunkCoordX;
	private int oldChunkCoordZ;

	/**
	 * Moves the forced chunk ticket along with the golem's chunk.
	 */
	protected void forceLoadGolemPos() {
		if (this.m_9236_().m_5776_()) {
			return;
		}
		final ServerLevel serverLevel = (ServerLevel) m_9236_();
		// When the golem changes chunk, both kinds of ticket at the old chunk are removed before
		// one is added at the new chunk with forceTicks; the new chunk is then remembered.
		if (m_146902_().f_45578_ == oldChunkCoordX && m_146902_().f_45579_ == oldChunkCoordZ) {
			// same place, don't do anything
			oldChunkCoordX = m_146902_().f_45578_;
			oldChunkCoordZ = m_146902_().f_45579_;
		} else {

			// remove old ticket
			ForgeChunkManager.forceChunk((ServerLevel) this.m_9236_(), "lategamegolems", this, oldChunkCoordX,
					oldChunkCoordZ, false, true);
			ForgeChunkManager.forceChunk((ServerLevel) this.m_9236_(), "lategamegolems", this, oldChunkCoordX,
					oldChunkCoordZ, false, false);

			// add new ticket
			ForgeChunkManager.forceChunk(((ServerLevel) this.m_9236_()), "lategamegolems", this,
					m_146902_().f_45578_, m_146902_().f_45579_, true, forceTicks);

			oldChunkCoordX = m_146902_().f_45578_;
			oldChunkCoordZ = m_146902_().f_45579_;
		}
	}

	@Override
	public void m_20084_(UUID pUniqueId) {
		// Tickets are registered with this entity as owner, so they are dropped before the
		// identity passed to m_20084_ replaces the current one.
		clearTickets();
		super.m_20084_(pUniqueId);
	}

	@Override
	@Nullable
	public Entity changeDimension(ServerLevel pDestination, ITeleporter teleporter) {
		// Releases the ticket at the golem's current chunk before it leaves the level.
		clearTickets();
		return super.changeDimension(pDestination, teleporter);
	}

	@Override
	@Nullable
	public Entity m_5489_(ServerLevel pDestination) {
		// Releases the ticket at the chunk last recorded by forceLoadGolemPos rather than at the
		// current one.
		if (!m_9236_().m_5776_()) {
			// remove old ticket
			ForgeChunkManager.forceChunk((ServerLevel) this.m_9236_(), "lategamegolems", this, oldChunkCoordX,
					oldChunkCoordZ, false, true);
			ForgeChunkManager.forceChunk((ServerLevel) this.m_9236_(), "lategamegolems", this, oldChunkCoordX,
					oldChunkCoordZ, false, false);
		}
		return super.m_5489_(pDestination);
	}


	/**
	 * Handles the logic of firing a gun, including handling delays and associated animations.
	 */
	private void shootGun(LivingEntity target, int slot, float distance, Vec3 pos,ItemData.RangedWeaponStats rangedWeaponStats) {
		// One aim is computed for the whole volley, and the slot's animation set is cleared so
		// each animation name fires once per volley. Entries with an unknown bullet id are
		// skipped; delay-0 entries fire now, and the rest are queued and fired later with fresh
		// aim.
		GunAim gunAim = calculateGunAim(target, slot, distance, pos,rangedWeaponStats);
		if (this.animCheck[slot] == null) {
			this.animCheck[slot] = new HashSet<>();
		} else {
			this.animCheck[slot].clear();
		}
		for (ItemData.BulletEntry entry : rangedWeaponStats.bullets()) {
			ItemData.getBulletFromID(entry.bulletId()).ifPresent(bulletStats -> {
				if (entry.delay() == 0) {
					spawnBullet(target, slot, rangedWeaponStats, entry, gunAim);
				} else {
					// defer firing until the entry's delay has passed
					if(this.bulletQueues[slot] == null) {
						this.bulletQueues[slot] = new ArrayList<>();
					}
					this.bulletQueues[slot].add(new QueuedBullet(entry));
				}
			});
		}
	}

	/**
	 * Fire a single queued bullet with freshly calculated aim.
	 */
	private void shootGun(LivingEntity target, int slot, float distance, Vec3 pos,ItemData.RangedWeaponStats rangedWeaponStats,ItemData.BulletEntry bulletEntry) {
		GunAim gunAim = calculateGunAim(target, slot, distance, pos,rangedWeaponStats);
		spawnBullet(target, slot, rangedWeaponStats, bulletEntry, gunAim);
	}

	/**
	 * Actually spawn a bullet entity: plays fire sound/animation, places projectile in levels,
	 * and applies instant-hit if target is close.
	 */
	private void spawnBullet(LivingEntity target, int slot, ItemData.RangedWeaponStats stats,
							 ItemData.BulletEntry entry, GunAim aim) {

		// Damage is the bullet's own damage times GUN_DAMAGE. accuracy is GUN_ACCURACY minus 1, so
		// the spread divisor 1 + accuracy equals GUN_ACCURACY: inaccuracy 4 with GUN_ACCURACY 2
		// gives a spread of 2.
		float bulletDmg = (float) m_21133_(AttributeRegister.GUN_DAMAGE.get());
		float accuracy = (float) m_21133_(AttributeRegister.GUN_ACCURACY.get()) - 1;

		ItemData.getBulletFromID(entry.bulletId()).ifPresent(bulletStats -> {
			if (stats.fireSound() != null) {
				m_5496_(stats.fireSound().get(), 8.0f, 1f + m_217043_().m_188501_() * 0.1F);
			}

			AbstractBaseBullet bullet = (AbstractBaseBullet) bulletStats.projectileType().m_20615_(m_9236_());
			bullet = (AbstractBaseBullet) bullet.init(this, target, bulletStats.lifeTimeTicks(), bulletStats.damage() * bulletDmg,
					bulletStats.penetration(), this.getEnemyTarget(), bulletStats.gravity(), bulletStats.homingStrenght(), bulletStats.trueDamagePercent(), bulletStats.damageType(),bulletStats.aoeGrowth()
			);
			float denominator = 1 + accuracy;
			// A GUN_ACCURACY near 0 would make the divisor 0, so the divisor is raised to 1e-4;
			// spreads under 0.01 are set to exactly 0.
			if (Math.abs(denominator) < 1e-4f) denominator = 1e-4f; // evite division par zéro

			float finalSpread = stats.inaccuracy() / denominator;

			if (finalSpread < 0.01f) {
				finalSpread = 0f;
			}
			// Pitch and yaw add together the aim, the bullet entry and the weapon's own angles.
			// Speed grows by 0.75 per scale unit above 1, so a speed of 2 at scale 3 becomes 5.
			bullet.shootFromRotation(
					aim.pitch() + entry.pitch() + stats.pitch(),
					aim.yaw() + entry.yaw() + stats.yaw(),
					0.0F,
					stats.speed() * (1 + (0.75f * (m_6134_() - 1))),
					finalSpread
			);
			// A bullet entry offset moves the origin from the barrel along the aim's forward, up
			// and side axes. The bullet is then lowered by half its height so that its center
			// starts on that point.
			Vec3 origin = aim.barrelPos();
			if (entry.offset() != Vec3.f_82478_) {
				origin = forwardSidePos(entry.offset().f_82479_, entry.offset().f_82480_, entry.offset().f_82481_,
						aim.pitch(), aim.yaw(), origin);
			}
			bullet.m_146884_(origin.m_82520_(0, -(bullet.m_20206_() * 0.5f), 0));
			if (!entry.animName().isBlank()) {
				if (this.animCheck[slot] == null) {
					this.animCheck[slot] = new HashSet<>();
				}
				if (!this.animCheck[slot].contains(entry.animName())) {
					this.doAnimation(this.equippedItems[slot], entry.animName());
					this.animCheck[slot].add(entry.animName());
				}
			}

			bullet.setScale(this.m_6134_());
			m_9236_().m_7967_(bullet);

			// Within 4 blocks (squared distance 16), the bullet also applies its hit immediately,
			// besides being spawned.
			if (this.m_20280_(target) < (16)) {
				bullet.onEntityHit(target);
			}
		});
	}

	private GunAim calculateGunAim(LivingEntity target, int slot, float distance, Vec3 pos,ItemData.RangedWeaponStats stats) {
		// Calculate target position with prediction
		boolean shouldPredictPos = stats.speed() > 0.0f;
		Vec3 targetPos;

		// The target point and lead follow the same rules as getTargetPos, but use the server's
		// target and this weapon's own speed.
		if (distance < 3.0f) {
			Vec3 center = target.m_20191_().m_82399_();
			Vec3 toShooter = center.m_82546_(this.m_20191_().m_82399_()).m_82541_();
			targetPos = this.m_20182_().m_82549_(
					toShooter.m_82490_(3.0).m_82520_(0, target.m_20206_() * 0.5f, 0)
			);
		} else {
			Vec3 center = target.m_20191_().m_82399_();
			Vec3 toShooter = this.m_20191_().m_82399_().m_82546_(center).m_82541_();
			double radius = Math.min(target.m_20205_(), target.m_20206_());
			Vec3 offset = toShooter.m_82490_(radius);
			Vec3 finalOffset = new Vec3(
					offset.f_82479_,
					this.m_20186_() > target.m_20186_() ? offset.f_82480_ : -(offset.f_82480_ * 0.25f),
					offset.f_82481_
			).m_82520_(0, target.m_20206_() * 0.5f, 0);
			targetPos = target.m_20182_().m_82549_(finalOffset);
			float bulletSpeed = stats.speed() * (1 + (0.75f * (m_6134_() - 1)));

			if (shouldPredictPos) {
				double timeToTarget = distance / bulletSpeed;
				if (!target.f_19862_) {
					Vec3 speed = getSpeed(target);
					Vec3 dir = speed.m_82541_();
					targetPos = targetPos.m_82549_(dir.m_82490_(target.m_20205_() * 0.5f + (timeToTarget * speed.m_82553_())));
				}
			}
		}
		// A right primary weapon with the extra two slots pivots from BodyOffset index 0 instead
		// of 1. BodyOffset constants are indexed by slot id, so the enum needs one constant per
		// slot, in slot order.
		if(slot == RIGHT_HAND_PRIMARY_ID && this.getInventory().hasExtra2Slots()){
			slot = 0 ;
		}
		Vec3 pivotOffset = BodyOffset.values()[slot].offset.m_82490_(this.m_6134_());
		Vec3 weaponOffset = pos.m_82490_(this.m_6134_());
		// The joint sits at the scaled pivot with the weapon's scaled z added on the side axis,
		// turned by the body yaw at zero pitch.
		Vec3 jointOrigin = forwardSidePos(
				pivotOffset.f_82479_,
				pivotOffset.f_82480_,
				pivotOffset.f_82481_ + weaponOffset.f_82481_,
				0f,
				f_20883_,
				this.m_20182_()
		);

		// The aim yaw may differ from the body yaw by at most 25 degrees either way: with a body
		// yaw of 0 and the target at 40 degrees, the gun points at 25.
		float toTargetYaw = Mth.m_14177_(
				f_20883_ + (float) Mth.m_14008_(
						Mth.m_14175_(getToTargetYaw(targetPos, jointOrigin) - f_20883_),
						-25,
						25
				)
		);

		// Pitch is measured from the joint to a point lowered by the weapon's y offset.
		float toTargetPitch = (float) getToTargetPitch(targetPos.m_82520_(0, -weaponOffset.f_82480_, 0), jointOrigin);

		// The barrel is the joint plus (-z × 0.5, y, x) of the weapon offset, turned by the aim
		// pitch and then the aim yaw, so it follows the gun's rotation.
		jointOrigin = jointOrigin.m_82549_(
				new Vec3(
						-weaponOffset.f_82481_ * 0.5,
						weaponOffset.f_82480_,
						weaponOffset.f_82479_
				).m_82496_(-toTargetPitch * ((float) Math.PI / 180F))
						.m_82524_(-toTargetYaw * ((float) Math.PI / 180F))
		);
		return new GunAim(jointOrigin, toTargetPitch, toTargetYaw);
	}

	public Vec3 forwardSidePos(double forward, double height, double side,
							   float pitch, float yaw, Vec3 origin) {
		// Builds two axes from pitch and yaw: the look vector, and a side axis from m_82537_ of
		// the look vector with the one 90 degrees higher in pitch. forward runs along the first
		// axis and side along the second, while height is added straight up in world y, not along
		// the tilted axes.
		Vec3 lookVec = m_20171_(pitch, yaw);
		Vec3 originForward = lookVec.m_82490_(forward);
		Vec3 originLook = lookVec.m_82537_(m_20171_(pitch - 90.0F, yaw))
				.m_82490_(side)
				.m_82549_(originForward)
				.m_82520_(0, height, 0);

		return origin.m_82549_(originLook);
	}

	public double getToTargetYaw(Vec3 target) {
		// Yaw from the golem's position to a point: the angle m_14136_ gives for (dz, dx),
		// converted to degrees and shifted by -90.
		double dx = target.m_7096_() - m_20185_();
		double dz = target.m_7094_() - m_20189_();
		return Mth.m_14136_(dz, dx) * 180.0F / Math.PI - 90.0F;
	}

	public double getToTargetPitch(Vec3 target) {
		// Pitch uses the vertical gap measured from m_20188_ and the horizontal distance; the
		// angle is negated after conversion to degrees.
		double dx = target.m_7096_() - m_20185_();
		double dy = target.m_7098_() - m_20188_();
		double dz = target.m_7094_() - m_20189_();

		double horizontal = Math.sqrt(dx * dx + dz * dz);
		return -(Mth.m_14136_(dy, horizontal) * 180.0F / Math.PI);
	}

	/**
	 * Same as the one-argument versions, but measured from origin instead of from the golem.
	 */
	public double getToTargetYaw(Vec3 target, Vec3 origin) {
		double dx = target.m_7096_() - origin.m_7096_();
		double dz = target.m_7094_() - origin.m_7094_();
		return Mth.m_14136_(dz, dx) * 180.0F / Math.PI - 90.0F;
	}

	public double getToTargetPitch(Vec3 target, Vec3 origin) {
		double dx = target.m_7096_() - origin.m_7096_();
		double dy = target.m_7098_() - origin.m_7098_();
		double dz = target.m_7094_() - origin.m_7094_();

		double horizontal = Math.sqrt(dx * dx + dz * dz);
		return -(Mth.m_14136_(dy, horizontal) * 180.0F / Math.PI);
	}

	/** Turn rate drops as the golem gets larger. */
	protected MoveControl createMoveControl() {
		return new MoveControl(this) {
			@Override
			protected float m_24991_(float sourceAngle, float targetAngle, float maximumChange) {
				// The limit passed in is ignored. The turn limit is 60 minus 5 per scale unit
				// above 1, with the reduction clamped between 0 and 30: scale 1 gives 60, scale 3
				// gives 50, scale 7 and above gives 30, and scales below 1 stay at 60.
				maximumChange = 60f - Mth.m_14036_(5 * (f_24974_.m_6134_() - 1f), 0f, 30f);
				return super.m_24991_(sourceAngle, targetAngle, maximumChange);
			}
		};
	}

	/** Uses the golem's own path navigation. */
	protected PathNavigation m_6037_(Level p_level) {
		// crystalEquip1, crystalEquip2 and upgradeEquip call this again to replace the navigation.
		return new GolemPathNavigation(this, this.m_9236_());
	}

	protected int m_7302_(int p_28745_) {
		return p_28745_; // No air supply : Doesn't drown
	}

	// ANIMATION (trigger only)
	private void doAnimation(ItemStack itemStack, String animTest) {
		if (this.m_9236_().m_5776_()) {
			return;
		}
		// GeckoLib's triggerAnim takes the controller name before the animation name. The entry's
		// name therefore selects a controller on the item, "fire" is the animation played on it,
		// and the GeoItem id of the stack picks the instance.
		if (itemStack.m_41720_() instanceof GeoItem geoItem) {
			geoItem.triggerAnim(this, GeoItem.getId(itemStack), animTest, "fire");
		}
	}

	public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
		// Acts only on the server and for a ServerPlayer; a deactivated golem opens only for
		// players passing m_7500_. The entity id goes into the buffer so the client can find this
		// golem. m_7208_ here returns null, so a subclass must supply the menu for a screen to
		// open.
		if (!this.m_9236_().m_5776_()&&pPlayer instanceof ServerPlayer serverPlayer&&(!this.m_20088_().m_135370_(DEACTIVATED)||serverPlayer.m_7500_())) {
			this.m_6457_(serverPlayer);
			NetworkHooks.openScreen((ServerPlayer) pPlayer, this, (buf) -> buf.writeInt(this.m_19879_()));
		}
		return InteractionResult.m_19078_(this.m_9236_().m_5776_());
	}

	// COMBAT HELPERS

	@NotNull
	private static Vec3 getSpeed(LivingEntity pTarget) {
		Vec3 speed;
		// A target passing m_20068_ keeps its full motion. Otherwise the horizontal motion of its
		// vehicle, or its own when it has none, is used with the vertical part damped by
		// getYMovement.
		if (pTarget.m_20068_()) {
			speed = pTarget.m_20184_();
		} else {
			if (pTarget.m_20202_() != null) {
				speed = new Vec3(pTarget.m_20202_().m_20184_().f_82479_, getYMovement(pTarget.m_20202_()), pTarget.m_20202_().m_20184_().f_82481_);
			} else {
				speed = new Vec3(pTarget.m_20184_().f_82479_, getYMovement(pTarget), pTarget.m_20184_().f_82481_);
			}
		}
		return speed;
	}

	private static double getYMovement(Entity pTarget) {
		// Vertical speeds smaller than 0.3 in size count as 0, and larger ones are cut to a fifth:
		// -0.5 becomes -0.1 and 0.2 becomes 0.
		return 0.3F > Mth.m_14154_((float) pTarget.m_20184_().f_82480_)
				? 0
				: (double) pTarget.m_20184_().f_82480_ * 0.2F;
	}

	/** Melee attack including splash sweeping damage. */
	public boolean doSweepHurtTarget(LivingEntity target, double damage) {
		// Unlike doHurtTarget, this calls neither m_19970_ nor m_21335_; only the damage, the
		// ability hooks and the kill bookkeeping run.
		DamageSource damageSource = this.m_269291_().m_269298_(Registration.MOB_ATTACK, this);
		float randomizedDamage = calculateRandomizedDamage(damage);
		final boolean hurt = target.m_6469_(damageSource, randomizedDamage);
		boolean alternate = getInventory().hasLeftMelee()&&getInventory().hasRightMelee();
		for (AbilityGroup group : AbilityGroup.values()) {
			// With melee weapons in both arms, a first-melee hit skips SECOND_MELEE_GROUP and a
			// second-melee hit skips FIRST_MELEE_GROUP; otherwise each group is offered the hit.
			if(!alternate || (this.isFirstMelee && group != AbilityGroup.SECOND_MELEE_GROUP) ||
					(!this.isFirstMelee && group != AbilityGroup.FIRST_MELEE_GROUP)) {
				int cd = cooldowns.get(group);
				List<GolemAbility> list = abilities.get(group);
				if (list != null) {
					boolean doCooldown = false;
					// The cooldown fraction is remaining over full cooldown, with a full cooldown
					// of 0 taken as 1. For example, 15 left of 60 gives 0.25.
					int maxCooldown = (getCooldownForGroup(group)==0)?1:getCooldownForGroup(group);
					float cooldownPercent = (float) cd/maxCooldown;
					for (GolemAbility ability : list) {
						if (ability.meleeSweepHitOnTarget(this,cooldownPercent,target,hurt, target.m_21224_(),randomizedDamage)) {
							doCooldown = true;
						}
					}
					if (doCooldown) {
						cooldowns.put(group, getCooldownForGroup(group));
					}
				}
			}
		}
		// A kill adds one to KILL_COUNT and sets rampage to 5.
		if(target.m_21224_()){
			this.m_20088_().m_135381_(KILL_COUNT,this.m_20088_().m_135370_(KILL_COUNT)+1);
		}
		if (target.m_21224_()) {
			this.setRampage(5);
		}
		return hurt;
	}

	/** Single target melee. */
	public boolean doHurtTarget(LivingEntity target, double damage) {

		float randomizedDamage = calculateRandomizedDamage(damage);

		DamageSource damageSource = this.m_269291_().m_269298_(Registration.MOB_ATTACK, this);
		final boolean hurt = target.m_6469_(damageSource,randomizedDamage);
		// m_19970_ runs only when the damage landed; the ability hooks see the hit either way.
		if (hurt) {
			this.m_19970_(this, target);
		}
		boolean alternate = getInventory().hasLeftMelee()&&getInventory().hasRightMelee();
		for (AbilityGroup group : AbilityGroup.values()) {
			if(!alternate || (this.isFirstMelee && group != AbilityGroup.SECOND_MELEE_GROUP) ||
					(!this.isFirstMelee && group != AbilityGroup.FIRST_MELEE_GROUP)) {
				int cd = cooldowns.get(group);
				List<GolemAbility> list = abilities.get(group);
				if (list != null) {
					boolean doCooldown = false;
					int maxCooldown = (getCooldownForGroup(group)==0)?1:getCooldownForGroup(group);
					float cooldownPercent = (float) cd/maxCooldown;
					for (GolemAbility ability : list) {
						if (ability.meleeHitOnTarget(this,cooldownPercent,target,hurt, target.m_21224_(),randomizedDamage)) {
							doCooldown = true;
						}
					}
					if (doCooldown) {
						cooldowns.put(group, getCooldownForGroup(group));
					}
				}
			}
		}

		// m_21335_ runs after the ability hooks, whether or not the hit landed.
		this.m_21335_(target);
		if (target.m_21224_()) {
			this.m_20088_().m_135381_(KILL_COUNT,this.m_20088_().m_135370_(KILL_COUNT)+1);
		}
		if (target.m_21224_()) {
			this.setRampage(5);
		}
		return hurt;
	}

	/** Swing the appropriate arm animation. */
	public void doMeleeAttackAnim() {

		if (this.m_9236_().m_5776_()) {
			return;
		}

		// Stopping the controller before triggering lets the same swing restart on the next
		// attack. With no melee weapon, each arm holding neither an arm gun nor a body gun plays
		// basic.swing.
		String[] result = determineAttackArm(this.isFirstMelee);
		if (result != null) {
			stopTriggeredAnimation(result[0], null);
			triggerAnim(result[0], result[1]);
		} else {
			if (!getInventory().hasLeftGun()&&!getInventory().hasLeftBodyGun()) {
				triggerAnim("left_arm", "basic.swing");
			}

			if (!getInventory().hasRightGun()&&!getInventory().hasRightBodyGun()) {

				triggerAnim("right_arm", "basic.swing");
			}
		}
		// Swing pitch falls by 0.15 per scale unit above 1 and is clamped to 0.4 to 1.4; scale 3
		// gives 0.65.
		float pitch = Mth.m_14036_(0.95f - ((m_6134_() - 1) * 0.15F), 0.4f, 1.4f);
		this.m_5496_(SoundEvents.f_12057_, this.m_6121_() + 0.5f, pitch);
	}
	/**
	 * Ticks during which m_6469_ refuses all damage; m_8107_ lowers it by one per step.
	 */
	public int deactiveInvulTime = 0;
	/** Thorn reflection & resistance ability hook. */
	@Override
	public boolean m_6469_(DamageSource damageSource, float pAmount) {
		if(deactiveInvulTime !=0){
			return false;
		}
		// Thorns hit the entity from m_7639_ before resistance or abilities apply, and even when
		// the hit is later refused. The reflected damage is min(maxHealth × 0.5 + 50, THORNS × 0.1
		// + 3), so THORNS 100 with 120 max health reflects min(110, 13) = 13.
		if (this.m_21133_(AttributeRegister.THORNS.get()) > 0D && damageSource.m_7639_() != null) {
			float thorn = (float) Math.min(this.m_21233_() * 0.5d + 50D, this.m_21133_(AttributeRegister.THORNS.get()) * 0.1F + 3);
			damageSource.m_7639_().m_6469_(this.m_269291_().m_269104_(this, this), thorn);
		}
		if (this.m_21133_(AttributeRegister.DAMAGE_RESISTANCE.get()) > 0.0D) {
			// Resistance removes that fraction of the damage: 0.25 turns 20 damage into 15.
			pAmount = (float) (pAmount - pAmount * this.m_21133_(AttributeRegister.DAMAGE_RESISTANCE.get()));
		}

		// cooldown
		for (AbilityGroup group : AbilityGroup.values()) {
			// Abilities may change the amount in turn, in group and list order, and each
			// triggerCooldownOnHurt call sees the amount as changed so far.
			int cd = cooldowns.get(group);
			List<GolemAbility> list = abilities.get(group);
			if (list != null) {
				boolean doCooldown = false;
				int maxCooldown = (getCooldownForGroup(group)==0)?1:getCooldownForGroup(group);
				float cooldownPercent = (float) cd/maxCooldown;
				for (GolemAbility ability : list) {
					pAmount = ability.onHurt(this, damageSource, pAmount, cooldownPercent);
					if (ability.triggerCooldownOnHurt(this, damageSource, pAmount, cooldownPercent)) {
						doCooldown = true;
					}
				}
				if (doCooldown) {
					cooldowns.put(group, getCooldownForGroup(group));
				}
			}
		}

		return super.m_6469_(damageSource, pAmount);
	}

	public boolean m_6087_()
	{
		return this.m_20088_().m_135370_(DEACTIVATED);
	}

	@Override
	public boolean m_142079_() {
		return false;
	}

	@Override
	protected void m_6677_(DamageSource pDamageSource) {
		// Pitch is 0.5 minus 0.15 per scale unit above 1, clamped to 0.3 to 1.1, so scale 2 gives
		// 0.35; volume is the scaled m_6121_ minus 0.1.
		float pitch = Mth.m_14036_(0.5f - ((m_6134_() - 1) * 0.15F), 0.3f, 1.1f);
		this.m_5496_(SoundEvents.f_12008_, this.m_6121_() - 0.1F, pitch);
	}

	@Override
	protected void m_7355_(BlockPos pPos, BlockState pBlock) {
		float pitch = Mth.m_14036_(0.7f - ((m_6134_() - 1) * 0.15F), 0.4f, 1.4f);
		// The step sound repeats once per whole scale unit, at least once and at most 8 times:
		// scale 3.7 plays it 3 times and scale 0.5 once.
		int count = Mth.m_14045_((int) Math.floor(m_6134_()),1,8);
		for (int i = 0;i < count;i++) {
			this.m_5496_(SoundEvents.f_12010_, this.m_6121_() + 0.5f,pitch);
		}
	}

	@Override
	public void m_7822_(byte pId) {
		// Entity events reach playLoopSound before the superclass handles them.
		playLoopSound(pId);
		super.m_7822_(pId);
	}

	@OnlyIn(Dist.CLIENT)
	private void playLoopSound(byte pId) {
		// Sound objects are kept per golem by GolemSoundHandler. A start event creates a new loop
		// only when the slot has none or the old one reports m_7801_, and only if the slot's
		// weapon defines a loop sound. A stop event stops and forgets a sound that reports
		// m_7775_.
		final EntitySound[] weaponSounds = GolemSoundHandler.get(this);
		if (pId >= 100 && pId < 107) {
			int slot = pId-100;

			if ((weaponSounds[slot] == null || weaponSounds[slot].m_7801_()) && itemRangeStats[slot] != null && itemRangeStats[slot].fireLoopSound() != null) {
				weaponSounds[slot] = new EntitySound(this, 8.0F, 1.0F,itemRangeStats[slot].fireLoopSound().get(),slot);
				Minecraft.m_91087_().m_91106_().m_120367_(weaponSounds[slot]);
			}

		}else if (pId >= 90&& pId < 97) {
			int slot = pId-90;
			if (weaponSounds[slot] != null && weaponSounds[slot].m_7775_()) {
				weaponSounds[slot].doStop();
				weaponSounds[slot] = null;
			}
		}
	}

	protected float m_6059_() {
		// A width below 1 counts as 1: with f_19788_ at 10.7 and width 2.4, the result is 10 + 2.4
		// = 12.4.
		float stride = Math.max(this.m_20205_(), 1.0F);
		return (int) this.f_19788_ + stride;
	}

	@Override
	protected float m_6121_() {
		// Volume scales with size: a base volume of 1 at scale 3 becomes 3.
		return super.m_6121_() * this.m_6134_();
	}

	@Override
	public boolean m_6573_(Player pPlayer) {
		return false;
	}

	@Override
	public boolean m_20329_(Entity vehicle) {
		return false;
	}

	@Override
	public boolean canDrownInFluidType(FluidType type) {
		return false;
	}

	public boolean isFireImmune = false;

	public void rebuildAbilityCache() {
		// Must run after the ability lists change, because isFireImmune and these path costs are
		// set only here. One fire-immune ability in any group sets lava and both fire types to
		// cost 0; without one, lava keeps its default cost and the two fire types get half of
		// theirs.
		isFireImmune =  this.abilities.values().stream()
				.flatMap(Collection::stream)
				.anyMatch(GolemAbility::isFireImmune);
		if(isFireImmune){
			this.m_21441_(BlockPathTypes.LAVA, 0.0F);
			this.m_21441_(BlockPathTypes.DANGER_FIRE, 0.0F);
			this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0F);
		}else{
			this.m_21441_(BlockPathTypes.LAVA, BlockPathTypes.LAVA.m_77124_());
			this.m_21441_(BlockPathTypes.DANGER_FIRE, BlockPathTypes.DANGER_FIRE.m_77124_()*0.5F);
			this.m_21441_(BlockPathTypes.DAMAGE_FIRE, BlockPathTypes.DAMAGE_FIRE.m_77124_()*0.5F);
		}
		AttributeInstance swimSpeed  = this.m_21051_(AttributeRegister.WATER_MOVEMENT_EFFICIENCY.get());
		float malus = 8.0F;
		if (swimSpeed!=null){
			// The water malus is 8 × (1 - WATER_MOVEMENT_EFFICIENCY), not below 0: 0.5 gives 4,
			// and 1 or more gives 0. Honey uses 8 minus MOVEMENT_EFFICIENCY directly, so 0.5 gives
			// 7.5.
			malus = (float) Math.max(0D,8D -(8D *swimSpeed.m_22135_()));
		}
		this.m_21441_(BlockPathTypes.WATER, malus);
		this.m_21441_(BlockPathTypes.WATER_BORDER, malus);

		AttributeInstance efficentMovement = this.m_21051_(AttributeRegister.MOVEMENT_EFFICIENCY.get());

		if(efficentMovement!=null){
			this.m_21441_(BlockPathTypes.STICKY_HONEY, (float) (Math.max(0D, 8D - efficentMovement.m_22135_())));
		}
	}

	@Override
	protected float m_6041_() {
		return Mth.m_14179_(
				(float) this.m_21133_(AttributeRegister.MOVEMENT_EFFICIENCY.get()),
				super.m_6041_(),
				1.0f
		);
	}

	/**
	 * Fire-immune golems are never treated as being in lava.
	 */
	@Override
	public boolean m_20077_() {
		// This also keeps the lava branch of m_7023_ from running for fire-immune golems.
		if  (this.isFireImmune) {
			return false;
		}
		return super.m_20077_();
	}

	/**
	 * Added to ENTITY_GRAVITY while moving down under effect f_19591_, so a gravity of 0.08
	 * becomes 0.01.
	 */
	private static final UUID SLOW_FALLING_ID = UUID.fromString("A5B6CF2A-2F7C-31EF-9022-7C3E7D5E6ABA");
	private static final AttributeModifier SLOW_FALLING = new AttributeModifier(SLOW_FALLING_ID, "Slow falling acceleration reduction", -0.07D, AttributeModifier.Operation.ADDITION);

	/**
	 * Movement: handles slow-fall, gravity, swimming handling, etc.
	 */
	public void m_7023_(Vec3 pTravelVector) {
		// Custom travel that runs only when m_6109_ holds. Gravity comes from ENTITY_GRAVITY, with
		// SLOW_FALLING added while moving down under effect f_19591_ and removed otherwise.
		if (this.m_6109_()) {
			double d8 = 0.08D;
			AttributeInstance gravity = this.m_21051_(ForgeMod.ENTITY_GRAVITY.get());
			boolean flag = this.m_20184_().f_82480_ <= 0.0D;
			if (flag && this.m_21023_(MobEffects.f_19591_)) {
				if (!gravity.m_22109_(SLOW_FALLING)) {
					gravity.m_22118_(SLOW_FALLING);
				}
			} else if (gravity.m_22109_(SLOW_FALLING)) {
				gravity.m_22130_(SLOW_FALLING);
			}

			d8 = gravity.m_22135_();
			FluidState fluidstate = this.m_9236_().m_6425_(this.m_20183_());

			// This branch covers movement outside water: lava, m_21255_ gliding, and ground or
			// air. The final else handles water, plus other fluids that moveInFluid does not take
			// over.
			if ((!this.m_20069_() && (!this.isInFluidType(fluidstate) || fluidstate.getFluidType() == ForgeMod.LAVA_TYPE.get())) || !this.m_6129_() || this.m_203441_(fluidstate)) {
				// In lava, the input factor is 0.02 and gravity applies at a quarter. Motion is
				// scaled by 0.5, 0.8, 0.5 and passed through m_20994_ while the lava height is at
				// most m_20204_, and is simply halved otherwise.
				if (this.m_20077_() && this.m_6129_() && !this.m_203441_(fluidstate)) {

					double d0 = this.m_20186_();
					this.m_19920_(0.02F, pTravelVector);
					this.m_6478_(MoverType.SELF, this.m_20184_());

					if (this.m_204036_(FluidTags.f_13132_) <= this.m_20204_()) {
						this.m_20256_(this.m_20184_().m_82542_(0.5D, 0.8F, 0.5D));
						Vec3 vec34 = this.m_20994_(d8, flag, this.m_20184_());
						this.m_20256_(vec34);
					} else {
						this.m_20256_(this.m_20184_().m_82490_(0.5D));
					}

					if (!this.m_20068_()) {
						this.m_20256_(this.m_20184_().m_82520_(0.0D, -d8 / 4.0D, 0.0D));
					}

					Vec3 vec32 = this.m_20184_();
					// Touching a wall with free space 0.6 higher sets the vertical speed to 0.3.
					if (this.f_19862_ && this.m_20229_(vec32.f_82479_, vec32.f_82480_ + (double) 0.6F - this.m_20186_() + d0, vec32.f_82481_)) {
						this.m_20334_(vec32.f_82479_, (double) 0.3F, vec32.f_82481_);
					}
				} else if (this.m_21255_()) {
					// Gliding follows the look direction, and pitch trades height for speed.
					// Hitting a wall deals damage of ten times the horizontal speed lost minus 3,
					// whenever that is positive.
					this.m_245125_();
					Vec3 vec36 = this.m_20184_();
					Vec3 vec4 = this.m_20154_();
					float f = this.m_146909_() * ((float) Math.PI / 180F);
					double d3 = Math.sqrt(vec4.f_82479_ * vec4.f_82479_ + vec4.f_82481_ * vec4.f_82481_);
					double d6 = vec36.m_165924_();
					double d7 = vec4.m_82553_();
					double d1 = Math.cos((double) f);
					d1 = d1 * d1 * Math.min(1.0D, d7 / 0.4D);
					vec36 = this.m_20184_().m_82520_(0.0D, d8 * (-1.0D + d1 * 0.75D), 0.0D);
					if (vec36.f_82480_ < 0.0D && d3 > 0.0D) {
						double d2 = vec36.f_82480_ * -0.1D * d1;
						vec36 = vec36.m_82520_(vec4.f_82479_ * d2 / d3, d2, vec4.f_82481_ * d2 / d3);
					}

					if (f < 0.0F && d3 > 0.0D) {
						double d9 = d6 * (double) (-Mth.m_14031_(f)) * 0.04D;
						vec36 = vec36.m_82520_(-vec4.f_82479_ * d9 / d3, d9 * 3.2D, -vec4.f_82481_ * d9 / d3);
					}

					if (d3 > 0.0D) {
						vec36 = vec36.m_82520_((vec4.f_82479_ / d3 * d6 - vec36.f_82479_) * 0.1D, 0.0D, (vec4.f_82481_ / d3 * d6 - vec36.f_82481_) * 0.1D);
					}

					this.m_20256_(vec36.m_82542_(0.99F, 0.98F, 0.99F));
					this.m_6478_(MoverType.SELF, this.m_20184_());
					if (this.f_19862_ && !this.m_9236_().f_46443_) {
						double d4 = this.m_20184_().m_165924_();
						double d5 = d6 - d4;
						float f1 = (float) (d5 * 10.0D - 3.0D);
						if (f1 > 0.0F) {
							this.m_5496_(this.m_5896_((int) f1), 1.0F, 1.0F);
							this.m_6469_(this.m_269291_().m_269515_(), f1);
						}
					}

					if (this.m_20096_() && !this.m_9236_().f_46443_) {
						this.m_20115_(7, false);
					}
				} else {
					BlockPos blockpos = this.m_20099_();
					// On the ground, horizontal drag is the block's friction times 0.91; in the
					// air it is 0.91. Under effect f_19620_, vertical speed is eased upward. On
					// the client over an unloaded position it is set to -0.1, or to 0 when not
					// above m_141937_. Otherwise gravity is subtracted.
					float f6 = this.m_9236_().m_8055_(this.m_20099_()).getFriction(this.m_9236_(), this.m_20099_(), this);
					float f7 = this.m_20096_() ? f6 * 0.91F : 0.91F;
					Vec3 vec35 = this.m_21074_(pTravelVector, f6);
					double d10 = vec35.f_82480_;
					if (this.m_21023_(MobEffects.f_19620_)) {
						d10 += (0.05D * (double) (this.m_21124_(MobEffects.f_19620_).m_19564_() + 1) - vec35.f_82480_) * 0.2D;
					} else if (this.m_9236_().f_46443_ && !this.m_9236_().m_46805_(blockpos)) {
						if (this.m_20186_() > (double) this.m_9236_().m_141937_()) {
							d10 = -0.1D;
						} else {
							d10 = 0.0D;
						}
					} else if (!this.m_20068_()) {
						d10 -= d8;
					}

					if (this.m_147223_()) {
						this.m_20334_(vec35.f_82479_, d10, vec35.f_82481_);
					} else {
						this.m_20334_(vec35.f_82479_ * (double) f7, d10 * (double) 0.98F, vec35.f_82481_ * (double) f7);
					}

				}
			} else if (this.m_20069_() || (this.isInFluidType(fluidstate) && !this.moveInFluid(fluidstate, pTravelVector, d8))) {
				double d0 = this.m_20186_();
				// Water drag f2 starts at 0.9 when sprinting and at m_6108_ otherwise.
				// WATER_MOVEMENT_EFFICIENCY, halved off the ground, pulls f2 toward 0.546 and the
				// input toward m_6113_ by a third of its value: efficiency 1 on the ground moves a
				// drag of 0.8 to about 0.715.
				float f2 = this.m_20142_() ? 0.9F : this.m_6108_();
				float f3 = 0.02F;
				float f4 = (float) this.m_21133_(AttributeRegister.WATER_MOVEMENT_EFFICIENCY.get());
				if (!this.m_20096_()) {
					f4 *= 0.5F;
				}

				if (f4 > 0.0F) {
					f2 += (0.54600006F - f2) * f4 / 3.0F;
					f3 += (this.m_6113_() - f3) * f4 / 3.0F;
				}

				// Effect f_19593_ pins the drag at 0.96, and SWIM_SPEED scales the input
				// afterwards.
				if (this.m_21023_(MobEffects.f_19593_)) {
					f2 = 0.96F;
				}

				f3 *= (float) this.m_21051_(ForgeMod.SWIM_SPEED.get()).m_22135_();

				this.m_19920_(f3, pTravelVector);
				this.m_6478_(MoverType.SELF, this.m_20184_());
				Vec3 vec33 = this.m_20184_();
				if (this.f_19862_ && this.m_6147_()) {
					vec33 = new Vec3(vec33.f_82479_, 0.2D, vec33.f_82481_);
				}

				this.m_20256_(vec33.m_82542_((double) f2, (double) 0.8F, (double) f2));
				Vec3 vec31 = this.m_20994_(d8, flag, this.m_20184_());
				this.m_20256_(vec31);
				if (this.f_19862_ && this.m_20229_(vec31.f_82479_, vec31.f_82480_ + (double) 0.6F - this.m_20186_() + d0, vec31.f_82481_)) {
					this.m_20334_(vec31.f_82479_, (double) 0.3F, vec31.f_82481_);
				}
			}
		}
		this.m_267651_(this instanceof FlyingAnimal);
	}

	@Override
	public boolean m_5825_() {
		// The ability flag is added to the superclass answer; rebuildAbilityCache sets it.
		return super.m_5825_() || this.isFireImmune;
	}

	// Helpers for attack arm choice/animation id rotation

	private String[] determineAttackArm(boolean isWeapon) {
		// Returns the controller and animation to trigger. With melee in both arms, isWeapon picks
		// the left arm with meleeAnimationID, otherwise the right arm with meleeAnimationID2. With
		// one melee weapon, that arm is used; with none, the result is null.
		if(getInventory().hasRightMelee() && getInventory().hasLeftMelee()) {
			if(isWeapon) {
				return new String[]{"left_arm", AnimationRegistry.getRandomAnimation(getMeleeAnimationID())};
			}
			return new String[]{"right_arm", AnimationRegistry.getRandomAnimation(getMeleeAnimationID2())};
		}
		else if (getInventory().hasLeftMelee()) {
			return new String[]{"left_arm", AnimationRegistry.getRandomAnimation(getMeleeAnimationID())};
		}
		else if (getInventory().hasRightMelee()) {
			return new String[]{"right_arm", AnimationRegistry.getRandomAnimation(getMeleeAnimationID2())};
		}
		return null;
	}

	/**
	 * Random damage for a bit of cosmetic variation w/ low chance of up to 30% bigger hit.
	 */
	private float calculateRandomizedDamage(double baseDamage) {
		// One roll picks one of three bands. Below 0.8 it uses a Gaussian multiplier with
		// deviation 0.1, clamped to 0.85 to 1.15, so base 15 with a draw of 1.2 gives 16.8. From
		// 0.8 to 0.9 it multiplies by 1.0 to 1.3, and above that by 0.85 to 1.0.
		Random random = new Random();

		// random damage
		float roll = random.nextFloat();

		if (roll < 0.8f) {
			double gaussian1 = random.nextGaussian();
			double stdDev = 0.1; // apply std deviation

			double randomOffset = gaussian1 * stdDev;

			// max variation is 15%
			float multiplier = (float) Math.max(0.85, Math.min(1.15, 1.0 + randomOffset));
			return (float) (baseDamage * multiplier);
		} else if (roll < 0.9f) {
			// Big hits 10% of time (+30% damages max)
			return (float) (baseDamage * (1.0f + random.nextFloat() * 0.3f));
		} else {
			// weaker hits (up to 15% less damage)
			return (float) (baseDamage * (0.85f + random.nextFloat() * 0.15f));
		}
	}

	@Override
	protected SoundEvent m_5592_() {
		// The first ability in DEATH_PROCESS_GROUP that provides a death sound wins; without one,
		// f_12059_ is used.
		List<GolemAbility> list =  this.abilities.get(AbilityGroup.DEATH_PROCESS_GROUP);
		SoundEvent soundEvent = null;
		if (list != null) {
			for (GolemAbility ability : list) {
				if(ability.getDeathSound()!=null){
					soundEvent = ability.getDeathSound();
					break;
				}
			}
		}
		if(soundEvent == null){
			soundEvent = SoundEvents.f_12059_;
		}
		return soundEvent;
	}

	@Override
	public boolean m_21224_() {
		// Doubles as the death trigger on the server. Each call runs the onDying hooks while the
		// superclass reports death, f_20919_ is still 0 and the golem is not deactivated. It can
		// be called more than once before m_6153_ raises f_20919_, so these hooks must tolerate
		// repeats.
		if(!m_9236_().m_5776_()) {
			if (super.m_21224_() && this.f_20919_ == 0 && !this.m_20088_().m_135370_(DEACTIVATED)) {
				for (AbilityGroup group : AbilityGroup.values()) {
					int cd = cooldowns.get(group);
					List<GolemAbility> list = abilities.get(group);
					if (list != null) {

						int maxCooldown = (getCooldownForGroup(group)==0)?1:getCooldownForGroup(group);
						float cooldownPercent = (float) cd/maxCooldown;

						boolean doCooldown = false;
						for (GolemAbility ability : list) {
							if (ability.onDying(this,cooldownPercent)) {
								doCooldown = true;
							}
						}
						if (doCooldown) {
							cooldowns.put(group, getCooldownForGroup(group));
						}
					}
				}

				// Dying hooks may change the outcome, so the superclass is asked again before
				// onDead runs and again before the fall animation.
				if(super.m_21224_()) {
					for (AbilityGroup group : AbilityGroup.values()) {
						int cd = cooldowns.get(group);
						List<GolemAbility> list = abilities.get(group);
						if (list != null) {
							int maxCooldown = (getCooldownForGroup(group)==0)?1:getCooldownForGroup(group);
							float cooldownPercent = (float) cd/maxCooldown;

							for (GolemAbility ability : list) {
								ability.onDead(this, cooldownPercent);
							}
						}
					}
				}
				if(super.m_21224_()&&!this.m_20088_().m_135370_(DEACTIVATED))
				{
					String id;

					// The fall side comes from m_21188_. A dot product with the body's forward
					// vector of 0.643 (cos 50°) or more means front, and -0.643 or less means
					// back; otherwise the sign of crossY picks left or right. An attacker square
					// to the side gives a dot of 0 and so a side fall.
					if (this.m_21188_() != null) {
						final Vec3 toAttacker = this.m_21188_().m_20182_().m_82546_(this.m_20182_()).m_82541_();
						final Vec3 forward = this.m_20171_(0f, this.f_20883_);

						final double dot = forward.m_82526_(toAttacker);
						final double crossY = forward.m_82537_(toAttacker).f_82480_;

						final double FB_THRESHOLD = Math.cos(Math.toRadians(50)); // 50° cone

						final FallSide side;
						if (dot >= FB_THRESHOLD) {
							side = FallSide.FRONT;
						} else if (dot <= -FB_THRESHOLD) {
							side = FallSide.BACK;
						} else {
							side = (crossY > 0) ? FallSide.LEFT : FallSide.RIGHT;
						}

						// Front plays "3", right "4", left "5", and back "6" or "7" at random;
						// with no attacker, the id is m_188503_(7) + 1.
						switch (side) {
							case FRONT -> id = String.valueOf(3);
							case LEFT -> id = String.valueOf(5);
							case RIGHT -> id = String.valueOf(4);
							case BACK -> id = this.m_217043_().m_188503_(2) == 1 ? String.valueOf(6) : String.valueOf(7);
							default -> id = String.valueOf(this.m_217043_().m_188503_(7) + 1);
						}
					} else {
						id = String.valueOf(this.m_217043_().m_188503_(7) + 1);
					}
					triggerAnim("deactivated", id);
				}
			}
		}
		return super.m_21224_();
	}
	protected void m_6153_() {
		// After 40 death ticks, the server sends entity event 60 and removes the golem as KILLED;
		// the m_213877_ check prevents a second removal.
		++this.f_20919_;
		if (this.f_20919_ >= 40 && !this.m_9236_().m_5776_() && !this.m_213877_()) {
			this.m_9236_().m_7605_(this, (byte)60);
			this.m_142687_(Entity.RemovalReason.KILLED);
		}
	}

	@Override
	public void m_6667_(DamageSource pCause) {
		// Forced tickets at the current chunk are released before the superclass death handling
		// runs.
		clearTickets();
		super.m_6667_(pCause);
	}

	@javax.annotation.Nullable
	public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player player) {
		return null;
	}

	public int getMeleeAnimationID() {
		return meleeAnimationID;
	}

	public void setMeleeAnimationID(int meleeAnimationID) {
		this.meleeAnimationID = meleeAnimationID;
	}

	public int getMeleeAnimationID2() {
		return meleeAnimationID2;
	}

	public void setMeleeAnimationID2(int meleeAnimationID2) {
		this.meleeAnimationID2 = meleeAnimationID2;
	}

	/**
	 * Save sync state & cooldown data to NBT.
	 */
	@Override
	public void m_7380_(CompoundTag nbt) {
		super.m_7380_(nbt);

		// The banner is written only when non-empty. Each ability group stores its full cooldown
		// under its name and the remaining one under name + "_current".
		nbt.m_128365_("Inventory", this.inventory.getInventoryHandler().serializeNBT());
		if(!this.m_20088_().m_135370_(BANNER).m_41619_()) {
			nbt.m_128365_("Banner", this.m_20088_().m_135370_(BANNER).m_41739_(new CompoundTag()));
		}

		nbt.m_128379_("Deactivated", this.m_20088_().m_135370_(DEACTIVATED));
		nbt.m_128359_("DeactivatedAnim", this.m_20088_().m_135370_(DEACTIVATED_ANIM_ID));
		nbt.m_128405_("self_repair", this.m_20088_().m_135370_(SELF_REPAIR_COOLDOWN));

		for (AbilityGroup abilityGroup : AbilityGroup.values()) {
			nbt.m_128405_(abilityGroup.name(), this.abilitiesCooldown[abilityGroup.getIndex()]);
			nbt.m_128405_(abilityGroup.name() + "_current", this.cooldowns.get(abilityGroup));
		}
		nbt.m_128385_("NextFireTime", this.nextFireTime);
		// Each boolean is written as one byte, 1 or 0, into a byte array.
		byte[] offsetApplyBytes = new byte[this.nextFireOffsetApply.length];
		for (int i = 0; i < this.nextFireOffsetApply.length; i++) {
			offsetApplyBytes[i] = (byte) (this.nextFireOffsetApply[i] ? 1 : 0);
		}
		nbt.m_128382_("NextFireOffsetApply", offsetApplyBytes);

		nbt.m_128379_("hasMemomryInstalled", this.m_20088_().m_135370_(DISK_INSTALLED));
		nbt.m_128405_("killCount", this.m_20088_().m_135370_(KILL_COUNT));
		nbt.m_128379_("track", isTrackedGolem());
		// The ticket chunk is saved rather than the current one, so the old ticket can be removed
		// after loading.
		nbt.m_128405_("chunkX", this.oldChunkCoordX);
		nbt.m_128405_("chunkZ", this.oldChunkCoordZ);

		// The teleport position is packed into a long with m_121878_ and read back with
		// BlockPos.m_122022_.
		nbt.m_128356_("teleportBlockPos", getTeleportPos().m_121878_());
		nbt.m_128359_("teleportDimension", getTeleportDimensionTitle());
	}

	/**
	 * Load saved state and offsets.
	 */
	@Override
	public void m_7378_(CompoundTag nbt) {
		// The inventory and banner are restored before the superclass reads its own data.
		this.inventory.getInventoryHandler().deserializeNBT(nbt.m_128469_("Inventory"));
		if(nbt.m_128441_("Banner")) {
			this.m_20088_().m_135381_(BANNER, ItemStack.m_41712_((CompoundTag) nbt.m_128423_("Banner")));
		}

		super.m_7378_(nbt);

		// A golem saved as deactivated also has both goal selectors passed a match-all predicate
		// through m_262460_.
		if (nbt.m_128471_("Deactivated")) {
			this.m_20088_().m_135381_(DEACTIVATED, true);
			f_21345_.m_262460_(c -> true);
			f_21346_.m_262460_(c -> true);
		}
		this.m_20088_().m_135381_(DEACTIVATED_ANIM_ID, nbt.m_128461_("DeactivatedAnim"));
		this.m_20088_().m_135381_(SELF_REPAIR_COOLDOWN, nbt.m_128451_("self_repair"));

		for (AbilityGroup abilityGroup :
				AbilityGroup.values()) {
			// Missing group keys read as 0, which leaves that group without a cooldown.
			this.abilitiesCooldown[abilityGroup.getIndex()] = nbt.m_128451_(abilityGroup.name());
			this.cooldowns.put(abilityGroup, nbt.m_128451_(abilityGroup.name() + "_current"));
		}

		// The copy reads seven entries, so the saved array must hold at least seven; m_7380_
		// writes the seven-entry arrays.
		if (nbt.m_128441_("NextFireTime")) {
			int[] loadedNextFire = nbt.m_128465_("NextFireTime");
			for (int i = 0; i < 7; i++) {
				this.nextFireTime[i] = loadedNextFire[i];
			}
		}

		if (nbt.m_128441_("NextFireOffsetApply")) {
			byte[] loadedOffsetApply = nbt.m_128463_("NextFireOffsetApply");
			for (int i = 0; i < 7; i++) {
				this.nextFireOffsetApply[i] = loadedOffsetApply[i] != 0;
			}
		}

		this.m_20088_().m_135381_(DISK_INSTALLED, nbt.m_128471_("hasMemomryInstalled"));
		this.m_20088_().m_135381_(KILL_COUNT, nbt.m_128451_("killCount"));
		// setTrackedGolem clears, and if tracking is on re-adds, a ticket at the loaded position;
		// the saved ticket chunk is assigned only afterwards.
		setTrackedGolem(nbt.m_128471_("track"));
		this.oldChunkCoordX = nbt.m_128451_("chunkX");
		this.oldChunkCoordZ = nbt.m_128451_("chunkZ");

		this.m_20088_().m_135381_(TELEPORT_POS, BlockPos.m_122022_(nbt.m_128454_("teleportBlockPos")));
		this.m_20088_().m_135381_(DIMENSION_TITLE, nbt.m_128461_("teleportDimension"));
	}

	public LGGEyes getLGGEntityEyesColor() {
		// The eye color follows the item in inventory slot 4.
		return LGGEyes.byItem(getInventory().getItem(4));
	}

	public LGGEyes getLGGEntityDeactiveEyesColor() {
		return LGGEyes.byDeactiveItem(getInventory().getItem(4));
	}

	public Crackiness getLGGEntityCrackiness() {
		// Crackiness is picked from the health fraction: 60 of 120 gives 0.5.
		return Crackiness.byFraction(this.m_21223_() / this.m_21233_());
	}

	// GECK ANIM
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The triggerAnim calls in this class use the controller names "left_arm", "right_arm" and
		// "deactivated", so the three controllers from these factories must carry those names.
		controllers.add(new AnimationController[]{AbstractLGGEntityAnimations.createLeftArmController(this),
				AbstractLGGEntityAnimations.createRightArmController(this),
				AbstractLGGEntityAnimations.createDeactivatedController(this)});
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	/**
	 * Equipment hooks: deathProcessEquip, mainWeaponEquip and specialEquip do nothing here and are
	 * left for subclasses.
	 */
	public void deathProcessEquip(ItemStack deathProcess){
	}
	/**
	 * Crystal and upgrade changes rebuild the navigation and move control, so the scale-dependent
	 * turn limit is read again.
	 */
	public void crystalEquip1(ItemStack crystal){
		this.f_21344_ = this.m_6037_(this.m_9236_());
		this.f_21342_ = createMoveControl();

	}
	public void crystalEquip2(ItemStack crystal2){
		this.f_21344_ = this.m_6037_(this.m_9236_());
		this.f_21342_ = createMoveControl();

	}
	public void upgradeEquip(ItemStack upgrade){
		this.f_21344_ = this.m_6037_(this.m_9236_());
		this.f_21342_ = createMoveControl();

	}
	public void aiChipEquip(ItemStack aiChip){
		// Stops the current path with m_26573_. Tracking then turns on only for an
		// AI_CHIP_FOLLOWER stack; any other chip, or an empty one, turns it off and clears the
		// chunk ticket.
		this.m_21573_().m_26573_();
		this.setTrackedGolem(!aiChip.m_41619_()&&aiChip.m_150930_(AIChips.AI_CHIP_FOLLOWER.get()));
	}
	public void mainWeaponEquip(ItemStack mainWeapon){
	}
	public void specialEquip(ItemStack specialWeapon, ItemStack specialWeapon2){
	}

}
