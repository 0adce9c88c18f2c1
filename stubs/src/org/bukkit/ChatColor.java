// Stand-in for Bukkit's ChatColor: only the translation of alternate colour codes.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

    // A colour (0-9, a-f) or format (k-o, r) code, in either case
    private static final String CODE = "(?=[0-9a-fk-or])";

    private ChatColor() {
    }

    // Turns the given char into the section sign wherever a colour or format code follows it
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + CODE, Pattern.CASE_INSENSITIVE)
                .matcher(textToTranslate).replaceAll("\u00a7");
    }
}
