/*
 * Runnable that, when run, scrolls a scroll pane's viewport so a stored rectangle becomes visible,
 * which lets the scroll be deferred until the task executes.
 */
package feature.font;

import java.awt.Rectangle;

import javax.swing.JScrollPane;

class ScrollToVisibleTask implements Runnable {

  final JScrollPane scrollPane;
  final Rectangle visibleRect;
  final FontSettingsAction action;

  ScrollToVisibleTask(FontSettingsAction action, JScrollPane scrollPane, Rectangle rect) {
    this.action = action;
    this.scrollPane = scrollPane;
    this.visibleRect = rect;
  }

  @Override
  public void run() {
    this.scrollPane.getViewport().scrollRectToVisible(this.visibleRect);
  }
}
