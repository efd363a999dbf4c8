// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.common.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;

public class FakePlayerFactory {
    private static final UUID MINECRAFT_UUID = UUID.fromString("41C82C87-7AfB-4024-BA57-13D2C99CAE77");
    private static final Map<ServerLevel, FakePlayer> MINECRAFT = new HashMap<>();

    /** The shared "[Minecraft]" fake player of a level (one per level). */
    public static FakePlayer getMinecraft(ServerLevel level) {
        return MINECRAFT.computeIfAbsent(level, l -> new FakePlayer(l, MINECRAFT_UUID, "[Minecraft]"));
    }

    /** Loader-side: forgets the fake players (when the server stops). */
    public static void unloadAll() {
        MINECRAFT.clear();
    }
}
