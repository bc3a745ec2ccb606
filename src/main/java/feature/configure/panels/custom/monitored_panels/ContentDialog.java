/*
 * Adapts the font chooser dialog for the Fonts page: it keeps the owning FontPanel and lays the
 * chooser content out next to a 3D button.
 */
package feature.configure.panels.custom.monitored_panels;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

import veldaren.FontChooserDialog;

import trader.action.Action2;
import trader.common.FontUtils;
import trader.common.tag.LabelKeys;

class ContentDialog extends FontChooserDialog
{
  final FontPanel fontPanel;

  ContentDialog(FontPanel fontPanel, JFrame frame, boolean withHelp)
  {
    super(frame, withHelp);
    this.fontPanel = fontPanel;
  }

  /** The chooser is embedded in the Fonts page (FontPanel takes its root pane): never shown as a window of its own. */
  @Override
  public void showDialog()
  {
  }

  @Override
  public void layoutContent(JComponent content)
  {
    // The 3D button's action calls back into this dialog through ThreeDButtonAction.
    Action2 threeDAction = new ThreeDButtonAction(this, LabelKeys.THREE_D);
    JPanel buttonRow = new JPanel();
    buttonRow.setLayout(new BoxLayout(buttonRow, BoxLayout.X_AXIS));
    buttonRow.add(threeDAction.createButton());
    buttonRow.add(Box.createHorizontalGlue());
    JPanel contentPanel = new JPanel();
    contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
    contentPanel.add(content);
    contentPanel.add(FontUtils.createSpacer());
    // The content column (chooser plus spacer) sits before the button row along LINE_AXIS, and the
    // horizontal glue keeps the button at the start of its row.
    getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.LINE_AXIS));
    getContentPane().add(contentPanel);
    getContentPane().add(buttonRow);
  }
}
