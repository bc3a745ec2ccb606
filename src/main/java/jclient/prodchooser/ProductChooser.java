/*
 * Maps selection names to product selections in a concurrent map. getSelection creates an empty
 * selection on first request, while hasSelection only looks and is true just for an existing,
 * non-empty selection.
 */
package jclient.prodchooser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The product chooser of the session: the products chosen for each use, kept by the name of that
 * use (for example a news source).
 */
public class ProductChooser {

    private final Map<String, ProductSelection> m_selections = new ConcurrentHashMap<String, ProductSelection>();

    /** The selection of that name, made empty the first time it is asked for. */
    public ProductSelection getSelection(String name) {
        // computeIfAbsent creates the selection atomically, so concurrent first requests for one
        // name get the same object.
        return m_selections.computeIfAbsent(name, key -> new ProductSelection());
    }

    public boolean hasSelection(String name) {
        ProductSelection selection = m_selections.get(name);
        return selection != null && !selection.isEmpty();
    }
}
