/*
 * A Swing panel that edits the attached-order settings of an order default or of a new order. It
 * holds a type combo, limit and stop-limit price fields, a trailing amount with its unit box, and
 * a titled group of adjusted-stop fields. load or initForNewOrder first sets hasOrder and
 * visibility. setupFromSupport then rebuilds the layout from visibility, fills every field from an
 * IAttachedOrderSupport and refreshes the enabled state. saveTo writes the fields back and marks
 * visibility entries as used. Static package methods at the end give other classes in this package
 * access to the private fields and refresh routines.
 */
package feature.configure.order;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientApp;
import jclient.PriceType;

import pelbetec.AutoStop;
import pelbetec.CreateOrderAction;
import pelbetec.order.AttachedOrderType;
import pelbetec.order.OrderFieldSupport;
import pelbetec.order.UnitComboBox;

import ji18n.Language;

import belvalio.IAttachedOrderSupport;
import belvalio.OdVisibility;
import belvalio.OrderDefault;
import belvalio.PriceTypeQuantityUnit;

import veldaren.HorizontalFlowLayout;
import veldaren.IconLabel;
import veldaren.NumberField;
import veldaren.plaf.BorderStyle;
import veldaren.plaf.TitledLineBorder;

import jutils.ArrayUtils;

import feature.selector.IconRegistry;

import trader.common.FontUtils;
import trader.common.IconResources;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;
import trader.common.tag.TagLabel;
import trader.configuration.gui.MessagePanel;
import trader.order.AmountFieldSupport;
import trader.order.OffsetAmount;
import trader.order.Unit;
import trader.order.entry.FieldGridPanel;

import obtator.veldaren.FormLayout;

public class OrderDefaultPanel extends JPanel implements OrderFieldLayout, OrderValueValidator {
    /**
     * Rows added by the last layout. layoutFields resets it; buildTopPanel and the adjusted group
     * each add to it.
     */
    private int visibleCount;
    /**
     * load sets this to false. updateVisibility shows the percent notes and messages only while it
     * is true.
     */
    private boolean editable;
    

    /**
     * setupFromSupport replaces the combo's model on every load, which also resets the selection.
     */
    private final JComboBox typeCombo = new HotkeyOrderComboBox(AttachedOrderType.ALL);
    private final PriceField limitPriceField = new PriceFieldWithOrder(this, LabelKeys.LIMIT_PRICE, null, true, this);
    private final PriceField stopLimitPriceField = new PriceField(new ActionGroup("Stop_limit_price"), new PriceType[] { PriceType.PARENT_ORDER_PRICE, PriceType.STOP, PriceType.BID, PriceType.ASK, PriceType.LAST, PriceType.BIDASK_MIDPOINT, PriceType.NONE }, this);
    /**
     * Holds the trailing amount. The constructor binds it to triggerUnitBox.
     */
    private final NumberField bidAskPanel = OrderDefaultsPanel.createAmountField();
    private final UnitComboBox triggerUnitBox = new UnitComboBox(Unit.CHOICES);
    private final IconLabel reverseNoteLabel = IconLabel.create(LabelKeys.NOTE_TEXT.getText(), IconResources.WARNING, null);
    private final IconLabel stopNoteLabel = IconLabel.create(LabelKeys.NOTE_TEXT.getText(), IconResources.WARNING, null);
    /**
     * Shared message panel. If it is null, updateVisibility changes nothing at all, including
     * field applicability.
     */
    private final MessagePanel guiHelper = ClientApp.getSettings().getUi().getConfigurator().getMessagePanel();
    private final PriceField triggerPriceField = new PriceField(new ActionGroup("Adjusted_Trigger_Price"), OrderFieldSupport.toPriceTypes(OrderFieldSupport.ADJUSTED_TYPES), this);
    private final PriceField stopPriceField = new PriceField(new ActionGroup("Adjusted_Stop_Price"), OrderFieldSupport.toPriceTypes(OrderFieldSupport.ADJUSTED_TYPES), this);
    private final PriceField adjustedStopLimitField = new PriceField(new ActionGroup("Adjusted_stop_limit_price"), OrderFieldSupport.toPriceTypes(OrderFieldSupport.ADJUSTED_TYPES), this);
    private final NumberField adjustedPanel = OrderDefaultsPanel.createAmountField();
    private final UnitComboBox trailingUnitBox = new UnitComboBox(Unit.CHOICES);
    /**
     * Reused across layouts; buildAdjustedPanel clears it and refills it each time.
     */
    private final FieldGridPanel adjustedFieldsPanel = new FieldGridPanel(new FormLayout(5, true));
    /**
     * True for new orders, or for a preset that has an order key. It decides whether refreshPrices
     * applies the selected type or enables everything.
     */
    private boolean hasOrder;
    /**
     * layoutFields and saveTo both read this, so load or initForNewOrder must set it before any
     * layout or save.
     */
    private OdVisibility visibility;

    @Override
    public int getVisibleRowCount() {
        return this.visibleCount;
    }

    @Override
    public boolean isEditable() {
        return this.editable;
    }

    @Override
	public ActionGroup getTitle() {
		return LabelKeys.ATTACHED_ORDER;
	}

	private static ClientApp getApp() {
        return ClientApp.getInstance();
    }
	
	/**
	 * Uses hotkey flex on the limit price field by default.
	 */
	public OrderDefaultPanel() {
		this(true);
	}
	
	/**
	 * Each unit box is bound to its amount field, triggerUnitBox to bidAskPanel and
	 * trailingUnitBox to adjustedPanel.
	 */
	public OrderDefaultPanel(boolean useHotkeyFlex) {
        this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        this.typeCombo.addActionListener(new TypeActionListener(this));
        this.triggerUnitBox.addActionListener(new PriceActionListener(this));
        this.trailingUnitBox.addActionListener(new TrailingActionListener(this));
        this.limitPriceField.setHotkeyFlex(useHotkeyFlex);
        OrderFieldSupport.bindUnitBox(this.triggerUnitBox, this.bidAskPanel);
        OrderFieldSupport.bindUnitBox(this.trailingUnitBox, this.adjustedPanel);
    }
	
	public void setFlex(boolean flex) {
        this.limitPriceField.setFlex(flex);
    }

	/**
	 * Rebuilds the whole panel from visibility. A preset load gets the note row, the top fields, a
	 * spacer and possibly the adjusted group; a new order (creating) gets no note row.
	 */
	private void layoutFields(boolean creating) {
		boolean disabled = OrderRule.disabled;
		this.removeAll();
        this.visibleCount = 0;
        // n first records whether this is a new order, then is replaced by the count of adjusted
        // fields added.
        int n = creating ? 1 : 0;
        if (!disabled) {
            if (n == 0) {
                this.add(createNoteRow());
            }
            this.add(buildTopPanel());
            this.add(new JLabel(" "));
            n = buildAdjustedPanel();
        }
        // show starts as the feature flag and, unless OrderRule.disabled is set, becomes the
        // adjusted field count. For example, with the feature off and advanced fields hidden, the
        // group is never added. With the feature on but zero visible adjusted fields, n is 0 and
        // the group is still left out.
        int show = getApp().isFeatureEnabled(IconRegistry.ADJUSTED_STOP) ? 1 : 0;
        if (!disabled) {
            // Without the feature, the visibility settings decide whether the adjusted fields appear.
            if (show == 0 && !this.visibility.isAdvancedVisible()) {
                return;
            }
            show = n;
        }
        if (show > 0) {
            // The whole adjusted group counts as one visible row.
            ++this.visibleCount;
            this.add(this.adjustedFieldsPanel);
        }
    }
	
	/**
	 * Glue after the label pushes it to the left edge of the row.
	 */
	private JPanel createNoteRow() {
		JPanel panel = FontUtils.createRowPanel(2);
		TagLabel label = new ActionGroup("Reverse_For_Buy_Orders_note").createLabel();
		label.setBorder(OrderDefaultPanel2.emptyBorder);
		panel.add(label);
		panel.add(Box.createHorizontalGlue());
		return panel;
	}

    /**
     * For STOP and STOP_LIMIT, a limit price of type NONE becomes PARENT_ORDER_PRICE. For
     * STOP_LIMIT, a stop-limit price of type NONE also becomes STOP. Unless OrderRule.disabled is
     * set, the selected type always ends up on limitPriceField, because field is reassigned in the
     * STOP_LIMIT branch.
     */
    private void updateStopTypes() {
		boolean disabled = OrderRule.disabled;
		AttachedOrderType type = this.getSelectedType();
		AttachedOrderType compared = AttachedOrderType.STOP;
        if (!disabled) {
            if (type == AttachedOrderType.STOP || type == AttachedOrderType.STOP_LIMIT) {
                if (this.limitPriceField.getValue().getPriceType() == PriceType.NONE) {
                    this.limitPriceField.setPriceType(PriceType.PARENT_ORDER_PRICE);
                }
            }
            compared = AttachedOrderType.STOP_LIMIT;
        }
        PriceField field;
        if (type == compared) {
        	field = this.stopLimitPriceField;
        	if (!disabled) {
        		if (field.getValue().getPriceType() == PriceType.NONE) {
        			this.stopLimitPriceField.setPriceType(PriceType.STOP);
        		}
        		field = this.limitPriceField;
        	}
        } else {
        	field = this.limitPriceField;
        }
        field.setOrderType(type);
	}
    
    // With an order present the selected type decides which fields are enabled.
    private void refreshPrices() {
		if (OrderRule.disabled || this.hasOrder) {
			this.getSelectedType().configure(new OrderPanelToggler(this));
			return;
		}
		// Without an order, every field and unit box is made editable whatever type is selected.
		this.enableAll();
    }

    private void enableAll() {
        this.bidAskPanel.setEnabled(true);
        this.triggerUnitBox.setEnabled(true);
        this.limitPriceField.setEditable(true);
        this.stopLimitPriceField.setEditable(true);
        this.triggerPriceField.setEditable(true);
        this.stopPriceField.setEditable(true);
        this.adjustedStopLimitField.setEditable(true);
        this.adjustedPanel.setEnabled(true);
        this.trailingUnitBox.setEnabled(true);
    }
    
    /**
     * Adds one row each for the type, limit price, stop-limit price and trailing amount, in that
     * order, when each is visible, and counts every row added in visibleCount.
     */
    private JPanel buildTopPanel() {
    	boolean bl = OrderRule.disabled;
		FieldGridPanel fieldPanel = new FieldGridPanel(new FormLayout(3, true));
		boolean ok = this.visibility.getAutoStopType().isVisible();
		if (!bl) {
			if (ok) {
				++this.visibleCount;
				fieldPanel.addRow(new TagLabel(LabelKeys.ORDER_TYPE), this.typeCombo, new JPanel());
				LabelKeys.ORDER_TYPE.applyTo(this.typeCombo, LabelKeys.ATTACHED_ORDER.getKey());
			}
			if (this.visibility.getLimitPrice().isVisible()) {
				++this.visibleCount;
				this.limitPriceField.addTo(fieldPanel, LabelKeys.ATTACHED_ORDER);
			}
			if (this.visibility.getStopLimitPrice().isVisible()) {
				++this.visibleCount;
				this.stopLimitPriceField.addRowTo(fieldPanel, LabelKeys.ATTACHED_ORDER);
			}
			// ok is reused here: it now tells whether the trailing amount row is shown.
			ok = this.visibility.getTrailingAmount().isVisible();
		}
		if (!ok) {
			return fieldPanel;
		}
		++this.visibleCount;
		ActionGroup label = LabelKeys.AMOUNT;
		// The unit box and the percent warning note sit beside the amount field in the row's third
		// cell.
		JPanel pricePanel = new JPanel(new HorizontalFlowLayout(10));
		pricePanel.add(this.triggerUnitBox);
		pricePanel.add(this.reverseNoteLabel);
		fieldPanel.addRow(label, this.bidAskPanel, pricePanel);
		label.applyTo(this.bidAskPanel, LabelKeys.ATTACHED_ORDER.getKey());
		return fieldPanel;
	}

    /**
     * Returns how many adjusted fields were added, from 0 to 4. These rows do not touch
     * visibleCount; layoutFields counts the group once.
     */
    private int buildAdjustedPanel() {
    	boolean bl = OrderRule.disabled;
		int fieldCount = 0;
		this.adjustedFieldsPanel.removeAll();
		this.adjustedFieldsPanel.setBorder(new TitledLineBorder(Language.getString("Adjusted_Stop_Fields"), BorderStyle.GROUP));
		int shown = this.visibility.getAdjustedTriggerPrice().isVisible() ? 1 : 0;
		if (!bl) {
			if (shown != 0) {
				++fieldCount;
				this.triggerPriceField.addTo(this.adjustedFieldsPanel, LabelKeys.ATTACHED_ORDER);
			}
			if (this.visibility.getAdjustedStopPrice().isVisible()) {
				++fieldCount;
				this.stopPriceField.addTo(this.adjustedFieldsPanel, LabelKeys.ATTACHED_ORDER);
			}
			if (this.visibility.getAdjustedStopLimitPrice().isVisible()) {
				++fieldCount;
				this.adjustedStopLimitField.addTo(this.adjustedFieldsPanel, LabelKeys.ATTACHED_ORDER);
			}
			if (this.visibility.getAdjustedTrailingAmount().isVisible()) {
				++fieldCount;
				ActionGroup label = new ActionGroup("Adjusted_Trailing_Amount");
				JPanel trailingPanel = new JPanel(new HorizontalFlowLayout(10));
				trailingPanel.add(this.trailingUnitBox);
				trailingPanel.add(this.stopNoteLabel);
				this.adjustedFieldsPanel.addRow(label, this.adjustedPanel, trailingPanel, new JPanel(), new JPanel());
				label.applyTo(this.adjustedPanel, LabelKeys.ATTACHED_ORDER.getKey());
			}
			shown = fieldCount;
		}
		return shown;
	}
    
    /**
     * Uses the application's default quantity as the order size when setting the limit price.
     */
    public void load(OrderDefault preset, boolean isNew) {
        this.hasOrder = ArrayUtils.isPresent(preset.getOrderKey());
        this.visibility = preset.getVisibility();
        this.editable = false;
        setupFromSupport(preset.getAttachedOrderSupport(), preset, getApp().getDefaultQuantity());
    }
    

    /**
     * A null order default makes layoutFields treat this as a new order, and it also skips the
     * check for excluded attached orders.
     */
    public void initForNewOrder(CreateOrderAction action, int quantity) {
        this.hasOrder = true;
        this.visibility = new OdVisibility(null);
        this.setupFromSupport(action, null, quantity);
    }
    
    private void setupFromSupport(IAttachedOrderSupport support, OrderDefault od, int orderSize) {
    		boolean disabled = OrderRule.disabled;
    		// The model is reset before layoutFields and before the auto stop selection, so the
    		// selection always comes from the support being loaded.
    		this.typeCombo.setModel(new DefaultComboBoxModel<>(AttachedOrderType.ALL));
    		this.layoutFields(od == null);
    		this.typeCombo.setSelectedItem(AttachedOrderType.fromAutoStop(support.getAutoStop()));
    		if (!disabled) {
    			// An order default whose options exclude attached orders shows NONE, whatever auto
    			// stop is stored.
    			if (od != null && od.getOptions().excludesAttachedOrders()) {
    				this.typeCombo.setSelectedItem(AttachedOrderType.NONE);
    			}
    			this.limitPriceField.setValue(support.getLimitPrice(), orderSize);

    			this.stopLimitPriceField.setValue(support.getStopLimitPrice());
    		}
    		OffsetAmount orderDirection = support.getTrailingAmount();
    		// A null unit shows Unit.DEFAULT in the box, but setAmount still receives the stored
    		// unit, which may be null.
    		this.triggerUnitBox.setSelectedUnit(disabled ? orderDirection.getUnit() : (orderDirection.getUnit() == null ? Unit.DEFAULT : orderDirection.getUnit()));
    		AmountFieldSupport.setAmount(orderDirection.getUnit(), this.bidAskPanel, orderDirection.getValue());
    		this.triggerPriceField.setValue(support.getAdjustedTriggerPrice());
    		this.stopPriceField.setValue(support.getAdjustedStopPrice());
    		this.adjustedStopLimitField.setValue(support.getAdjustedStopLimitPrice());
    		OffsetAmount orderDirection2 = support.getAdjustedTrailingAmount();
    		this.trailingUnitBox.setSelectedUnit(disabled ? orderDirection2.getUnit() : (orderDirection2.getUnit() == null ? Unit.DEFAULT : orderDirection2.getUnit()));
    		AmountFieldSupport.setAmount(orderDirection2.getUnit(), this.adjustedPanel, orderDirection2.getValue());
    		// Runs last so that the enabled state matches the type selected above.
    		this.refreshPrices();
    }
    
    
    /**
     * Writes the panel's current values into the preset's attached-order support.
     */
    public void loadSupport(OrderDefault preset) {
        this.saveTo(preset.getAttachedOrderSupport());
    }
    
    // Stores the panel values and marks each field whose stored value changed.
    public void saveTo(IAttachedOrderSupport support) {
    	boolean disabled = OrderRule.disabled;
		// A non-NONE auto stop marks the type as used on every save, whether or not it changed.
		// The first such save also sets the selector flag.
		support.setAutoStop(this.getSelectedType().toAutoStop());
		if (!disabled && !support.getAutoStop().equals(AutoStop.NONE)) {
			if (!OrderFieldsPanel.isSelectorFlagSet()) {
				OrderFieldsPanel.setSelectorFlag(this);
			}
			this.visibility.getAutoStopType().markUsed();
		}
		// Each old value is read before its setter runs, so equals compares the previous value
		// with the new one. A limit price saved unchanged is not marked.
		PriceTypeQuantityUnit typeQty = support.getLimitPrice();
		support.setLimitPrice(this.limitPriceField.getValue());
		boolean flag = typeQty.equals(support.getLimitPrice());
		if (!disabled) {
			if (!flag) {
				this.visibility.getLimitPrice().markUsed();
			}
			typeQty = support.getStopLimitPrice();
			support.setStopLimitPrice(this.stopLimitPriceField.getValue());
			flag = typeQty.equals(support.getStopLimitPrice());
			if (!flag) {
				this.visibility.getStopLimitPrice().markUsed();
			}
			// The trailing amounts are marked used by content, not by change: only a valid value
			// that is not unset counts.
			support.setTrailingAmount(new OffsetAmount(this.bidAskPanel.getValue(), this.triggerUnitBox.getSelectedUnit()));
			if (ArrayUtils.isValid(support.getTrailingAmount().getValue())
					&& !ArrayUtils.isUnset(support.getTrailingAmount().getValue())) {
				this.visibility.getTrailingAmount().markUsed();
			}
			typeQty = support.getAdjustedStopPrice();
			support.setAdjustedStopPrice(this.stopPriceField.getValue());
			flag = typeQty.equals(support.getAdjustedStopPrice());
			if (!flag) {
				this.visibility.getAdjustedStopPrice().markUsed();
			}
			typeQty = support.getAdjustedTriggerPrice();
			support.setAdjustedTriggerPrice(this.triggerPriceField.getValue());
			flag = typeQty.equals(support.getAdjustedTriggerPrice());
			if (!flag) {
				this.visibility.getAdjustedTriggerPrice().markUsed();
			}
			typeQty = support.getAdjustedStopLimitPrice();
			support.setAdjustedStopLimitPrice(this.adjustedStopLimitField.getValue());
			flag = typeQty.equals(support.getAdjustedStopLimitPrice());
			if (!flag) {
				this.visibility.getAdjustedStopLimitPrice().markUsed();
			}
			support.setAdjustedTrailingAmount(new OffsetAmount(this.adjustedPanel.getValue(), this.trailingUnitBox.getSelectedUnit()));
			// An invalid adjusted trailing amount returns here without being marked.
			if (!ArrayUtils.isValid(support.getAdjustedTrailingAmount().getValue())) {
				return;
			}
			flag = ArrayUtils.isUnset(support.getAdjustedTrailingAmount().getValue());
		}
		if (!flag) {
			this.visibility.getAdjustedTrailingAmount().markUsed();
		}
    }
    
    private AttachedOrderType getSelectedType() {
        // The combo's model holds only AttachedOrderType values, so the cast holds.
        return (AttachedOrderType)this.typeCombo.getSelectedItem();
    }
    
	@Override
	public boolean isChanged(OrderDefault preset) {
		// Always reports no change.
		return false;
	}
	
	@Override
	public void updateVisibility() {
		boolean disabled = OrderRule.disabled;
		if (this.guiHelper != null) {
			// The message text is built the same way for both add and remove, so removeMessage
			// finds the message that addMessage put in.
			String tooltip = this.getTitle().getText() + ": " + LabelKeys.FIELD_MESSAGE_FORMAT.format(new String[] { LabelKeys.AMOUNT.getText() });
			if (!disabled) {
				// The percent note and message appear only when the panel is editable, the unit is
				// percent and the type is a trailing type; otherwise both are cleared.
				if (this.editable && this.triggerUnitBox.getSelectedItem() == Unit.PERCENT && this.getSelectedType().isTrailing()) {
					this.reverseNoteLabel.setVisible(true);
					this.guiHelper.addMessage(tooltip);
				} else {
					this.reverseNoteLabel.setVisible(false);
					this.guiHelper.removeMessage(tooltip);
				}
			} else {
				this.guiHelper.removeMessage(tooltip);
			}
			// The limit price applies to every type but NONE; the three adjusted price fields
			// apply only to ADJUSTED.
			this.limitPriceField.setApplicable(this.getSelectedType() != AttachedOrderType.NONE);
			this.stopLimitPriceField.setApplicable(this.getSelectedType().hasStopLimit());
			if (!disabled) {
				this.triggerPriceField.setApplicable(this.getSelectedType() == AttachedOrderType.ADJUSTED);
			}
			this.stopPriceField.setApplicable(this.getSelectedType() == AttachedOrderType.ADJUSTED);
			this.adjustedStopLimitField.setApplicable(this.getSelectedType() == AttachedOrderType.ADJUSTED);
			String trailingTooltip = this.getTitle().getText() + ": " + LabelKeys.FIELD_MESSAGE_FORMAT.format(new String[] { LabelKeys.ADJUSTED_AMOUNT.getText() });
			if (!disabled) {
				if (this.editable && this.trailingUnitBox.getSelectedItem() == Unit.PERCENT && this.getSelectedType().isTrailing()) {
					this.stopNoteLabel.setVisible(true);
					this.guiHelper.addMessage(trailingTooltip);
					// Returning here keeps the message that was just added; every other path
					// removes it below.
					return;
				}
				this.stopNoteLabel.setVisible(false);
			}
			this.guiHelper.removeMessage(trailingTooltip);
		}
	}

   static ClientApp settings() {
      return getApp();
   }

   /**
    * This and the following static methods let other classes in this package reach the private
    * refresh routines and fields.
    */
   static void refreshOf(OrderDefaultPanel jOrderDefaultsPanel) {
      jOrderDefaultsPanel.refreshPrices();
   }

   static void syncStops(OrderDefaultPanel jOrderDefaultsPanel) {
      jOrderDefaultsPanel.updateStopTypes();
   }

   static NumberField getBidAskPanel(OrderDefaultPanel jOrderDefaultsPanel) {
      return jOrderDefaultsPanel.bidAskPanel;
   }

   static UnitComboBox getTriggerUnitBox(OrderDefaultPanel jOrderDefaultsPanel) {
      return jOrderDefaultsPanel.triggerUnitBox;
   }

   static PriceField getLimitPriceField(OrderDefaultPanel jOrderDefaultsPanel) {
      return jOrderDefaultsPanel.limitPriceField;
   }

   static PriceField getStopLimitPriceField(OrderDefaultPanel jOrderDefaultsPanel) {
      return jOrderDefaultsPanel.stopLimitPriceField;
   }

   static PriceField getTriggerPriceField(OrderDefaultPanel jOrderDefaultsPanel) {
      return jOrderDefaultsPanel.triggerPriceField;
   }

   static PriceField getStopPriceField(OrderDefaultPanel jOrderDefaultsPanel) {
      return jOrderDefaultsPanel.stopPriceField;
   }

   static PriceField getAdjustedStopLimitField(OrderDefaultPanel jOrderDefaultsPanel) {
      return jOrderDefaultsPanel.adjustedStopLimitField;
   }

   static NumberField getAdjustedPanel(OrderDefaultPanel jOrderDefaultsPanel) {
      return jOrderDefaultsPanel.adjustedPanel;
   }

   static UnitComboBox getTrailingUnitBox(OrderDefaultPanel jOrderDefaultsPanel) {
      return jOrderDefaultsPanel.trailingUnitBox;
   }

}
