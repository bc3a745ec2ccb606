/*
 * Panel holding one text field that fills the whole panel; the static getter lets other classes of
 * the package reach the field.
 */
package trader.alert.wizard;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The page of the alert wizard where the text of a text condition is entered: one text field,
 * which AlertTextFieldUpdater fills with the condition's value once the alert's contract is known.
 */
class AlertTextPanel extends JPanel
{
  private static final long serialVersionUID = 1L;

  private final JTextField textField = new JTextField();

  AlertTextPanel()
  {
    super(new BorderLayout());
    add(textField, BorderLayout.CENTER);
  }

  /**
   * A package-private static accessor taking the panel, not an instance method; the panel must not
   * be null.
   */
  static JTextField getTextField(AlertTextPanel panel)
  {
    return panel.textField;
  }
}
