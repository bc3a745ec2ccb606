/*
 * Wraps one quote row, fixed at construction, behind a single accessor.
 */
package jclient;

/**
 * A row selected in a page table, as a table hands out its selection: the quote row.
 */
public class SelectedRow {

    private final QuoteRow m_row;

    public SelectedRow(QuoteRow row) {
        m_row = row;
    }

    public QuoteRow row() {
        return m_row;
    }
}
