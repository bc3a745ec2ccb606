/*
 * Collects labels in insertion order and answers questions about the open ones only: whether the
 * day trades, when its first session starts and when its last one ends. getText joins the texts of
 * all labels. A description with no labels, or with only plain-text labels (which have no times),
 * counts as closed.
 */
package feature.lh;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A description made of labels, one per line: the status of a running task, or the sessions of
 * one trading day.
 */
public class Description implements Iterable<Label> {

  private final List<Label> labels = new ArrayList<>();

  public Description add(Label label) {
    labels.add(label);
    return this;
  }

  @Override
  public Iterator<Label> iterator() {
    return labels.iterator();
  }

  /** True when no session of the day is open. */
  public boolean isClosed() {
    for (Label label : labels) {
      if (!label.isClosed()) {
        return false;
      }
    }
    return true;
  }

  /** Start of the first open session, in milliseconds; Long.MAX_VALUE when closed. */
  public long startTime() {
    long start = Long.MAX_VALUE;
    for (Label label : labels) {
      if (!label.isClosed()) {
        // Example: sessions 09:30-12:00 and 13:00-16:00 give the 09:30 start, and endTime gives
        // 16:00 by the same scan using max.
        start = Math.min(start, label.from().toEpochMilli());
      }
    }
    return start;
  }

  /** End of the last open session, in milliseconds; Long.MIN_VALUE when closed. */
  public long endTime() {
    long end = Long.MIN_VALUE;
    for (Label label : labels) {
      if (!label.isClosed()) {
        end = Math.max(end, label.to().toEpochMilli());
      }
    }
    return end;
  }

  /** The labels' texts, one per line. */
  public String getText() {
    StringBuilder text = new StringBuilder();
    for (Label label : labels) {
      // A newline goes before every label but the first, so there is no trailing newline, and no
      // labels give an empty string.
      if (text.length() > 0) {
        text.append('\n');
      }
      text.append(label.getText());
    }
    return text.toString();
  }
}
