/*
 * Fills a combo box with the source's headers in their order and uses the group's text as its
 * tooltip; the source is kept for getSource.
 */
package feature.oats.dialog;

import javax.swing.JComboBox;

// guess: a combo box (WideOatsPanel widens it as WideComboBox does)
/** Picks one of the columns a DialogColumnSource offers; titled by the source's group. */
public class OatsPanel extends JComboBox<String> {
  private static final long serialVersionUID = 1L;

  private final DialogColumnSource source;

  public OatsPanel(DialogColumnSource source) {
    // The headers are read once here, so later changes to the source do not reach the items.
    super(source.getHeaders().toArray(new String[0]));
    this.source = source;
    setToolTipText(source.getGroup().getText());
  }

  public DialogColumnSource getSource() {
    return source;
  }
}
