/*
 * Loader of a table row's data that registers listeners to be told after each update.
 */
package jclient;

/**
 * Loads the data of a table row (the row's item while it loads); its listeners are told each time
 * the data was updated, so the row can be drawn again.
 */
public interface RowLoader {

    void addListener(UpdateListener listener);
}
