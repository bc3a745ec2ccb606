/*
 * One method that brings a displayed component up to date with its data.
 */
package jclient;

/**
 * Something shown (a menu, a panel) that can bring itself up to date with the data it shows.
 */
public interface Refreshable {

    void refresh();
}
