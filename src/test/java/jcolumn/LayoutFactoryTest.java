/*
 * Checks LayoutFactory.forName: a null or "Default" name yields the built-in layout of three
 * columns starting with a DescriptionColumn, while any other name yields an empty layout carrying
 * the name asked for, typed SCANNER for "ScannerLayoutNew" and DEFAULT otherwise.
 */
package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The layouts LayoutFactory makes for a saved layout name. */
public class LayoutFactoryTest {

    @Test
    public void aNewPageLayoutHasTheBuiltInColumns() {
        // A null name behaves like "Default": both give the name Default and three columns.
        Layout layout = LayoutFactory.forName(null);
        assertEquals("Default", layout.getName());
        assertEquals(LayoutTypes.DEFAULT, layout.getType());
        assertEquals(3, layout.getColumns().size());
        assertTrue(layout.getColumns().get(0) instanceof DescriptionColumn);
        assertEquals(3, LayoutFactory.forName("Default").getColumns().size());
    }

    @Test
    public void otherNamesGiveLayoutsWithoutColumns() {
        Layout named = LayoutFactory.forName("ActivityLog");
        assertEquals("ActivityLog", named.getName());
        assertEquals(LayoutTypes.DEFAULT, named.getType());
        assertEquals(0, named.getColumns().size());
        Layout scanner = LayoutFactory.forName("ScannerLayoutNew");
        assertEquals(LayoutTypes.SCANNER, scanner.getType());
        assertEquals(0, scanner.getColumns().size());
    }
}
