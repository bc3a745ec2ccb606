/*
 * Tests the update bracket of BaseComboBox. Listeners record each action and item event as text,
 * and the test checks that adds and selections made between beginUpdate and endUpdate, nested two
 * deep, fire nothing, while a later selection fires normally.
 */
package veldaren;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class BaseComboBoxTest {

    /**
     * veldaren/contract/ContractComboBox refills its items and applies a chosen
     * contract inside beginUpdate/endUpdate so its listeners do not take that for a user choice;
     * once the (possibly nested) bracket closes, a selection is told again.
     */
    @Test
    public void noEventsInsideTheUpdateBracket() {
        BaseComboBox<String> box = new BaseComboBox<>();
        List<String> events = new ArrayList<>();
        box.addActionListener(e -> events.add("action " + box.getSelectedItem()));
        box.addItemListener(e -> events.add("item " + e.getItem()));

        box.beginUpdate();
        box.addItem("IBM");
        box.addItem("AAPL");
        box.beginUpdate();
        box.setSelectedIndex(1);
        // Closing the inner bracket must not release events while the outer bracket is still open.
        box.endUpdate();
        box.setSelectedIndex(0);
        box.endUpdate();
        assertEquals(0, events.size());

        // Index 0 was selected when the brackets closed, so selecting index 1 fires an item event
        // for the old item, then one for the new item, then a single action event.
        box.setSelectedIndex(1);
        assertEquals("[item IBM, item AAPL, action AAPL]", events.toString());
    }
}
