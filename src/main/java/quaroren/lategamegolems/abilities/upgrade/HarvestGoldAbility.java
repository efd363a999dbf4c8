package quaroren.lategamegolems.abilities.upgrade;

import net.minecraft.world.item.Items;

/**
 * On a melee or sweep kill, stashes 1 gold ingot in the golem's storage.
 */
public class HarvestGoldAbility extends HarvestOnKillAbility {
    public HarvestGoldAbility() {
        // A single gold ingot per kill, lost if slots 8 to 10 are full.
        super(Items.f_42417_);
    }
}
