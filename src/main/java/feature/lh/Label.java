/*
 * Holds either a fixed text or a from/to pair of instants, never both, as the two constructors set
 * them. getText and toString give the text, or "Closed", or both instants joined by "-".
 */
package feature.lh;

import java.time.Instant;

/**
 * One line of a description: a plain text, or one session of a trading day (from..to), which is
 * closed when it has no times.
 */
public class Label {

  private final String text;
  private final Instant from;
  private final Instant to;

  public Label(String text) {
    this.text = text;
    this.from = null;
    this.to = null;
  }

  public Label(Instant from, Instant to) {
    this.text = null;
    this.from = from;
    this.to = to;
  }

  public boolean isClosed() {
    return from == null || to == null;
  }

  public Instant from() {
    return from;
  }

  public Instant to() {
    return to;
  }

  public String getText() {
    if (text != null) {
      return text;
    }
    // Instants print in ISO-8601 UTC form, so a session shows as two full UTC timestamps.
    return isClosed() ? "Closed" : from + "-" + to;
  }

  @Override
  public String toString() {
    return getText();
  }
}
