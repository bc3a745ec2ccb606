/*
 * Has only a private constructor and no members, so it holds no state.
 */
package feature.calendars;

/**
 * Opens the ratio listener's constructor to the calendar helper; never made.
 */
final class RatioAccess {

  private RatioAccess() {
  }
}
