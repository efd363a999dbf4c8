// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** How an advancement shows: icon, title, description, background, frame and the toast/chat/hidden flags. */
public record DisplayInfo(ItemStack icon, Component title, Component description, ResourceLocation background,
                          FrameType frame, boolean showToast, boolean announceChat, boolean hidden) {
    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        JsonObject iconJson = new JsonObject();
        iconJson.addProperty("item", String.valueOf(icon.m_41720_().id()));
        if (icon.hasTag()) iconJson.addProperty("nbt", icon.m_41783_().toString());
        o.add("icon", iconJson);
        o.add("title", Component.Serializer.toJsonTree(title));
        o.add("description", Component.Serializer.toJsonTree(description));
        if (background != null) o.addProperty("background", background.toString());
        o.addProperty("frame", frame.getName());
        o.addProperty("show_toast", showToast);
        o.addProperty("announce_to_chat", announceChat);
        o.addProperty("hidden", hidden);
        return o;
    }
}
