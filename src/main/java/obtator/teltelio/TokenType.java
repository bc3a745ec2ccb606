/*
 * Maps the config digit onto the constants by ordinal.
 */
package obtator.teltelio;

/**
 * The kind of token a login uses: none, a temporary (soft) one, or a permanent one. The auth
 * config carries the kind as a digit: 0 none, 1 soft, 2 permanent.
 */
public enum TokenType {
    NONE,
    SOFT,
    PERMANENT;

    public static boolean isPermanent(TokenType type) {
        return type == PERMANENT;
    }

    /**
     * Compares with PERMANENT's ordinal, 2, so reordering the constants would change what each
     * digit means.
     */
    public static boolean isPermanent(int digit) {
        return digit == PERMANENT.ordinal();
    }
}
