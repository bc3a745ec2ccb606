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

  ContentDialog(FontPanel paramFontPanel, JFrame paramJFrame, boolean paramBoolean)
  {
    super(paramJFrame, paramBoolean);
    this.fontPanel = paramFontPanel;
  }

  /** The chooser is embedded in the Fonts page (FontPanel takes its root pane): never shown as a window of its own. */
  @Override
  public void showDialog()
  {
  }

  @Override
  public void layoutContent(JComponent paramJComponent)
  {
    Action2 localAction = new ThreeDButtonAction(this, LabelKeys.THREE_D);
    JPanel localJPanel1 = new JPanel();
    // BoxLayout axis 0 is X_AXIS. The button sits at the left, and the glue takes the extra width.
    localJPanel1.setLayout(new BoxLayout(localJPanel1, 0));
    localJPanel1.add(localAction.createButton());
    localJPanel1.add(Box.createHorizontalGlue());
    JPanel localJPanel2 = new JPanel();
    // Axis 1 is Y_AXIS, which puts the chooser content above a spacer.
    localJPanel2.setLayout(new BoxLayout(localJPanel2, 1));
    localJPanel2.add(paramJComponent);
    localJPanel2.add(FontUtils.createSpacer());
    // Axis 2 is LINE_AXIS. Content comes first and the button row after it, along the line
    // direction.
    getContentPane().setLayout(new BoxLayout(getContentPane(), 2));
    getContentPane().add(localJPanel2);
    getContentPane().add(localJPanel1);
  }
}
