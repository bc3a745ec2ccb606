/*
 * Builds and runs a two-leg straddle template: one row for the call leg and one for the put leg,
 * both on the same side. buildLayout places the labels and two choice boxes, wires them into a
 * linked pair of ChoiceGroups and registers their listeners. onChoiceChanged and isValid reload
 * the candidate contracts from the selections. placeOrders turns the two loaded contracts into
 * order legs, so it depends on isValid having found exactly two.
 */
package jalrorio;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import trader.common.tag.TagLabel;

@SuppressWarnings("ALL")
public class StraddlePanel extends ComboTemplate {

	/**
	 * Instantiates a new straddle panel.
	 */
	public StraddlePanel(ComboModel app) {
		super(app);
		// The contract choices are loaded before init, and buildLayout fills both boxes from
		// getContracts().getChoices.
		onNewMultiplier();
		init();
	}

	@Override
	ComboDefinition getKind() {
		return ComboDefinitions.STRADDLE;
	}

	@Override
	void addTitle() {
		getContentPanel().add(
				this.createTitle("straddle"), BorderLayout.NORTH);
	}

	@Override
	void updateLabels() {
		super.updateLabels();
		// Both rows get the same text because the two legs share one side, the side placeOrders
		// also uses for both legs.
		String txt = (buy ? "Buy" : "Sell");

		buySideLabel.setText(txt);
		sellSideLabel.setText(txt);
	}

	@Override
	void buildLayout() {

		setPanel(new JPanel());
		getPanel().setBorder(
				BorderFactory.createLoweredBevelBorder());
		getPanel().setLayout(new XYLayout());

		int xOff = 6, yOff = 10, rowHeight = 21;

		// header columns, each call returns the x offset for the next one
		addRightHeader(addSecondChoiceHeader(addFirstChoiceHeader(addRatioHeader(
				addSideHeader(xOff, yOff, rowHeight), yOff, rowHeight),
				yOff, rowHeight), yOff, rowHeight), yOff, rowHeight);

		// Each box starts with the loaded choices, then gets ChoiceGroup.EMPTY inserted at index
		// 0, so the empty entry comes first.
		buyStrategyBox = new JComboBox(getContracts().getChoices(FieldNames.LABELS[4]));
		sellStrategyBox = new JComboBox(
				getContracts().getChoices(FieldNames.LABELS[5]));

		buyStrategyBox.insertItemAt(ChoiceGroup.EMPTY, 0);
		sellStrategyBox.insertItemAt(ChoiceGroup.EMPTY, 0);

		buySideLabel = new JLabel("Buy");
		// Column positions on each row: xOff starts at 6 and moves to 50, 95, 187 and 261. The
		// first row sits at y 40 and the second at 64.
		yOff = yOff + 30;
		getPanel().add(buySideLabel,
				new XYConstraints(xOff + 6, yOff, -1, rowHeight));

		xOff += 44;
		getPanel().add(new JLabel("1"),
				new XYConstraints(xOff + 10, yOff, -1, rowHeight));

		xOff += 45;
		getPanel().add(buyStrategyBox,
				new XYConstraints(xOff, yOff, 88, rowHeight));

		JLabel firstLegLabel = new JLabel();
		getPanel().add(firstLegLabel,
				new XYConstraints(xOff + 4, yOff, -1, rowHeight));

		xOff += 92;

		getPanel().add(sellStrategyBox,
				new XYConstraints(xOff, yOff, 70, rowHeight));

		JLabel secondLegLabel = new JLabel();
		getPanel().add(secondLegLabel,
				new XYConstraints(xOff + 4, yOff, -1, rowHeight));

		xOff += 74;
		getPanel().add(new TagLabel("Call"),
				new XYConstraints(xOff, yOff, -1, rowHeight));

		// The buy group leads, and the sell group is built with it as its partner argument. link
		// then connects them the other way, and only the sell group goes into the extra groups.
		buyGroup = new ChoiceGroup(FieldNames.LABELS[4],
				firstLegLabel,
				buyStrategyBox,
				ChoiceGroup.EMPTY, null, false, true, false,
				true, getContract().getUnderlyingName(),
				getContracts(), this);
		sellGroup = new ChoiceGroup(FieldNames.LABELS[5],
				secondLegLabel,
				sellStrategyBox,
				ChoiceGroup.EMPTY, buyGroup, false, false, true,
				false, getContract().getUnderlyingName(),
				getContracts(), this);
		buyGroup.link(sellGroup);
		setMainGroup(buyGroup);
		setExtraGroups(new ChoiceGroup[1]);
		getExtraGroups()[0] = sellGroup;

		// Reset to the left edge for the second row, which repeats the first row's column offsets.
		xOff = 6;
		yOff = yOff + 24;

		sellSideLabel = new JLabel("Buy");
		getPanel().add(sellSideLabel, new XYConstraints(
				xOff + 6, yOff, -1, rowHeight));

		JLabel lbl = new JLabel("1");
		lbl.setHorizontalAlignment(JTextField.CENTER);
		xOff += 44;
		getPanel().add(lbl,
				new XYConstraints(xOff + 10, yOff, -1, rowHeight));

		xOff += 45;
		buyQuantityLabel = new JLabel("");
		getPanel().add(buyQuantityLabel,
				new XYConstraints(xOff + 4, yOff, -1, rowHeight));

		xOff += 92;
		sellQuantityLabel = new JLabel();
		getPanel().add(sellQuantityLabel,
				new XYConstraints(xOff + 4, yOff, -1, rowHeight));

		xOff += 74;
		getPanel().add(new TagLabel("Put"),
				new XYConstraints(xOff, yOff, -1, rowHeight));

		buyStrategyBox
				.addActionListener(new FirstChoiceListener(
						this));
		sellStrategyBox
				.addActionListener(new SecondChoiceListener(
						this));
	}

	JComboBox buyStrategyBox;
	JComboBox sellStrategyBox;
	JLabel buyQuantityLabel;
	JLabel sellQuantityLabel;
	ChoiceGroup buyGroup;
	ChoiceGroup sellGroup;
	JLabel sellSideLabel;
	JLabel buySideLabel;

	@Override
	boolean onNewMultiplier() {

		// Passes an empty symbol and empty selections, so only the contract's type, exchange,
		// currency and multiplier go into the load.
		return getContracts().load(getContract().getSecType(), "",
				getContract().getExchange(), "", "",
				getContract().getCurrency(),
				getContract().getMultiplier());
	}

	@Override
	boolean isValid() {
		// Reloads with both current selections and requires exactly two contracts; e.g. one or
		// three matches shows the leg error and returns false.
		getContracts().load(getContract().getSecType(), getSymbol(), getExchange(),
				buyGroup.getSelection(),
				sellGroup.getSelection(), getContract().getCurrency(),
				getContract().getMultiplier());
		if (getContracts() == null
				|| getContracts().size() != 2)
		{
			showStatus(getLegError(), true);
			return false;
		}
		else
			return true;
	}

	@Override
	public boolean onChoiceChanged(String quantity,
					 String price,
					 String productType,
					 ChoiceGroup box) {
		// Only a change in the buy group reloads, with its value in the first selection slot and
		// an empty second; sell-group changes return true without reloading.
		if (box == buyGroup)
		{
			return getContracts().load(getContract().getSecType(), getSymbol(), getExchange(),
					quantity, "",
					getContract().getCurrency(), getContract().getMultiplier());
		}
		return true;
	}

	@Override
	void placeOrders() {

		// Adds two legs of ratio 1 from contracts 0 and 1, both on side '1' when buying and '2'
		// otherwise; this relies on isValid having left exactly two contracts.
		for (int i = 0; i < 2; i++)
		{
			getOrder().addLeg(1d,
					((buy) ? '1'
							: '2'),
					getContracts().get(i));
		}
	}

}
