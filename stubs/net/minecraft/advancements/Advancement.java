// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.advancements;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.data.ExistingFileHelper;

/** An advancement: id, parent, display, criteria and requirements; written as advancement JSON by toJson. */
public class Advancement {
    private final ResourceLocation id;
    private final Advancement parent;
    private final DisplayInfo display;
    private final Map<String, CriterionTriggerInstance> criteria;
    private final String[][] requirements;

    private Advancement(ResourceLocation id, Advancement parent, DisplayInfo display, Map<String, CriterionTriggerInstance> criteria, String[][] requirements) {
        this.id = id;
        this.parent = parent;
        this.display = display;
        this.criteria = criteria;
        this.requirements = requirements;
    }

    public ResourceLocation id() { return id; }

    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        if (parent != null) o.addProperty("parent", parent.id.toString());
        if (display != null) o.add("display", display.toJson());
        JsonObject c = new JsonObject();
        criteria.forEach((name, t) -> c.add(name, t.toJson()));
        o.add("criteria", c);
        JsonArray req = new JsonArray();
        for (String[] group : requirements) {
            JsonArray g = new JsonArray();
            for (String n : group) g.add(n);
            req.add(g);
        }
        o.add("requirements", req);
        // This is always false here, whereas Minecraft writes the builder's own telemetry flag,
        // which its advancement() factory turns on.
        o.addProperty("sends_telemetry_event", false);
        return o;
    }

    @Override
    public String toString() { return "Advancement[" + id + "]"; }

    public static class Builder {
        private Advancement parent;
        private DisplayInfo display;
        private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();
        private String[][] requirements;
        private RequirementsStrategy strategy = RequirementsStrategy.f_15979_;

        public static Builder m_138353_() { return new Builder(); } // advancement

        public Builder m_138398_(Advancement parent) { this.parent = parent; return this; } // parent

        public Builder m_138362_(ItemStack icon, Component title, Component description, ResourceLocation background, // display
                                 FrameType frame, boolean showToast, boolean announceChat, boolean hidden) {
            display = new DisplayInfo(icon, title, description, background, frame, showToast, announceChat, hidden);
            return this;
        }

        public Builder m_138386_(String name, CriterionTriggerInstance criterion) { // addCriterion
            if (criteria.put(name, criterion) != null) throw new IllegalArgumentException("Duplicate criterion " + name);
            return this;
        }

        public Builder m_138360_(RequirementsStrategy s) { strategy = s; return this; } // requirements(strategy)

        public Builder m_143951_(String[][] r) { requirements = r; return this; } // requirements

        public Advancement build(ResourceLocation id) {
            String[][] req = requirements != null ? requirements : strategy.m_15985_(criteria.keySet());
            for (String[] group : req)
                for (String n : group) if (!criteria.containsKey(n)) throw new IllegalStateException("Unknown criterion " + n + " in " + id);
            return new Advancement(id, parent, display, java.util.Collections.unmodifiableMap(new LinkedHashMap<>(criteria)), req);
        }

        /** Forge: builds the advancement and hands it to the saver. */
        public Advancement save(Consumer<Advancement> saver, ResourceLocation id, ExistingFileHelper fileHelper) {
            Advancement a = build(id);
            saver.accept(a);
            return a;
        }
    }
}
