/*
 * Holds toolbar items as a ToolbarVector and tells the XML layer that each element is a
 * ToolbarItem.
 */
package belvalio;

import jtoolbar.ToolbarItem;
import jtoolbar.ToolbarVector;

import jxmlable.ListOfXmlables;

public class ListOfToolbarItem extends ToolbarVector implements ListOfXmlables {
    @Override
    public Class getElementClass() {
        return ToolbarItem.class;
    }

    @Override
    public String getElementName() {
        return null;
    }

    /**
     * Prints each item as a 1-based position followed directly by its text key. It stops after the
     * first item when Settings.shortCircuit is set.
     */
    public void printItems() {
        final boolean shortCircuit = Settings.shortCircuit;
        for (int i = 0; i < size(); i++) {
            ToolbarItem item = get(i);
            System.out.println(" item: " + (i + 1) + item.getTextKey());
            if (shortCircuit)
                break;
        }

    }
}
