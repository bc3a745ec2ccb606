/*
 * Holds an event type and an optional headline; toString prints the type, then a space and the
 * headline's title when there is one.
 */
package feature.mt.shared.reuters;

/**
 * An event of the news service connection (for example a headline or a status change), with its
 * headline when it carries one.
 */
public class ReutersEvent {

  private final String type;
  private final NewsHeadline headline;

  public ReutersEvent(String type, NewsHeadline headline) {
    this.type = type;
    this.headline = headline;
  }

  public String getType() {
    return type;
  }

  public NewsHeadline getHeadline() {
    return headline;
  }

  @Override
  public String toString() {
    return type + (headline == null ? "" : " " + headline);
  }
}
