/*
 * Checks what an operator receives on joining for each outcome of the update check, with the
 * installed version 1.0 as the expected texts show. Each test starts a fresh server in a temp
 * folder. It points update-url at a local HTTP server that answers a chosen version and waits for
 * the join output, because the check completes on another thread.
 */
package torvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;
import stubs.UpdateServer;

class UpdateCheckTest {

    /**
     * The start of every plugin message Alex receives, with the colour codes already translated.
     */
    private static final String PREFIX = "[Alex] §8[§bTorvaVex§8]§r §7";

    private TestServer server;

    @BeforeEach
    void start(@TempDir File folder) throws Exception {
        server = new TestServer(folder);
    }

    // An operator joins while the stand-in update server answers this version
    private List<String> operatorJoinsWith(String version, String awaited) throws Exception {
        HttpServer update = UpdateServer.start(0, version);
        try {
            // Set in memory after the plugin is enabled, which still works because the checker
            // reads update-url on each request; the port is the one the local server actually
            // bound.
            server.pluginConfig().set("update-url", "http://127.0.0.1:" + update.getAddress().getPort() + "/");
            server.run("join Alex op");
            // skip(1) drops the first output line, the enabled line printed when the plugin
            // loaded, leaving only what the join produced.
            return server.await(awaited).lines().skip(1).toList();
        } finally {
            // Stopped in finally so the port is released even when await fails the test.
            update.stop(0);
        }
    }

    @Test
    void newerVersionSendsSoundNoticeAndLink() throws Exception {
        List<String> lines = operatorJoinsWith("1.1", "[Alex] packet");
        // The sound comes first, then the notice, then the clickable link sent as a raw chat
        // packet, which the player's connection prints as JSON.
        assertEquals(List.of("sound ENTITY_PLAYER_LEVELUP at 0, 64, 0", PREFIX + "A new version is available!"), lines.subList(0, 2));
        // Only the start of the JSON is checked; the rest of the packet is left open.
        assertTrue(lines.get(2).startsWith("[Alex] packet [\"\",{\"text\":\"§8[§bTorvaVex§8]§r §7Click here to download version §b1.1\""));
    }

    @Test
    void sameVersionIsUpToDate() throws Exception {
        assertEquals(List.of(PREFIX + "Your version of TorvaVex §b(1.0) §7is up to date!"), operatorJoinsWith("1.0", "up to date"));
    }

    @Test
    void olderVersionIsUnreleased() throws Exception {
        assertEquals(List.of(PREFIX + "Your version of TorvaVex §b(1.0) §7is more recent than the one publicly available. Are you on a dev build?",
                PREFIX + "Latest public version: §b0.9"), operatorJoinsWith("0.9", "Latest public version"));
    }

    @Test
    void failedChecksNameTheReason() throws Exception {
        // beta fails the version pattern, so no numbers are compared.
        assertEquals(List.of(PREFIX + "Could not check for a new version of TorvaVex. Reason: UNSUPPORTED_VERSION_SCHEME"),
                operatorJoinsWith("beta", "Reason"));
        // Nothing listens on the port of a stopped stand-in
        HttpServer stopped = UpdateServer.start(0, "1.0");
        stopped.stop(0);
        server.pluginConfig().set("update-url", "http://127.0.0.1:" + stopped.getAddress().getPort() + "/");
        // Alex quits first because join ignores a name that is already online.
        server.run("quit Alex", "join Alex op");
        server.await("Reason: COULD_NOT_CONNECT");
    }

    @Test
    void otherPlayersGetNoUpdateCheck() throws Exception {
        server.run("join Bob");
        operatorJoinsWith("1.1", "[Alex] packet");
        // Bob joined without op, so no output line carries his name.
        assertFalse(server.output().contains("[Bob]"));
    }
}
