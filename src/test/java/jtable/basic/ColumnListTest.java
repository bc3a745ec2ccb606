/*
 * Exercises ColumnList with columns made as dynamic proxies of IColumn and IdentifierColumn, whose
 * header, width and identifier come from the proxy handler. The tests check how reorderColumnModel
 * builds a TableColumnModel from a saved one, and how lookups by identifier, header text and table
 * column, and the comparison of identifier order, behave.
 */
package jtable.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.junit.Test;

import jcolumn.IdentifierColumn;

public class ColumnListTest {

    /** A column with a header text and an identifier. */
    private static IColumn column(String header, int id) {
        // toString gives the header and hashCode the id, and equals is identity. Every other
        // method returns null, so a call to another method with a primitive return type would
        // throw a NullPointerException when the result is unboxed.
        return (IColumn) Proxy.newProxyInstance(ColumnListTest.class.getClassLoader(),
                new Class<?>[] {IColumn.class, IdentifierColumn.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getHeaderText": case "toString": return header;
                        case "getWidth": return 50;
                        case "getIdentifier": case "hashCode": return id;
                        case "equals": return proxy == args[0];
                        default: return null;
                    }
                });
    }

    private static ColumnList columns(String... headers) {
        ColumnList list = new ColumnList();
        for (int i = 0; i < headers.length; i++) {
            // Identifiers start at 1: for Symbol, Last, Bid and Ask they are 1, 2, 3 and 4.
            list.add(column(headers[i], i + 1));
        }
        return list;
    }

    private static String describe(TableColumnModel model) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < model.getColumnCount(); i++) {
            TableColumn c = model.getColumn(i);
            // Each column is written as header/model index/identifier.
            text.append(c.getHeaderValue()).append('/').append(c.getModelIndex()).append('/').append(c.getIdentifier()).append(' ');
        }
        return text.toString().trim();
    }

    /** A saved column order is kept (matched by header), unknown saved columns dropped, new columns appended. */
    @Test
    public void savedOrderIsRestoredAndNewColumnsAppended() {
        ColumnList list = columns("Symbol", "Last", "Bid", "Ask");
        DefaultTableColumnModel saved = new DefaultTableColumnModel();
        for (String header : new String[] {"Bid", "Gone", "Symbol"}) {
            TableColumn c = new TableColumn();
            c.setHeaderValue(header);
            saved.addColumn(c);
        }
        TableColumnModel model = list.reorderColumnModel(ArIColumn.IdentifierMethod.COLUMN_ID, saved);
        // Traced: the saved Bid comes first (list position 2, id 3), then Symbol (0, 1); Gone has
        // no match and is dropped; Last (1, 2) and Ask (3, 4) are appended in list order.
        assertEquals("Bid/2/3 Symbol/0/1 Last/1/2 Ask/3/4", describe(model));
        // no saved model: list order; without identifiers Swing reports the header as identifier
        assertEquals("Symbol/0/Symbol Last/1/Last Bid/2/Bid Ask/3/Ask",
                describe(list.reorderColumnModel(ArIColumn.IdentifierMethod.NONE, null)));
        // Column 0 of the rebuilt model is Bid, which is the list's third column.
        assertSame(list.get(2), list.findByTableColumn(model.getColumn(0)));
    }

    /** Columns are found by identifier and compared by identifiers in order. */
    @Test
    public void identifierLookupsAndComparison() {
        ColumnList list = columns("Symbol", "Last", "Bid");
        // The argument is matched against identifiers: id 3 is Bid, at list position 2, and id 9
        // matches nothing.
        assertEquals(2, list.indexOfModelIndex(3));
        assertEquals(ColumnList.NOT_FOUND, list.indexOfModelIndex(9));
        // One match is enough: 2 is present although 9 is not. With no ids given, the answer is
        // false.
        assertTrue(list.containsAnyModelIndex(9, 2));
        assertFalse(list.containsAnyModelIndex());
        // "LAST" finds Last, so the header match ignores case.
        assertSame(list.get(1), list.findByHeaderText("LAST"));
        // Index 3 is one past the last of three columns and gives null.
        assertNull(list.getColumnAt(3));
        // The headers differ but the ids 1, 2 and 3 are in the same order, so the lists count as
        // equal.
        assertTrue(list.hasSameIdentifiers(columns("A", "B", "C")));
        ColumnList swapped = columns("A", "B", "C");
        // Moving B to the front makes the ids 2, 1, 3.
        swapped.add(0, swapped.remove(1));
        assertFalse(list.hasSameIdentifiers(swapped));
    }
}
