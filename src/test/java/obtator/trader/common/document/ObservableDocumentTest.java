/*
 * Wires an input-method indicator label to a JTextField through
 * InputMethodController.PLAIN_FACTORY. Inserting composed text must mark the ObservableDocument
 * active and show the label, and replacing it with committed text must clear both. The label
 * reaches the decorator through the field's INDICATOR client property.
 */
package obtator.trader.common.document;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.AttributedString;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.Test;

import obtator.jutils.inputmethod.InputMethodController;

public class ObservableDocumentTest {

    /**
     * obtator/jutils/inputmethod (PlainFactory, IndicatorInputMethod, as InputPaneUI
     * uses them): the indicator beside a field shows while an input method composes text in the
     * field's ObservableDocument (Swing inserts that text with StyleConstants.ComposedTextAttribute)
     * and goes once the text is committed.
     */
    @Test
    public void indicatorFollowsTheInputMethodsComposedText() throws Exception {
        ObservableDocument doc = new ObservableDocument();
        JTextField field = new JTextField(doc, null, 0);
        JLabel indicator = new JLabel("IME");
        // Hidden at the start, so only the composed insert can show it.
        indicator.setVisible(false);
        field.putClientProperty("INDICATOR", indicator);
        InputMethodController.PLAIN_FACTORY.decorate(field);

        SimpleAttributeSet composed = new SimpleAttributeSet();
        composed.addAttribute(StyleConstants.ComposedTextAttribute, new AttributedString("ni"));
        doc.insertString(0, "ni", composed);
        assertTrue(doc.isInputMethodActive());
        assertTrue(indicator.isVisible());

        // The composed text is replaced by an insert without attributes, as a commit does.
        doc.remove(0, 2);
        doc.insertString(0, "\u4f60", null);
        assertFalse(doc.isInputMethodActive());
        assertFalse(indicator.isVisible());
    }
}
