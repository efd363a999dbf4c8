package quaroren.lategamegolems.abilities.upgrade;

import net.minecraft.world.item.Items;

/**
 * On a melee or sweep kill, stashes 1 bottle o' enchanting in the golem's storage.
 */
public class HarvestXPAbility extends HarvestOnKillAbility {
    public HarvestXPAbility() {
        // A single bottle per kill, lost if slots 8 to 10 are full.
        super(Items.f_42612_);
    }
}
