/*
 * JComboBox whose model setItems replaces as a whole. It also holds package-level state and
 * constants for a chooser that works with it: a second combo box for the sub-choices, and the last
 * choice taken. Static accessors such as boxOf and select reach these, so helpers like ChoicePanel
 * need only the instance. pack resizes the enclosing window.
 */
package veldaren;

import java.awt.Window;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

/**
 * Combo box whose choices are replaced as a whole, together with the value to show, e.g. the list
 * a table cell editor offers for the row being edited.
 */
public class ComboModel extends JComboBox<Object> {

    /** What a chooser below the combo did (ChoiceHostPanel.refreshChoices). */
    static final int FIRST_INDEX = 0, SELECTED_INDEX = 1, NO_MATCH_INDEX = -1, COMBO_INDEX = 2, OTHER_INDEX = 3;

    /** Rows the choice list of a chooser shows. */
    static final int CHOICE_ROWS = 8;

    /** The entry of the choice box that stands for no choice. */
    static final String BLANK_ITEM = " ";

    /** The choices offered for the item selected in this combo (e.g. the futures of a symbol). */
    private final JComboBox<Object> m_choiceBox = new JComboBox<Object>();

    /** The choice taken for the item selected in this combo (select); null until one is taken. */
    private Object m_choice;

    public ComboModel() {
    }

    /**
     * Replaces the choices and selects the given value, which need not be one of them (the combo
     * then shows it without listing it).
     */
    public void setItems(Vector<?> items, Object selected) {
        // DefaultComboBoxModel keeps the vector it is given, so copying it here shields the model
        // from later changes to the caller's vector.
        DefaultComboBoxModel<Object> model = new DefaultComboBoxModel<Object>(new Vector<Object>(items));
        setModel(model);
        // The new model selects its first item on its own. This call replaces that with the given
        // value, and null leaves nothing selected.
        model.setSelectedItem(selected);
    }

    /** Lays out again the window this combo is in, to fit a chooser shown or hidden beside it. */
    public void pack() {
        Window window = SwingUtilities.getWindowAncestor(this);
        // A combo that is not yet in a window has no ancestor, and then nothing is resized.
        if (window != null) {
            window.pack();
        }
    }

    static ComboBoxModel<Object> comboOf(ComboModel combo) {
        return combo.getModel();
    }

    static JComboBox<Object> boxOf(ComboModel combo) {
        return combo.m_choiceBox;
    }

    /** Takes the choice for the item selected in the combo. */
    static void select(ComboModel combo, Object choice) {
        combo.m_choice = choice;
    }

    static int firstIndex() {
        return FIRST_INDEX;
    }

    static int selectedIndex() {
        return SELECTED_INDEX;
    }

    static int noMatchIndex() {
        return NO_MATCH_INDEX;
    }

    static int indexForCombo() {
        return COMBO_INDEX;
    }

    static int indexForOther() {
        return OTHER_INDEX;
    }

    static int panelOptions() {
        return CHOICE_ROWS;
    }

    static String blankItem() {
        return BLANK_ITEM;
    }
}
