package scanner.sidecar.vehicle;

import javax.swing.UIManager;
import javax.swing.border.MatteBorder;

import veldaren.StyledComboBox;

import jutils.UiColors;

/**
 * Combo box styled for the sidecar.
 */
public class SidecarComboBox<X> extends StyledComboBox<X> {
    public SidecarComboBox(){
        super();
        
        setForeground( UiColors.FIELD_FOREGROUND);
        setBackground( UiColors.FIELD_BACKGROUND);
        // One-pixel border on all sides, colored from the "SidecarComboBox.border" key.
        setBorder( new MatteBorder( 1, 1, 1, 1, UIManager.getColor(  "SidecarComboBox.border" )));
        
        // The custom UI goes on after the colors and border are set.
        setUI( new SidecarComboUI(this) );
    }

    /** Shows the value as the chosen one. */
    public void selectValue(X value) {
        setSelectedItem(value);
    }
}
