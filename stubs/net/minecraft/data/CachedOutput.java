// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

/** Where providers put their files. */
public interface CachedOutput {
    void writeIfNeeded(Path path, byte[] data) throws IOException;

    /** Writes straight to disk, leaving a file alone when its bytes are already the same. */
    CachedOutput NO_CACHE = (path, data) -> {
        // Minecraft's NO_CACHE always rewrites the file; this one skips equal files.
        if (Files.isRegularFile(path) && Arrays.equals(Files.readAllBytes(path), data)) return;
        if (path.getParent() != null) Files.createDirectories(path.getParent());
        Files.write(path, data);
    };
}
