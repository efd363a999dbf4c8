// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    WOOD(59, 0f), STONE(131, 1f), IRON(250, 2f), DIAMOND(1561, 3f), GOLD(32, 0f), NETHERITE(2031, 4f);

    private final int uses;
    private final float damage;

    Tiers(int uses, float damage) {
        this.uses = uses;
        this.damage = damage;
    }

    public int uses() { return uses; }
    public float attackDamageBonus() { return damage; }
}
