// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/** A loot pool: rolled a number of times, each roll picks one entry by weight. */
public final class LootPool {
    private LootPool() {}

    public static Builder m_79043_() { return new Builder(); } // lootPool

    public static final class Builder {
        private NumberProvider rolls = ConstantValue.m_165692_(1.0F);
        private NumberProvider bonusRolls = ConstantValue.m_165692_(0.0F);
        private final List<LootPoolEntryContainer.Builder<?>> entries = new ArrayList<>();
        private final List<LootItemCondition.Builder> conditions = new ArrayList<>();

        public Builder m_165133_(NumberProvider rolls) { this.rolls = rolls; return this; } // setRolls
        public Builder m_79076_(LootPoolEntryContainer.Builder<?> entry) { entries.add(entry); return this; } // add
        public Builder m_79080_(LootItemCondition.Builder condition) { conditions.add(condition); return this; } // when

        /**
         * In Minecraft the pool builder has no toJson method, and pools are written by the game's
         * own serializer; this stub writes rolls and bonus_rolls every time and adds conditions
         * only when at least one was given.
         */
        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.add("rolls", rolls.toJson());
            o.add("bonus_rolls", bonusRolls.toJson());
            JsonArray e = new JsonArray();
            for (LootPoolEntryContainer.Builder<?> b : entries) e.add(b.toJson());
            o.add("entries", e);
            if (!conditions.isEmpty()) {
                JsonArray c = new JsonArray();
                for (LootItemCondition.Builder b : conditions) c.add(b.toJson());
                o.add("conditions", c);
            }
            return o;
        }
    }
}
