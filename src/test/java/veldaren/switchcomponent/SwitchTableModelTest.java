/*
 * Drives SwitchTableModel over a two-item SwitchList, checking that its three columns read the
 * checked flag, value and tip, and that a write changes the list only through column 0.
 */
package veldaren.switchcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SwitchTableModelTest {

    /**
     * Scanner switch table: a row shows checked flag, value and tip text; only the check box column is
     * edited, and its edit checks or unchecks the item in the switch list.
     */
    @Test
    public void checkBoxEditsGoToTheSwitchList() {
        SwitchList list = new SwitchList();
        // Both items start unchecked, so the first check below selects gap alone.
        list.addItem(new SwitchItem("vol", "Volume", "Most active", false));
        list.addItem(new SwitchItem("gap", "Gap", "Top gappers", false));
        SwitchTableModel table = new SwitchTableModel(list);
        assertEquals(2, table.getRowCount());
        assertSame(Boolean.class, table.getColumnClass(0));
        assertTrue(table.isCellEditable(1, 0));
        assertFalse(table.isCellEditable(1, 1) || table.isCellEditable(1, 2));

        table.setValueAt(Boolean.TRUE, 1, 0);
        assertEquals("[gap]", list.getSelection().toString());
        assertEquals(Boolean.TRUE, table.getValueAt(1, 0));
        assertEquals("Gap", table.getValueAt(1, 1));
        assertEquals("Top gappers", table.getValueAt(1, 2));

        // A write to the value column must change nothing: row 0 still reads Volume afterwards.
        table.setValueAt("Other", 0, 1);
        table.setValueAt(Boolean.TRUE, 0, 0);
        // Unchecking gap after checking vol leaves vol as the only selection.
        table.setValueAt(Boolean.FALSE, 1, 0);
        assertEquals("[vol]", list.getSelection().toString());
        assertEquals(Boolean.FALSE, table.getValueAt(1, 0));
        assertEquals("Volume", table.getValueAt(0, 1));
    }
}
