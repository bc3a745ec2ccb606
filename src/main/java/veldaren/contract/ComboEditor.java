/*
 * Editor panel that holds the current item twice on a CardLayout: as plain text in the field for
 * typing and as styled HTML in the label for viewing. setMode flips between the two cards. setItem
 * fills both and records the field's resulting text. getItem compares the field against that text
 * to decide whether the user has typed since.
 */
package veldaren.contract;

import java.awt.CardLayout;
import java.awt.Component;

import javax.swing.JLabel;

import jcolumn.ColumnModel;
import jcolumn.style.DisplayStyle;

import trader.configuration.data.QuoteElement;

import veldaren.BladeEditableComboMode;
import veldaren.EditorComponent;
import veldaren.ScannerTabPanel;

/**
 * The editor of a {@link ContractComboBox}: a text field for typing a symbol (EDIT mode) and a
 * label showing the selected contract or spread in styled text (VIEW mode), its tool tip the
 * entry's text of the box's column model.
 */
class ComboEditor extends ScannerTabPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Card names; setMode maps any mode other than EDIT, null included, to the view card.
     */
    private static final String EDIT = "edit";
    private static final String VIEW = "view";

    private final ContractComboBox box;
    private final ColumnModel model;
    private final ComboEditorField field = new ComboEditorField();
    private final JLabel view = new JLabel();
    private final CardLayout cards = new CardLayout();
    private Object item;
    /**
     * The field text as setItem left it; empty before the first setItem.
     */
    private String itemText = "";

    ComboEditor(ContractComboBox box, ColumnModel model) {
        this.box = box;
        this.model = model;
        setLayout(cards);
        add(field, EDIT);
        add(view, VIEW);
    }

    /** The box this editor belongs to. */
    static ContractComboBox ownerOf(ComboEditor editor) {
        return editor.box;
    }

    /** The component the item's text is shown in. */
    Component getDisplayTarget() {
        return field;
    }

    @Override
    public EditorComponent getField() {
        return field;
    }

    @Override
    public void setMode(BladeEditableComboMode mode) {
        cards.show(this, mode == BladeEditableComboMode.EDIT ? EDIT : VIEW);
    }

    @Override
    public void setItem(Object anObject) {
        item = anObject;
        // A QuoteElement is either a contract or a spread. Plain text comes from
        // ContractTextProvider, and styled text from StyledLabelProvider bound to the label.
        if (anObject instanceof QuoteElement) {
            QuoteElement element = (QuoteElement) anObject;
            ContractTextProvider text = new ContractTextProvider(this);
            StyledLabelProvider style = new StyledLabelProvider(this, view);
            DisplayStyle display;
            if (element.isContract()) {
                field.setText(text.matchContract(element.getContract()));
                display = style.matchContract(element.getContract());
            } else {
                field.setText(text.matchSpread(element.getSpread()));
                display = style.matchSpread(element.getSpread());
            }
            // The label gets the HTML form, while the field keeps plain text that can be edited.
            view.setText(display.toHtml(view));
        } else {
            // Null clears both; any other object is shown by its toString in both.
            String s = anObject == null ? "" : anObject.toString();
            field.setText(s);
            view.setText(s);
        }
        // The tool tip is set for every item, null included, from the box's column model.
        view.setToolTipText(model.getText(anObject, view));
        // Read back from the field rather than recomputed, so getItem compares against exactly
        // what the field held.
        itemText = field.getText();
    }

    /** The item shown; the typed text while it names none. */
    @Override
    public Object getItem() {
        // For example, setItem fills the field with "ABC". While it still reads "ABC" the item is
        // returned; once edited to "ABD", the String "ABD" is. With a null item, the result is
        // always the field's text.
        if (item != null && field.getText().equals(itemText)) {
            return item;
        }
        return field.getText();
    }
}
