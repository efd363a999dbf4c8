/*
 * Defines the tooltip text for a family of golem upgrade items, one nested Item subclass per
 * upgrade. Each subclass forwards its constructor Properties to Item and overrides appendHoverText
 * to append a fixed list of coloured lines to the tooltip list the game passes in. None of the
 * classes holds fields or shared state. The numbers are plain string literals, so they are not
 * read from or checked against any stat value. Changing a figure here changes only what the player
 * reads. Green marks the type header, blue the stat bonuses, red the penalties, and other colours
 * the special abilities.
 */
package quaroren.lategamegolems.items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Only a namespace for the nested static item classes; it has no members of its own and is never
 * instantiated here. Each nested class is constructed and registered elsewhere with its own
 * Properties.
 */
public class Upgrades {

    /**
     * Tier one of the plain upgrade line, which runs through Upgrade4Item. Each tier raises every
     * listed bonus by a fixed step.
     */
    public static class Upgrade1Item extends Item {
        /**
         * Passes the Properties through untouched, so stack size, rarity and similar settings come
         * entirely from whoever builds this item.
         */
        public Upgrade1Item(Properties pProperties) {
            super(pProperties);};

        /**
         * Called when a tooltip is built for a stack of this item; the method adds to the given
         * components list and returns nothing. Lines are shown in the order they are added.
         */
        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> components, TooltipFlag pTooltipFlag) {
            // Runs first so that any lines the base Item contributes sit above the upgrade lines
            // rather than below them.
            super.appendHoverText(pStack, pContext, components, pTooltipFlag);

            // The literal English text is used as the translation key. Unless a language file maps
            // that key, the game falls back to showing the key text itself, which is why the
            // readable wording works here. Every class in this file opens with this same green
            // header.
            components.add(Component.translatable("TYPE: UPGRADE").withStyle(ChatFormatting.GREEN));
            // Plain tier steps are traced across Upgrade1Item to Upgrade4Item. HP rises 50, 100,
            // 150 and 200 percent. Armor rises 15, 20, 25 and 30.
            components.add(Component.translatable(" +50% HP").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +15 Armor").withStyle(ChatFormatting.BLUE));
            // Attack damage climbs by one per plain tier, from +2 to +5.
            components.add(Component.translatable(" +2 Attack Damage").withStyle(ChatFormatting.BLUE));
            // Regeneration climbs by 3 hearts per minute per plain tier: 9, 12, 15, 18.
            components.add(Component.translatable(" Passive Regeneration: 9 Hearts/Min").withStyle(ChatFormatting.BLUE));

        }
    }
    /**
     * Tier two: one step above tier one in HP, armor, attack damage and regeneration, with the
     * same four lines in the same order.
     */
    public static class Upgrade2Item extends Item {
        public Upgrade2Item(Properties pProperties) {
            super(pProperties);};

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> components, TooltipFlag pTooltipFlag) {
            super.appendHoverText(pStack, pContext, components, pTooltipFlag);

            components.add(Component.translatable("TYPE: UPGRADE").withStyle(ChatFormatting.GREEN));
            // Doubles tier one's HP bonus: 2 × 50% = 100%.
            components.add(Component.translatable(" +100% HP").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +20 Armor").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +3 Attack Damage").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" Passive Regeneration: 12 Hearts/Min").withStyle(ChatFormatting.BLUE));

        }
    }
    /**
     * Tier three is the first plain tier whose tooltip gains an armor toughness line, making five
     * stat lines instead of four.
     */
    public static class Upgrade3Item extends Item {
        public Upgrade3Item(Properties pProperties) {
            super(pProperties);};

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> components, TooltipFlag pTooltipFlag) {
            super.appendHoverText(pStack, pContext, components, pTooltipFlag);

            components.add(Component.translatable("TYPE: UPGRADE").withStyle(ChatFormatting.GREEN));
            components.add(Component.translatable(" +150% HP").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +25 Armor").withStyle(ChatFormatting.BLUE));
            // Toughness is listed between armor and attack damage. The other classes that show
            // toughness keep that position.
            components.add(Component.translatable(" +10 Armor Toughness").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +4 Attack Damage").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" Passive Regeneration: 15 Hearts/Min").withStyle(ChatFormatting.BLUE));

        }
    }
    /**
     * Top plain tier. Its five blue stat lines reappear word for word in UpgradeFireFighterItem.
     * UpgradeEngineerItem repeats them without the attack damage line.
     */
    public static class Upgrade4Item extends Item {
        public Upgrade4Item(Properties pProperties) {
            super(pProperties);};

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> components, TooltipFlag pTooltipFlag) {
            super.appendHoverText(pStack, pContext, components, pTooltipFlag);

            components.add(Component.translatable("TYPE: UPGRADE").withStyle(ChatFormatting.GREEN));
            // Four times the tier one HP figure: 4 × 50% = 200%.
            components.add(Component.translatable(" +200% HP").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +30 Armor").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +20 Armor Toughness").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +5 Attack Damage").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" Passive Regeneration: 18 Hearts/Min").withStyle(ChatFormatting.BLUE));

        }
    }

    /**
     * Medic variant. Its four blue stat lines copy Upgrade1Item exactly, followed by three ability
     * lines in aqua, dark green and white.
     */
    public static class UpgradeMedicItem extends Item {
        public UpgradeMedicItem(Properties pProperties) {
            super(pProperties);};

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> components, TooltipFlag pTooltipFlag) {
            super.appendHoverText(pStack, pContext, components, pTooltipFlag);

            components.add(Component.translatable("TYPE: UPGRADE").withStyle(ChatFormatting.GREEN));
            // A separate literal from Upgrade1Item's matching line. Changing tier one's stats
            // means editing both classes.
            components.add(Component.translatable(" +50% HP").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +15 Armor").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +2 Attack Damage").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" Passive Regeneration: 9 Hearts/Min").withStyle(ChatFormatting.BLUE));
            // Holds its own line breaks inside a single string, so it is added as one component in
            // the list, not as two.
            components.add(Component.translatable(" Turns Zombie Villagers Into Villagers\n Range: 6 Blocks").withStyle(ChatFormatting.AQUA));
            // Dark green is used for on-kill effects here and in the XP and resource variants.
            components.add(Component.translatable(" Upon Melee Kill, Heals 0.5 Hearts:\n Player, Villager And Tamed Creatures\n Range: 6 Bocks").withStyle(ChatFormatting.DARK_GREEN));
            // Ends with a trailing line break as well as internal ones; it remains one list entry.
            components.add(Component.translatable(" Heal Players & Villagers 2 Hearts\n Range:6 Blocks\n Cooldown: 60 Seconds\n").withStyle(ChatFormatting.WHITE));
        }
    }
    /**
     * XP variant. It keeps tier one's HP and regeneration but lists half the armor (7.5 instead of
     * 15) and +4 attack damage instead of +2.
     */
    public static class UpgradeXPItem extends Item {
        public UpgradeXPItem(Properties pProperties) {
            super(pProperties);};

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> components, TooltipFlag pTooltipFlag) {
            super.appendHoverText(pStack, pContext, components, pTooltipFlag);

            components.add(Component.translatable("TYPE: UPGRADE").withStyle(ChatFormatting.GREEN));
            components.add(Component.translatable(" +50% HP").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +7.5 Armor").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +4 Attack Damage").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" Passive Regeneration: 9 Hearts/Min").withStyle(ChatFormatting.BLUE));
            // The on-kill reward line, again in dark green. The wording matches the resource
            // variants below apart from the item named.
            components.add(Component.translatable(" Upon Melee Kill, Stashes 1 Bottle o' Enchanting Into Golems Inventory").withStyle(ChatFormatting.DARK_GREEN));
        }
    }

    /**
     * Emerald resource variant. It uses tier two's HP and regeneration, but 10 armor instead of 20
     * and +6 attack damage instead of +3.
     */
    public static class UpgradeResEmeraldItem extends Item {
        public UpgradeResEmeraldItem(Properties pProperties) {
            super(pProperties);};

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> components, TooltipFlag pTooltipFlag) {
            super.appendHoverText(pStack, pContext, components, pTooltipFlag);

            components.add(Component.translatable("TYPE: UPGRADE").withStyle(ChatFormatting.GREEN));
            components.add(Component.translatable(" +100% HP").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +10 Armor").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +6 Attack Damage").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" Passive Regeneration: 12 Hearts/Min").withStyle(ChatFormatting.BLUE));
            // Names the item stashed on a melee kill. This is the only line that differs from
            // UpgradeResGoldItem's tooltip.
            components.add(Component.translatable(" Upon Melee Kill, Stashes 1 Emerald Into Golems Inventory").withStyle(ChatFormatting.DARK_GREEN));
        }
    }
    /**
     * Gold resource variant. Its tooltip matches UpgradeResEmeraldItem line for line except the
     * last one.
     */
    public static class UpgradeResGoldItem extends Item {
        public UpgradeResGoldItem(Properties pProperties) {
            super(pProperties);};

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> components, TooltipFlag pTooltipFlag) {
            super.appendHoverText(pStack, pContext, components, pTooltipFlag);

            components.add(Component.translatable("TYPE: UPGRADE").withStyle(ChatFormatting.GREEN));
            components.add(Component.translatable(" +100% HP").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +10 Armor").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +6 Attack Damage").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" Passive Regeneration: 12 Hearts/Min").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" Upon Melee Kill, Stashes 1 Gold Ingot Into Golems Inventory").withStyle(ChatFormatting.DARK_GREEN));

        }
    }
    /**
     * Engineer variant. Its stat block is Upgrade4Item's without the attack damage line, and its
     * ability lines follow in yellow, white and aqua.
     */
    public static class UpgradeEngineerItem extends Item {
        public UpgradeEngineerItem(Properties pProperties) {
            super(pProperties);};

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> components, TooltipFlag pTooltipFlag) {
            super.appendHoverText(pStack, pContext, components, pTooltipFlag);

            components.add(Component.translatable("TYPE: UPGRADE").withStyle(ChatFormatting.GREEN));
            components.add(Component.translatable(" +200% HP").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +30 Armor").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +20 Armor Toughness").withStyle(ChatFormatting.BLUE));
            // The same regeneration figure is repeated in yellow a few lines down, so a change to
            // 18 needs both strings edited.
            components.add(Component.translatable(" Passive Regeneration: 18 Hearts/Min").withStyle(ChatFormatting.BLUE));
            // The yellow group is the golem-healing ability: amount, range and cooldown, one
            // component each.
            components.add(Component.translatable(" Heals Golems 10 hp").withStyle(ChatFormatting.YELLOW));
            components.add(Component.translatable(" Range: 6 Blocks").withStyle(ChatFormatting.YELLOW));
            components.add(Component.translatable(" Cooldown: 40 sec").withStyle(ChatFormatting.YELLOW));
            components.add(Component.translatable(" Passive Regeneration: 18 Hearts/Min").withStyle(ChatFormatting.YELLOW));
            // One component whose embedded breaks introduce the conversion effect and its 0 to 3
            // backpack items.
            components.add(Component.translatable(" Converts Iron Golems Into Upgradable Golems.\n The Newly Upgraded Golem Might Have:\n 0-3 Items Within Backpack Slots.\n").withStyle(ChatFormatting.WHITE));
            // Lists range and the odds of each possible item in a single component: 25, 5, 5, 1
            // and 10 percent. These are independent figures shown as text, and they need not add
            // up to any total.
            components.add(Component.translatable(" Range: 4 Blocks\n Possible Items: \n   Repair Kit 25%\n   Teleporter: 5%\n   Tier I Upgrade: 5%\n   Tier II Upgrade: 1%\n   1 Random Gem: 10%").withStyle(ChatFormatting.AQUA));
        }
    }

    /**
     * Fire-fighting variant. Its blue stat lines copy Upgrade4Item, followed by three gold ability
     * lines.
     */
    public static class UpgradeFireFighterItem extends Item {
        public UpgradeFireFighterItem(Properties pProperties) {
            super(pProperties);};

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> components, TooltipFlag pTooltipFlag) {
            super.appendHoverText(pStack, pContext, components, pTooltipFlag);

            components.add(Component.translatable("TYPE: UPGRADE").withStyle(ChatFormatting.GREEN));
            components.add(Component.translatable(" +200% HP").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +30 Armor").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +20 Armor Toughness").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +5 Attack Damage").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" Passive Regeneration: 18 Hearts/Min").withStyle(ChatFormatting.BLUE));
            // Gold text marks the fire-related abilities. Range is shown on its own line below.
            components.add(Component.translatable(" Removes Blocks of Lava and Fire").withStyle(ChatFormatting.GOLD));
            components.add(Component.translatable(" Range: 8 Blocks").withStyle(ChatFormatting.GOLD));
            // The last line, so fire immunity shows at the bottom of the tooltip.
            components.add(Component.translatable(" Grants Fire Immunity").withStyle(ChatFormatting.GOLD));
        }
    }
    /**
     * Water-fighting variant. Its blue stat lines copy Upgrade3Item, followed by two aqua lines.
     */
    public static class UpgradeWaterFighterItem extends Item {
        public UpgradeWaterFighterItem(Properties pProperties) {
            super(pProperties);};

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> components, TooltipFlag pTooltipFlag) {
            super.appendHoverText(pStack, pContext, components, pTooltipFlag);

            components.add(Component.translatable("TYPE: UPGRADE").withStyle(ChatFormatting.GREEN));
            components.add(Component.translatable(" +150% HP").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +25 Armor").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +10 Armor Toughness").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +4 Attack Damage").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" Passive Regeneration: 15 Hearts/Min").withStyle(ChatFormatting.BLUE));
            // The removal ability and its 8 block range are two separate aqua components,
            // following the fire variant's layout.
            components.add(Component.translatable(" Removes Blocks of Water").withStyle(ChatFormatting.AQUA));
            components.add(Component.translatable(" Range: 8 Blocks").withStyle(ChatFormatting.AQUA));

        }
    }
    /**
     * Heavy tier one, which opens a second tier line running to HeavyUpgrade4Item. It trades
     * speed, shown in red, for larger HP, damage and a damage resistance figure.
     */
    public static class HeavyUpgrade1Item extends Item {
        public HeavyUpgrade1Item(Properties pProperties) {
            super(pProperties);};

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> components, TooltipFlag pTooltipFlag) {
            super.appendHoverText(pStack, pContext, components, pTooltipFlag);

            components.add(Component.translatable("TYPE: UPGRADE").withStyle(ChatFormatting.GREEN));
            // Heavy HP steps by 60 percent per tier: 60, 120, 180, 240.
            components.add(Component.translatable(" +60% HP").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +15 Armor").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +5 Attack Damage").withStyle(ChatFormatting.BLUE));
            // Damage resistance grows by 5 percent per heavy tier, from 5 to 20. It is coloured
            // dark aqua to set it apart from the blue flat bonuses.
            components.add(Component.translatable(" 5% Damage Resistance.").withStyle(ChatFormatting.DARK_AQUA));
            // Heavy regeneration steps by 3.6 hearts per minute: 9.6, 13.2, 16.8, 20.4.
            components.add(Component.translatable(" Passive Regeneration: 9.6 Hearts/Min").withStyle(ChatFormatting.BLUE));
            // Penalties go last and in red. The attack speed penalty shrinks by 10 points per
            // heavy tier, from 80 to 50 percent.
            components.add(Component.translatable(" -80% Attack Speed").withStyle(ChatFormatting.RED));
            // The movement speed penalty shrinks by 5 points per heavy tier, from 35 to 20
            // percent.
            components.add(Component.translatable(" -35% Movement Speed").withStyle(ChatFormatting.RED));

        }
    }
    /**
     * Heavy tier two. Attack damage jumps from +5 to +10 here, while later heavy tiers add only
     * one point each.
     */
    public static class HeavyUpgrade2Item extends Item {
        public HeavyUpgrade2Item(Properties pProperties) {
            super(pProperties);};

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> components, TooltipFlag pTooltipFlag) {
            super.appendHoverText(pStack, pContext, components, pTooltipFlag);

            components.add(Component.translatable("TYPE: UPGRADE").withStyle(ChatFormatting.GREEN));
            components.add(Component.translatable(" +120% HP").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +20 Armor").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +10 Attack Damage").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" 10% Damage Resistance.").withStyle(ChatFormatting.DARK_AQUA));
            // Tier one's 9.6 plus the 3.6 step gives 13.2.
            components.add(Component.translatable(" Passive Regeneration: 13.2 Hearts/Min").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" -70% Attack Speed").withStyle(ChatFormatting.RED));
            components.add(Component.translatable(" -30% Movement Speed").withStyle(ChatFormatting.RED));

        }
    }
    /**
     * Heavy tier three is the first heavy tooltip to show armor toughness, in the same slot after
     * armor as in the plain tiers.
     */
    public static class HeavyUpgrade3Item extends Item {
        public HeavyUpgrade3Item(Properties pProperties) {
            super(pProperties);};

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> components, TooltipFlag pTooltipFlag) {
            super.appendHoverText(pStack, pContext, components, pTooltipFlag);

            components.add(Component.translatable("TYPE: UPGRADE").withStyle(ChatFormatting.GREEN));
            components.add(Component.translatable(" +180% HP").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +25 Armor").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +10 Armor Toughness").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +11 Attack Damage").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" 15% Damage Resistance.").withStyle(ChatFormatting.DARK_AQUA));
            components.add(Component.translatable(" Passive Regeneration: 16.8 Hearts/Min").withStyle(ChatFormatting.BLUE));
            // Tier two's 70 percent minus 10 points gives 60 percent.
            components.add(Component.translatable(" -60% Attack Speed").withStyle(ChatFormatting.RED));
            components.add(Component.translatable(" -25% Movement Speed").withStyle(ChatFormatting.RED));

        }
    }
    /**
     * Top heavy tier. Its armor and toughness figures (30 and 20) match Upgrade4Item, but its HP
     * and damage bonuses are higher.
     */
    public static class HeavyUpgrade4Item extends Item {
        public HeavyUpgrade4Item(Properties pProperties) {
            super(pProperties);};

        @Override
        public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> components, TooltipFlag pTooltipFlag) {
            super.appendHoverText(pStack, pContext, components, pTooltipFlag);

            components.add(Component.translatable("TYPE: UPGRADE").withStyle(ChatFormatting.GREEN));
            components.add(Component.translatable(" +240% HP").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +30 Armor").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +20 Armor Toughness").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" +12 Attack Damage").withStyle(ChatFormatting.BLUE));
            // The largest resistance in the heavy line: the fourth 5 percent step.
            components.add(Component.translatable(" 20% Damage Resistance.").withStyle(ChatFormatting.DARK_AQUA));
            components.add(Component.translatable(" Passive Regeneration: 20.4 Hearts/Min").withStyle(ChatFormatting.BLUE));
            components.add(Component.translatable(" -50% Attack Speed").withStyle(ChatFormatting.RED));
            // The smallest movement penalty of the heavy tiers, and the last line of every heavy
            // tooltip.
            components.add(Component.translatable(" -20% Movement Speed").withStyle(ChatFormatting.RED));

        }
    }
}
