// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    WOOD(0, 59, 2f, 0f, 15), STONE(1, 131, 4f, 1f, 5), IRON(2, 250, 6f, 2f, 14), DIAMOND(3, 1561, 8f, 3f, 10),
    GOLD(0, 32, 12f, 0f, 22), NETHERITE(4, 2031, 9f, 4f, 15);

    private final int level, uses, enchantmentValue;
    private final float speed, damage;

    Tiers(int level, int uses, float speed, float damage, int enchantmentValue) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
    }

    public int uses() { return uses; }
    public float speed() { return speed; }
    public float attackDamageBonus() { return damage; }
    public int level() { return level; }
    public int enchantmentValue() { return enchantmentValue; }
}
