// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    /** The game folder: the system property lgg.gamedir, else run/ under the working directory. */
    GAMEDIR;

    public Path get() {
        return Path.of(System.getProperty("lgg.gamedir", "run")).toAbsolutePath();
    }
}
