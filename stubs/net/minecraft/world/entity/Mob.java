// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.BodyRotationControl;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

/** A living entity with AI: goal and target selectors, navigation, controls, a target, equipment. */
public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector(); // goalSelector
    public final GoalSelector f_21346_ = new GoalSelector(); // targetSelector
    protected MoveControl f_21342_; // moveControl
    protected LookControl f_21365_; // lookControl
    protected JumpControl jumpControl;
    private final BodyRotationControl bodyRotationControl;
    protected PathNavigation f_21344_; // navigation
    @Nullable
    private LivingEntity target;
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armorItems = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);
    private boolean persistenceRequired;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.jumpControl = new JumpControl(this);
        this.bodyRotationControl = m_7560_();
        this.f_21344_ = m_6037_(level);
        if (level != null && !level.m_5776_()) {
            m_8099_();
        }
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0).m_22266_(Attributes.f_22282_);
    }

    protected void m_8099_() { // registerGoals
    }

    protected PathNavigation m_6037_(Level level) { // createNavigation
        return new GroundPathNavigation(this, level);
    }

    protected BodyRotationControl m_7560_() { // createBodyControl
        return new BodyRotationControl(this);
    }

    public PathNavigation m_21573_() { // getNavigation
        return f_21344_;
    }

    public LookControl m_21563_() { // getLookControl
        return f_21365_;
    }

    public MoveControl getMoveControl() {
        return f_21342_;
    }

    public JumpControl getJumpControl() {
        return jumpControl;
    }

    // ---- target ----
    @Nullable
    @Override
    public LivingEntity m_5448_() { // getTarget
        return target;
    }

    public void m_6710_(@Nullable LivingEntity target) { // setTarget
        this.target = target;
    }

    public boolean m_6549_(EntityType<?> type) { // canAttackType
        return type != EntityType.f_20528_;
    }

    /**
     * Empty here, whereas in Minecraft this sets a synced entity flag that isAggressive returns.
     */
    public void m_21561_(boolean aggressive) { // setAggressive: nothing here reads it back
    }

    /** isWithinMeleeAttackRange: the attack box (own box grown by its width) touches the target's box. */
    public boolean m_217066_(LivingEntity target) {
        double reach = Math.sqrt(2.04) - 0.6;
        return m_20191_().m_82377_(reach, 0.0, reach).m_82381_(target.m_20191_());
    }

    /** doHurtTarget: attack damage from ATTACK_DAMAGE, knockback from ATTACK_KNOCKBACK. */
    public boolean m_7327_(Entity target) {
        // Damage and knockback come only from attributes here, whereas Minecraft also adds the
        // weapon's enchantment bonuses, sets the target on fire for Fire Aspect and can disable a
        // player's shield.
        float damage = (float) m_21133_(Attributes.f_22281_);
        float knockback = (float) m_21133_(Attributes.f_22282_);
        boolean hurt = target.m_6469_(m_269291_().mobAttack(this), damage);
        if (hurt) {
            if (knockback > 0.0F && target instanceof LivingEntity living) {
                float yaw = m_146908_() * ((float) Math.PI / 180F);
                living.m_147240_(knockback * 0.5F, Mth.m_14031_(yaw), -Mth.m_14089_(yaw));
                m_20256_(m_20184_().m_82542_(0.6, 1.0, 0.6));
            }
            m_19970_(this, target);
            m_21335_(target);
        }
        return hurt;
    }

    // ---- pathfinding malus ----
    public float m_21439_(BlockPathTypes type) { // getPathfindingMalus
        Float f = pathfindingMalus.get(type);
        return f == null ? type.m_77124_() : f;
    }

    public void m_21441_(BlockPathTypes type, float malus) { // setPathfindingMalus
        pathfindingMalus.put(type, malus);
    }

    // ---- head limits ----
    public int m_8085_() { // getMaxHeadYRot
        return 75;
    }

    public int m_8132_() { // getMaxHeadXRot
        return 40;
    }

    // ---- AI ----
    public void setNoAi(boolean noAi) {
        this.noAi = noAi;
    }

    /** serverAiStep: target then goal selector, navigation, then move, look and jump controls. */
    @Override
    protected final void serverAiStep() {
        if (noAi) {
            return;
        }
        // Both selectors do a full tick on every call here, whereas Minecraft ticks sensing first
        // and runs full goal selection only on alternate ticks, just ticking the running goals in
        // between.
        f_21346_.tick();
        f_21345_.tick();
        f_21344_.tick();
        customServerAiStep();
        f_21342_.tick();
        f_21365_.tick();
        jumpControl.tick();
    }

    protected void customServerAiStep() {
    }

    @Override
    public void setSpeed(float speed) {
        super.setSpeed(speed);
        setZza(speed);
    }

    @Override
    protected void tickHeadTurn() {
        if (!m_9236_().m_5776_() && !noAi) {
            bodyRotationControl.m_8121_();
        }
    }

    /** finalizeSpawn: called when spawned naturally, by egg or command; returns the group data. */
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Hands the group data back untouched, whereas Minecraft also gives a random follow-range
        // bonus and may make the mob left-handed.
        return spawnData;
    }

    // ---- interaction ----
    /** interact: the mob's own interaction; PASS when it does not use the hand. */
    @Override
    public final InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (!m_6084_()) {
            return InteractionResult.PASS;
        }
        // Goes straight to mobInteract, whereas Minecraft first handles lead and spawn-egg
        // interactions before asking the mob.
        InteractionResult result = m_6071_(player, hand);
        return result.m_19077_() ? result : InteractionResult.PASS;
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { // mobInteract
        return InteractionResult.PASS;
    }

    public boolean m_6573_(Player player) { // canBeLeashed
        // Minecraft also refuses a mob that is already leashed, which this stub does not check.
        return !(this instanceof net.minecraft.world.entity.monster.Enemy);
    }

    // ---- persistence ----
    public void setPersistenceRequired() {
        persistenceRequired = true;
    }

    // ---- equipment ----
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems[slot.m_20749_()] : armorItems[slot.m_20749_()];
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) {
            handItems[slot.m_20749_()] = stack;
        } else {
            armorItems[slot.m_20749_()] = stack;
        }
    }

    /** convertTo: a new mob of another kind takes this one's place (position, name, flags, maybe equipment). */
    @Nullable
    public <T extends Mob> T m_21406_(EntityType<T> type, boolean keepEquipment) {
        if (m_213877_()) {
            return null;
        }
        T mob = type.m_20615_(m_9236_());
        if (mob == null) {
            return null;
        }
        // Minecraft also carries over the baby flag, loot pickup and drop chances, and seats the
        // new mob in this one's vehicle; this stub copies none of these.
        mob.m_20359_(this);
        mob.setNoAi(noAi);
        if (m_8077_()) {
            mob.m_6593_(m_7770_());
            mob.m_20340_(m_20151_());
        }
        if (persistenceRequired) {
            mob.setPersistenceRequired();
        }
        mob.m_20331_(m_20147_());
        if (keepEquipment) {
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                ItemStack stack = m_6844_(slot);
                if (!stack.m_41619_()) {
                    mob.m_8061_(slot, stack.m_41777_());
                    m_8061_(slot, ItemStack.f_41583_);
                }
            }
        }
        m_9236_().m_7967_(mob);
        m_146870_();
        return mob;
    }

    // ---- NBT ----
    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saves only these fields, whereas Minecraft also stores drop chances, loot pickup,
        // handedness, leash and death loot table.
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        tag.m_128365_("HandItems", saveItems(handItems));
        tag.m_128365_("ArmorItems", saveItems(armorItems));
        if (noAi) {
            tag.m_128379_("NoAI", true);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
        loadItems(tag.m_128437_("HandItems", Tag.TAG_COMPOUND), handItems);
        loadItems(tag.m_128437_("ArmorItems", Tag.TAG_COMPOUND), armorItems);
        noAi = tag.m_128471_("NoAI");
    }

    private static ListTag saveItems(ItemStack[] items) {
        ListTag list = new ListTag();
        for (ItemStack stack : items) {
            list.add(stack.m_41739_(new CompoundTag()));
        }
        return list;
    }

    private static void loadItems(ListTag list, ItemStack[] into) {
        for (int i = 0; i < into.length && i < list.size(); i++) {
            into[i] = ItemStack.m_41712_(list.m_128728_(i));
        }
    }
}
