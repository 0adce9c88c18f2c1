package torvavex;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_15_R1.CraftServer;

/**
 * The stand-in server in a temp folder, with this plugin loaded from the test classpath through
 * its plugin.yml and Main.onEnable, as a real start loads it.
 */
class TestServer {

    private final File folder;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final CraftServer server;

    TestServer(File folder) throws Exception {
        this.folder = folder;
        server = new CraftServer(folder, new PrintStream(output, true, StandardCharsets.UTF_8));
        server.load(getClass().getClassLoader());
    }

    // Acts out the lines and returns what they printed
    String run(String... lines) {
        int start = output().length();
        for (String line : lines) {
            server.handle(line);
        }
        return output().substring(start);
    }

    String output() {
        return output.toString(StandardCharsets.UTF_8);
    }

    // Waits for text printed from another thread, then returns all output
    String await(String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (output().contains(text)) {
                return output();
            }
            Thread.sleep(100);
        }
        return fail("no " + text + " in:\n" + output());
    }

    // The plugin's config as it stands in memory, for a test to change
    FileConfiguration pluginConfig() {
        return Main.getPlugin(Main.class).getConfig();
    }

    // config.yml as written to disk
    FileConfiguration savedConfig() {
        return FileConfiguration.load(new File(folder, "plugins/TorvaVex/config.yml"));
    }
}
