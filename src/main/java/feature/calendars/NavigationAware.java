/*
 * Lets saved calendar content report its navigation context and say whether another context shows
 * the same kind of calendar.
 */
package feature.calendars;

/**
 * Saved calendar content that tells which calendar it shows.
 */
public interface NavigationAware {

  NavigationContext getNavigationContext();

  /** Whether the context shows the same kind of calendar. */
  boolean isSameType(NavigationContext context);
}
