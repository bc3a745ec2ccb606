/*
 * Declares a single predicate applied to each saved period entry, where true means the entry is
 * removed.
 */
package solleza.settings;

/**
 * Picks time period data to remove from a list.
 */
public interface TimePeriodFilter {
    boolean matches(TimePeriodData data);
}
