/*
 * Static check that turns a text attribute into a boolean; null and any other text read as false.
 */
package scanner;

/**
 * Reads the yes/no attributes of the scanner parameters ("true", "1" or "yes", any case).
 */
public final class BooleanValue {

    private BooleanValue() {
    }

    public static boolean isTrue(String value) {
        return value != null && ("true".equalsIgnoreCase(value) || "1".equals(value) || "yes".equalsIgnoreCase(value));
    }
}
