/*
 * EventSwitchMap turns some of these constants into switch case numbers by ordinal; a constant not
 * listed there gets case 0 and so matches no case.
 */
package feature.tape.navigation;

/**
 * What changed in a tape's navigation, or what its navigation buttons ask for.
 */
public enum TapeNavigationEvent$EventType {
    TAPE_INTERVAL,
    DIRECTION,
    NAVIGATION_RULES,
    STATUS_MESSAGE,
    TODAYS_ROW_UPDATED,
    TICKER_MINTICK_RULE,
    FILTER_STATE,
    TIME_CHANGED,
    BUTTON_PRESSED,
    BUTTON_RELEASED,
    REPEAT_NOW,
    REQUEST_SCROLL_BACKWARD,
    REQUEST_SCROLL_FORWARD,
    SUSPEND,
    RESUME,
    RESUME_NOW
}
