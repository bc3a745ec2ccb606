/*
 * Callback of a menu selection, with one method for the server's reply message and one for a
 * failure's source and text.
 */
package jclient.selectmenu;

import jutils.Message;

/**
 * Told the outcome of a selection from a contract selection menu: the server's answer for the
 * picked entry, or the failure with its text.
 */
public interface SelectMenuHandle {

    void onSuccess(Message response);

    void onFailure(Object source, String text);
}
