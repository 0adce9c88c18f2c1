/*
 * Drives the server through text lines and checks both what players receive and what the plugin
 * writes to config.yml. The checks cover the default config, the xraychat toggle, ore alerts to
 * online members and the per-player ore counts under blocks_mined. Each test gets a new temp
 * folder, so config.yml starts from the default. Changes made through pluginConfig stay in memory
 * and apply to the next event. savedConfig reads the file back, so its asserts pass only once the
 * plugin has saved.
 */
package torvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XrayChatTest {

    /**
     * The default alert expected when Steve breaks DIAMOND_ORE at 12 11 -305, with the ore shown
     * in lower case with spaces; run output ends in a newline because each message is printed with
     * println.
     */
    private static final String ALERT = "[Steve] §8[§aXrayChat§8]§b Steve §fhas mined a block of diamond ore at X: 12, Y: 11, Z: -305!\n";

    private TestServer server;

    @BeforeEach
    void start(@TempDir File folder) throws Exception {
        server = new TestServer(folder);
    }

    @Test
    void startSavesTheDefaultConfig() {
        // The default config lists no members, and it is already on disk right after start.
        assertEquals(List.of(), server.savedConfig().getStringList("chat-members"));
        assertEquals("enabled", server.savedConfig().getString("messages.coal_ore"));
    }

    @Test
    void xraychatJoinsAndLeaves() {
        // run returns only the output of these two lines, and the join of a non-operator adds
        // nothing to it.
        assertEquals("[Steve] §8[§aXrayChat§8]§f You have joined the xray chat.\n", server.run("join Steve", "cmd Steve xraychat"));
        // The toggle saves at once, so the file on disk already lists Steve.
        assertEquals(List.of("Steve"), server.savedConfig().getStringList("chat-members"));
        assertEquals("[Steve] §8[§aXrayChat§8]§f You have left the xray chat.\n", server.run("cmd Steve xraychat"));
        assertEquals(List.of(), server.savedConfig().getStringList("chat-members"));
    }

    @Test
    void oreBreakAlertsTheMembersAndCounts() {
        server.run("join Steve", "cmd Steve xraychat");
        assertEquals(ALERT, server.run("break Steve DIAMOND_ORE 12 11 -305"));
        // Counts are kept under blocks_mined, then the player's name, then the ore name in lower
        // case.
        assertEquals(1, server.savedConfig().getInt("blocks_mined.Steve.diamond_ore"));
    }

    @Test
    void customAlertReplacesTheDefault() {
        // The placeholders {player}, {ore} and {location} are filled in, and the & codes become
        // colour codes.
        server.pluginConfig().set("messages.block-mined", "&c{player} found {ore} at {location}");
        server.run("join Steve", "cmd Steve xraychat");
        assertEquals("[Steve] §cSteve found diamond ore at X: 12, Y: 11, Z: -305\n", server.run("break Steve DIAMOND_ORE 12 11 -305"));
    }

    @Test
    void quitLeavesTheXrayChat() {
        server.run("join Steve", "join Alex", "cmd Steve xraychat", "cmd Alex xraychat", "quit Steve");
        // Steve's quit removes him from chat-members on disk, while Alex stays because he is still
        // online.
        assertEquals(List.of("Alex"), server.savedConfig().getStringList("chat-members"));
    }

    @Test
    void disabledWorldsAndOtherBlocksAreIgnored() {
        server.pluginConfig().set("disabled-worlds", List.of("World_Nether"));
        server.run("join Steve", "cmd Steve xraychat");
        // World_Nether in the config must match the world named world_nether, so the match ignores
        // case; STONE is no watched ore, so neither line prints anything.
        assertEquals("", server.run("break Steve DIAMOND_ORE 12 11 -305 world_nether", "break Steve STONE 12 11 -305"));
        // No break was counted, so the blocks_mined section was never created.
        assertNull(server.savedConfig().getConfigurationSection("blocks_mined"));
    }

    @Test
    void disabledOreIsCountedWithoutAlert() {
        server.pluginConfig().set("messages.gold_ore", "disabled");
        server.run("join Steve", "cmd Steve xraychat");
        // disabled silences only the alert; the next assert shows the count still goes up.
        assertEquals("", server.run("break Steve GOLD_ORE 1 2 3"));
        assertEquals(1, server.savedConfig().getInt("blocks_mined.Steve.gold_ore"));
    }

    @Test
    void countsAddUpPerPlayerAndOre() {
        // Neither player joined the xray chat, so counting does not depend on membership.
        server.run("join Steve", "join Alex", "break Steve DIAMOND_ORE 1 2 3", "break Steve DIAMOND_ORE 1 2 4",
                "break Steve EMERALD_ORE 1 2 5", "break Alex COAL_ORE 1 2 6");
        assertEquals(2, server.savedConfig().getInt("blocks_mined.Steve.diamond_ore"));
        assertEquals(1, server.savedConfig().getInt("blocks_mined.Steve.emerald_ore"));
        assertEquals(1, server.savedConfig().getInt("blocks_mined.Alex.coal_ore"));
    }

    @Test
    void onlyOnlineMembersGetAlerts() {
        // Notch is a member who is offline
        server.pluginConfig().set("chat-members", List.of("Notch", "Steve"));
        // Alex is online here so the next assert can show that being online alone gets no alert.
        server.run("join Steve", "join Alex");
        // Only Steve's line: Alex is online but no member
        assertEquals(ALERT, server.run("break Steve DIAMOND_ORE 12 11 -305"));
    }
}
