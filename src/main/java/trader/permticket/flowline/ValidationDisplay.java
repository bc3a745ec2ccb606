/*
 * Two static entry points show a failed ValidationResult. showInline writes its message into the
 * hint of the first FlowLinePanel found inside a ticket, and showDialog pops up a modal error box.
 * Both ignore a null or valid result. The boolean from showInline lets a caller fall back to
 * showDialog when the ticket has no flow line.
 */
package trader.permticket.flowline;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JOptionPane;

import trader.common.FontUtils;
import trader.common.tag.LabelKeys;
import trader.order.proc.ValidationResult;

/**
 * Shows what a failed order validation found: in the ticket's flow line, which then shows the
 * messages as its hint in place of the order line, or else in a message dialog.
 */
public final class ValidationDisplay
{
  private ValidationDisplay()
  {
  }

  /**
   * Shows the messages as the hint of the flow line inside the ticket.
   * @return false when the ticket has no flow line or there is nothing to show
   */
  public static boolean showInline(Container ticket, ValidationResult validation)
  {
    if (validation == null || validation.isValid()) return false;
    Component found = FontUtils.findComponent(ticket, FlowLinePanel.class);
    // The instanceof test also rejects a null result from the search.
    if (!(found instanceof FlowLinePanel)) return false;
    FlowLinePanel flowLine = (FlowLinePanel) found;
    flowLine.getController().setHint(validation.getMessage());
    return true;
  }

  /** Shows the messages in an error dialog over the ticket. */
  public static void showDialog(Component ticket, ValidationResult validation)
  {
    if (validation == null || validation.isValid()) return;
    // showMessageDialog blocks until the user closes the box.
    JOptionPane.showMessageDialog(ticket, validation.getMessage(), LabelKeys.ERROR_TITLE.text(),
        JOptionPane.ERROR_MESSAGE);
  }
}
