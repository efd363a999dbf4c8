/*
 * Keeps one shared, static weighted table of item stacks, draws random stacks from it, and builds
 * sorted percentage lines for a tooltip. Callers register stacks with weights, then call
 * setUiPercentages once to fill the tooltip list and read it through getUiPercentages. Because
 * every field is static and setUiPercentages only appends, clear must run before a new table is
 * built.
 */
package quaroren.lategamegolems.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import quaroren.lategamegolems.setup.LGGItemTags;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ChanceEngineItems {
    /**
     * Maps each registered stack to its integer weight; totalOdds holds the sum that the roll
     * draws from.
     */
    private static HashMap<ItemStack, Integer> odds = new HashMap<>();

    private static List<Component> tooltipUIPercentages = new ArrayList<>();

    private static int totalOdds = 0;

    public static void addWeightItemStack(int chance, ItemStack ItemStack) {
        odds.put(ItemStack, chance);
        // Every call adds chance to the running total, so the roll range grows by that weight.
        totalOdds += chance;
    }

    public static ItemStack getRolledItemStack() {
        if (!odds.isEmpty()) {
            Random random = new Random();
            // The weights must sum to more than zero, because Random.nextInt throws for a bound
            // that is not positive.
            int and_the_number_is = random.nextInt(totalOdds);
            int checking = 0;

            // Walks the entries adding weights and returns the first whose running total passes
            // the roll. With weights 3 and 7 (total 10), a roll of 0 to 2 picks the first entry
            // visited and 3 to 9 picks the second, so each entry wins weight/total of the time
            // whatever the map's iteration order.
            for (Map.Entry<ItemStack, Integer> entry : odds.entrySet()) {
                int key = entry.getValue();
                ItemStack value = entry.getKey();
                checking += key;
                if (checking > and_the_number_is) {
                    return value.m_41777_();
                }
            }
        }
        // Reached when the table is empty.
        return ItemStack.f_41583_;
    }

    public static void setUiPercentages() {
        HashMap<String, Double> uiPercentages = new HashMap<>();
        // One percent of the total weight; dividing a weight by it gives its share, so weight 5 of
        // total 20 gives 5 / 0.2 = 25.0.
        double percent = totalOdds / 100D;

        for (Map.Entry<ItemStack, Integer> entry : odds.entrySet()) {
            double answer = 0;
            if (totalOdds > 0) {
                answer = entry.getValue() / percent;
            }
            // The tag checks run in this order and the first match decides the label; stacks that
            // share a category label have their shares summed by merge.
            if (entry.getKey().m_204117_(LGGItemTags.GEM_TAG)) {
                uiPercentages.merge("Low Tier Gem", answer, Double::sum);
            } else if (entry.getKey().m_204117_(LGGItemTags.MELEE_WEAPON)) {
                uiPercentages.merge("Low Tier Melee Weapon", answer, Double::sum);
            } else if (entry.getKey().m_204117_(LGGItemTags.UPGRADE_TAG)) {
                uiPercentages.merge("Low Tier Upgrade", answer, Double::sum);
            } else if (entry.getKey().m_204117_(LGGItemTags.FOR_SPECIAL_SLOT) ||
                    entry.getKey().m_204117_(LGGItemTags.SHIELD_TAG) ||
                    entry.getKey().m_204117_(LGGItemTags.NEEDS_2_SLOTS)) {
                uiPercentages.merge("Low Tier Gun", answer, Double::sum);
            } else if (entry.getKey().m_204117_(LGGItemTags.AI_CHIP_TAG)) {
                uiPercentages.merge("AI Chip", answer, Double::sum);
            } else if (entry.getKey().m_204117_(LGGItemTags.DEATH_PROCESS_TAG)) {
                uiPercentages.merge("Low Tier Death Module", answer, Double::sum);
            } else if (entry.getKey().m_150930_(Items.f_41852_)) {
                // Uses put, so a later entry with the same label replaces the earlier share
                // instead of adding to it.
                uiPercentages.put("Nothing", answer);
            } else {
                Component component = Component.m_237115_(entry.getKey().m_41720_().m_5524_());
                uiPercentages.put(component.getString(), answer);
            }
        }
        List<Map.Entry<String, Double>> sortedPercentages = new ArrayList<>(uiPercentages.entrySet());
        sortedPercentages.sort((e1, e2) -> Double.compare(e2.getValue(), e1.getValue()));
        for (Map.Entry<String, Double> entry : sortedPercentages) {
            String value = formatWeightedEntry(entry.getValue());

            Component result = Component.m_237113_(value)
                    .m_130938_(style -> style.m_131155_(true))
                    .m_7220_(Component.m_237113_(" " + entry.getKey())
                            .m_130938_(style -> style.m_131155_(false)));
            // Appends without clearing, so the list grows with each call until clear runs.
            tooltipUIPercentages.add(result);
        }
    }

    public static List<Component> getUiPercentages() {
        // Returns the live list rather than a copy.
        return tooltipUIPercentages;
    }

    /**
     * Clear all item stacks and their chances
     */
    public static void clear() {
        odds.clear();
        tooltipUIPercentages.clear();
        totalOdds = 0;
    }

    public static String formatWeightedEntry(double percentage) {

        // The space flag, width 5 and two decimals turn 7.5 into " 7.50%" and 25.0 into " 25.00%",
        // before three more spaces are put in front.
        String percentText = String.format("% 5.2f%%", percentage);

        return "   " + percentText;
    }
}
