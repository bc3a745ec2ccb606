/*
 * Lays out the detail rows of the secondary kind's panel: each row is a vertical stack with the
 * field's check box above a body holding its component. The body has an empty left border, so the
 * component starts indented under the check box and takes the rest of the width.
 */
package trader.extendedentry.attached;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The details of the secondary kind's panel: each field's component gets the whole width, on its
 * own line below the field's check box, indented under it.
 */
class ExpandedDetailView extends DetailView
{
  private static final long serialVersionUID = 1L;

  /**
   * Left inset of the component's body, in pixels.
   */
  private static final int INDENT = 18;

  ExpandedDetailView(AttachedEntryPanel panel)
  {
    super(panel);
  }

  @Override
  protected JComponent createRow(EntryWrapper entry)
  {
    JPanel row = new JPanel();
    row.setLayout(new BoxLayout(row, BoxLayout.PAGE_AXIS));
    row.setOpaque(false);
    // BoxLayout lines children up by their X alignment, so the row, check box and body all use
    // LEFT_ALIGNMENT; mixed alignments would shift them sideways.
    row.setAlignmentX(Component.LEFT_ALIGNMENT);
    JComponent checkBox = entry.getCheckBox();
    checkBox.setAlignmentX(Component.LEFT_ALIGNMENT);
    // A Swing component has one parent, so adding the wrapper's check box and component here takes
    // them out of any earlier row.
    row.add(checkBox);
    JPanel body = new JPanel(new java.awt.BorderLayout());
    body.setOpaque(false);
    body.setAlignmentX(Component.LEFT_ALIGNMENT);
    body.setBorder(BorderFactory.createEmptyBorder(0, INDENT, 0, 0));
    // Added without a constraint, the component goes to the BorderLayout centre and so fills the
    // body's width.
    body.add(EntryWrapper.componentOf(entry));
    row.add(body);
    return row;
  }
}
