/*
 * Checks that a PopupTextField given hotlist choices and a current value selects the list entry
 * matching that value, even when the value is a separate CellItem object from the list's element.
 */
package jcolumn.model;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import veldaren.PopupTextField;

public class CellItemTest {

    /** Spread builder input columns, jcolumn.AbstractDNInputColumn: the editor's hotlist shows the current value, passed as a new item of its text, selected. */
    @Test
    public void hotlistSelectsTheCurrentValue() {
        PopupTextField<CellItem> field = new PopupTextField<>();
        field.setDataSource(new veldaren.table.ValueSource<CellItem>() {
            public boolean isSourceEnabled() { return true; }
            public void setValue(CellItem value) { }
        });
        field.setHotlistChoices(Arrays.asList(new CellItem(null, "1", true), new CellItem(null, "2", true)),
                new CellItem(null, "2", true));
        assertEquals(1, field.getListPopup().getList().getSelectedIndex());
    }
}
