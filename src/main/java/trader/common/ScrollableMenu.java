/*
 * Menu whose items are stacked vertically in a panel inside a scroll pane placed in the popup, so
 * a long item list scrolls instead of growing the popup. add is overridden to route every item
 * into that panel instead of the popup itself, and the panel and scroll pane are built once in the
 * constructor.
 */
package trader.common;

import java.awt.Color;
import java.awt.ComponentOrientation;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import trader.common.tag.ActionGroup;
import trader.common.tag.ActionMenu;

public class ScrollableMenu extends ActionMenu
{
  private static final int POPUP_WIDTH = 100;

  private JPanel panel;

  private JScrollPane scrollPane;

  public JPanel getPanel() {
    return panel;
  }

  public ScrollableMenu(ActionGroup actionGroup) {
    super(actionGroup);

    panel = new MenuItemPanel(this, null);

    Color background2 = 
      UIManager.getColor("ScrollableMenu.background");
    // The colour comes from the look-and-feel defaults under this key and may be null when the key
    // is not set.
    panel.setBackground(background2);

    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

    // Reserves a right inset as wide as the system scroll bar.
    panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 
      SystemInfo.scrollBarSize.width));

    scrollPane = new MenuScrollPane(this, panel, 20, 31);
    // Removing the horizontal bar leaves only vertical scrolling.
    scrollPane
      .setHorizontalScrollBar(null);

    // Right-to-left orientation makes the scroll pane place its vertical bar on the left.
    scrollPane.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

    // Neither the pane nor its vertical bar takes focus, so focus is not moved into the scroll
    // pane.
    scrollPane.setFocusable(false);
    scrollPane.getVerticalScrollBar().setFocusable(false);

    scrollPane.setBorder(null);
    getPopupMenu().add(scrollPane);
  }

  @Override
  public JMenuItem add(JMenuItem menuItem)
  {
    panel.add(menuItem);
    return menuItem;
  }
}
