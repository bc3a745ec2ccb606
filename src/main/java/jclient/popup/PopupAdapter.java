/*
 * A one-method contract through which a table lets go of its popup.
 */
package jclient.popup;

/**
 * How a table shows its context menu: made by the table (CustomTable subclasses give their own),
 * it listens to the table until destroy() takes it off.
 */
public interface PopupAdapter {

    void destroy();
}
