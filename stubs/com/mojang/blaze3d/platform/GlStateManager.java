// Stand-in of Minecraft for running the mod here, not the real one.
package com.mojang.blaze3d.platform;

/** GL blend factors (the GL enum values); no GL is called. */
public class GlStateManager {
    public enum SourceFactor {
        ONE(1), SRC_ALPHA(770), ONE_MINUS_SRC_ALPHA(771), ZERO(0);

        public final int value;

        SourceFactor(int value) { this.value = value; }
    }

    public enum DestFactor {
        ONE(1), ONE_MINUS_SRC_ALPHA(771), SRC_ALPHA(770), ZERO(0);

        public final int value;

        DestFactor(int value) { this.value = value; }
    }
}
