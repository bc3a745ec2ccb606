/*
 * Subclasses supply the session, the table and the owning window that loading and saving baskets
 * need; the class holds no state of its own.
 */
package tordenex;

import java.awt.Window;

import javax.swing.JTable;

import jclient.ClientApp;

/** A table of a dialog that baskets are loaded into and saved from: the session, the table and its window. */
public abstract class BasketTableSupport {

    protected abstract ClientApp getClientApp();

    protected abstract JTable getTable();

    public abstract Window getWindow();
}
