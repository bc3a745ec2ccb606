package jtable.basic;

/** The table a column's header is shown in, for headers that depend on it. */
public interface ColumnContext {
}
