/*
 * A row that edits a preset price as a price type, an amount and an optional unit, and reads back
 * as one PriceTypeQuantityUnit. Type and unit changes notify the validator; refresh notifies the
 * listener; each constructor supplies only one of the two. The flex, hotkey-flex and scale flags,
 * the order size and the attached order type are only stored and read back. setEditable and
 * setApplicable differ in that only setApplicable disables the whole panel, which changes the
 * enabled flag in the value.
 */
package feature.configure.order;

import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.PriceType;

import belvalio.PriceTypeQuantityUnit;

import pelbetec.order.UnitComboBox;

import trader.common.tag.ActionGroup;
import trader.order.Unit;

import veldaren.DecimalField;

/**
 * A price of an order preset: the price it is taken from (bid, ask, parent order price, ...),
 * an offset amount and its unit.
 */
public class PriceField extends JPanel {
    private static final long serialVersionUID = 1L;

    private final ActionGroup label;
    private final JComboBox<PriceType> typeCombo;
    private final DecimalField amountField = new DecimalField();
    private final UnitComboBox unitBox = new UnitComboBox(Unit.CHOICES);
    private final OrderValueValidator validator;
    private final PriceFieldListener listener;
    private boolean hotkeyFlex;
    private boolean flex;
    private boolean scaleMode;
    private int orderSize;
    private pelbetec.order.AttachedOrderType orderType;

    public PriceField(ActionGroup label, PriceType[] types, OrderValueValidator validator) {
        // This constructor always shows the unit box and has no listener, so refresh only
        // repaints.
        this(label, types, true, validator, null);
    }

    public PriceField(ActionGroup label, PriceType[] types, boolean showUnit, PriceFieldListener listener) {
        // This constructor has no validator, so type and unit changes are not reported.
        this(label, types, showUnit, null, listener);
    }

    PriceField(ActionGroup label, PriceType[] types, boolean showUnit, OrderValueValidator validator, PriceFieldListener listener) {
        // Two pixels between controls and no vertical gap.
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        this.label = label;
        this.validator = validator;
        this.listener = listener;
        // Null types means every PriceType is offered.
        typeCombo = new JComboBox<PriceType>(types != null ? types : PriceType.values());
        add(typeCombo);
        add(amountField);
        if (showUnit)
            add(unitBox);
        // Only type and unit changes are reported; typing an amount triggers nothing.
        typeCombo.addActionListener(e -> changed());
        unitBox.addActionListener(e -> changed());
    }

    private void changed() {
        if (validator != null)
            validator.updateVisibility();
    }

    public ActionGroup getLabel() {
        return label;
    }

    public void setHotkeyFlex(boolean hotkeyFlex) {
        this.hotkeyFlex = hotkeyFlex;
    }

    public boolean isHotkeyFlex() {
        return hotkeyFlex;
    }

    public void setFlex(boolean flex) {
        this.flex = flex;
    }

    public boolean isFlex() {
        return flex;
    }

    public void setScaleMode(boolean scaleMode) {
        this.scaleMode = scaleMode;
    }

    public boolean isScaleMode() {
        return scaleMode;
    }

    public void setBordered(boolean bordered) {
        // A border is drawn only when asked for and a label exists; otherwise any border is
        // removed.
        setBorder(bordered && label != null ? BorderFactory.createTitledBorder(label.getText()) : null);
    }

    public void setTypeEnabled(boolean enabled) {
        typeCombo.setEnabled(enabled);
    }

    public PriceTypeQuantityUnit getValue() {
        // The panel's enabled state goes into the value, so after setApplicable(false) the value
        // reads as not enabled.
        return new PriceTypeQuantityUnit((PriceType) typeCombo.getSelectedItem(), amountField.getValue(), unitBox.getSelectedUnit(), isEnabled());
    }

    public void setValue(PriceTypeQuantityUnit value) {
        // A null value is ignored and the fields keep what they showed.
        if (value == null)
            return;
        typeCombo.setSelectedItem(value.getPriceType());
        amountField.setValue(value.getQuantity());
        // A value without a unit keeps the unit currently selected.
        if (value.getUnit() != null)
            unitBox.setSelectedUnit(value.getUnit());
    }

    /** The value for an order of orderSize (a percent offset is taken of the order's price). */
    public void setValue(PriceTypeQuantityUnit value, int orderSize) {
        // The size is stored before the value is shown; the value itself is not adjusted here.
        this.orderSize = orderSize;
        setValue(value);
    }

    /** The attached order type the price is for (stop types price from the stop). */
    public void setOrderType(pelbetec.order.AttachedOrderType orderType) {
        this.orderType = orderType;
    }

    public pelbetec.order.AttachedOrderType getOrderType() {
        return orderType;
    }

    public int getOrderSize() {
        return orderSize;
    }

    /** The value read for the lot at lotIndex of a scale order. */
    public void load(PriceTypeQuantityUnit value, int lotIndex) {
        setValue(value);
    }

    public void setPriceType(PriceType type) {
        typeCombo.setSelectedItem(type);
    }

    /** Prices from the price the chosen order type is priced from (syvivio.OrderType.getPriceKind). */
    public void applyPriceKind(PriceType kind) {
        setPriceType(kind);
    }

    public void setEditable(boolean editable) {
        // The amount becomes read-only rather than disabled, and the panel stays enabled, so
        // getValue still reports enabled.
        typeCombo.setEnabled(editable);
        amountField.setEditable(editable);
        unitBox.setEnabled(editable);
    }

    /** A field that does not apply to the order type is shown disabled. */
    public void setApplicable(boolean applicable) {
        setEnabled(applicable);
        typeCombo.setEnabled(applicable);
        amountField.setEnabled(applicable);
        unitBox.setEnabled(applicable);
    }

    public void refresh() {
        if (listener != null)
            listener.applyOrderType();
        revalidate();
        repaint();
    }

    /** Adds the label and the field to the section's panel. */
    public void addTo(Container panel, ActionGroup section) {
        // A field without a label gets an empty label, which keeps the label and field columns of
        // the section aligned.
        panel.add(new JLabel(label == null ? "" : label.getText()));
        panel.add(this);
    }

    /** Adds the field as a row of its own. */
    public void addRowTo(Container panel, ActionGroup section) {
        // The label and field sit in their own row with no gaps, so they stay together in the
        // section.
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        row.add(new JLabel(label == null ? "" : label.getText()));
        row.add(this);
        panel.add(row);
    }
}
