/*
 * A row item holding a changeable label and an optional comment beside the table row it wraps;
 * both are plain fields that notify nobody when they change.
 */
package jclient;

/**
 * A row of a page that shows a value under a label of its own (an account row, a row named by a
 * symbol) rather than the quote of a contract; it can carry a comment.
 */
public class ValueRow extends RowItem {

    private String m_label;
    /**
     * Null until setComment is called.
     */
    private String m_comment;

    public ValueRow(jtable.row.TableRow row, String label) {
        super(row);
        m_label = label;
    }

    public String getLabel() {
        return m_label;
    }

    public void setLabel(String label) {
        m_label = label;
    }

    public String getComment() {
        return m_comment;
    }

    public void setComment(String comment) {
        m_comment = comment;
    }
}
