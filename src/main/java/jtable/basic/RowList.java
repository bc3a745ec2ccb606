package jtable.basic;

import java.util.ArrayList;

/**
 * The rows of a table in display order.
 */
public class RowList<T> extends ArrayList<T> {
    private static final long serialVersionUID = 1L;
}
