// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.item;

public class TieredItem extends Item {
    public TieredItem(Tier tier, Properties properties) {
        super(properties.defaultDurability(tier.uses()));
    }
}
