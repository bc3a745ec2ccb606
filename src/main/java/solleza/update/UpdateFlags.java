/*
 * Holds one static switch, which is false unless code sets it.
 */
package solleza.update;

/**
 * Flag read across the update classes to select their alternate code paths; off in normal runs.
 */
final class UpdateFlags {
    static boolean flag = false;

    private UpdateFlags() {
    }
}
