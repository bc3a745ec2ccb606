/*
 * Named Swing action that asks the owner toolbar's navigator to jump to the top of the tape.
 */
package feature.tape.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

import veldaren.plaf.buttons.NavigationDirection;

import jutils.ArrayUtils;

class NavigateToTopAction extends AbstractAction
{
    final NavigationToolbar owner;

    NavigateToTopAction( NavigationToolbar owner, String key) {
        super(key);
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent e) 
    {
        // Only a JComponent source triggers navigation; any other source is reported as an error
        // and nothing moves.
        if( e.getSource() instanceof JComponent) {
            NavigationToolbar.getNavigator( owner).navigate( NavigationDirection.TO_THE_TOP);
            return;
        }
        ArrayUtils.reportError( "Unexpected source class:" + e.getSource());
    }
}
