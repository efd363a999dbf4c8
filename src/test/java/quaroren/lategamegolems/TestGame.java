package quaroren.lategamegolems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import host.IntegratedGame;
import host.Launcher;
import net.minecraftforge.fml.loading.FMLPaths;

/** The game for tests: started once per JVM through the launcher's code, in a game folder without config or world. */
public final class TestGame {
    /**
     * Started once and shared by every test in the JVM, so what one test leaves in the world can
     * meet the next.
     */
    private static IntegratedGame game;

    private TestGame() {}

    /** The running game; tests tick it with tick(n) and act through its player. */
    public static synchronized IntegratedGame get() throws Exception {
        // Only the first call clears config and world, so nothing saved by an earlier run reaches
        // the tests.
        if (game == null) {
            for (String dir : List.of("config", "world")) {
                Path p = FMLPaths.GAMEDIR.get().resolve(dir);
                if (Files.exists(p)) try (Stream<Path> files = Files.walk(p)) {
                    // Reverse order deletes a folder's files before the folder itself.
                    for (Path f : files.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
                }
            }
            Launcher.load();
            game = IntegratedGame.start();
        }
        return game;
    }

    /** Stops the server (saving the world) and starts it again from what it saved. */
    public static synchronized IntegratedGame restart() throws Exception {
        get().stop();
        // The new game loads the world stop() just saved.
        return game = IntegratedGame.start();
    }
}
