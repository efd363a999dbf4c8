// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.renderer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

/** A shader program: no source is read or compiled; one object per program stands for it. */
public class ShaderInstance implements AutoCloseable {
    private static final Map<String, ShaderInstance> BUILT_IN = new HashMap<>();

    public ShaderInstance(ResourceProvider provider, ResourceLocation name, VertexFormat format) throws IOException {
    }

    private ShaderInstance() {}

    /** The game's own shaders, one instance per name. */
    static ShaderInstance builtIn(String name) { return BUILT_IN.computeIfAbsent(name, n -> new ShaderInstance()); }

    @Override
    public void close() {}
}
