/*
 * Passes the ActionEvent and tag on to CancelEvent, so the event's source is the action's source.
 */
package jclient;

import java.awt.event.ActionEvent;

/** A cancel request started from a menu item or button. */
public class CancelActionEvent extends CancelEvent {

    public CancelActionEvent(ActionEvent cause, CancelSource.CancelTag tag) {
        super(cause, tag);
    }
}
