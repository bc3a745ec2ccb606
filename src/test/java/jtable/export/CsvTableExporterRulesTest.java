/*
 * Checks CsvTableExporter's row filter, which keeps only quote rows that carry a real contract,
 * and its two cell-text helpers.
 */
package jtable.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.ActionRow;
import jclient.Contract2;
import jclient.QuoteRow;
import jclient.ValueRow;
import jfix.SecType;

/** The rules of a page's CSV export: which rows are written and how a cell's text is written. */
public class CsvTableExporterRulesTest {

    @Test
    public void onlyRowsOfAContractAreExported() {
        assertTrue(CsvTableExporter.ROW_FILTER.accept(new QuoteRow(null, new Contract2(1001, "ABC", SecType.STK, "SMART", "USD"))));
        // A quote row holding Contract2.EMPTY is rejected just like the note and action rows, so a
        // quote row without a contract is never written.
        assertFalse(CsvTableExporter.ROW_FILTER.accept(new QuoteRow(null, Contract2.EMPTY)));
        assertFalse(CsvTableExporter.ROW_FILTER.accept(new ValueRow(null, "a note")));
        assertFalse(CsvTableExporter.ROW_FILTER.accept(new ActionRow(null)));
    }

    @Test
    public void cellTextIsQuotedAndStrippedOfMarkup() {
        // A comma inside the value would split it into two CSV fields, so the field is wrapped in
        // quotes; text without one is left bare.
        assertEquals("\"1,000\"", CsvTableExporter.quoteCsvField("1,000"));
        assertEquals("ABC", CsvTableExporter.quoteCsvField("ABC"));
        // The tags are dropped and the span texts are joined by the space that stood between them.
        assertEquals("ABC NASDAQ", CsvTableExporter.extractSpanText("<html><span style='x'>ABC</span> <span>NASDAQ</span></html>"));
    }
}
