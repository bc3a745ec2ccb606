/*
 * A read-only, word-wrapping text area placed in a border layout. Each showCombo call replaces the
 * whole text.
 */
package trader.option.combo;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Detail panel of the combo panel: the description of the combo being built.
 */
class DirectionComparator extends JPanel
{
  private final JTextArea text = new JTextArea();

  DirectionComparator()
  {
    super(new BorderLayout());
    text.setEditable(false);
    // Not opaque, so the panel's background shows behind the text.
    text.setOpaque(false);
    text.setLineWrap(true);
    // Wraps at word boundaries, so long descriptions break between words at the panel's width.
    text.setWrapStyleWord(true);
    add(text, BorderLayout.CENTER);
  }

  /**
   * Shows the description; null clears it.
   */
  void showCombo(String description)
  {
    text.setText(description == null ? "" : description);
  }
}
