// Stand-in of Minecraft for running the mod here, not the real one.
package com.mojang.blaze3d.vertex;

import java.util.List;

/** A named list of vertex elements. */
public class VertexFormat {
    private final String name;
    private final List<String> elements;

    public VertexFormat(String name, List<String> elements) { this.name = name; this.elements = List.copyOf(elements); }

    @Override
    public String toString() { return name + elements; }

    public enum Mode {
        /**
         * The game's enum has more modes than this stub, which has only QUADS.
         */
        QUADS
    }
}
