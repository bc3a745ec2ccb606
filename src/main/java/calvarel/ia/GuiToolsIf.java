/*
 * Declares the GUI helpers exposed from the calvarel jar: color-palette and build queries, problem
 * reporting, factories that wrap menu or action buttons in panels, label-style button styling and
 * a custom tabbed-pane UI.
 */
package calvarel.ia;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.plaf.TabbedPaneUI;

/**
 * A collection of Gui tools exposed from calvarel jar
 */
public interface GuiToolsIf {

  String ZOOM_COMMAND = "ZOOM";
  String UNZOOM_COMMAND = "UNZOOM";

  String colorPalletName();
  boolean isDarkPallet();
  boolean isNightlyBuild();

  String getBuildNo();

  void reportProblem();

  /**
   * The varargs signature lets callers pass any number of menu items, including none.
   */
  JPanel createButtonLikePopupMenu(String title, String toolTip, JMenuItem ... menuItems);

  JPanel createActionMenuButton(final String title, final String toolTip, final ActionListener listener);

  JPanel createZoomActionMenuButton(final String title, final String toolTip, final ActionListener listener);

  void applyLabelLikeUI(JButton button);

  TabbedPaneUI createCustomBackgroundTabbedPaneUI();

}
