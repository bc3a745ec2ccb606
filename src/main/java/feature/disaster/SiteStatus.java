/*
 * Names the outcomes a backup-site probe can have, each carrying the display text that getName
 * returns.
 */
package feature.disaster;

/**
 * What the last probe found for a backup site.
 */
public enum SiteStatus {
  UNKNOWN("Unknown"),
  AVAILABLE("Available"),
  /** The site answered but refused the probe. */
  FAILED("Failed"),
  UNREACHABLE("Unreachable");

  private final String name;

  SiteStatus(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
