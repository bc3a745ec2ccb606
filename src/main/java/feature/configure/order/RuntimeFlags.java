package feature.configure.order;

/**
 * A switch the configuration code reads; off unless set.
 */
final class RuntimeFlags {
    static boolean bypass;

    private RuntimeFlags() {
    }
}
