/*
 * Maps enum constants to small case numbers by ordinal, filled once in the static initialiser;
 * unlisted constants keep Java's default 0, which means no case.
 */
package feature.tape.ui;

import feature.tape.TapeTabEvent;
import feature.tape.navigation.TapeNavigationEvent$EventType;

/**
 * The case numbers the panel's switches use for the tape's events, indexed by ordinal; 0 means
 * no case.
 */
final class EventSwitchMap {

    static final int[] WIN_TAB_EVENT_TYPES = new int[TapeTabEvent.Type.values().length];
    /**
     * Both arrays are sized from values() at class load, so new constants fit without edits and
     * reordering the constants keeps the mapping right.
     */
    static final int[] NAVIGATION_EVENT_TYPES = new int[TapeNavigationEvent$EventType.values().length];

    static {
        WIN_TAB_EVENT_TYPES[TapeTabEvent.Type.CONTRACT.ordinal()] = 1;
        WIN_TAB_EVENT_TYPES[TapeTabEvent.Type.CONFIGURATION.ordinal()] = 2;
        WIN_TAB_EVENT_TYPES[TapeTabEvent.Type.TIME_ZONE.ordinal()] = 3;
        WIN_TAB_EVENT_TYPES[TapeTabEvent.Type.DATA.ordinal()] = 4;
        WIN_TAB_EVENT_TYPES[TapeTabEvent.Type.COLUMN_SETTINGS.ordinal()] = 5;

        NAVIGATION_EVENT_TYPES[TapeNavigationEvent$EventType.TAPE_INTERVAL.ordinal()] = 1;
        // TODAYS_ROW_UPDATED shares case 1 with TAPE_INTERVAL, so both events take the same
        // branch.
        NAVIGATION_EVENT_TYPES[TapeNavigationEvent$EventType.TODAYS_ROW_UPDATED.ordinal()] = 1;
        // DIRECTION is the second constant, with ordinal 1, so NAVIGATION_EVENT_TYPES[1] holds 2.
        NAVIGATION_EVENT_TYPES[TapeNavigationEvent$EventType.DIRECTION.ordinal()] = 2;
        NAVIGATION_EVENT_TYPES[TapeNavigationEvent$EventType.FILTER_STATE.ordinal()] = 3;
        NAVIGATION_EVENT_TYPES[TapeNavigationEvent$EventType.TICKER_MINTICK_RULE.ordinal()] = 4;
    }

    private EventSwitchMap() {
    }
}
