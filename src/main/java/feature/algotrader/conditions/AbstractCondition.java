/*
 * Base condition row: a check box, an above/below choice and a threshold field, stored under its
 * key in AccDistFields. loadFields fills the row from the settings and saveFields writes it back.
 * setActive, setAllowed and onStatusChanged each recompute which controls can be edited, and
 * subclasses override isApplicable to limit where a row is offered.
 */
package feature.algotrader.conditions;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import feature.algotrader.AccDistFields;
import feature.algotrader.AlgoStatus;
import feature.algotrader.PositionHelper;

import jclient.Contract2;

import ji18n.Language;

/**
 * A condition row: a check box with the condition's name, above or below, and the threshold. It
 * can be edited while the conditions are active, the algo can run and it is not running.
 */
public abstract class AbstractCondition extends JPanel implements AlgoCondition {
	private static final long serialVersionUID = 1L;

	protected final PositionHelper context;
	private final String key;
	private final JCheckBox check;
	/**
	 * Index 0 means above and index 1 means below; loadFields and saveFields rely on this order.
	 */
	private final JComboBox<String> direction = new JComboBox<String>(new String[] {Language.a("Above"), Language.a("Below")});
	private final JTextField threshold = new JTextField(6);
	private Contract2 contract;
	/**
	 * Starts active, allowed and not started, so the row is editable at first.
	 */
	private boolean active = true;
	private boolean allowed = true;
	private AlgoStatus status = AlgoStatus.NOT_STARTED;

	protected AbstractCondition(PositionHelper context, String label, String key) {
		super(new FlowLayout(FlowLayout.LEFT, 2, 0));
		this.context = context;
		this.key = key;
		this.check = new JCheckBox(label);
		setName(key);
		add(check);
		add(direction);
		add(threshold);
		// Ticking or unticking the box enables or disables the direction and threshold at once.
		check.addItemListener(e -> refreshEnabled());
		refreshEnabled();
	}

	protected Contract2 getContract() {
		return contract;
	}

	@Override
	public boolean isApplicable() {
		return true;
	}

	@Override
	public boolean isRelevant() {
		return check.isSelected();
	}

	@Override
	public boolean hasValidThreshold() {
		// A row that is off always passes; a row that is on needs a readable number, so "abc" or
		// an empty field fail.
		return !isRelevant() || !Double.isNaN(thresholdValue());
	}

	@Override
	public void setContract(Contract2 contract) {
		this.contract = contract;
	}

	@Override
	public void setActive(boolean active) {
		this.active = active;
		refreshEnabled();
	}

	@Override
	public void setAllowed(boolean allowed) {
		this.allowed = allowed;
		refreshEnabled();
	}

	@Override
	public void onStatusChanged(AlgoStatus status) {
		this.status = status;
		refreshEnabled();
	}

	@Override
	public void destroy() {
		// Only the contract is dropped; after this, subclasses that need a contract report not
		// applicable.
		contract = null;
	}

	@Override
	public void loadFields(AccDistFields input) {
		AccDistFields.Condition condition = input.getCondition(key);
		// A missing condition unticks the box but leaves the old direction and threshold text in
		// place.
		check.setSelected(condition != null);
		if (condition != null) {
			direction.setSelectedIndex(condition.isAbove() ? 0 : 1);
			threshold.setText(String.valueOf(condition.getThreshold()));
		}
		refreshEnabled();
	}

	@Override
	public void saveFields(AccDistFields output) {
		double value = thresholdValue();
		// A ticked row with an unreadable threshold is saved as null, which means off.
		output.setCondition(key, isRelevant() && !Double.isNaN(value) ? new AccDistFields.Condition(direction.getSelectedIndex() == 0, value) : null);
	}

	private double thresholdValue() {
		try {
			return Double.parseDouble(threshold.getText().trim());
		} catch (NumberFormatException e) {
			// NaN marks unreadable text; a typed "NaN" also parses to NaN and so counts as invalid
			// too.
			return Double.NaN;
		}
	}

	private void refreshEnabled() {
		// For example, an active and allowed row is editable while PAUSED but not while RUNNING;
		// the direction and threshold also need the box to be ticked.
		boolean editable = active && allowed && !status.isRunning();
		check.setEnabled(editable);
		direction.setEnabled(editable && check.isSelected());
		threshold.setEnabled(editable && check.isSelected());
	}
}
