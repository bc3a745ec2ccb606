/*
 * Cleans up the message stored in a dialog owner holder when its window closes. If that message's
 * parent is a root pane container, the "Message" client property is cleared on its root pane and
 * the message is hidden. The holder's message is then set to null.
 */
package jutils;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.RootPaneContainer;

import obtator.jutils.MessageUtil;

class DialogCloseListener extends WindowAdapter {
    final DialogOwnerHolder owner;

    DialogCloseListener(DialogOwnerHolder owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(final WindowEvent e){
        if( DialogOwnerHolder.getMessage( owner) != null && DialogOwnerHolder.getMessage( owner).getParent() instanceof RootPaneContainer){
            ((RootPaneContainer) DialogOwnerHolder.getMessage( owner).getParent())
                    .getRootPane().putClientProperty( "Message", null);
            MessageUtil.setMessageVisible(DialogOwnerHolder.getMessage( owner), false);
        }
        // The holder is reset even when there was no message or its parent was not a root pane
        // container.
        DialogOwnerHolder.setMessage( owner, null);
    }

    @Override
    public void windowClosed(final WindowEvent e){
        // Closed events run the same cleanup as closing, so the message is cleared however the
        // window goes away.
        windowClosing( e);
    }
}
