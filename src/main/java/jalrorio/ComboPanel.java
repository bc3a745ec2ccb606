package jalrorio;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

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
    private final JComboBox firstCombo = new JComboBox();
    private final JComboBox secondCombo = new JComboBox();
    private final JPanel templatePanel = new JPanel(new BorderLayout());
    private final HashMap<jfix.SecType, String> selectedTypes = new HashMap<jfix.SecType, String>();
    private final ActionListener typeListener = e -> {
        if (getComboBox().getSelectedItem() != null) {
            selectStrategy(this, getComboBox().getSelectedItem().toString());
        }
    };
    private final ComboRefresher refresher;
    /** The template shown (ComboRefresher.createTemplate). */
    ComboTemplate template;
    private boolean updating;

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
        add( firstCombo);
        add( secondCombo);
        add( templatePanel);
        add(  Box.createVerticalGlue() );
        // guess: the type first offered is the first of the key's list
        ArrayList<?> types = ComboDefinitions.getTypesFor(getComboKey());
        if (types != null && !types.isEmpty()) {
            selectedTypes.put(getComboKey(), ((ComboDefinition) types.get(0)).getName());
        }
        ActionListener choice = e -> {
            if (!updating) {
                updateTemplate(this);
            }
        };
        firstCombo.addActionListener(choice);
        secondCombo.addActionListener(choice);
        refresher = new ComboRefresher(this, null);
        refresher.setContext(owner.getContext());
        refresher.refreshIfActive();
	}

	public jfix.SecType getComboKey() {
		return owner_.getComboKey();
	}

	/** Chooses the combo type of that name for the panel's key and rebuilds the panel. */
	static void selectStrategy(ComboPanel panel, String name) {
		panel.selectedTypes.put(panel.getComboKey(), name);
		panel.refresher.refreshIfActive();
	}

	static ComboModel getModel(ComboPanel panel) {
		return panel.owner_.getModel();
	}

	static JComboBox getTypeCombo(ComboPanel panel) {
		return panel.box;
	}

	static ActionListener getTypeListener(ComboPanel panel) {
		return panel.typeListener;
	}

	static HashMap<jfix.SecType, String> getSelectedTypes(ComboPanel panel) {
		return panel.selectedTypes;
	}

	static JComboBox getFirstCombo(ComboPanel panel) {
		return panel.firstCombo;
	}

	static JComboBox getSecondCombo(ComboPanel panel) {
		return panel.secondCombo;
	}

	static void setUpdating(ComboPanel panel, boolean updating) {
		panel.updating = updating;
	}

	/** The first list's entry that stands for all its choices. */
	static String getAllChoicesItem() {
		return "All";
	}

	static ComboRefresher getRefresher(ComboPanel panel) {
		return panel.refresher;
	}

	static JPanel getTemplatePanel(ComboPanel panel) {
		return panel.templatePanel;
	}

	static Object getTemplateConstraints() {
		return BorderLayout.CENTER;
	}

	/** Lays the template panel out again after its template changed. */
	static void updateTemplate(ComboPanel panel) {
		panel.templatePanel.revalidate();
		panel.templatePanel.repaint();
	}

	/** A choice list is offered only when it has more than one entry. */
	static void updateControls(ComboPanel panel) {
		panel.firstCombo.setEnabled(panel.firstCombo.getItemCount() > 1);
		panel.secondCombo.setEnabled(panel.secondCombo.getItemCount() > 1);
	}
}
