/*
 * Keeps one shared checker that init creates and later callers reach through get, which returns
 * null until init has run. requestUpdateCheck reads the address and the installed version on the
 * calling thread. It then reads the first line of the response on a pool thread and passes both
 * strings to compare. compare turns them into an UpdateResult that carries an UpdateReason and the
 * published version. The checker prints nothing itself; the caller acts on the completed future.
 */
package util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks the address under update-url in the config for the newest published version, which it
 * answers as plain text, and compares it with the version in plugin.yml.
 */
public class UpdateChecker {

    private static UpdateChecker instance;

    private final JavaPlugin plugin;

    private UpdateChecker(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    // Called once from onEnable
    public static void init(JavaPlugin plugin) {
        instance = new UpdateChecker(plugin);
    }

    public static UpdateChecker get() {
        return instance;
    }

    /**
     * Runs the request off the server's thread. The future always completes normally: a request
     * that fails gives COULD_NOT_CONNECT.
     */
    public CompletableFuture<UpdateResult> requestUpdateCheck() {
        // Both values are read before the task starts, so the config and description are touched
        // only on the calling thread, and each call picks up the current update-url.
        String address = plugin.getConfig().getString("update-url");
        String installed = plugin.getDescription().getVersion();
        // With no executor given, supplyAsync runs the lambda on the common ForkJoinPool.
        return CompletableFuture.supplyAsync(() -> {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(address).openStream(), StandardCharsets.UTF_8))) {
                // Only the first line counts; an empty body makes readLine return null, which
                // compare reports as UNSUPPORTED_VERSION_SCHEME.
                return compare(installed, reader.readLine());
            } catch (IOException e) {
                return new UpdateResult(UpdateReason.COULD_NOT_CONNECT, null);
            }
        });
    }

    // Compares dotted numbers part by part, a missing part counting as 0
    private static UpdateResult compare(String installed, String newest) {
        // Runs of digits joined by single dots, such as 1 or 1.10.2; 1.0-SNAPSHOT, v1.0 and 1..0
        // do not match.
        String pattern = "\\d+(\\.\\d+)*";
        if (newest == null || !newest.matches(pattern) || !installed.matches(pattern)) {
            return new UpdateResult(UpdateReason.UNSUPPORTED_VERSION_SCHEME, newest);
        }
        String[] ours = installed.split("\\.");
        String[] theirs = newest.split("\\.");
        for (int i = 0; i < Math.max(ours.length, theirs.length); i++) {
            // BigInteger compares by value and cannot overflow, so 1.10 counts as newer than 1.9.
            // For example, with 1.0 installed and 1.0.1 published, parts 1 and 0 match, then 1
            // beats the missing 0, giving NEW_UPDATE.
            int order = part(theirs, i).compareTo(part(ours, i));
            if (order != 0) {
                // A higher published part means an update, and a higher installed part means the
                // installed build is newer than any release.
                return new UpdateResult(order > 0 ? UpdateReason.NEW_UPDATE : UpdateReason.UNRELEASED_VERSION, newest);
            }
        }
        // Reached only when every part is equal, which also holds for 1.0 against 1.0.0.
        return new UpdateResult(UpdateReason.UP_TO_DATE, newest);
    }

    private static BigInteger part(String[] parts, int index) {
        // The pattern check has passed, so each part is digits only; a leading zero, as in 01,
        // parses to 1.
        return index < parts.length ? new BigInteger(parts[index]) : BigInteger.ZERO;
    }

    public enum UpdateReason {
        NEW_UPDATE, UP_TO_DATE, UNRELEASED_VERSION, UNSUPPORTED_VERSION_SCHEME, COULD_NOT_CONNECT
    }

    public static class UpdateResult {

        private final UpdateReason reason;
        private final String newestVersion;

        private UpdateResult(UpdateReason reason, String newestVersion) {
            this.reason = reason;
            this.newestVersion = newestVersion;
        }

        public UpdateReason getReason() {
            return reason;
        }

        public boolean requiresUpdate() {
            return reason == UpdateReason.NEW_UPDATE;
        }

        public String getNewestVersion() {
            return newestVersion;
        }
    }
}
