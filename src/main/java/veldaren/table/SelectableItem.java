/*
 * One flag; true means the entry is shown but cannot be chosen.
 */
package veldaren.table;

/**
 * An entry of a list or table that may be shown read-only: it is then not picked.
 */
public interface SelectableItem {

    boolean isReadOnly();
}
