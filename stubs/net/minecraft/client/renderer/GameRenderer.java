// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

/** Owns the main camera. */
public class GameRenderer {
    private final Camera mainCamera = new Camera();

    public Camera m_109153_() { return mainCamera; } // getMainCamera
}
