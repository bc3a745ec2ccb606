package jalrorio;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Panel which holds the owner's combo box above vertical glue.
 * 
 * @see ComboSelector
 */
public class ComboPanel extends JPanel {

    final ComboSelector  owner_;
    private final JComboBox box;	

    public JComboBox getComboBox() {
    	return box;
    }
    
	public ComboPanel(ComboSelector owner) {
		super();
		this.owner_ = owner;
		// combo box comes from the owner
		box = ComboSelector.getTemplateBox( owner);
        setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
        add( box);
        add(  Box.createVerticalGlue() );
	}
}
