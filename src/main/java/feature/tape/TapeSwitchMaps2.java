/*
 * Holds two arrays that map enum ordinals to small case numbers: the navigation event types
 * TAPE_INTERVAL and STATUS_MESSAGE to 1 and 2, and the tape event type RENDERED_CONTRACT to 1;
 * every other ordinal stays 0.
 */
package feature.tape;

import feature.tape.navigation.TapeNavigationEvent$EventType;

/**
 * Ordinal maps used by switches over the tape enums.
 */
class TapeSwitchMaps2 {
    static final int[] navigationEventOrdinals = new int[TapeNavigationEvent$EventType.values().length];

    static {
        // Each entry is set in its own try, so a constant absent from the loaded enum leaves its
        // slot at 0 instead of failing class initialization.
        try {
            navigationEventOrdinals[TapeNavigationEvent$EventType.TAPE_INTERVAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            navigationEventOrdinals[TapeNavigationEvent$EventType.STATUS_MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

    }

    static final int[] tapeEventOrdinals = new int[TapeEvent.Type.values().length];

    static {
        try {
            tapeEventOrdinals[TapeEvent.Type.RENDERED_CONTRACT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
