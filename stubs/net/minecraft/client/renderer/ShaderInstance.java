// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.renderer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

/** A shader program: no source is read or compiled; it records its name and vertex format. */
public class ShaderInstance implements AutoCloseable {
    private static final Map<String, ShaderInstance> BUILT_IN = new HashMap<>();
    private final String name;
    private final VertexFormat format;

    public ShaderInstance(ResourceProvider provider, ResourceLocation name, VertexFormat format) throws IOException {
        this.name = name.toString();
        this.format = format;
    }

    private ShaderInstance(String name) { this.name = name; this.format = DefaultVertexFormat.f_85812_; }

    /** The game's own shaders, one instance per name. */
    static ShaderInstance builtIn(String name) { return BUILT_IN.computeIfAbsent(name, ShaderInstance::new); }

    public String getName() { return name; }

    public VertexFormat getVertexFormat() { return format; }

    @Override
    public void close() {}
}
