/*
 * Has a single constant, so the saved value can only be the default.
 */
package belvalio;

/**
 * How long each news headline stays before the next one is shown in its place, as saved in the
 * news settings; ALTERNATION_DELAY_DEFAULT until another is chosen.
 */
public enum NewsAlternationDelay {
    ALTERNATION_DELAY_DEFAULT
}
