/*
 * A NewswireListener view that reports whether it is active and supports revalidating, repainting,
 * refreshing and clearing selection.
 */
package feature.rss.newswire;

public interface RevalidatableView extends NewswireListener {

  boolean isActive();

  void revalidate();
  void repaint();
  void refreshView();
  void onDataChanged();
  void clearSelection();
}
