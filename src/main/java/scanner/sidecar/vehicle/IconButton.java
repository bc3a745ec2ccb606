/*
 * Borderless button that shows the X icon set, with its own rollover and pressed images, at a
 * preferred size of 12 by 12 pixels.
 */
package scanner.sidecar.vehicle;

import java.awt.Dimension;

import javax.swing.JButton;

import trader.common.IconResources;

/**
 * Tiny button with an 'x' icon on it.
 */
public class IconButton extends JButton {
    public IconButton(){
        super("");
        
        setIcon( IconResources.X.getIcon() );
        setRolloverIcon( IconResources.X.getRolloverIcon() );
        setPressedIcon( IconResources.X.getPressedIcon() );
        setBorder( null );
        
        setPreferredSize( new Dimension( 12, 12 ));
        setUI( new NoPaintButtonUI( this ) );
        
        // Border painting and opacity are set after setUI, so these calls win over anything the
        // new UI installs.
        setBorderPainted( false );
        setOpaque(false );
        
    }
}
