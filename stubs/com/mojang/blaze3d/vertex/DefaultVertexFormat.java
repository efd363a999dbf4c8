// Stand-in of Minecraft for running the mod here, not the real one.
package com.mojang.blaze3d.vertex;

import java.util.List;

/** The vertex formats the mod names. */
public class DefaultVertexFormat {
    public static final VertexFormat f_85812_ = new VertexFormat("new_entity", List.of("Position", "Color", "UV0", "UV1", "UV2", "Normal")); // NEW_ENTITY
    public static final VertexFormat f_85818_ = new VertexFormat("position_tex_color", List.of("Position", "UV0", "Color")); // POSITION_TEX_COLOR
}
