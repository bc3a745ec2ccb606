/*
 * Shows and edits the attached-order part of an order default: order type, price type,
 * target-relative price, and a scale sub-panel that holds either scale limit and end or two
 * face-value rows, plus scale step. load or loadNew first sets the attached flag and the
 * visibility object. loadFromSupport then rebuilds the rows from that visibility, fills the
 * controls from an IAttachedOrderSupport source, and recomputes enabled states and scale mode.
 * copyToSupport writes the controls back and turns on visibility for each part that now holds a
 * value. Listener and accessor classes in the package reach private behaviour through the static
 * entry points at the bottom.
 */
package feature.configure.order;

import java.awt.Component;
import java.awt.event.FocusAdapter;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientApp;
import jclient.PriceType;

import feature.selector.IconRegistry;
import feature.selector.SelectorFlags;

import jfix.SecType;

import pelbetec.CreateOrderAction;

import ji18n.Language;

import syvivio.OrderType;

import belvalio.IAttachedOrderSupport;
import belvalio.OdVisibility;
import belvalio.OrderDefault;
import belvalio.PriceTypeQuantityUnit;

import veldaren.DecimalField;
import veldaren.OrderTypeComboBox;
import veldaren.plaf.BorderStyle;
import veldaren.plaf.TitledLineBorder;

import jutils.ArrayUtils;

import trader.common.FontUtils;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;
import trader.common.tag.TagLabel;
import trader.order.entry.FormPanel;

/**
 * Panel hosting the attached-order fields (order type, price type,
 * target-relative price and scale fields). Which rows are shown is driven
 * by the order default's {@link OdVisibility}.
 */
public class OrderFieldsPanel extends JPanel implements OrderDefaultSection, PriceFieldListener {

    // ---- Order-type / price controls -----------------------------------

    private final OrderTypeComboBox orderTypeCombo = new OrderTypeComboBox();

    /**
     * This panel is registered as the field's PriceFieldListener.
     */
    private final PriceField priceTypeField =
        new PriceField(LabelKeys.PRICE_TYPE, null, true, this);

    private final DecimalField targetRelativeField = OrderDefaultsPanel.newPriceField();
    /**
     * Scale limit and end are integers where Integer.MAX_VALUE marks them unset; scale step is a
     * decimal where Double.MAX_VALUE marks it unset.
     */
    private final IntegerField scaleLimitField = new IntegerField(5);
    private final IntegerField scaleEndField = new IntegerField(5);
    private final DecimalField scaleStepField = OrderDefaultsPanel.newPriceField();

    /**
     * When the security type uses face value, these rows take the place of scale limit and end,
     * and they load from the order default itself rather than from the attached-order source.
     */
    private final FaceValueRow initialFaceValueField =
        new FaceValueRow(new ActionGroup("Initial_Component_Face_Value"),
            new ActionGroup("Initial_Component_Face_Value_Tip"), new FirstSlotAccessor(this));
    private final FaceValueRow subsequentFaceValueField =
        new FaceValueRow(new ActionGroup("Subsequent_Component_Face_Value"),
            new ActionGroup("Subsequent_Component_Face_Value_Tip"), new SecondSlotAccessor(this));

    // ---- Scale sub-panel ----------------------------------------------

    private final JPanel scaleFieldsPanel = new JPanel();

    // ---- State --------------------------------------------------------

    private boolean attached;
    /**
     * Must be set by load or loadNew before any layout is built, because the row builders read it;
     * copyToSupport turns flags on in it as values are saved.
     */
    private OdVisibility visibility;
    /**
     * Number of rows added by the last rebuildLayout; the whole scale sub-panel counts as one row.
     */
    private int visibleRowCount;
    /**
     * Reset to false at each load.
     */
    private boolean modified;
    /**
     * One handler instance is shared by all three scale fields.
     */
    private final FocusAdapter focusHandler = new ScaleFocusHandler(this);

    // ---- Layout -------------------------------------------------------

    private static ClientApp getSettings() {
        return ClientApp.instance();
    }

    public OrderFieldsPanel() {
        // The price-type field is bordered by default.
        this(true);
    }

    public OrderFieldsPanel(boolean wrapPriceBorder) {
        setLayout ( new BoxLayout ( this, BoxLayout.PAGE_AXIS ));
        addListeners();
        priceTypeField.setBordered(wrapPriceBorder);
    }

    public void setPriceTypeEnabled(boolean enabled) {
        priceTypeField.setTypeEnabled(enabled);
    }

    private void addListeners() {
        orderTypeCombo.addActionListener ( new OrderTypeActionListener(this));
        scaleLimitField.addFocusListener ( focusHandler );
        scaleEndField.addFocusListener ( focusHandler );
        scaleStepField.addFocusListener ( focusHandler );
    }

    private void onScaleFieldsChanged() {
        boolean scaleOn = isScaleActive();
        priceTypeField.setScaleMode(scaleOn);
        priceTypeField.refresh();
    }

    // scale mode is on unless all three scale fields are unset
    private boolean isScaleActive() {
        // For example, a limit of 5 with end and step left at their maximums makes this true.
        return !((scaleLimitField.getValue() == Integer.MAX_VALUE) &&
                 (scaleEndField.getValue() == Integer.MAX_VALUE) &&
                 (scaleStepField.getValue() == Double.MAX_VALUE));
    }

    private double toLimitValue(int i) {
        // Keeps the unset marker when widening, so Integer.MAX_VALUE becomes Double.MAX_VALUE
        // rather than its numeric value, while 5 becomes 5.0.
        return (i == Integer.MAX_VALUE) ? Double.MAX_VALUE : i;
    }

    private void applyParentPriceIfNeeded() {
        // A pegged order with no price type falls back to the parent order's price; any other
        // combination is left untouched.
        if( (getOrderType() == OrderType.PEGGED) &&
            (priceTypeField.getValue().getPriceType() == PriceType.NONE)) {
          priceTypeField.setPriceType(PriceType.PARENT_ORDER_PRICE);
        }
    }

    private void refreshStates() {
        // Everything is re-enabled first, so a detached order, or a type other than MARKET or
        // PEGGED, leaves all fields editable, and switching away from MARKET undoes the earlier
        // disabling.
        enableFields();
        if ( !attached ) return;
        OrderType type = getOrderType();
        if ( type == OrderType.MARKET ) {
          disableFields();
          return;
        }
        if ( type == OrderType.PEGGED ) {
            // PEGGED keeps the other fields editable and locks only the target-relative price.
            targetRelativeField.setEnabled ( false );
        }
    }

    private void disableFields() {
        priceTypeField.setEditable(false);
        targetRelativeField.setEnabled ( false );
        scaleLimitField.setEnabled ( false );
        scaleEndField.setEnabled ( false );
        scaleStepField.setEnabled ( false );
    }

    private void enableFields() {
        priceTypeField.setEditable(true);
        targetRelativeField.setEnabled ( true );
        scaleLimitField.setEnabled ( true );
        scaleEndField.setEnabled ( true );
        scaleStepField.setEnabled ( true );
    }

    @Override
    public int getVisibleRowCount() {
        return visibleRowCount;
    }

    @Override
    public boolean isModified() {
        return modified;
    }

    @Override
    public ActionGroup getLabelTag() {
        return LabelKeys.ATTACHED_ORDER;
    }

    private void rebuildLayout(boolean forDisplay, boolean forUs,
                               boolean isPresetRoot) {
        // Clears earlier rows and the count, so repeated loads rebuild from scratch instead of
        // stacking rows.
        removeAll();
        visibleRowCount = 0;
        // The preset root, which loadFromSupport requests when there is no order default, has no
        // reverse-note row.
        if (!isPresetRoot) {
            add(createReverseRow());
        }
        add(createTargetRelativeRow());
        // The blank label is a spacer between the field rows and the scale panel.
        add(new JLabel(" "));
        // The scale panel is added only when it holds at least one field and forDisplay is set and
        // either the SCALE_FIELDS setting or the default's scale visibility allows it. For
        // example, forDisplay true with only step visible, the setting off and scale not visible
        // gives one field but no panel.
        boolean includeScaleLabels = buildScaleFields(forUs) > 0;
        boolean show = forDisplay &&
                        (getSettings().isEnabled(IconRegistry.SCALE_FIELDS) ||
                            visibility.isScaleVisible());
        if (includeScaleLabels && show) {
            ++ visibleRowCount;
            add(scaleFieldsPanel);
        }
    }

    private JPanel createReverseRow() {
        JPanel row = FontUtils.createRow(2);
        TagLabel note = new ActionGroup("Reverse_For_Buy_Orders_note").createLabel();
        note.setBorder(OrderDefaultPanel2.emptyBorder);
        row.add(note);
        row.add(Box.createHorizontalGlue());
        return row;
    }

    private JPanel createTargetRelativeRow() {
        FormPanel row = new FormPanel(
            new obtator.veldaren.RowLayout(3, true));
        // first row: order type + price type
        if (visibility.orderType().isVisible()) {
            ++visibleRowCount;
            row.addRow(new TagLabel(LabelKeys.ORDER_TYPE), orderTypeCombo, new JPanel());
            LabelKeys.ORDER_TYPE.describe(orderTypeCombo,
                LabelKeys.ATTACHED_ORDER.getText());
        }
        if (visibility.priceType().isVisible()) {
            ++visibleRowCount;
            priceTypeField.addTo(row, LabelKeys.ATTACHED_ORDER);
        }
        // optional row: target-relative price
        if (!visibility.targetRelative().isVisible()) return row;
        ++visibleRowCount;
        row.addTagRow(LabelKeys.TARGET_RELATIVE,
            targetRelativeField, FontUtils.wrap(
                new ActionGroup("Target_Relative_Order_tip").createTipIcon()));
        LabelKeys.TARGET_RELATIVE.describe(
            targetRelativeField, LabelKeys.ATTACHED_ORDER.getText());
        return row;
    }

    /**
     * Returns how many fields it placed. With forUs, both face-value rows are always placed
     * instead of scale limit and end; otherwise those two follow their visibility flags. Scale
     * step follows its flag in both cases, so forUs yields 2 or 3 and otherwise 0 to 3.
     */
    private int buildScaleFields(boolean forUs) {
        int result = 0;
        // The sub-panel is emptied, and its layout and titled border are set anew, on each call.
        scaleFieldsPanel.removeAll();
        scaleFieldsPanel.setLayout(new BoxLayout(scaleFieldsPanel,
            BoxLayout.PAGE_AXIS));
        scaleFieldsPanel.setBorder(new TitledLineBorder(
            Language.get("Scale_Fields"), BorderStyle.TITLED));
        FormPanel line = new FormPanel();
        if (forUs) {
            ++ result;
            line.addPair(initialFaceValueField.getLabel(),
                initialFaceValueField.getEditor());
            ++ result;
            line.addPair(subsequentFaceValueField.getLabel(),
                subsequentFaceValueField.getEditor());
        } else {
            if (visibility.scaleLimit().isVisible()) {
                ++ result;
                OrderDefaultsPanel.addField(line, LabelKeys.SCALE_LIMIT,
                    scaleLimitField, LabelKeys.ATTACHED_ORDER);
            }
            if (visibility.scaleEnd().isVisible()) {
                ++ result;
                OrderDefaultsPanel.addField(line, LabelKeys.SCALE_END,
                    scaleEndField, LabelKeys.ATTACHED_ORDER);
            }
        }
        if (visibility.scaleStep().isVisible()) {
            ++ result;
            OrderDefaultsPanel.addField(line, LabelKeys.SCALE_STEP,
                scaleStepField, LabelKeys.ATTACHED_ORDER);
        }
        scaleFieldsPanel.add(line);
        return result;
    }

    // ---- Public load / save ------------------------------------------

    public void load(OrderDefault od, boolean forDisplay,
                     boolean isPresetRoot) {
        modified = false;
        // The default counts as attached only when its attachment info is non-empty; refreshStates
        // leaves every field enabled otherwise.
        attached = ArrayUtils.isNonEmpty(od.getAttachmentInfo());
        visibility = od.getVisibility();
        loadFromSupport(od.getAttachedOrder(), forDisplay, od,
            ClientApp.instance().getLotIndex());
    }

    public void loadNew(CreateOrderAction action, int index) {
        attached = true;
        // A new order is always treated as attached and starts from a fresh visibility object.
        visibility = new OdVisibility(null);
        loadFromSupport(action, true, null, index);
    }

    private void loadFromSupport(IAttachedOrderSupport source,
                                 boolean forDisplay, OrderDefault od,
                                 int lotIndex) {
        orderTypeCombo.populate(OrderType.ATTACHED);
        // Without an order default the security type is null, so the face-value rows are not used
        // and the scale fields receive a null security type.
        SecType secType = (od == null) ? null : od.getSecType();
        boolean isEquity = (secType != null) && secType.usesFaceValue();
        // The layout is rebuilt before values are set; with no order default the preset-root
        // layout is used.
        rebuildLayout(forDisplay, isEquity, (od == null));
        orderTypeCombo.setSelectedItem(source.getOrderType());
        // Inactive order settings force MARKET regardless of the source's type, and refreshStates
        // then disables all fields if the order is attached.
        if( (od != null) && od.getOrderSettings().isInactive()) {
            orderTypeCombo.setSelectedItem(OrderType.MARKET);
        }
        priceTypeField.load(source.getPriceTypeUnit(), lotIndex);
        targetRelativeField.setValue(source.getTargetRelative());
        if (isEquity) {
            // The face-value rows read from the order default, not from the source.
            initialFaceValueField.load(od);
            subsequentFaceValueField.load(od);
        } else {
            scaleLimitField.setSecType(secType);
            scaleEndField.setSecType(secType);
            scaleLimitField.setValue(source.getScaleLimit());
            scaleEndField.setValue(source.getScaleEnd());
        }
        scaleStepField.setValue(source.getScaleStep());
        // States are refreshed only after the values are set, because refreshStates reads the
        // selected order type.
        refreshStates();
        priceTypeField.setScaleMode(isScaleActive());
        // Recomputes scale mode from the loaded scale values and refreshes the price-type field.
        onScaleFieldsChanged();
    }

    // ---- Public save --------------------------------------------------

    public void saveToOrder(OrderDefault od) {
        copyToSupport(od.getAttachedOrder(), od);
    }

    public void copyToSupport(IAttachedOrderSupport dest, OrderDefault od) {
        // Each write below also turns on a visibility flag when the written value is present, so a
        // later load of this default shows those rows.
        OrderType type = orderTypeCombo.getSelectedType();
        if ( type != OrderType.MARKET ) {
            // Any non-market type records the attached-order-used selector flag, once.
            if (!isSelectorFlagSet()) setSelectorFlag(this);
        }
        dest.setTypeKey(type.getKey());
        if (!(type.equals(OrderType.MARKET))) {
            visibility.orderType().makeVisible();
        }
        // The old price type is read before overwriting, so its visibility is turned on only when
        // the price type actually changed.
        PriceTypeQuantityUnit oldType = dest.getPriceTypeUnit();
        dest.setPriceTypeUnit(priceTypeField.getValue());
        if (!oldType.equals(dest.getPriceTypeUnit())) {
            visibility.priceType().makeVisible();
        }
        dest.setTargetRelative(targetRelativeField.getValue());
        // A zero target-relative value leaves its visibility unchanged.
        if ( dest.getTargetRelative() != 0.0 ) {
            visibility.targetRelative().makeVisible();
        }
        // Without an order default, scale limit and end are saved the same way as for a security
        // type that does not use face value.
        if ( od == null ) {
            dest.setScaleLimit(scaleLimitField.getValue());
            dest.setScaleEnd(scaleEndField.getValue());
        } else if ( od.getSecType().usesFaceValue() ) {
            ((OrderValueRow) initialFaceValueField).save(od);
            ((OrderValueRow) subsequentFaceValueField).save(od);
        } else {
            dest.setScaleLimit(scaleLimitField.getValue());
            dest.setScaleEnd(scaleEndField.getValue());
        }
        dest.setScaleStep(scaleStepField.getValue());
        // These flags are only turned on here, never off, so a row once made visible stays
        // visible.
        if ( ArrayUtils.hasValue(dest.getScaleLimit()) ) {
            visibility.scaleLimit().makeVisible();
        }
        if ( ArrayUtils.hasValue(dest.getScaleEnd()) ) {
            visibility.scaleEnd().makeVisible();
        }
        if ( ArrayUtils.hasDoubleValue(dest.getScaleStep()) ) {
            visibility.scaleStep().makeVisible();
        }
    }

    static boolean isSelectorFlagSet() {
        return getSettings().getSelectorFlags().isSet(IconRegistry.ATTACHED_ORDER_USED);
    }

    static void setSelectorFlag(Component caller) {
        SelectorFlags bitmask = ClientApp.instance().getSelectorFlags();
        // Read-only flags are left unchanged.
        if ( bitmask.isReadOnly() ) {
            return;
        }
        bitmask = getSettings().getSelectorFlags();
        bitmask.set(IconRegistry.ATTACHED_ORDER_USED, true);
    }

    private OrderType getOrderType() {
        return orderTypeCombo.getSelectedType();
    }

    @Override
    public boolean isAllowed(OrderDefault od) {
        return false;
    }

    @Override
    public void applyOrderType() {
        // Passes the selected order type's price kind to the price-type field.
        priceTypeField.applyPriceKind(getOrderType().getPriceKind());
    }

    // ---- Entry points for the listener and accessor classes of this panel

    static double limitValueOf(OrderFieldsPanel panel, int i) {
        return panel.toLimitValue(i);
    }

    static FaceValueRow initialFaceValueFieldOf(OrderFieldsPanel panel) {
        return panel.initialFaceValueField;
    }

    static FaceValueRow subsequentFaceValueFieldOf(OrderFieldsPanel panel) {
        return panel.subsequentFaceValueField;
    }

    static void scaleFieldsChanged(OrderFieldsPanel panel) {
        panel.onScaleFieldsChanged();
    }

    static void refreshStatesOf(OrderFieldsPanel panel) {
        panel.refreshStates();
    }

    static void applyParentPriceOf(OrderFieldsPanel panel) {
        panel.applyParentPriceIfNeeded();
    }
}
