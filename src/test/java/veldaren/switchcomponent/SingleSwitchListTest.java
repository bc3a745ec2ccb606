/*
 * Tests both switch lists through the SwitchList API on the same three items. The single list is
 * tested as a radio group, with and without the flag that allows unchecking. The plain list is
 * tested for selection by name, listener events and removal.
 */
package veldaren.switchcomponent;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jutils.ArString;

public class SingleSwitchListTest {

    private static SwitchList fill(SwitchList list) {
        for (String name : new String[] {"a", "b", "c"}) {
            // Items are named a, b and c, and the selections printed below show these names, not
            // the upper-case second values.
            list.addItem(new SwitchItem(name, name.toUpperCase()));
        }
        return list;
    }

    /** Scanner switches: a single list keeps one item checked; the plain one without a flag cannot be unchecked. */
    @Test
    public void singleListKeepsOneChecked() {
        SwitchList radio = fill(new SingleSwitchList());
        radio.setChecked(0, true);
        // Checking index 2 while index 0 is checked must uncheck a, leaving c as the only
        // selection.
        radio.setChecked(2, true);
        assertEquals("[c]", radio.getSelection().toString());
        radio.setChecked(2, false);
        assertEquals("[c]", radio.getSelection().toString());
        // Given two names, the single list is expected to select only b, the first of them.
        radio.setSelection(ArString.from(new String[] {"b", "a"}));
        assertEquals("[b]", radio.getSelection().toString());

        SwitchList optional = fill(new SingleSwitchList(true));
        optional.setChecked(1, true);
        optional.setChecked(1, false);
        assertEquals("[]", optional.getSelection().toString());
    }

    /** The multi list selects by name, reports selections to listeners and ignores removing past the end. */
    @Test
    public void multiListSelectsByName() {
        SwitchList multi = fill(new SwitchList());
        StringBuilder events = new StringBuilder();
        multi.addListener(new SwitchListener() {
            public void itemInserted(int index) { }
            public void itemRemoved(int index) { events.append("removed ").append(index).append(';'); }
            public void setChecked(int index, boolean checked) { }
            public void selectionChanged(ArString oldSelection, ArString newSelection) {
                events.append(oldSelection).append("->").append(newSelection).append(';');
            }
        });
        // The names are given as c then a, but the event expects [a, c], which is list order.
        multi.setSelection(ArString.from(new String[] {"c", "a"}));
        multi.setChecked(1, true);
        // Index 9 is past the three items, and the expected event string holds no removal for it.
        multi.removeItem(9);
        multi.removeItem(0);
        // After a is removed, b and c are items 0 and 1, and a copy made with the SwitchList
        // constructor must still report both as checked.
        assertEquals("[b, c]", new SwitchList(multi).getSelection().toString());
        assertEquals("[]->[a, c];[a, c]->[a, b, c];removed 0;", events.toString());
    }
}
