/*
 * A layered pane with a tabbed pane on the default layer and an overlay component on the palette
 * layer, so the overlay is painted above the tab row. doLayout only stretches the tabs to the
 * panel and gives the overlay its preferred size; placing the overlay is left to the
 * ComponentRepositioner that listens to the tabs' moves and resizes. The package accessors hand
 * the two parts to that repositioner.
 */
package trader.option.gui;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JTabbedPane;

/**
 * Tabs with a small component (e.g. a button bar) floating right of the last tab, over the tab
 * row; the component follows the tabs as they move or resize.
 */
public class ScannerTabPanel extends JLayeredPane
{
  private final JTabbedPane tabs = new JTabbedPane();
  private final JComponent overlay;

  public ScannerTabPanel(JComponent overlay)
  {
    this.overlay = overlay;
    add(tabs, JLayeredPane.DEFAULT_LAYER);
    add(overlay, JLayeredPane.PALETTE_LAYER);
    tabs.addComponentListener(new ComponentRepositioner(this));
  }

  public JTabbedPane getTabs()
  {
    return tabs;
  }

  /** The tabs fill the panel; the overlay keeps its preferred size. */
  @Override
  public void doLayout()
  {
    // JLayeredPane has no layout manager by default, so bounds are set here by hand; the overlay
    // keeps whatever location the repositioner gave it.
    tabs.setBounds(0, 0, getWidth(), getHeight());
    overlay.setSize(overlay.getPreferredSize());
  }

  @Override
  public Dimension getPreferredSize()
  {
    // Only the tabs count toward the preferred size; the overlay lies over them and adds nothing.
    return tabs.getPreferredSize();
  }

  /** The panel was shown again (its activity pane was toggled open): lay it out anew. */
  public void onToggle()
  {
    revalidate();
    repaint();
  }

  static JTabbedPane tabbedPane(ScannerTabPanel panel)
  {
    return panel.tabs;
  }

  static JComponent overlay(ScannerTabPanel panel)
  {
    return panel.overlay;
  }
}
