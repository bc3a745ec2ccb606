/*
 * Tests a symbol against one compiled pattern, and turns null away before matching.
 */
package feature.oats.data;

import java.util.regex.Pattern;

/**
 * The symbol names the order audit trail reports accept.
 */
public final class OatsNames {
    // guess: an upper-case letter or digit first, then letters, digits and the class separators, 14 at most
    private static final Pattern NAME = Pattern.compile("[A-Z0-9][A-Z0-9./ -]{0,13}");

    private OatsNames() {
    }

    public static boolean matches(String symbol) {
        // matches() needs the whole string to fit, so IBM passes while ibm or a 15-character
        // symbol fails.
        return symbol != null && NAME.matcher(symbol).matches();
    }
}
