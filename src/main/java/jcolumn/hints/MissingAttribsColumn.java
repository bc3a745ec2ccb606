/*
 * Turns a list of attributes into hint text for one row, reading each value from the row's model.
 * Label and value lines are joined with newlines, or in HTML mode with <br> inside an <html>
 * wrapper, with the text escaped.
 */
package jcolumn.hints;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import jclient.RowItem;

import jtable.basic.TableView;

import norrivio.Attribute;

/**
 * The hint that lists order attributes of a row: one line each, the attribute's label and its
 * value on the row's order; as HTML lines when asked, and without the attributes the order has no
 * value for unless empty ones are to be shown.
 */
public class MissingAttribsColumn {

    private List<Attribute<?>> attributes = new ArrayList<Attribute<?>>();
    private boolean useHtml;
    private boolean showEmpty = true;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAttributes(List attributes) {
        // The list is copied into a new one, so later changes to the caller's list do not reach
        // the hint.
        this.attributes = new ArrayList<Attribute<?>>(attributes);
    }

    public void setUseHtml(boolean useHtml) {
        this.useHtml = useHtml;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    /** The lines for the row; empty when no attribute is listed. */
    public String getText(TableView<?> view, RowItem row, MouseEvent event) {
        StringBuilder b = new StringBuilder();
        for (Attribute<?> attribute : attributes) {
            String value = attribute.getValue(row.getModel());
            // An empty value is treated like null: it is skipped when showEmpty is off, else shown
            // as empty after its label; for example, A=1 and B empty with showEmpty off gives just
            // "A: 1".
            if (value == null || value.isEmpty()) {
                if (!showEmpty) {
                    continue;
                }
                value = "";
            }
            if (b.length() > 0) {
                b.append(useHtml ? "<br>" : "\n");
            }
            b.append(escape(attribute.getDisplayTag())).append(": ").append(escape(value));
        }
        if (b.length() == 0) {
            return "";
        }
        return useHtml ? "<html>" + b + "</html>" : b.toString();
    }

    private String escape(String text) {
        if (!useHtml || text == null) {
            return text;
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
