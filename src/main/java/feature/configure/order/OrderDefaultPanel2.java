/*
 * Swing panel that edits the four flags and the quantity settings of one OrderDefault. loadDefault
 * lays out the flag check boxes and the visible value rows, loads their state, rebuilds the
 * quantity-type choices and selects the stored type. applyTo writes the same state back, and
 * isChanged compares it. Rows placed in the grid are kept in optionRows, which drives refresh,
 * save and change checks, so loadDefault must run before either of the other two. The row adapters
 * built in the constructor reach the quantity logic and fields through the static accessors, and
 * much of the logic inverts or narrows when OrderRule.disabled is set.
 */
package feature.configure.order;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.Border;

import jclient.ClientApp;

import ji18n.Language;

import belvalio.OdVisibility;
import belvalio.OrderDefault;

import trader.common.FontUtils;
import trader.common.ValidationException;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;
import trader.common.tag.TaggedCheckBox;
import trader.configuration.gui.GuiSettings;
import trader.order.entry.GridPanel;

import feature.messages.MessageCenter;

public class OrderDefaultPanel2 extends JPanel implements OrderFieldLayout {

	/**
	 * Padding of 2 on top, 0 on the left, 5 at the bottom and 2 on the right, applied to each flag
	 * check box.
	 */
	static final Border emptyBorder = BorderFactory.createEmptyBorder(2, 0, 5, 2);

	private final GridPanel contentPanel;
	/**
	 * Rows currently shown in contentPanel; rebuildFields fills it, and refresh, save and change
	 * checks walk it.
	 */
	private final List<OptionRow> optionRows;
	private final JCheckBox firstCheckBox;
	private final JCheckBox secondCheckBox;
	private final JCheckBox thirdCheckBox;
	private final JCheckBox fourthCheckBox;
	private final JComboBox typeComboBox;
	private final GuiSettings guiSettings;
	/**
	 * Replaced on every load with an option labelled by that order's share text, so identity
	 * checks against it match only the current combo model.
	 */
	private QuantityOption sharesOption;
	private final QuantityOption amountOption;
	private final QuantityOption allAvailableOption;
	/**
	 * When true and Amount is selected, applyTagFlags hides the apply-tag label; loadDefault
	 * resets it to false.
	 */
	private boolean loading;
	private final FieldRow amountField;
	private final SizeRow sizeField;
	private final FieldRow incrementField;
	private final SizeRow faceValueIncrementField;
	private final DisplaySizeRow displaySizeField;
	private final ValueRow rfqSizeField;
	private final ValueRow monetaryValueField;
	/**
	 * Number of check boxes and rows shown after the last layout; layoutRows resets it and each
	 * added box or row raises it.
	 */
	private int visibleRowCount;

	DisplaySizeRow getAmountField() {
		return amountField;
	}

	@Override
	public int getVisibleRowCount() {
		return visibleRowCount;
	}

	SizeRow getSizeField() {
		return sizeField;
	}

	private ClientApp getApplication() {
		return ClientApp.getInstance();
	}

	public OrderDefaultPanel2() {
		contentPanel = new GridPanel(3);
		optionRows = new ArrayList<OptionRow>();
		firstCheckBox = new TaggedCheckBox(LabelKeys.FIRST_OPTION);
		secondCheckBox = new TaggedCheckBox(LabelKeys.SECOND_OPTION);
		thirdCheckBox = new TaggedCheckBox(LabelKeys.THIRD_OPTION);
		fourthCheckBox = new TaggedCheckBox(LabelKeys.FOURTH_OPTION);
		typeComboBox = new JComboBox();
		guiSettings = ClientApp.getInstance().getContext().getUi().getGuiSettings();
		amountOption = new QuantityOption(LabelKeys.AMOUNT_OPTION.text(), OrderDefault.DefaultQuantityType.Amount, null);
		allAvailableOption = new QuantityOption(Language.get("All_available_size"),
			OrderDefault.DefaultQuantityType.AllAvailableSize, null);
		// Each row gets an adapter that holds this panel and reads and writes the order through
		// the static accessors below.
		amountField = new FieldRow(LabelKeys.AMOUNT_LABEL,
			new ActionGroup("Order_Default_Amount_Tip"), new OrderValueAdapter(this));
		sizeField = new SizeRow(LabelKeys.SIZE_LABEL,
			new ActionGroup("Order_Default_Size_Tip"), new SizeAdapter(this));
		incrementField = new FieldRow(LabelKeys.INCREMENT_LABEL,
			new ActionGroup("Order_Increment_Tip"), new StopPriceAccessor(this));
		faceValueIncrementField = new SizeRow(LabelKeys.FACE_VALUE_INCREMENT_LABEL,
			new ActionGroup("Face_Value_Increment_Tip"), new TrailingAmountAccessor(this));
		displaySizeField = new FieldRow(new ActionGroup("Display_size"),
			new ActionGroup("Display_size_Tip"), new TrailingStopHandler(this));
		rfqSizeField = new ValueRow(LabelKeys.RFQ_SIZE_LABEL,
			new ActionGroup("Rfq_Size_Tip"), new LimitOffsetHandler(this));
		monetaryValueField = new ValueRow(LabelKeys.MONETARY_VALUE_LABEL,
			new ActionGroup("Monetary_Value_Tip"), new LimitOffsetRule(this));
		// Stacks the content grid, a spacer and the flag grid vertically, in the order layoutRows
		// adds them.
		super.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		applyBorders();
		typeComboBox.addActionListener(new TypeActionListener(this));
		fourthCheckBox.addActionListener(new FourthOptionListener(this));
	}

	/**
	 * Shows the apply-tag label unless loading is set with Amount selected, in which case it hides
	 * it. With no settings and the flag clear, it does nothing.
	 */
	private void applyTagFlags() {
		final boolean disabled = OrderRule.disabled;
		if (!disabled && this.guiSettings == null) {
			return;
		}
		if (!disabled && this.loading && this.getSelectedQuantityType() == OrderDefault.DefaultQuantityType.Amount) {
			this.guiSettings.hide(LabelKeys.APPLY_TAG_LABEL.text());
			return;
		}
		this.guiSettings.show(LabelKeys.APPLY_TAG_LABEL.text());
	}

	private void applyBorders() {
		firstCheckBox.setBorder(emptyBorder);
		secondCheckBox.setBorder(emptyBorder);
		thirdCheckBox.setBorder(emptyBorder);
		fourthCheckBox.setBorder(emptyBorder);
	}

	/**
	 * Clears the panel and the row count, then adds the content grid, a spacer and the flag grid
	 * built here. The content grid is still empty at this point and is filled later by
	 * rebuildFields.
	 */
	private void layoutRows(OrderDefault od) {
		super.removeAll();
		visibleRowCount = 0;
		JPanel flagPanel = buildVisibilityPanel(od);

		super.add(FontUtils.wrap((Component) contentPanel, "West"));
		super.add(FontUtils.createSpacer());
		super.add(FontUtils.wrap((Component) flagPanel, "West"));
	}

	/**
	 * The amount entry is disabled and emptied while AllAvailableSize is chosen. With
	 * OrderRule.disabled set, the text is emptied whatever the type.
	 */
	private void updateAmountEnabled() {
		amountField.setEnabled(this.getSelectedQuantityType() != OrderDefault.DefaultQuantityType.AllAvailableSize);
		if (!OrderRule.disabled
			&& this.getSelectedQuantityType() != OrderDefault.DefaultQuantityType.AllAvailableSize) {
			return;
		}
		amountField.setText("");
	}

	/**
	 * Checking the fourth box disables and empties the display-size field. With OrderRule.disabled
	 * set, the field is enabled instead but is still emptied.
	 */
	private void updateDisplaySizeState() {
		final boolean b = fourthCheckBox.isSelected();
		displaySizeField.setEnabled(OrderRule.disabled ? b : !b);
		if (b) {
			displaySizeField.setText("");
		}
	}

	/**
	 * Widens a share count to double and maps Integer.MAX_VALUE to Double.MAX_VALUE: 2147483647
	 * becomes Double.MAX_VALUE, while 500 becomes 500.0.
	 */
	private double sizeToDouble(final int n) {
		if (!OrderRule.disabled && n == Integer.MAX_VALUE) {
			return Double.MAX_VALUE;
		}
		return n;
	}

	/**
	 * Adds a flag check box only when the order is not new and its visibility entry is visible.
	 * The first box also needs advanced mode, and the third needs an enabled order type. New
	 * orders get an empty grid, and each added box raises visibleRowCount.
	 */
	private JPanel buildVisibilityPanel(final OrderDefault orderDefault) {
		final boolean disabled = OrderRule.disabled;
		final JPanel grid = FontUtils.createPanel(3);
		final boolean newOrder = orderDefault.isNewOrder();
		final OdVisibility visibility = orderDefault.getVisibility();
		boolean b = this.getApplication().isAdvancedMode();
		if (!disabled) {
			if (b && !newOrder && visibility.firstOption().isVisible()) {
				++this.visibleRowCount;
				grid.add(firstCheckBox);
			}
			if (!newOrder && visibility.secondOption().isVisible()) {
				++this.visibleRowCount;
				grid.add(secondCheckBox);
			}
			if (!newOrder && OrderDefaultsPanel.isOrderTypeEnabled(orderDefault)
				&& visibility.thirdOption().isVisible()) {
				++this.visibleRowCount;
				grid.add(thirdCheckBox);
			}
			if (newOrder) {
				return grid;
			}
			// With OrderRule.disabled set the visibility checks are skipped, and the fourth box
			// shows whenever advanced mode is on.
			b = visibility.fourthOption().isVisible();
		}
		if (b) {
			++this.visibleRowCount;
			grid.add(fourthCheckBox);
		}
		return grid;
	}

	public void loadDefault(final OrderDefault orderDefault, final boolean b, final boolean b2) {
		final boolean disabled = OrderRule.disabled;
		layoutRows(orderDefault);
		this.loading = false;
		final boolean newOrder = orderDefault.isNewOrder();
		boolean skipFlags = b;
		if (!disabled) {
			// For a load whose first argument is false and whose order has the messages option,
			// the ORDER_DEFAULTS message is muted and the session config marked confirmed. This is
			// skipped only when the config is already confirmed and the message is not muted.
			if (!b && orderDefault.getOptions().isMessages()) {
				if (this.getApplication().getSession().getMessageConfig().isConfirmed()) {
					if (MessageCenter.ORDER_DEFAULTS.isMuted()) {
						MessageCenter.ORDER_DEFAULTS.mute(new String[] {LabelKeys.MESSAGE_LABEL.text()});
						this.getApplication().getSession().getMessageConfig().setConfirmed(true);
					}
				} else {
					MessageCenter.ORDER_DEFAULTS.mute(new String[] {LabelKeys.MESSAGE_LABEL.text()});
					this.getApplication().getSession().getMessageConfig().setConfirmed(true);
				}
			}
			// With the flag clear, the first argument only gates the message step; the check boxes
			// load for every order that is not new.
			skipFlags = newOrder;
		}
		if (!skipFlags) {
			firstCheckBox.setSelected(orderDefault.isFirstFlag());
			secondCheckBox.setSelected(orderDefault.isSecondFlag());
			thirdCheckBox.setSelected(orderDefault.isThirdFlag());
			fourthCheckBox.setSelected(orderDefault.isFourthFlag());
		}
		// This order is needed: the combo model must exist before a type is selected, the rows
		// must exist before they are refreshed, and the display-size state reads the fourth box
		// loaded above.
		this.updateSharesOptions(orderDefault);
		this.rebuildFields(orderDefault);
		this.updateQuantityTypeSelection(orderDefault);
		this.updateDisplaySizeState();
	}

	private void updateQuantityTypeSelection(final OrderDefault orderDefault) {
		final boolean disabled = OrderRule.disabled;
		if (!disabled) {
			QuantityOption selectedItem = this.sharesOption;
			// Each stored type selects its matching option; any other type keeps the shares
			// option.
			switch (orderDefault.getQuantityType()) {
				case Shares: {
					selectedItem = this.sharesOption;
					break;
				}
				case Amount: {
					selectedItem = this.amountOption;
					break;
				}
				case AllAvailableSize: {
					selectedItem = this.allAvailableOption;
					break;
				}
				default: {
					break;
				}
			}
			typeComboBox.setSelectedItem(selectedItem);
		}
		// Each shown row reloads its value from the order; with OrderRule.disabled set, only the
		// first row is refreshed.
		for (OptionRow optionRow : optionRows) {
			optionRow.refresh(orderDefault);
			if (disabled) {
				break;
			}
		}
	}

	/**
	 * With the messages option set, only the size and face-value increment rows can appear.
	 * Otherwise the amount row, with the type combo beside its field, appears when the tag option
	 * is visible and the amount is not. After it come the display-size, increment, RFQ-size and
	 * monetary-value rows that report themselves visible.
	 */
	private void rebuildFields(final OrderDefault orderDefault) {
		final boolean disabled = OrderRule.disabled;
		contentPanel.removeAll();
		optionRows.clear();
		final Box box = new Box(BoxLayout.LINE_AXIS);
		box.add(amountField);
		box.add(Box.createHorizontalStrut(5));
		box.add(typeComboBox);
		amountField.getLabel().register(typeComboBox, "types");
		boolean b = orderDefault.getOptions().isMessages();
		if (!disabled) {
			if (b) {
				addRowIfVisible(sizeField, orderDefault);
				addRowIfVisible(faceValueIncrementField, orderDefault);
				return;
			}
			b = orderDefault.getVisibility().getTagOption().isVisible();
		}
		if (!disabled && b && !orderDefault.isAmountVisible()) {
			++this.visibleRowCount;
			contentPanel.addRow(amountField.getLabel(), box, amountField.getConstraints().getAlignment());
			optionRows.add(amountField);
		}
		addRowIfVisible(displaySizeField, orderDefault);
		addRowIfVisible(incrementField, orderDefault);
		addRowIfVisible(rfqSizeField, orderDefault);
		addRowIfVisible(monetaryValueField, orderDefault);
	}

	/**
	 * Adds and counts the row only when the flag is clear and the row is visible for this order,
	 * so with OrderRule.disabled set no row is added.
	 */
	private void addRowIfVisible(final OptionRow row, final OrderDefault orderDefault) {
		final boolean visible = row.isVisible(orderDefault);
		if (!OrderRule.disabled && visible) {
			++this.visibleRowCount;
			contentPanel.addRow(row.getLabel(), row.getField(), row.getConstraints().getAlignment());
			optionRows.add(row);
		}
	}

	/**
	 * Flags are written first, then the type and each shown row's value; rows that are not shown
	 * leave the order untouched.
	 */
	public void applyTo(final OrderDefault orderDefault) throws ValidationException {
		orderDefault.setFirstFlag(firstCheckBox.isSelected());
		orderDefault.setSecondFlag(secondCheckBox.isSelected());
		orderDefault.setThirdFlag(thirdCheckBox.isSelected());
		orderDefault.setFourthFlag(fourthCheckBox.isSelected());
		this.saveQuantity(orderDefault);
	}

	private void saveQuantity(final OrderDefault quantityType) {
		final boolean disabled = OrderRule.disabled;
		quantityType.setQuantityType(QuantityOption.typeOf((QuantityOption) typeComboBox.getSelectedItem()));
		// With OrderRule.disabled set, only the first row is saved.
		for (OptionRow optionRow : optionRows) {
			optionRow.saveTo(quantityType);
			if (disabled) {
				break;
			}
		}
	}

	/**
	 * New orders compare only the rows, since their check boxes are not loaded; other orders also
	 * compare each of the four flags. With OrderRule.disabled set, the result is just whether the
	 * order is new.
	 */
	@Override
	public boolean isChanged(final OrderDefault orderDefault) {
		final boolean disabled = OrderRule.disabled;
		boolean b = orderDefault.isNewOrder();
		if (!disabled) {
			if (b) {
				return this.anyRowChanged(orderDefault);
			}
			b = orderDefault.isFirstFlag() != this.firstCheckBox.isSelected()
				|| orderDefault.isThirdFlag() != this.thirdCheckBox.isSelected()
				|| orderDefault.isSecondFlag() != this.secondCheckBox.isSelected()
				|| orderDefault.isFourthFlag() != this.fourthCheckBox.isSelected()
				|| this.anyRowChanged(orderDefault);
		}
		return b;
	}

	/**
	 * Returns true at the first row that reports a change, and false when there are no rows. With
	 * OrderRule.disabled set, it returns the first row's answer.
	 */
	private boolean anyRowChanged(final OrderDefault orderDefault) {
		final boolean disabled = OrderRule.disabled;
		for (OptionRow optionRow : optionRows) {
			final boolean changed = optionRow.isChanged(orderDefault);
			if (!changed && !disabled) {
				continue;
			}
			return changed;
		}
		return false;
	}

	/**
	 * Offers shares always, amount only for orders that are not new, and all available size; with
	 * OrderRule.disabled set, only shares. The new model replaces any earlier selection.
	 */
	private void updateSharesOptions(final OrderDefault orderDefault) {
		this.sharesOption = new QuantityOption(orderDefault.getSharesText(), OrderDefault.DefaultQuantityType.Shares, null);
		final ArrayList<QuantityOption> list = new ArrayList<QuantityOption>();
		list.add(this.sharesOption);
		final boolean newOrder = orderDefault.isNewOrder();
		if (!OrderRule.disabled) {
			if (!newOrder) {
				list.add(amountOption);
			}
			list.add(allAvailableOption);
		}
		typeComboBox.setModel(new DefaultComboBoxModel(list.toArray()));
	}

	/**
	 * Compares the order with the amount field's threshold under the selected type. Shares are
	 * compared through sizeToDouble, so Integer.MAX_VALUE shares against a Double.MAX_VALUE
	 * threshold count as unchanged. Amounts are compared directly, and all available is a change
	 * only when the order stores another type. No selection counts as unchanged.
	 */
	private boolean hasQuantityChange(final OrderDefault orderDefault) {
		final boolean disabled = OrderRule.disabled;
		final QuantityOption selectedItem = (QuantityOption) typeComboBox.getSelectedItem();
		QuantityOption option = this.sharesOption;
		if (!disabled) {
			if (selectedItem == option) {
				return this.sizeToDouble(orderDefault.getShares()) != this.amountField.getThreshold();
			}
			if (selectedItem == this.amountOption) {
				return orderDefault.getAmount() != this.amountField.getThreshold();
			}
			option = this.allAvailableOption;
		}
		if (selectedItem == option) {
			return orderDefault.getQuantityType() != OrderDefault.DefaultQuantityType.AllAvailableSize;
		}
		return false;
	}

	/**
	 * Reads the value shown for the order's stored type: 250 shares give 250.0, an amount of
	 * 1500.0 is returned as is, and all available or any other type gives Double.MAX_VALUE.
	 */
	private double getQuantityValue(final OrderDefault orderDefault) {
		final boolean disabled = OrderRule.disabled;
		final OrderDefault.DefaultQuantityType quantityType = orderDefault.getQuantityType();
		boolean useShares = true;
		if (!disabled) {
			switch (quantityType) {
				case Shares: {
					// a share count at the maximum is reported as 0
					useShares = Double.MAX_VALUE != this.sizeToDouble(orderDefault.getShares());
					break;
				}
				case Amount: {
					return orderDefault.getAmount();
				}
				case AllAvailableSize: {
					return Double.MAX_VALUE;
				}
				default: {
					return Double.MAX_VALUE;
				}
			}
		}
		return useShares ? this.sizeToDouble(orderDefault.getShares()) : 0.0;
	}

	/**
	 * Writes n into the field of the selected type. Shares are truncated through an int cast, so
	 * 12.7 stores 12; amounts are stored as given; all available writes nothing.
	 */
	private void setQuantityValue(final OrderDefault orderDefault, final double n) {
		final boolean disabled = OrderRule.disabled;
		final QuantityOption selectedItem = (QuantityOption) typeComboBox.getSelectedItem();
		QuantityOption option = this.sharesOption;
		if (!disabled) {
			if (selectedItem == option) {
				// the maximum value is stored as 0 shares
				orderDefault.setShares(n != Double.MAX_VALUE ? (int) n : 0);
				return;
			}
			option = this.amountOption;
		}
		if (selectedItem == option) {
			orderDefault.setAmount(n);
		}
	}

	OrderDefault.DefaultQuantityType getSelectedQuantityType() {
		return QuantityOption.typeOf((QuantityOption) typeComboBox.getSelectedItem());
	}

	/**
	 * Package-level bridges through which the row adapters reach this panel's private quantity
	 * logic and fields.
	 */
	static double getQuantity(final OrderDefaultPanel2 orderDefaultPanel2, final OrderDefault orderDefault) {
		return orderDefaultPanel2.getQuantityValue(orderDefault);
	}

	static void setQuantity(final OrderDefaultPanel2 orderDefaultPanel2, final OrderDefault orderDefault, final double n) {
		orderDefaultPanel2.setQuantityValue(orderDefault, n);
	}

	static boolean isQuantityChanged(final OrderDefaultPanel2 orderDefaultPanel2, final OrderDefault orderDefault) {
		return orderDefaultPanel2.hasQuantityChange(orderDefault);
	}

	static ValueRow limitOffsetDefault(final OrderDefaultPanel2 orderDefaultPanel2) {
		return orderDefaultPanel2.rfqSizeField;
	}

	static double toDoubleValue(final OrderDefaultPanel2 orderDefaultPanel2, final int n) {
		return orderDefaultPanel2.sizeToDouble(n);
	}

	static SizeRow getSizeFieldOf(final OrderDefaultPanel2 orderDefaultPanel2) {
		return orderDefaultPanel2.sizeField;
	}

	static FieldRow getIncrementField(final OrderDefaultPanel2 orderDefaultPanel2) {
		return orderDefaultPanel2.incrementField;
	}

	static SizeRow getFaceValueIncrementField(final OrderDefaultPanel2 orderDefaultPanel2) {
		return orderDefaultPanel2.faceValueIncrementField;
	}

	static DisplaySizeRow getDisplaySizeField(final OrderDefaultPanel2 orderDefaultPanel2) {
		return orderDefaultPanel2.displaySizeField;
	}

	static ValueRow getRfqSizeField(final OrderDefaultPanel2 orderDefaultPanel2) {
		return orderDefaultPanel2.rfqSizeField;
	}

	static ValueRow getMonetaryValueField(final OrderDefaultPanel2 orderDefaultPanel2) {
		return orderDefaultPanel2.monetaryValueField;
	}

	static void refreshAmount(final OrderDefaultPanel2 orderDefaultPanel2) {
		orderDefaultPanel2.updateAmountEnabled();
	}

	static void applyTagFlagsOf(final OrderDefaultPanel2 orderDefaultPanel2) {
		orderDefaultPanel2.applyTagFlags();
	}

	/**
	 * Both models start at Double.MAX_VALUE, the value sizeToDouble gives for Integer.MAX_VALUE.
	 */
	private final ValueModel stopModel = new ValueModel(Double.MAX_VALUE);
	private final ValueModel trailingModel = new ValueModel(Double.MAX_VALUE);

	static ValueModel getStopModel(final OrderDefaultPanel2 orderDefaultPanel2) {
		return orderDefaultPanel2.stopModel;
	}

	static ValueModel getTrailingModel(final OrderDefaultPanel2 orderDefaultPanel2) {
		return orderDefaultPanel2.trailingModel;
	}

	/** The trailing stop ticks of a preset that sets none. */
	static Double trailingStopDefault(final OrderDefaultPanel2 orderDefaultPanel2) {
		// With the flag clear this is Double.MAX_VALUE; with it set, it is 2147483647.0.
		return orderDefaultPanel2.sizeToDouble(Integer.MAX_VALUE);
	}

	static void updateDisplaySize(final OrderDefaultPanel2 orderDefaultPanel2) {
		orderDefaultPanel2.updateDisplaySizeState();
	}
}
