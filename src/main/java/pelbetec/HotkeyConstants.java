/*
 * Holds one shared marker object that hotkey resolvers answer for rows with no hotkey; since
 * equals is not overridden, it compares by identity.
 */
package pelbetec;

/**
 * Values shared by the hotkey lists.
 */
final class HotkeyConstants {

    /** What a hotkey resolver answers for a row that stands for no hotkey. */
    static final Object NONE = new Object() {
        @Override
        public String toString() {
            return "NONE";
        }
    };

    private HotkeyConstants() {
    }
}
