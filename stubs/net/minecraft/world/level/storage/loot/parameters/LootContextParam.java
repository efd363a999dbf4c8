// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.storage.loot.parameters;

/** A named value a loot roll can use (the killed entity, the origin...). */
public class LootContextParam<T> {
    private final String name;

    public LootContextParam(String name) { this.name = name; }

    public String getName() { return name; }

    @Override
    public String toString() { return "<parameter " + name + ">"; }
}
