/*
 * Holds one filter value's key, display name and display text, plus editing state the client sets:
 * unit, range side, compactness and embedding. The text editor is created on first request and
 * serves as both the shown component and the value source, so getValue reads whatever was typed
 * there. createUI and createView both build a FieldEditorView over this field and the filter
 * values; they differ only in where the change listener comes from.
 */
package scanner.filter;

import jxmlable.DontObfuscate;

/**
 * One value a scanner filter sets: the key its value is sent under and the name it is shown with.
 */
public abstract class AbstractField implements DontObfuscate {
    private String m_code;
    private String m_displayName;

    public String getKey() {
        return m_code;
    }

    public String getName() {
        return m_displayName;
    }

    /** The text the server gives to show for the field in place of its filter's description; null for none. */
    private String m_displayText;

    public String getDisplayText() {
        return m_displayText;
    }

    /**
     * Transient fields are left out of Java serialization; they hold the editor and the display
     * options set by the client.
     */
    private transient trader.common.document.StringField editor;
    private transient String unit;
    private transient RangeSide rangeSide;
    private transient boolean compact;
    private transient boolean embedded;

    /** The text field the value is typed in (made on first use; narrower when compact). */
    public trader.common.document.StringField getEditor() {
        // setCompact must be called before the first call here, because the width (6 columns when
        // compact, 10 otherwise) is fixed when the editor is made.
        if (editor == null) {
            editor = new trader.common.document.StringField(compact ? 6 : 10);
        }
        return editor;
    }

    public java.awt.Component getComponent() {
        return getEditor();
    }

    /** Where the value is read from: the editor. */
    public java.awt.Component getValueSource() {
        return getEditor();
    }

    /** The value typed; null when none. */
    public String getValue() {
        return getEditor().getValue();
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /** Which end of a range filter the field edits; null for a field of a simple filter. */
    public RangeSide getRangeSide() {
        return rangeSide;
    }

    public void setRangeSide(RangeSide side) {
        this.rangeSide = side;
    }

    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    /** Shown inside another panel (the template editor) rather than on its own. */
    public boolean isEmbedded() {
        return embedded;
    }

    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    /** The editor of the field, filled from the filter values; Enter tells the panel it is shown for (a change listener) of the change. */
    public scanner.filter.ui.FilterUI createUI(scanner.filter.ui.IFilterUI.FilterView view, javax.swing.JPanel parent,
            scanner.AdvancedFilter values, FilterLabels labels, boolean range) {
        // The labels object becomes the change listener only when it also implements
        // FilterChangeListener; otherwise the view gets null.
        return new scanner.filter.ui.FieldEditorView(this, values, labels instanceof FilterChangeListener ? (FilterChangeListener) labels : null);
    }

    /** The editor of the field, filled from the filter values; Enter tells the listener of the change. */
    public scanner.filter.ui.FilterFieldView createView(scanner.filter.ui.IFilterUI.FilterView view, javax.swing.JPanel parent,
            scanner.AdvancedFilter values, FilterChangeListener listener) {
        return new scanner.filter.ui.FieldEditorView(this, values, listener);
    }

    @Override
    public String toString() {
        // The display name stands for the field wherever it is turned to text.
        return getName();
    }
}
