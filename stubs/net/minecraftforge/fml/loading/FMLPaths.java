// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public enum FMLPaths {
    /** The game folder: the system property lgg.gamedir, else run/ under the working directory. */
    GAMEDIR,
    /** config/ in the game folder. */
    CONFIGDIR;

    /** The folder, made if missing. */
    public Path get() {
        Path game = Path.of(System.getProperty("lgg.gamedir", "run")).toAbsolutePath();
        Path p = this == CONFIGDIR ? game.resolve("config") : game;
        try {
            Files.createDirectories(p);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return p;
    }
}
