/*
 * Defines four unbreakable weapon items for golems: a sword and a spear built on SwordItem, an axe
 * on AxeItem and a mace on PickaxeItem. Each class adds the Unbreakable component to its
 * Properties in the constructor. Each exposes a static factory that builds main-hand attribute
 * modifiers for a tier, and overrides the tooltip. The four factories share one movement-speed
 * modifier id declared here and differ only in how large the speed penalty is. The tooltips choose
 * their bonus lines by comparing the tier's incorrect-blocks tag with the storage-block tags for
 * iron, emerald, diamond and netherite.
 */
package quaroren.lategamegolems.items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Unbreakable;
import net.neoforged.neoforge.common.Tags;

public class GolemWeaponItems {
    /**
     * Resolves to minecraft:base_movement_speed, because withDefaultNamespace uses the minecraft
     * namespace. Every factory in this file tags its movement-speed modifier with it, next to the
     * BASE_ATTACK_DAMAGE_ID and BASE_ATTACK_SPEED_ID constants inherited from Item.
     */
    public static final ResourceLocation BASE_MOVEMENT_SPEED_ID = ResourceLocation.withDefaultNamespace("base_movement_speed");

    /**
     * Sword variant whose tooltip lists damage, knockback and sweeping bonuses per tier; its
     * factory has the smallest speed penalty in this file, -0.02.
     */
    public static class GolemSwordItem extends SwordItem{
        public GolemSwordItem(Tier pTier, Properties pProperties) {
            // Putting UNBREAKABLE into the properties before they reach SwordItem makes every
            // stack start unbreakable; the false argument hides the vanilla Unbreakable tooltip
            // line.
            super(pTier, pProperties.component(DataComponents.UNBREAKABLE, new Unbreakable(false)));
        }

        /**
         * Integer-damage entry point. It passes the value to the float overload, which adds the
         * tier's damage bonus.
         */
        public static ItemAttributeModifiers createAttributes(Tier tier, int attackDamage, float attackSpeed) {
            // The int widens to float without loss for ordinary damage values, so 5 becomes 5.0f
            // and the result matches calling the float overload directly.
            return createAttributes(tier, (float) attackDamage, attackSpeed);
        }

        /**
         * Builds three MAINHAND modifiers, all ADD_VALUE. Attack damage is the given damage plus
         * the tier bonus, so 3 with a bonus of 4.0 gives 7.0. Attack speed is passed through
         * unchanged, and movement speed drops by 0.02. They apply only while the stack is in the
         * main hand.
         */
        public static ItemAttributeModifiers createAttributes(Tier tier, float attackDamage, float attackSpeed) {
            return ItemAttributeModifiers.builder()
                    .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, attackDamage + tier.getAttackDamageBonus(), AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, attackSpeed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .add(Attributes.MOVEMENT_SPEED, new AttributeModifier(GolemWeaponItems.BASE_MOVEMENT_SPEED_ID, -0.02f, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .build();
        }

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
            // Each string is a translation key; when no translation exists for a key, the key
            // itself is shown, so these strings are also the displayed English text.
            pTooltipComponents.add(Component.translatable("TYPE: WEAPON").withStyle(ChatFormatting.GREEN));

            pTooltipComponents.add(Component.translatable("When in Golem's Weapon Slot:").withStyle(ChatFormatting.AQUA));

            // Vanilla interns TagKey instances, so reference equality matches only when the tier
            // returns exactly this tag. The four ifs are independent, but a tier yields one tag,
            // so at most one block runs. A tier with any other tag gets no bonus lines, only the
            // header and the closing line.
            if(getTier().getIncorrectBlocksForDrops() == Tags.Blocks.STORAGE_BLOCKS_IRON)
            {
                // These percentages are display text only; this method computes none of them.
                pTooltipComponents.add(Component.translatable(" +10% attack damage").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" +10% attack knockback").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" 40% Sweeping attack damage").withStyle(ChatFormatting.BLUE));
            }
            if(getTier().getIncorrectBlocksForDrops() == Tags.Blocks.STORAGE_BLOCKS_EMERALD)
            {
                pTooltipComponents.add(Component.translatable(" +20% attack damage").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" +20% attack knockback").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" 50% Sweeping attack damage").withStyle(ChatFormatting.BLUE));
            }
            if(getTier().getIncorrectBlocksForDrops() == Tags.Blocks.STORAGE_BLOCKS_DIAMOND)
            {
                pTooltipComponents.add(Component.translatable(" +30% attack damage").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" +30% attack knockback").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" 60% Sweeping attack damage").withStyle(ChatFormatting.BLUE));
            }
            if(getTier().getIncorrectBlocksForDrops() == Tags.Blocks.STORAGE_BLOCKS_NETHERITE)
            {
                pTooltipComponents.add(Component.translatable(" +40% attack damage").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" +40% attack knockback").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" 75% Sweeping attack damage").withStyle(ChatFormatting.BLUE));
            }
            // Added for every tier, including tiers that matched none of the blocks above.
            pTooltipComponents.add(Component.translatable(" No item speed penalty for the golem.").withStyle(ChatFormatting.DARK_AQUA));


            // Called last, so any lines the base item adds come after the golem-specific ones.
            super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
        }
    }
    /**
     * Axe variant whose tooltip lists damage and knockback bonuses but no sweeping line; its
     * factory has the largest speed penalty in this file, -0.04.
     */
    public static class GolemAxeItem extends AxeItem{
        public GolemAxeItem(Tier pTier, Properties pProperties) {
            // Same unbreakable setup as the sword, with the Unbreakable tooltip line hidden.
            super(pTier, pProperties.component(DataComponents.UNBREAKABLE, new Unbreakable(false)));
        }


        /**
         * Delegates to the float overload, which adds the tier's damage bonus.
         */
        public static ItemAttributeModifiers createAttributes(Tier tier, int attackDamage, float attackSpeed) {
            return createAttributes(tier, (float) attackDamage, attackSpeed);
        }

        /**
         * Same three MAINHAND ADD_VALUE modifiers as the sword factory, with the tier bonus added
         * to damage; only the movement penalty differs, -0.04, twice the sword's.
         */
        public static ItemAttributeModifiers createAttributes(Tier tier, float attackDamage, float attackSpeed) {
            return ItemAttributeModifiers.builder()
                    .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, attackDamage + tier.getAttackDamageBonus(), AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, attackSpeed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .add(Attributes.MOVEMENT_SPEED, new AttributeModifier(GolemWeaponItems.BASE_MOVEMENT_SPEED_ID, -0.04f, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .build();
        }

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
            pTooltipComponents.add(Component.translatable("TYPE: WEAPON").withStyle(ChatFormatting.GREEN));

            pTooltipComponents.add(Component.translatable("When in Golem's Weapon Slot:").withStyle(ChatFormatting.AQUA));

            // Across the tiers, damage rises 30 points per step (30, 60, 90, 120 %) while
            // knockback rises 5 (5 to 20 %). As with the sword, only an exact tag match adds
            // lines.
            if(getTier().getIncorrectBlocksForDrops() == Tags.Blocks.STORAGE_BLOCKS_IRON)
            {
                pTooltipComponents.add(Component.translatable(" +30% attack damage").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" +5% attack knockback").withStyle(ChatFormatting.BLUE));
            }
            if(getTier().getIncorrectBlocksForDrops() == Tags.Blocks.STORAGE_BLOCKS_EMERALD)
            {
                pTooltipComponents.add(Component.translatable(" +60% attack damage").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" +10% attack knockback").withStyle(ChatFormatting.BLUE));
            }
            if(getTier().getIncorrectBlocksForDrops() == Tags.Blocks.STORAGE_BLOCKS_DIAMOND)
            {
                pTooltipComponents.add(Component.translatable(" +90% attack damage").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" +15% attack knockback").withStyle(ChatFormatting.BLUE));
            }
            if(getTier().getIncorrectBlocksForDrops() == Tags.Blocks.STORAGE_BLOCKS_NETHERITE)
            {
                pTooltipComponents.add(Component.translatable(" +120% attack damage").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" +20% attack knockback").withStyle(ChatFormatting.BLUE));
            }
            pTooltipComponents.add(Component.translatable(" No item speed penalty for the golem.").withStyle(ChatFormatting.DARK_AQUA));


            // Base item lines follow the custom ones.
            super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
        }
    }
    /**
     * Spear variant, also built on SwordItem. Its tooltip adds an attack-range line that stays at
     * +150% for every tier, while damage and knockback grow.
     */
    public static class GolemSpearItem extends SwordItem{
        public GolemSpearItem(Tier pTier, Properties pProperties) {
            // Unbreakable from construction, with the tooltip line hidden.
            super(pTier, pProperties.component(DataComponents.UNBREAKABLE, new Unbreakable(false)));
        }


        /**
         * Delegates to the float overload, which adds the tier's damage bonus.
         */
        public static ItemAttributeModifiers createAttributes(Tier tier, int attackDamage, float attackSpeed) {
            return createAttributes(tier, (float) attackDamage, attackSpeed);
        }

        /**
         * Same modifier layout as the other factories; the movement penalty of -0.025 sits between
         * the sword's -0.02 and the mace's -0.03.
         */
        public static ItemAttributeModifiers createAttributes(Tier tier, float attackDamage, float attackSpeed) {
            return ItemAttributeModifiers.builder()
                    .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, attackDamage + tier.getAttackDamageBonus(), AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, attackSpeed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .add(Attributes.MOVEMENT_SPEED, new AttributeModifier(GolemWeaponItems.BASE_MOVEMENT_SPEED_ID, -0.025f, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .build();
        }

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
            pTooltipComponents.add(Component.translatable("TYPE: WEAPON").withStyle(ChatFormatting.GREEN));

            pTooltipComponents.add(Component.translatable("When in Golem's Weapon Slot:").withStyle(ChatFormatting.AQUA));

            // Damage climbs 10 points per tier, from 15 to 45 %, and knockback climbs 5 points,
            // from 10 to 25 %; the range line is the same in all four blocks.
            if(getTier().getIncorrectBlocksForDrops() == Tags.Blocks.STORAGE_BLOCKS_IRON)
            {
                pTooltipComponents.add(Component.translatable(" +15% attack damage").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" +10% attack knockback").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" +150% attack range").withStyle(ChatFormatting.BLUE));
            }
            if(getTier().getIncorrectBlocksForDrops() == Tags.Blocks.STORAGE_BLOCKS_EMERALD)
            {
                pTooltipComponents.add(Component.translatable(" +25% attack damage").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" +15% attack knockback").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" +150% attack range").withStyle(ChatFormatting.BLUE));
            }
            if(getTier().getIncorrectBlocksForDrops() == Tags.Blocks.STORAGE_BLOCKS_DIAMOND)
            {
                pTooltipComponents.add(Component.translatable(" +35% attack damage").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" +20% attack knockback").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" +150% attack range").withStyle(ChatFormatting.BLUE));
            }
            if(getTier().getIncorrectBlocksForDrops() == Tags.Blocks.STORAGE_BLOCKS_NETHERITE)
            {
                pTooltipComponents.add(Component.translatable(" +45% attack damage").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" +25% attack knockback").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" +150% attack range").withStyle(ChatFormatting.BLUE));
            }
            pTooltipComponents.add(Component.translatable(" No item speed penalty for the golem.").withStyle(ChatFormatting.DARK_AQUA));


            // Base item lines come after the golem-specific ones.
            super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
        }
    }
    /**
     * Mace variant built on PickaxeItem, so it takes that class's tier-based mining behaviour. Its
     * tooltip shows the largest knockback bonuses in this file and small sweeping values.
     */
    public static class GolemMaceItem extends PickaxeItem{
        public GolemMaceItem(Tier pTier, Properties pProperties) {
            // Unbreakable from construction, with the tooltip line hidden.
            super(pTier, pProperties.component(DataComponents.UNBREAKABLE, new Unbreakable(false)));
        }


        /**
         * Delegates to the float overload, which adds the tier's damage bonus.
         */
        public static ItemAttributeModifiers createAttributes(Tier tier, int attackDamage, float attackSpeed) {
            return createAttributes(tier, (float) attackDamage, attackSpeed);
        }

        /**
         * Same modifier layout as the other factories, with a -0.03 movement penalty, second only
         * to the axe's -0.04.
         */
        public static ItemAttributeModifiers createAttributes(Tier tier, float attackDamage, float attackSpeed) {
            return ItemAttributeModifiers.builder()
                    .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, attackDamage + tier.getAttackDamageBonus(), AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, attackSpeed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .add(Attributes.MOVEMENT_SPEED, new AttributeModifier(GolemWeaponItems.BASE_MOVEMENT_SPEED_ID, -0.03f, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .build();
        }

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
            pTooltipComponents.add(Component.translatable("TYPE: WEAPON").withStyle(ChatFormatting.GREEN));

            pTooltipComponents.add(Component.translatable("When in Golem's Weapon Slot:").withStyle(ChatFormatting.AQUA));

            // Each tier step adds 20 points of damage, 50 of knockback and 5 of sweeping damage,
            // from iron's 20/50/5 up to netherite's 80/200/20.
            if(getTier().getIncorrectBlocksForDrops() == Tags.Blocks.STORAGE_BLOCKS_IRON)
            {
                pTooltipComponents.add(Component.translatable(" +20% attack damage").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" +50% attack knockback").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" 5% Sweeping attack damage").withStyle(ChatFormatting.BLUE));
            }
            if(getTier().getIncorrectBlocksForDrops() == Tags.Blocks.STORAGE_BLOCKS_EMERALD)
            {
                pTooltipComponents.add(Component.translatable(" +40% attack damage").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" +100% attack knockback").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" 10% Sweeping attack damage").withStyle(ChatFormatting.BLUE));

            }
            if(getTier().getIncorrectBlocksForDrops() == Tags.Blocks.STORAGE_BLOCKS_DIAMOND)
            {
                pTooltipComponents.add(Component.translatable(" +60% attack damage").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" +150% attack knockback").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" 15% Sweeping attack damage").withStyle(ChatFormatting.BLUE));

            }
            if(getTier().getIncorrectBlocksForDrops() == Tags.Blocks.STORAGE_BLOCKS_NETHERITE)
            {
                pTooltipComponents.add(Component.translatable(" +80% attack damage").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" +200% attack knockback").withStyle(ChatFormatting.BLUE));
                pTooltipComponents.add(Component.translatable(" 20% Sweeping attack damage").withStyle(ChatFormatting.BLUE));

            }
            pTooltipComponents.add(Component.translatable(" No item speed penalty for the golem.").withStyle(ChatFormatting.DARK_AQUA));


            // Appended last, after the golem-specific lines.
            super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
        }
    }
}
