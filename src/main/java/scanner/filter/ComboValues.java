/*
 * Ordered list of ComboValue choices that names ComboValue as its element class for the jxmlable
 * list interface.
 */
package scanner.filter;

import java.util.ArrayList;

import jxmlable.ListOfXmlables;

/**
 * The choices of a ComboField, in the server's order.
 */
public class ComboValues extends ArrayList<ComboValue> implements ListOfXmlables<ComboValue> {
    /**
     * Fixed because ArrayList is Serializable.
     */
    private static final long serialVersionUID = 1L;

    @Override
    public Class<ComboValue> getElementClass() {
        return ComboValue.class;
    }
}
