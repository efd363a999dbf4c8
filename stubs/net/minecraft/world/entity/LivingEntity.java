// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.registries.RegistryObject;

/** An entity with health, attributes, effects, equipment, hurt/heal/die, movement by input and speed. */
public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.FLOAT);
    private static final TagKey<Block> CLIMBABLE = TagKey.m_203882_(Registries.BLOCK, ResourceLocation.withDefaultNamespace("climbable"));

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    public float f_20883_; // yBodyRot
    public float f_20884_; // yBodyRotO
    public float f_20885_; // yHeadRot
    public float f_20886_; // yHeadRotO
    public int f_20919_; // deathTime
    public int hurtTime;
    public final WalkAnimationState f_267362_ = new WalkAnimationState(); // walkAnimation
    protected boolean dead;
    public float xxa, yya, zza;
    protected boolean jumping;
    private float speed;
    private int noJumpDelay;
    protected float lastHurt;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        m_21153_(m_21233_());
        m_274367_(0.6F);
        m_146922_((float) (Math.random() * 360.0));
        this.f_20885_ = m_146908_();
        this.f_20883_ = m_146908_();
    }

    @Override
    protected void m_8097_() {
        // Only the health entry is defined here. Minecraft's living entity also defines its
        // hand-state flags, effect colour, ambient-effect flag, arrow and stinger counts and
        // sleeping position.
        f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F);
    }

    /** createLivingAttributes: the attributes every living entity has. */
    public static AttributeSupplier.Builder createLivingAttributes() {
        // Forge's version of this builder also adds its own attributes, such as swim speed,
        // gravity and step-height addition. This one does not, so the Forge attribute lookups
        // below find them only if a type's supplier adds them.
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    // ---- attributes ----
    public AttributeMap m_21204_() { // getAttributes
        return attributes;
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) { // getAttribute
        return attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute) { // getAttributeValue
        return attributes.m_22181_(attribute);
    }

    // ---- health ----
    public float m_21223_() { // getHealth
        return f_19804_.m_135370_(DATA_HEALTH_ID);
    }

    public void m_21153_(float health) { // setHealth
        f_19804_.m_135381_(DATA_HEALTH_ID, Mth.m_14036_(health, 0.0F, m_21233_()));
    }

    public float m_21233_() { // getMaxHealth
        return (float) m_21133_(Attributes.f_22276_);
    }

    /**
     * Forge's heal first posts a LivingHealEvent and stops on a cancelled or non-positive result.
     * Here the amount is applied directly.
     */
    public void m_5634_(float amount) { // heal
        float h = m_21223_();
        if (h > 0.0F) {
            m_21153_(h + amount);
        }
    }

    public boolean m_21224_() { // isDeadOrDying
        return m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() { // isAlive
        return !m_213877_() && m_21223_() > 0.0F;
    }

    /** canAttack: the target can be seen as an enemy. */
    public boolean m_6779_(LivingEntity target) {
        // Minecraft's canAttack also refuses any player target when the level's difficulty is
        // peaceful. Here only the target's own check decides.
        return target.canBeSeenAsEnemy();
    }

    public boolean canBeSeenAsEnemy() {
        return m_6084_() && !m_20147_() && !m_5833_();
    }

    public int m_21230_() { // getArmorValue
        return Mth.m_14107_(m_21133_(Attributes.f_22284_));
    }

    // ---- hurt and death ----
    /** hurt: invulnerability window, Forge LivingDamageEvent, armour and resistance, health, knockback, death. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Minecraft's hurt does more than this. It first posts Forge's LivingAttackEvent, lets a
        // raised shield block the hit, and lets a totem of undying cancel death. Here none of
        // these run.
        if (m_6673_(source) || m_9236_().m_5776_() || m_21224_()) {
            return false;
        }
        if (source.isFire() && m_21023_(MobEffects.f_19607_)) {
            return false;
        }
        f_267362_.setSpeed(1.5F);
        boolean fresh = true;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
            fresh = false;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            actuallyHurt(source, amount);
            hurtTime = 10;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) {
            m_6703_(living);
        }
        if (fresh) {
            Entity pusher = source.m_7640_() != null ? source.m_7640_() : attacker;
            if (pusher != null && pusher != this) {
                double dx = pusher.m_20185_() - m_20185_();
                double dz = pusher.m_20189_() - m_20189_();
                while (dx * dx + dz * dz < 1.0E-4) {
                    dx = (Math.random() - Math.random()) * 0.01;
                    dz = (Math.random() - Math.random()) * 0.01;
                }
                m_147240_(0.4, dx, dz);
            }
        }
        if (m_21224_()) {
            SoundEvent death = m_5592_();
            if (fresh && death != null) {
                m_5496_(death, m_6121_(), getVoicePitch());
            }
            m_6667_(source);
        } else if (fresh) {
            m_6677_(source);
        }
        return amount > 0.0F;
    }

    /** actuallyHurt: armour, then resistance, then the Forge damage event, then health. */
    protected void actuallyHurt(DamageSource source, float amount) {
        if (m_6673_(source)) {
            return;
        }
        // Forge's actuallyHurt posts a LivingHurtEvent before armour, and takes absorption hearts
        // off after resistance. Here neither happens, and the damage event sees the amount left
        // after armour and resistance.
        amount = getDamageAfterArmorAbsorb(source, amount);
        amount = getDamageAfterMagicAbsorb(source, amount);
        LivingDamageEvent event = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        amount = event.getAmount();
        if (amount != 0.0F) {
            m_21153_(m_21223_() - amount);
        }
    }

    /** Armour and toughness cut the damage unless its type bypasses armour. */
    protected float getDamageAfterArmorAbsorb(DamageSource source, float amount) {
        if (source.bypassesArmor()) {
            return amount;
        }
        // Minecraft also damages the worn armour pieces at this point. Here armour only reduces
        // the amount and never loses durability.
        float armor = m_21230_();
        float toughness = (float) m_21133_(Attributes.f_22285_);
        float f = 2.0F + toughness / 4.0F;
        float f1 = Mth.m_14036_(armor - amount / f, armor * 0.2F, 20.0F);
        return amount * (1.0F - f1 / 25.0F);
    }

    /** The resistance effect removes 20% per level. */
    protected float getDamageAfterMagicAbsorb(DamageSource source, float amount) {
        if (source.bypassesEffects()) {
            return amount;
        }
        if (m_21023_(MobEffects.f_19606_) && !source.bypassesInvulnerability()) {
            int i = (m_21124_(MobEffects.f_19606_).m_19564_() + 1) * 5;
            // Minecraft then also applies protection enchantments to what is left. This stub stops
            // after the resistance effect.
            amount = Math.max(amount * (25 - i) / 25.0F, 0.0F);
        }
        return amount;
    }

    /** die: posts Forge's LivingDeathEvent (cancelled = no death), then marks dead and tells the level. */
    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            return;
        }
        // Minecraft's die also awards kill score, stops sleeping and drops the death loot on the
        // server. Here an entity dies without dropping anything.
        if (!m_213877_() && !dead) {
            dead = true;
            Entity killer = source.m_7639_();
            if (killer instanceof LivingEntity living) {
                living.m_21335_(this);
            }
            if (!m_9236_().m_5776_()) {
                m_9236_().m_7605_(this, (byte) 3);
            }
            m_20124_(Pose.DYING);
        }
    }

    /** handleEntityEvent: 3 (died) plays the death sound, and a non-player dies on the client too. */
    @Override
    public void m_7822_(byte id) {
        if (id != 3) {
            super.m_7822_(id);
            return;
        }
        m_5496_(m_5592_(), m_6121_(), getVoicePitch());
        if (!(this instanceof Player)) {
            m_21153_(0.0F);
            m_6667_(m_269291_().generic());
        }
    }

    /** tickDeath: counts deathTime; removed at 20. */
    protected void m_6153_() {
        ++f_20919_;
        if (f_20919_ >= 20 && !m_9236_().m_5776_() && !m_213877_()) {
            m_9236_().m_7605_(this, (byte) 60);
            m_142687_(RemovalReason.KILLED);
        }
    }

    @Nullable
    public LivingEntity m_21188_() { // getLastHurtByMob
        return lastHurtByMob;
    }

    public int m_21213_() { // getLastHurtByMobTimestamp
        return lastHurtByMobTimestamp;
    }

    public void m_6703_(@Nullable LivingEntity mob) { // setLastHurtByMob
        lastHurtByMob = mob;
        lastHurtByMobTimestamp = f_19797_;
    }

    public void m_21335_(Entity target) { // setLastHurtMob: nothing here reads it back
    }

    /** knockback: pushes away from (x, z) by strength, less the knockback resistance. */
    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        if (strength > 0.0) {
            f_19812_ = true;
            Vec3 v = m_20184_();
            Vec3 dir = new Vec3(x, 0.0, z).m_82541_().m_82490_(strength);
            m_20334_(v.f_82479_ / 2.0 - dir.f_82479_, m_20096_() ? Math.min(0.4, v.f_82480_ / 2.0 + strength) : v.f_82480_,
                    v.f_82481_ / 2.0 - dir.f_82481_);
        }
    }

    // ---- sounds ----
    protected float m_6121_() { // getSoundVolume
        return 1.0F;
    }

    public float getVoicePitch() {
        // Minecraft adds 1.5 rather than 1.0 for a baby, so babies speak higher. This stub ignores
        // isBaby.
        return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.0F;
    }

    @Nullable
    protected SoundEvent m_5592_() { // getDeathSound
        return null;
    }

    @Nullable
    protected SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    protected void m_6677_(DamageSource source) { // playHurtSound
        SoundEvent s = getHurtSound(source);
        if (s != null) {
            m_5496_(s, m_6121_(), getVoicePitch());
        }
    }

    @Nullable
    protected SoundEvent m_5896_(int height) { // getFallDamageSound
        return null;
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) { // causeFallDamage
        // Jump boost comes off after the multiplier here, whereas Minecraft takes it off the
        // distance first. For example, with distance 6, multiplier 2 and jump boost I, this gives
        // ceil(6) - 1 = 5, while Minecraft gives ceil((6-3-1)*2) = 4. Forge's LivingFallEvent is
        // not posted either.
        int damage = Mth.m_14167_((distance - 3.0F) * multiplier);
        if (m_21023_(MobEffects.f_19603_)) {
            damage -= m_21124_(MobEffects.f_19603_).m_19564_() + 1;
        }
        if (damage > 0) {
            m_5496_(m_5896_(damage), 1.0F, 1.0F);
            m_6469_(source, damage);
            return true;
        }
        return false;
    }

    // ---- effects ----
    public boolean m_21023_(MobEffect effect) { // hasEffect
        return activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) { // getEffect
        return activeEffects.get(effect);
    }

    public boolean m_7301_(MobEffectInstance instance) { // canBeAffected
        // Minecraft refuses regeneration and poison for undead mobs, and Forge lets an event veto
        // any effect. Here every effect is accepted.
        return true;
    }

    public final boolean m_7292_(MobEffectInstance instance) { // addEffect
        return m_147207_(instance, null);
    }

    /** addEffect: a new effect applies its attribute modifiers; an existing one is updated if stronger or longer. */
    public boolean m_147207_(MobEffectInstance instance, @Nullable Entity source) {
        if (!m_7301_(instance)) {
            return false;
        }
        MobEffectInstance existing = activeEffects.get(instance.m_19544_());
        if (existing == null) {
            activeEffects.put(instance.m_19544_(), instance);
            instance.m_19544_().m_6386_(this, attributes, instance.m_19564_());
            return true;
        }
        if (existing.m_19558_(instance)) {
            existing.m_19544_().m_6385_(this, attributes, existing.m_19564_());
            existing.m_19544_().m_6386_(this, attributes, existing.m_19564_());
            return true;
        }
        return false;
    }

    public boolean m_21195_(MobEffect effect) { // removeEffect
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed != null) {
            effect.m_6385_(this, attributes, removed.m_19564_());
            return true;
        }
        return false;
    }

    public boolean m_21219_() { // removeAllEffects
        if (m_9236_().m_5776_()) {
            return false;
        }
        boolean any = !activeEffects.isEmpty();
        for (MobEffect effect : new ArrayList<>(activeEffects.keySet())) {
            m_21195_(effect);
        }
        return any;
    }

    protected void tickEffects() {
        if (m_9236_().m_5776_()) {
            return;
        }
        Iterator<Map.Entry<MobEffect, MobEffectInstance>> it = activeEffects.entrySet().iterator();
        List<MobEffectInstance> ended = new ArrayList<>();
        while (it.hasNext()) {
            MobEffectInstance inst = it.next().getValue();
            if (!inst.m_19552_(this, () -> {
            })) {
                ended.add(inst);
            }
        }
        for (MobEffectInstance inst : ended) {
            if (activeEffects.get(inst.m_19544_()) == inst) {
                activeEffects.remove(inst.m_19544_());
                inst.m_19544_().m_6385_(this, attributes, inst.m_19564_());
            }
        }
    }

    // ---- equipment ----
    public abstract ItemStack m_6844_(EquipmentSlot slot); // getItemBySlot

    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack); // setItemSlot

    public ItemStack m_21120_(InteractionHand hand) { // getItemInHand
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) { // setItemInHand
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() { // getMainHandItem
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public void m_6674_(InteractionHand hand) { // swing: the arm animation is not simulated here
    }

    /** getTarget: only mobs have one. */
    @Nullable
    public LivingEntity m_5448_() {
        return null;
    }

    /** getLootTable: "entities/<path>" under the type's namespace. */
    public ResourceLocation m_5743_() {
        ResourceLocation id = EntityType.m_20613_(m_6095_());
        return id == null ? ResourceLocation.withDefaultNamespace("empty")
                : ResourceLocation.fromNamespaceAndPath(id.m_135827_(), "entities/" + id.m_135815_());
    }

    public long m_287233_() { // getLootTableSeed
        return 0L;
    }

    /** randomTeleport: lands on the first solid block at or below the spot if the box fits there. */
    public boolean m_20984_(double x, double y, double z, boolean particles) {
        // The particles flag is ignored. When it is true, Minecraft broadcasts the teleport
        // particle event. Minecraft also searches only when the target chunk is loaded.
        double ox = m_20185_(), oy = m_20186_(), oz = m_20189_();
        int bx = Mth.m_14107_(x), bz = Mth.m_14107_(z);
        int by = Mth.m_14107_(y);
        boolean found = false;
        while (by > m_9236_().m_141937_()) {
            if (m_9236_().m_8055_(new BlockPos(bx, by - 1, bz)).m_280296_()) {
                found = true;
                break;
            }
            --by;
        }
        if (!found) {
            return false;
        }
        m_6027_(x, by, z);
        if (!m_9236_().m_45756_(this, m_20191_()) || containsAnyLiquid(m_20191_())) {
            m_6027_(ox, oy, oz);
            return false;
        }
        if (this instanceof PathfinderMob mob) {
            mob.m_21573_().m_26573_();
        }
        return true;
    }

    // ---- size ----
    public float m_6134_() { // getScale
        return isBaby() ? 0.5F : 1.0F;
    }

    public boolean isBaby() {
        return false;
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return super.m_6972_(pose).m_20388_(m_6134_());
    }

    // ---- rotation ----
    public float m_6080_() { // getYHeadRot
        return f_20885_;
    }

    @Override
    public void m_5616_(float yHeadRot) {
        this.f_20885_ = yHeadRot;
    }

    @Override
    public void m_5618_(float yBodyRot) {
        this.f_20883_ = yBodyRot;
    }

    // ---- ticking ----
    @Override
    public void m_6075_() {
        super.m_6075_();
        if (m_6084_() && !m_9236_().m_5776_()) {
            boolean drowning = m_5842_() && canDrownInFluidType(ForgeMod.WATER_TYPE.get()) && !m_21023_(MobEffects.f_19608_);
            if (drowning) {
                m_20301_(m_7302_(m_20146_()));
                if (m_20146_() == -20) {
                    m_20301_(0);
                    m_6469_(m_269291_().drown(), 2.0F);
                }
            } else if (m_20146_() < m_6062_()) {
                m_20301_(Math.min(m_20146_() + 4, m_6062_()));
            }
        }
        if (hurtTime > 0) {
            --hurtTime;
        }
        if (f_19802_ > 0) {
            --f_19802_;
        }
        if (m_21224_()) {
            m_6153_();
        }
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100)) {
            m_6703_(null);
        }
        tickEffects();
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
    }

    /** decreaseAirSupply: one less per tick under water. */
    protected int m_7302_(int air) {
        // Minecraft keeps the air unchanged with a chance from the Respiration enchantment. Here
        // air always drops by one.
        return air - 1;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_213877_()) {
            m_8107_();
        }
        tickHeadTurn();
        m_146922_(Mth.m_14177_(m_146908_()));
    }

    /** Turns the body toward the walking direction (mobs use their body rotation control instead). */
    protected void tickHeadTurn() {
        double dx = m_20185_() - f_19854_;
        double dz = m_20189_() - f_19856_;
        if (dx * dx + dz * dz > 0.0025) {
            float walk = (float) Mth.m_14136_(dz, dx) * (180F / (float) Math.PI) - 90.0F;
            float diff = Mth.m_14177_(walk - f_20883_);
            f_20883_ += diff * 0.3F;
        }
        float head = Mth.m_14177_(m_146908_() - f_20883_);
        if (Math.abs(head) > 50.0F) {
            f_20883_ += head - Math.signum(head) * 50.0F;
        }
    }

    /** aiStep: AI input (server), jumping, input decay, travel, pushing. */
    public void m_8107_() {
        if (noJumpDelay > 0) {
            --noJumpDelay;
        }
        Vec3 v = m_20184_();
        m_20334_(Math.abs(v.f_82479_) < 0.003 ? 0 : v.f_82479_, Math.abs(v.f_82480_) < 0.003 ? 0 : v.f_82480_,
                Math.abs(v.f_82481_) < 0.003 ? 0 : v.f_82481_);
        if (isImmobile()) {
            jumping = false;
            xxa = 0.0F;
            zza = 0.0F;
        } else if (!m_9236_().m_5776_()) {
            serverAiStep();
        }
        if (jumping && m_6129_()) {
            double fluid = m_20077_() ? m_204036_(net.minecraft.tags.FluidTags.f_13132_) : m_20069_() ? fluidDepth() : 0.0;
            if (fluid > 0.0 && (!m_20096_() || fluid > m_20204_())) {
                m_20256_(m_20184_().m_82520_(0.0, 0.04, 0.0));
            } else if (m_20096_() && noJumpDelay == 0) {
                m_6135_();
                noJumpDelay = 10;
            }
        } else {
            noJumpDelay = 0;
        }
        xxa *= 0.98F;
        zza *= 0.98F;
        m_7023_(new Vec3(xxa, yya, zza));
        if (!m_9236_().m_5776_()) {
            m_6138_();
        }
    }

    private double fluidDepth() {
        return m_20204_() + (m_20069_() ? 0.1 : 0.0);
    }

    protected boolean isImmobile() {
        return m_21224_();
    }

    protected void serverAiStep() {
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    protected float getJumpPower() {
        // Minecraft multiplies 0.42 by the block's jump factor, so honey lowers jumps. Forge also
        // posts a LivingJumpEvent after a jump. This stub does neither.
        return 0.42F;
    }

    /** jumpFromGround: upward speed (plus jump boost). */
    protected void m_6135_() {
        double power = getJumpPower() + (m_21023_(MobEffects.f_19603_) ? 0.1F * (m_21124_(MobEffects.f_19603_).m_19564_() + 1) : 0.0);
        Vec3 v = m_20184_();
        m_20334_(v.f_82479_, power, v.f_82481_);
        if (m_20142_()) {
            float f = m_146908_() * ((float) Math.PI / 180F);
            m_20256_(m_20184_().m_82520_(-Mth.m_14031_(f) * 0.2F, 0.0, Mth.m_14089_(f) * 0.2F));
        }
        f_19812_ = true;
    }

    public float m_6113_() { // getSpeed
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setZza(float zza) {
        this.zza = zza;
    }

    /** One of Forge's attributes on this entity, if Forge's attributes are registered and the entity has it. */
    @Nullable
    private AttributeInstance forgeAttribute(RegistryObject<Attribute> attribute) {
        return attribute.isPresent() ? m_21051_(attribute.get()) : null;
    }

    /** Forge: base step plus the step-height attribute. */
    @Override
    public float getStepHeight() {
        AttributeInstance step = forgeAttribute(ForgeMod.STEP_HEIGHT_ADDITION);
        return Math.max(0.0F, super.getStepHeight() + (step == null ? 0.0F : (float) step.m_22135_()));
    }

    /** travel: moves by the input vector with speed, gravity and ground/water/lava friction. */
    public void m_7023_(Vec3 input) {
        if (m_6109_()) {
            AttributeInstance gravityAttr = forgeAttribute(ForgeMod.ENTITY_GRAVITY);
            boolean falling = m_20184_().f_82480_ <= 0.0;
            double gravity = gravityAttr != null ? gravityAttr.m_22135_() : 0.08;
            if (falling && m_21023_(MobEffects.f_19591_)) {
                gravity = Math.min(gravity, 0.01);
            }
            FluidState fluid = m_9236_().m_6425_(m_20183_());
            if (m_20069_() && m_6129_() && !m_203441_(fluid)) {
                double y0 = m_20186_();
                float slow = m_20142_() ? 0.9F : m_6108_();
                // The water speed is a fixed 0.02 here. Minecraft raises it for Depth Strider and
                // Dolphin's Grace, and Forge scales it by its swim-speed attribute.
                m_19920_(0.02F, input);
                m_6478_(MoverType.SELF, m_20184_());
                Vec3 v = m_20184_();
                if (f_19862_ && m_6147_()) {
                    v = new Vec3(v.f_82479_, 0.2, v.f_82481_);
                }
                m_20256_(v.m_82542_(slow, 0.8F, slow));
                Vec3 v2 = m_20994_(gravity, falling, m_20184_());
                m_20256_(v2);
                if (f_19862_ && m_20229_(v2.f_82479_, v2.f_82480_ + 0.6 - m_20186_() + y0, v2.f_82481_)) {
                    m_20334_(v2.f_82479_, 0.3, v2.f_82481_);
                }
            } else if (m_20077_() && m_6129_() && !m_203441_(fluid)) {
                m_19920_(0.02F, input);
                m_6478_(MoverType.SELF, m_20184_());
                m_20256_(m_20184_().m_82490_(0.5));
                if (!m_20068_()) {
                    m_20256_(m_20184_().m_82520_(0.0, -gravity / 4.0, 0.0));
                }
            } else {
                BlockPos below = m_20099_();
                float friction = m_9236_().m_8055_(below).getFriction(m_9236_(), below, this);
                float f = m_20096_() ? friction * 0.91F : 0.91F;
                Vec3 v = m_21074_(input, friction);
                double dy = v.f_82480_;
                if (m_21023_(MobEffects.f_19620_)) {
                    dy += (0.05 * (m_21124_(MobEffects.f_19620_).m_19564_() + 1) - v.f_82480_) * 0.2;
                } else if (!m_20068_()) {
                    dy -= gravity;
                }
                if (m_147223_()) {
                    m_20334_(v.f_82479_, dy, v.f_82481_);
                } else {
                    m_20334_(v.f_82479_ * f, dy * 0.98F, v.f_82481_ * f);
                }
            }
        }
        m_267651_(this instanceof FlyingAnimal);
    }

    /** handleRelativeFrictionAndCalculateMovement: input scaled by friction-aware speed, then move. */
    public Vec3 m_21074_(Vec3 input, float friction) {
        m_19920_(getFrictionInfluencedSpeed(friction), input);
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 v = m_20184_();
        if ((f_19862_ || jumping) && m_6147_()) {
            v = new Vec3(v.f_82479_, 0.2, v.f_82481_);
        }
        return v;
    }

    private float getFrictionInfluencedSpeed(float friction) {
        return m_20096_() ? m_6113_() * (0.21600002F / (friction * friction * friction)) : getFlyingSpeed();
    }

    protected float getFlyingSpeed() {
        return 0.02F;
    }

    /** getFluidFallingAdjustedMovement: slow sinking in a fluid. */
    public Vec3 m_20994_(double gravity, boolean falling, Vec3 v) {
        if (!m_20068_() && !m_20142_()) {
            double y = falling && Math.abs(v.f_82480_ - 0.005) >= 0.003 && Math.abs(v.f_82480_ - gravity / 16.0) < 0.003 ? -0.003
                    : v.f_82480_ - gravity / 16.0;
            return new Vec3(v.f_82479_, y, v.f_82481_);
        }
        return v;
    }

    public boolean m_147223_() { // shouldDiscardFriction: nothing here asks to
        return false;
    }

    /** onClimbable: the block at the feet is in the climbable tag. */
    public boolean m_6147_() {
        if (m_5833_()) {
            return false;
        }
        return m_9236_().m_8055_(m_20183_()).m_204336_(CLIMBABLE);
    }

    public boolean m_21255_() { // isFallFlying
        return m_20291_(FLAG_FALL_FLYING);
    }

    protected float m_6108_() { // getWaterSlowDown
        return 0.8F;
    }

    public boolean m_6129_() { // isAffectedByFluids
        return true;
    }

    public boolean m_203441_(FluidState fluid) { // canStandOnFluid
        return false;
    }

    /** getBlockSpeedFactor: the speed factor of the block underfoot. */
    protected float m_6041_() {
        // This always returns 1.0. Minecraft reads the speed factor of the block underfoot, so
        // soul sand and honey slow walking there but not here.
        return 1.0F;
    }

    /** checkSlowFallDistance. */
    protected void m_245125_() {
        if (m_20184_().f_82480_ > -0.5 && f_19789_ > 1.0F) {
            f_19789_ = 1.0F;
        }
    }

    /** calculateEntityAnimation: limb swing from the distance moved this tick. */
    public void m_267651_(boolean includeY) {
        double dx = m_20185_() - f_19854_;
        double dy = includeY ? m_20186_() - f_19855_ : 0.0;
        double dz = m_20189_() - f_19856_;
        float dist = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        f_267362_.update(Math.min(dist * 4.0F, 1.0F), 0.4F);
    }

    // ---- pushing ----
    @Override
    public boolean m_6094_() { // isPushable
        return m_6084_() && !m_5833_() && !m_6147_();
    }

    @Override
    public boolean m_6087_() { // isPickable
        return !m_213877_();
    }

    /** pushEntities: shoves every pushable entity overlapping the box. */
    protected void m_6138_() {
        for (Entity e : m_9236_().m_6249_(this, m_20191_(), EntitySelector.m_20421_(this))) {
            m_7324_(e);
        }
    }

    protected void m_7324_(Entity entity) { // doPush
        entity.m_7334_(this);
    }

    // ---- NBT ----
    @Override
    protected void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        tag.m_128350_("Health", m_21223_());
        tag.m_128376_("HurtTime", (short) hurtTime);
        tag.m_128376_("DeathTime", (short) f_20919_);
        tag.m_128365_("Attributes", attributes.save());
        if (!activeEffects.isEmpty()) {
            ListTag list = new ListTag();
            for (MobEffectInstance inst : activeEffects.values()) {
                list.add(inst.m_19555_(new CompoundTag()));
            }
            tag.m_128365_("active_effects", list);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        if (tag.m_128441_("Attributes")) {
            attributes.load(tag.m_128437_("Attributes", Tag.TAG_COMPOUND));
        }
        if (tag.m_128441_("active_effects")) {
            ListTag list = tag.m_128437_("active_effects", Tag.TAG_COMPOUND);
            for (int i = 0; i < list.size(); i++) {
                MobEffectInstance inst = MobEffectInstance.m_19560_(list.m_128728_(i));
                if (inst != null) {
                    m_7292_(inst);
                }
            }
        }
        if (tag.m_128441_("Health")) {
            m_21153_(tag.m_128457_("Health"));
        }
        hurtTime = tag.m_128451_("HurtTime");
        f_20919_ = tag.m_128451_("DeathTime");
    }
}
