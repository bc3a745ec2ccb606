/*
 * Holds an immutable headline; toString returns only the title, which is what ReutersEvent's
 * toString prints for it.
 */
package feature.mt.shared.reuters;

/**
 * A news headline of a feed: the feed, the story's unique id, the code of its news source and its
 * title.
 */
public class NewsHeadline {

  /**
   * Set once by the constructor; nothing checks them, so any may be null.
   */
  private final String feedId;
  private final String guid;
  private final String sourceCode;
  private final String title;

  public NewsHeadline(String feedId, String guid, String sourceCode, String title) {
    this.feedId = feedId;
    this.guid = guid;
    this.sourceCode = sourceCode;
    this.title = title;
  }

  public String getFeedId() {
    return feedId;
  }

  public String getGuid() {
    return guid;
  }

  public String getSourceCode() {
    return sourceCode;
  }

  public String getTitle() {
    return title;
  }

  @Override
  public String toString() {
    return title;
  }
}
