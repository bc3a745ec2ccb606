/*
 * A plain ArrayList under its own name; it adds no behaviour.
 */
package jtable.basic;

import java.util.ArrayList;

/**
 * A list of items kept in settings.
 */
public class ItemList<T> extends ArrayList<T> {
    private static final long serialVersionUID = 1L;
}
