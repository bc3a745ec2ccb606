/*
 * White-text button whose background comes from the sidecar action button key in UIManager. Its
 * painting is handed to the primary button UI, steered by client properties for custom color, no
 * focus effect, no outline and a corner arc of 6. The one-argument constructor builds it without a
 * listener.
 */
package scanner.sidecar.vehicle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.UIManager;

import veldaren.ButtonWithSubMenu;

/**
 * Button with rounded corners.
 */
public class PrimaryActionButton extends JButton {
    
    public PrimaryActionButton( String text ) {
        this( text, null );
    }
    
    public PrimaryActionButton( String text, ActionListener l ) {
        super( text );
        
        setBackground( UIManager.getColor( "SidecarActionButton.background") );
        setForeground( Color.WHITE );
        
        putClientProperty( "CUSTOM_COLOR_KEY", Boolean.TRUE );
        putClientProperty( "SUPPRESS_FOCUS_EFFECT", Boolean.TRUE);
        putClientProperty( "Button.suppressButtonOutline", Boolean.TRUE);
        putClientProperty( "BUTTON_ARC_LENGTH", 6 );
        
        setUI( new ButtonWithSubMenu.PrimaryButtonUI() );
        // A null listener is simply not registered.
        if( l != null ){
            addActionListener( l );
        }
        
    }
    
    public void enlarge(){
        //enlarge control button by 10%   
        int origWidth = this.getPreferredSize().width;
        // The cast truncates: a 75 by 22 preferred size becomes 82 by 24 (82.5 and 24.2 cut down).
        // Each call grows the previous preferred size again, so repeated calls compound.
        int newWidth = (int) (origWidth * 1.1);
        int origHeight = this.getPreferredSize().height;
        int newHeight = (int) (origHeight * 1.1);
        this.setPreferredSize(new Dimension(newWidth, newHeight));
    }
}
