/*
 * Holds a static boolean switch that starts false; the private constructor prevents instances.
 */
package feature.configure;

/**
 * A switch the configuration code reads; off unless set.
 */
final class RuntimeFlags {
    static boolean bypass;

    private RuntimeFlags() {
    }
}
