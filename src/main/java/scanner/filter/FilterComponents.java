/*
 * Ordered list of FilterComponent entries, naming FilterComponent as its element class for the
 * jxmlable list interface.
 */
package scanner.filter;

import java.util.ArrayList;

import jxmlable.ListOfXmlables;

/**
 * Filters named by code, in the order they are shown.
 */
public class FilterComponents extends ArrayList<FilterComponent> implements ListOfXmlables<FilterComponent> {

    @Override
    public Class<FilterComponent> getElementClass() {
        return FilterComponent.class;
    }
}
