/*
 * Keeps a SpreadControl's text field in step with its spread: it rewrites the text from the
 * spread, then refreshes the view and notifies listeners.
 */
package feature.customspread;

import javax.swing.JComponent;
import javax.swing.text.BadLocationException;

class TextFieldSyncer extends StockLookupBase
{
    final SpreadControl control;

    TextFieldSyncer(SpreadControl control, JComponent component)
    {
        super(component);
        this.control = control;
    }

    @Override
    void syncText()
    {
        try
        {
            String text = SpreadControl.getDocumentOf(control).getText(0, SpreadControl.getDocumentOf(control).getLength()).trim();
            String newText = SpreadControl.getSpreadOf(control).toText().trim();
            // Differences only in letter case or surrounding spaces leave the text untouched.
            if (!text.equalsIgnoreCase(newText))
            {
                int caretPosition = SpreadControl.getTextFieldOf(control).getCaretPosition();
                SpreadControl.getDocumentOf(control).replace(0, SpreadControl.getDocumentOf(control).getLength(), newText, SpreadControl.getDefaultAttributes());
                // Shifts the caret by the change in length and clamps it to the document; caret 3
                // in "ibm" replaced by "IBM 100" moves to 7.
                int newPosition = caretPosition + (newText.length() - text.length());
                int clampedPosition = Math.max(0, Math.min(newPosition, SpreadControl.getDocumentOf(control).getLength()));
                SpreadControl.getTextFieldOf(control).setCaretPosition(clampedPosition);
            }

            // Runs even when the text was not replaced.
            SpreadControl.getSpreadViewOf(control).refresh();
            SpreadControl.fireSpreadChanged(control);
        }
        catch (BadLocationException e)
        {
        }
    }
}
