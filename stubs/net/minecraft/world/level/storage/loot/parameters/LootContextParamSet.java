// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

/** Which parameters a kind of loot roll must have. */
public class LootContextParamSet {
    private final String name;
    private final Set<LootContextParam<?>> required;

    public LootContextParamSet(String name, Set<LootContextParam<?>> required) {
        this.name = name;
        this.required = Set.copyOf(required);
    }

    public String getName() { return name; }
    public Set<LootContextParam<?>> getRequired() { return required; }
}
