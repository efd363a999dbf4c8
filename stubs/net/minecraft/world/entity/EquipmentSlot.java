// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity;

/** Hands and armour slots; index is the position within its type's list. */
public enum EquipmentSlot {
    MAINHAND(Type.HAND, 0, "mainhand"), OFFHAND(Type.HAND, 1, "offhand"), FEET(Type.ARMOR, 0, "feet"),
    LEGS(Type.ARMOR, 1, "legs"), CHEST(Type.ARMOR, 2, "chest"), HEAD(Type.ARMOR, 3, "head");

    private final Type type;
    private final int index;
    private final String name;

    EquipmentSlot(Type type, int index, String name) {
        this.type = type;
        this.index = index;
        this.name = name;
    }

    public Type m_20743_() { // getType
        return type;
    }

    public int m_20749_() { // getIndex
        return index;
    }

    public boolean m_254934_() { // isArmor
        return type == Type.ARMOR;
    }

    public enum Type {
        HAND, ARMOR
    }
}
