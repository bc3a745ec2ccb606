/*
 * A search input with a bold "Search:" label above or beside it, laid out by FieldPanel. The text
 * field uses a LimitedDocument capped at 18 characters and is 12 columns wide. Both the label and
 * the field derive their fonts from the sidecar window's small font, and getters and setters
 * expose the field and its text to callers.
 */
package scanner.sidecar.vehicle;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import veldaren.sidecar.SidecarWindow2;

import trader.common.FontUtils;
import trader.common.document.LimitedDocument;
import trader.common.tag.Tag;
import trader.order.entry.FieldPanel;

class LabeledSearchField extends FieldPanel
{
   private final JTextField input = new JTextField(new LimitedDocument(18, true, true, true), null, 12);
   private final JLabel label = new JLabel(Tag.SEARCH.textWith(":"));

   public JTextField getInput()
   {
      return input;
   }

   public String getInputText()
   {
      return input.getText();
   }

   public void setInputText(String text)
   {
      input.setText(text);
   }

   public LabeledSearchField()
   {
      super();
      
      this.setBorder(new EmptyBorder(4, 0, 0, 0));
      this.setOpaque(false);

      // Bold base font; the input and the label each apply a different FontUtils adjustment to it.
      java.awt.Font boldFont = SidecarWindow2.SMALL_FONT.deriveFont(Font.BOLD);

      input.setFont(FontUtils.adjust(boldFont, Font.BOLD));
      input.setFocusable(true);
      label.setFont(FontUtils.adjust(boldFont, 3));
      // Only the input takes focus, so tabbing skips the label.
      label.setFocusable(false);
      label.setBorder(BorderFactory.createEmptyBorder(0, 0, 3, 0));
      // Client property on the label, set together with the sidecar title colour on the next line.
      label.putClientProperty("noDistinctFg", Boolean.TRUE);
      label.setForeground(UIManager.getColor("Sidecar.titleForeground"));

      this.add(label);
      this.add(input);
   }
}
