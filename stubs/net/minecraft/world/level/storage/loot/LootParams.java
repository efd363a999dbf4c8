// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

/** The level and parameters of a loot roll. */
public class LootParams {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;

    private LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params) {
        this.level = level;
        this.params = Map.copyOf(params);
    }

    public ServerLevel getLevel() { return level; }

    public boolean hasParam(LootContextParam<?> p) { return params.containsKey(p); }

    @Nullable
    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) { this.level = level; }

        public ServerLevel getLevel() { return level; }

        public <T> Builder m_287286_(LootContextParam<T> p, T value) { params.put(p, value); return this; } // withParameter

        public <T> Builder m_287289_(LootContextParam<T> p, @Nullable T value) { // withOptionalParameter
            if (value == null) params.remove(p);
            else params.put(p, value);
            return this;
        }

        /** create: checks that the set's required parameters are there. */
        public LootParams m_287235_(LootContextParamSet set) {
            // Only required parameters are checked here. The real create also throws when a given
            // parameter is not among the set's allowed ones, so extra parameters pass in this
            // stub.
            for (LootContextParam<?> p : set.getRequired())
                if (!params.containsKey(p)) throw new IllegalArgumentException("Missing required loot parameter " + p.getName() + " for " + set.getName());
            return new LootParams(level, params);
        }
    }
}
