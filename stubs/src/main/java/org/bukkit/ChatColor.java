// Stand-in of the Bukkit API.
package org.bukkit;

/**
 * Holds no colour constants, unlike Bukkit's ChatColor, only the section sign and helpers.
 */
public enum ChatColor {
    ;

    public static final char COLOR_CHAR = '\u00A7';

    /**
     * Turns altColorChar followed by a colour or format code into the section sign form.
     */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(chars[i + 1]) > -1) {
                chars[i] = COLOR_CHAR;
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }

    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll("(?i)" + COLOR_CHAR + "[0-9A-FK-OR]", "");
    }
}
