/*
 * Shows a dialog with the symbol input panel along the top and the given content filling the rest;
 * the symbol panel is kept for getSymbolInputPanel.
 */
package trader.option;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JDialog;

import trader.option.gui.SymbolInputPanel;

/**
 * The option trader window: the symbol field above the window's content (the chain and combo
 * panels).
 */
public class OptionDialog extends JDialog
{
  private final SymbolInputPanel symbolInputPanel;

  public OptionDialog(Window owner, String title, SymbolInputPanel symbolInputPanel, JComponent content)
  {
    // The JDialog(Window, String) constructor makes the dialog modeless.
    super(owner, title);
    this.symbolInputPanel = symbolInputPanel;
    getContentPane().setLayout(new BorderLayout());
    // In a BorderLayout the north panel keeps its preferred height and the centre content takes
    // all the remaining space.
    getContentPane().add(symbolInputPanel, BorderLayout.NORTH);
    getContentPane().add(content, BorderLayout.CENTER);
  }

  public SymbolInputPanel getSymbolInputPanel()
  {
    return symbolInputPanel;
  }
}
