/*
 * Holds one static switch, false until some code sets it.
 */
package portfolio;

/**
 * A switch the portfolio pages read; off unless set (tests run the code paths without their checks).
 */
final class RuntimeFlags {
    static boolean skipChecks;

    private RuntimeFlags() {
    }
}
