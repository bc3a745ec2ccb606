/*
 * Combo box editor that is itself the editor component. The panel wraps an EditorComponent, and
 * the ComboBoxEditor calls for focus, selection, font and action listeners go to that field's
 * input component. It also carries a theme key for the look and feel.
 */
package veldaren;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import veldaren.plaf.ThemeAware;

/**
 * The editor panel of a combo box (see BaseComboBox.createEditor): holds the box's text field and
 * shows the selected item, for typing (EDIT mode) or as a view (VIEW mode).
 */
public abstract class ScannerTabPanel extends JPanel implements ComboBoxEditor, ThemeAware {
    private static final long serialVersionUID = 1L;

    private String themeKey = "";

    /** The text field the user types into. */
    public abstract EditorComponent getField();

    /** Shows the item for typing (EDIT) or as a view (VIEW). */
    public abstract void setMode(BladeEditableComboMode mode);

    /** Sets the font of the panel and of its field. */
    public void setEditorFont(Font font) {
        // Both fonts are set because the input component keeps its own font, which the panel's
        // font does not reach.
        setFont(font);
        getField().getInputComponent().setFont(font);
    }

    @Override
    public String getThemeKey() {
        return themeKey;
    }

    @Override
    public void setThemeKey(String themeKey) {
        this.themeKey = themeKey;
    }

    @Override
    public Component getEditorComponent() {
        // Returning the panel makes the box install the whole panel, field included, as its
        // editor.
        return this;
    }

    /** The component that should hold the focus while the box is edited. */
    public Component getFocusComponent() {
        return getField().getInputComponent();
    }

    @Override
    public void selectAll() {
        // Selects nothing when the input component is not a text component.
        if (getField().getInputComponent() instanceof JTextComponent) {
            ((JTextComponent) getField().getInputComponent()).selectAll();
        }
    }

    @Override
    public void addActionListener(ActionListener l) {
        // Listeners the box adds to its editor are attached to the field's action handlers.
        getField().addActionHandler(l);
    }

    @Override
    public void removeActionListener(ActionListener l) {
        getField().removeActionHandler(l);
    }
}
