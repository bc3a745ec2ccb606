/*
 * Builds and shows a modeless dialog with one number spinner holding an order's hedging ratio.
 * Confirming writes the spinner value back with setRatio and then processes the order's own order
 * object; cancelling only disposes the dialog. launch returns as soon as the dialog is visible, so
 * the order changes later, on the event thread, if at all.
 */
package trader.permticket.flowline;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import trader.common.tag.LabelKeys;
import trader.order.proc.HedgingRatioOrder;

/**
 * Opens the flowline window of a hedging ratio: a small window over the owner, titled as the
 * order says, where the ratio is edited; OK stores it on the order and processes the order,
 * Cancel leaves it as it was.
 */
public final class FlowlineLauncher
{
  /** The step of the ratio field. */
  private static final double STEP = 0.01;

  private FlowlineLauncher()
  {
  }

  public static void launch(Window owner, HedgingRatioOrder order)
  {
    JDialog dialog = new JDialog(owner, order.getTitle());
    double current = order.getRatio();
    // Double.MAX_VALUE is read as no ratio yet and shown as 0. The null minimum and maximum leave
    // the spinner unbounded, stepping by 0.01, for example from 0.25 to 0.26.
    JSpinner field = new JSpinner(new SpinnerNumberModel(
        Double.valueOf(current == Double.MAX_VALUE ? 0 : current), null, null, Double.valueOf(STEP)));

    JButton ok = new JButton(LabelKeys.OK.text());
    ok.addActionListener(e -> {
      // The ratio is stored before process runs, so the processing sees the edited value.
      order.setRatio(((Number) field.getValue()).doubleValue());
      order.process(order.getOrder());
      dialog.dispose();
    });
    JButton cancel = new JButton(LabelKeys.CANCEL.text());
    cancel.addActionListener(e -> dialog.dispose());

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(ok);
    buttons.add(cancel);

    JPanel content = new JPanel(new BorderLayout(0, 4));
    content.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
    content.add(field, BorderLayout.CENTER);
    content.add(buttons, BorderLayout.SOUTH);

    dialog.setContentPane(content);
    // Pressing Enter anywhere in the dialog triggers OK.
    dialog.getRootPane().setDefaultButton(ok);
    dialog.pack();
    dialog.setLocationRelativeTo(owner);
    dialog.setVisible(true);
  }
}
