package quaroren.lategamegolems.abilities.upgrade;

import net.minecraft.world.item.Items;

/**
 * On a melee or sweep kill, stashes 1 emerald in the golem's storage.
 */
public class HarvestEmeraldAbility extends HarvestOnKillAbility {
    public HarvestEmeraldAbility() {
        // A single emerald per kill, lost if slots 8 to 10 are full.
        super(Items.f_42616_);
    }
}
