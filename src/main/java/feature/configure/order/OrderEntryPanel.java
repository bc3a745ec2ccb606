/*
 * Builds and drives a Swing form that edits one OrderDefault's order attributes, such as trigger
 * method, route, account, clearing, duration, commission, origin and a set of option check boxes.
 * loadOrder first rebuilds the layout, adding only the rows the order's visibility and the
 * application settings allow and counting them in visibleCount, and then copies the stored values
 * into the widgets. saveOrder writes the widget values back and marks non-default fields as shown
 * in the order's visibility. isChanged compares the widgets with a stored default. Settings come
 * from the ClientApp singleton, which must exist before the panel is constructed.
 */
package feature.configure.order;

import norrivio.attribs.Clearing;
import norrivio.attribs.WorkThisOrder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.Set;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import feature.messages.MessageRegistry;
import feature.oats.dialog.AccountCombo;

import jclient.ClientApp;

import jfix.FixCommissionPolicy;
import jfix.FixSolicitation;
import jfix.FixTriggerMethod;
import jfix.OCAType;
import jfix.OriginCodes;
import jfix.RouteOptions;
import jfix.TwsEnum;
import jfix.SecType;

import syvivio.OrderType;
import syvivio.AngularDirectionMap;

import belvalio.OdVisibility;
import belvalio.OrderDefault;

import veldaren.ItemComboBox;
import veldaren.plaf.BorderStyle;
import veldaren.plaf.TitledLineBorder;

import jutils.ArrayUtils;

import trader.common.FontUtils;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TagOption;
import trader.order.confirm.PriceTagPolicy;
import trader.order.entry.FieldGrid;
import trader.order.entry.OcaTypePanel;

import obtator.jutils.CollectionHelper;

public class OrderEntryPanel extends JPanel implements OrderFieldLayout {

    private final JComboBox triggerMethodCombo = new JComboBox();

    private final JComboBox solicitationCombo = new JComboBox();

    /**
     * Account names are read from the ClientApp settings when the field is initialised, so they
     * reflect the settings at construction time only.
     */
    private final AccountCombo accountCombo = new AccountCombo(
        getSettings().userSettings().accountSettings().accountNames());

    private final ClearingController clearingPanel =
        new ClearingController(null);

    /**
     * The duration choices also come from settings, and the combo is made editable in the
     * constructor, so its selection can be typed text as well as a listed item.
     */
    private final JComboBox durationCombo = new JComboBox(
        getSettings().durations());

    private final JComboBox commissionCombo = new JComboBox();

    private final JComboBox routeCombo = new JComboBox();

    private final ItemComboBox<String> originCombo =
        new ItemComboBox<String>();

    private final TagOption optionTag = new TagOption(
        LabelKeys.OPTION_LABEL, LabelKeys.OPTION_TIP, false);

    private final TagOption hiddenTag = new TagOption(
        LabelKeys.HIDDEN_LABEL, new ActionGroup("Hidden_order_tip"), false);

    private final JCheckBox flagBox = LabelKeys.FLAG_BOX_LABEL.createCheckBox();

    private final JCheckBox postOnlyBox =
        new TagCheckBox("PostOnly");

    private final TagOption indicTag = new TagOption(
        LabelKeys.INDIC_LABEL, LabelKeys.INDIC_TIP, false);

    private final TagOption sendTag = new TagOption(
        LabelKeys.SEND_LABEL, LabelKeys.SEND_TIP, false);

    /**
     * The cancel tip is formatted with the default currency passed twice, filling both
     * placeholders with the same currency.
     */
    private final TagOption cancelTag = new TagOption(
        LabelKeys.CANCEL_LABEL, LabelKeys.CANCEL_TIP.format(new String[] {
            getSettings().defaultCurrency(), getSettings().defaultCurrency()}), false);

    private final TagOption priceTag = new TagOption(
        LabelKeys.PRICE_LABEL, LabelKeys.PRICE_TIP.format(
            new String[] {
                getSettings().pricingSource().displayName()}), false);

    private final TagOption flagTag = new TagOption(
        LabelKeys.FLAG_LABEL, LabelKeys.FLAG_TIP.text(), false);

    private final TagOption extraTag = new TagOption(
        LabelKeys.EXTRA_LABEL, LabelKeys.EXTRA_TIP.text(), false);

    /**
     * Last origin name accepted by onOriginChanged, or null, used to revert a declined switch to
     * origin code 118.
     */
    private Object pendingOrigin;

    private final OcaTypePanel legPanel =
        new OcaTypePanel();

    /**
     * Number of rows and check boxes that the last buildLayout added; buildLayout resets it to
     * zero and each added row adds one.
     */
    private int visibleCount;

    TagOption getPriceTag() {
        return priceTag;
    }

    TagOption getSendTag() {
        return sendTag;
    }

    TagOption getFlagTag() {
        return flagTag;
    }

    TagOption getExtraTag() {
        return extraTag;
    }

    @Override
    public int getVisibleRowCount() {
        return visibleCount;
    }

    private static ClientApp getSettings() {
        return ClientApp.instance();
    }

    /**
     * Borders are set before the combos are filled, and the origin listener is attached here, so
     * every later origin selection, including the one made by loadOrder, runs onOriginChanged.
     */
    public OrderEntryPanel() {
        initBorders();
        FixTriggerMethod.fillCombo(triggerMethodCombo);
        FixSolicitation.fillCombo(solicitationCombo);
        FixCommissionPolicy.fillCombo(commissionCombo);
        RouteOptions.fillCombo(routeCombo);
        originCombo.addActionListener(new OriginChangeListener(this));
        durationCombo.setEditable(true);
    }

    /**
     * Any origin whose code is not 118 is remembered and accepted at once. Choosing 118 asks for
     * confirmation, and if it is declined the previous accepted origin is restored, or the first
     * item when none exists. Example: the user picks an origin with code 5, which is stored in
     * pendingOrigin, then picks the 118 entry and declines, and the combo returns to the code-5
     * origin.
     */
    protected void onOriginChanged() {
        String originValue = (String) originCombo.getSelectedItem();
        int originIndex = OriginCodes.codeForName(originValue);
        if (originIndex != 118) {
            pendingOrigin = originValue;
            return;
        }
        // Origin code 118 stays selected only when the message check passes
        if (MessageRegistry.ORIGIN_CHANGE.confirm(ClientApp.mainFrame())) {
            return;
        }
        if (pendingOrigin != null) {
            originCombo.setSelectedItem(pendingOrigin);
        } else {
            originCombo.setSelectedIndex(0);
        }
    }

    /**
     * One shared FeatureFlags listener, built with this panel and onChange, is registered on the
     * price, flag, send and extra tag check boxes. Other widgets get no listener here.
     */
    void addChangeListeners(ActionListener onChange) {
        FeatureFlags listener = new FeatureFlags(this, onChange);
        getPriceTag().checkBox().addChangeListener(listener);
        getFlagTag().checkBox().addChangeListener(listener);
        getSendTag().checkBox().addChangeListener(listener);
        getExtraTag().checkBox().addChangeListener(listener);
    }

    /**
     * The layout is rebuilt first so that visibleCount and the added rows match this order before
     * any values are loaded into the widgets.
     */
    public void loadOrder(OrderDefault orderDefault, boolean isImport) {

        buildLayout(orderDefault, isImport);

        AngularDirectionMap excluded = new AngularDirectionMap();
        for (OrderType t : OrderType.UNUSED_TYPES) {
            excluded.add(t);
        }
        triggerMethodCombo.removeAllItems();

        SecType secType = orderDefault.secType();
        // A missing or NONE security type is widened to ANY only for defaults that apply to all
        // types, so that the trigger-method list covers every type.
        if (secType == null || secType == SecType.NONE) {
            if (orderDefault.isForAllTypes()) {
                secType = SecType.ANY;
            }
        }
        TwsEnum.fillCombo(FixTriggerMethod.valuesFor(secType), triggerMethodCombo);
        triggerMethodCombo.setSelectedItem(orderDefault.attributes().triggerMethod());
        // The trigger method stays visible for ANY, or when the configured order types are null or
        // empty. It is hidden only when the set lists neither STP nor STPLMT. For example, {"LMT",
        // "MKT"} hides it, while {"LMT", "STP"} keeps it visible.
        boolean status = true;
        if (secType != SecType.ANY) {
            Set<String> orderTypes = getSettings().orderTypeConfig().orderTypesFor(secType);
            if (!CollectionHelper.isNullOrEmpty(orderTypes)
                    && !orderTypes.contains("STP")
                    && !orderTypes.contains("STPLMT")) {
                status = false;
            }
        }
        triggerMethodCombo.setVisible(status);

        if (getSettings().isCommissionEnabled()) {
            commissionCombo.setSelectedItem(orderDefault.attributes().commissionPolicy());
        }
        // The origin list depends on the resolved type, so an index contract loads the IND origins
        // even when its stored type name differs.
        SecType resolvedType = resolveKind(orderDefault);
        Vector<String> origins = getSettings().originConfig().originsFor(resolvedType);
        originCombo.setItems(origins);
        selectOrigin(orderDefault.origin());
        // pendingOrigin is reset after the loaded origin is selected, so the revert fallback in
        // onOriginChanged starts empty for this order and goes to index 0 until another origin is
        // accepted.
        pendingOrigin = null;
        RouteOptions.select(orderDefault.attributes().route(), routeCombo);
        solicitationCombo.setSelectedItem(orderDefault.attributes().solicitation());
        optionTag.setChecked(orderDefault.attributes().isOptionTag());
        hiddenTag.setChecked(orderDefault.attributes().isHidden());
        flagBox.setSelected(orderDefault.attributes().isFlagBox());
        accountCombo.setSelectedItem(orderDefault.attributes().account());
        durationCombo.setSelectedItem(orderDefault.attributes().duration());
        priceTag.setChecked(orderDefault.attributes().isPriceTag());
        cancelTag.setChecked(orderDefault.attributes().isCancelTag());
        sendTag.setChecked(orderDefault.isSendFlag());
        postOnlyBox.setSelected(orderDefault.attributes().isPostOnly());
        indicTag.setChecked(orderDefault.attributes().isIndicative());
        // The stored flag is the inverse of the check box: flagCleared true shows flagTag
        // unchecked. saveOrder and isChanged keep this inversion.
        flagTag.setChecked(!orderDefault.isFlagCleared());
        extraTag.setChecked(orderDefault.attributes().isExtraTag());
        legPanel.setType(orderDefault.ocaType());
        clearingPanel.bindOrder(orderDefault);

        // When the price tag is locked for the resolved type, its check box is disabled and forced
        // off, which overrides the value loaded a few lines above.
        boolean ccyCveRate = PriceTagPolicy.isLocked(resolvedType.toString());
        getPriceTag().checkBox().setEnabled(!ccyCveRate);
        if (ccyCveRate) {
            priceTag.setChecked(false);
        }

    }

    /**
     * Index membership wins: when the configured index types include the order's type name, IND is
     * returned. Otherwise the name is converted directly with SecType.fromName.
     */
    private SecType resolveKind(OrderDefault order) {
        boolean isInd = getSettings().contractConfig().indexTypes().
            includes(order.secTypeName());
        return isInd ? SecType.IND : SecType.fromName(order.secTypeName());
    }

    /**
     * Commits the account edit, then copies every widget into orderDefault and returns true
     * unconditionally. Solicitation, post-only, indicative and OCA type are marked shown in the
     * visibility only when they hold non-default values. buildLeftPanel, buildRightPanel and
     * buildLayout consult that visibility when deciding which rows to add.
     */
    public boolean saveOrder(OrderDefault orderDefault) {

        countVisibleRows();
        orderDefault.attributes().setTriggerMethod(
            (FixTriggerMethod) triggerMethodCombo.getSelectedItem());
        orderDefault.attributes().setSolicitation(
            (FixSolicitation) solicitationCombo.getSelectedItem());
        OdVisibility visibility = orderDefault.visibility();
        if (orderDefault.attributes().solicitation() !=
                FixSolicitation.DEFAULT) {
            visibility.solicitation().markShown();
        }
        orderDefault.attributes().setRoute(
            RouteOptions.selectedValue(routeCombo));
        // Commission is written only while commission is enabled, so a disabled setting leaves the
        // stored policy untouched.
        if (ClientApp.instance().isCommissionEnabled()) {
            orderDefault.attributes().setCommissionPolicy(
                (FixCommissionPolicy) commissionCombo.getSelectedItem());
        }
        orderDefault.setOrigin(originCode());
        orderDefault.setSendFlag(sendTag.isChecked());
        orderDefault.attributes().setOptionTag(optionTag.isChecked());
        orderDefault.attributes().setHidden(hiddenTag.isChecked());
        orderDefault.attributes().setFlagBox(flagBox.isSelected());
        orderDefault.attributes().setAccount(
            (String) accountCombo.getSelectedItem());
        // Clearing values are kept only when isAllowed passes for the stored type. Otherwise both
        // the clearing account and the clearing are set to null, so a saved default never keeps
        // clearing data for a type that cannot show it.
        if (isAllowed(orderDefault.secType())) {
            orderDefault.setClearingAccount(clearingPanel.getAccountSpec().getValue());
            orderDefault.setClearing(clearingPanel.getClearing());
        } else {
            orderDefault.setClearingAccount(null);
            orderDefault.setClearing((Clearing) null);
        }
        // An editable combo can hold typed text, so the value is converted with toString and
        // trimmed. A null selection is stored as null.
        orderDefault.attributes().setDuration(
            durationCombo.getSelectedItem() == null ? null : durationCombo.getSelectedItem().toString().
            trim());
        orderDefault.attributes().setCancelTag(
            cancelTag.isChecked());
        orderDefault.attributes().setPostOnly(postOnlyBox.isSelected());
        if (orderDefault.attributes().isPostOnly()) {
            visibility.postOnly().markShown();
        }
        orderDefault.attributes().setIndicative(
            indicTag.isChecked());
        if (orderDefault.attributes().isIndicative()) {
            visibility.indicative().markShown();
        }
        orderDefault.attributes().setPriceTag(
            priceTag.isChecked());
        orderDefault.setFlagCleared(!flagTag.isChecked());
        orderDefault.attributes().setExtraTag(
            extraTag.isChecked());
        orderDefault.setOcaType(legPanel.getType());
        if (orderDefault.ocaType() != OCAType.DEFAULT) {
            visibility.ocaGroup().markShown();
        }

        return true;
    }

    /**
     * The stored origin value is mapped to its code, then to the display name, which is selected
     * in the combo. originCode reverses this chain, from the selected name to a code to the stored
     * value.
     */
    private void selectOrigin(int origin) {
        originCombo.selectValue(OriginCodes.nameForCode(OriginCodes.codeForValue(origin)));
    }

    private int originCode() {
        return OriginCodes.valueForCode(OriginCodes.codeForName((String) originCombo.getSelectedItem()));
    }

    // Returns true when any field differs from the stored default
    @Override
    public boolean isChanged(OrderDefault orderDefault) {

        // The account edit is committed first so that a value still being typed is included in the
        // comparison.
        countVisibleRows();
        // Each pair must be equal for the result to be false. The origin is compared only while
        // origin configuration is enabled, and the flag state is compared through the same
        // inversion as save and load.
        return !((ArrayUtils.areEqual(
            orderDefault.attributes().triggerMethod(),
            triggerMethodCombo.getSelectedItem())) &&
                (ArrayUtils.areEqual(
                orderDefault.attributes().solicitation(),
                solicitationCombo.getSelectedItem())) &&
                (ArrayUtils.areEqual(
                orderDefault.attributes().account(),
                accountCombo.getSelectedItem())) &&
                (ArrayUtils.areEqual(
                orderDefault.attributes().duration(),
                durationCombo.getSelectedItem())) &&
                (ArrayUtils.areEqual(
                orderDefault.isSendFlag(),
                sendTag.isChecked())) &&
                (ArrayUtils.areEqual(
                orderDefault.attributes().commissionPolicy(),
                commissionCombo.getSelectedItem())) &&
                (ArrayUtils.areEqual(
                orderDefault.isFlagCleared(),
                !flagTag.isChecked())) &&
                (!getSettings().originConfig().isEnabled() ||
                (orderDefault.origin() == originCode())) &&
                (orderDefault.attributes().isOptionTag() == optionTag.isChecked()) &&
                (orderDefault.attributes().isPriceTag() == priceTag.isChecked()) &&
                (orderDefault.attributes().isHidden() == hiddenTag.isChecked()) &&
                (orderDefault.attributes().isPostOnly() == postOnlyBox.isSelected()) &&
                (orderDefault.attributes().isIndicative() == indicTag.isChecked()) &&
                (orderDefault.attributes().route() == RouteOptions.selectedValue(
                routeCombo)) &&
                (orderDefault.attributes().isExtraTag() == extraTag.isChecked()));
    }

    /**
     * Despite its name, this only commits the pending edit of the account combo, so that
     * getSelectedItem returns what the user typed.
     */
    private void countVisibleRows() {
        accountCombo.commitEdit();
    }

    /**
     * Clears all children and the row count before adding the left and right panels with two gaps
     * after each. The OCA leg panel is added only for imports whose OCA group is marked shown.
     */
    private void buildLayout(OrderDefault orderDefault, boolean isImport) {
        removeAll();
        visibleCount = 0;
        setLayout(new BorderLayout());
        JPanel contentPanel = FontUtils.createBoxPanel(3);
        add(contentPanel, BorderLayout.CENTER);
        contentPanel.add(buildLeftPanel(orderDefault));
        contentPanel.add(FontUtils.createGap());
        contentPanel.add(FontUtils.createGap());
        contentPanel.add(buildRightPanel(orderDefault));
        contentPanel.add(FontUtils.createGap());
        contentPanel.add(FontUtils.createGap());
        if (isImport && orderDefault.visibility().ocaGroup().isShown()) {
            visibleCount++;
            contentPanel.add(legPanel);
        }
    }

    /**
     * Rows are added in a fixed order, and each row is gated by its visibility flag and, where
     * relevant, an application setting. Clearing adds two rows, primary and secondary, so
     * visibleCount grows by 2 when isAllowed passes. Solicitation appears only for STK defaults
     * that are not for all types.
     */
    private JPanel buildLeftPanel(OrderDefault orderDefault) {

        FieldGrid view = new FieldGrid(true);
        SecType secType = resolveKind(orderDefault);
        OdVisibility visibility = orderDefault.visibility();

        if (visibility.triggerMethod().isShown()) {
            visibleCount++;
            view.addRow(
                new ActionGroup("Trigger_Method"),
                triggerMethodCombo);
        }

        if (visibility.route().isShown()) {
            visibleCount++;
            view.addRow(LabelKeys.ROUTE_LABEL, routeCombo);
        }

        if (visibility.account().isShown()) {
            visibleCount++;
            view.addRow(LabelKeys.ACCOUNT_LABEL, accountCombo);
        }

        if (isAllowed(orderDefault.secType())) {
            visibleCount++;
            view.addRow(LabelKeys.CLEARING_PRIMARY_LABEL,
                   ClearingController.getPrimaryPanel(clearingPanel));
            visibleCount++;
            view.addRow(LabelKeys.CLEARING_SECONDARY_LABEL,
                   ClearingController.getSecondaryPanel(clearingPanel));
        }

        if (getSettings().isExtendedEntry()) {
            if (visibility.duration().isShown()) {
                visibleCount++;
                view.addRow(LabelKeys.DURATION_LABEL, durationCombo);
            }
        }

        if (getSettings().isCommissionEnabled()) {
            if (visibility.commission().isShown()) {
                visibleCount++;
                view.addRow(LabelKeys.COMMISSION_LABEL, commissionCombo);
            }
        }

        if (getSettings().originConfig().isEnabled()) {
            if (visibility.origin().isShown()) {
                visibleCount++;
                view.addRow(LabelKeys.ORIGIN_LABEL, originCombo);
            }
        }

        if (SecType.STK.equals(secType)) {
            if (visibility.solicitation().isShown()) {
                if (!orderDefault.isForAllTypes()) {
                    visibleCount++;
                    view.addRow(LabelKeys.SOLICITATION_LABEL,
                           solicitationCombo);
                }
            }
        }

        JPanel leftSide = FontUtils.createBoxPanel(2);
        leftSide.add(view);
        leftSide.add(Box.createHorizontalGlue());
        return leftSide;
    }

    /**
     * Check boxes are stacked vertically, and sideTag is reused through a chain of conditions.
     * Post-only and indicative need a non-null order-type set containing POSTONLY or INDIC. The
     * send tag is shown only for non-IND types, while the flag tag depends only on its visibility.
     * The option and hidden tags need CONSCOST or HID in a non-null set. The flag box needs
     * WorkThisOrder.DEFAULT to be available, even when the set is null. The cancel tag needs
     * SecType.isOfSet. For example, when the set is null, post-only, indicative, option and hidden
     * never appear.
     */
    private JPanel buildRightPanel(OrderDefault orderDefault) {
        JPanel box = FontUtils.createBoxPanel(3);
        box.setAlignmentX(0f);

        SecType secType = resolveKind(orderDefault);
        OdVisibility visibility = orderDefault.visibility();

        ClientApp ctx = getSettings();
        // The price tag row depends on the configured price-tag security types, compared by the
        // resolved type's string form, as well as on its visibility.
        if (ctx.priceTagSettings().secTypes().contains(secType.toString()) &&
                (visibility.priceTag().isShown())) {
            visibleCount++;
            box.add(FontUtils.wrap((Component) priceTag));
        }

        Set<String> orderTypes = ctx.orderTypeConfig().orderTypesFor(secType);
        boolean sideTag = visibility.postOnly().isShown();
        if (sideTag) {
            if (orderTypes != null) {
                sideTag = orderTypes.contains("POSTONLY");
                if (sideTag) {
                    visibleCount++;
                    box.add(FontUtils.wrap((Component) postOnlyBox));
                }
            }
            sideTag = visibility.indicative().isShown();
        } else {
            sideTag = visibility.indicative().isShown();
        }
        if (sideTag) {
            if (orderTypes != null) {
                sideTag = orderTypes.contains("INDIC");
                if (sideTag) {
                    visibleCount++;
                    box.add(FontUtils.wrap((Component) indicTag));
                }
            }
            sideTag = SecType.IND.equals(secType);
        } else {
            sideTag = SecType.IND.equals(secType);
        }
        if (!sideTag) {
            sideTag = visibility.sendFlag().isShown();
            if (sideTag) {
                visibleCount++;
                box.add(FontUtils.wrap((Component) sendTag));
            }
            sideTag = visibility.flagTag().isShown();
        } else {
            sideTag = visibility.flagTag().isShown();
        }
        if (sideTag) {
            visibleCount++;
            box.add(FontUtils.wrap((Component) flagTag));
        }
        if (visibility.extraTag().isShown() && !orderDefault.isForAllTypes()) {
            visibleCount++;
            box.add(FontUtils.wrap((Component) extraTag));
        }

        if (orderTypes != null) {
            if (orderTypes.contains("CONSCOST") &&
                    visibility.optionTag().isShown()) {
                visibleCount++;
                box.add(FontUtils.wrap((Component) optionTag));
            }
        }

        if (orderTypes == null) {
            sideTag = WorkThisOrder.DEFAULT.isAvailable();
        } else {
            sideTag = orderTypes.contains("HID");
            if (sideTag) {
                sideTag = visibility.hidden().isShown();
                if (sideTag) {
                    visibleCount++;
                    box.add(FontUtils.wrap((Component) hiddenTag));
                }
                sideTag = WorkThisOrder.DEFAULT.isAvailable();
            } else {
                sideTag = WorkThisOrder.DEFAULT.isAvailable();
            }
        }
        if (sideTag) {
            sideTag = visibility.flagBox().isShown();
            if (sideTag) {
                visibleCount++;
                box.add(FontUtils.wrap((Component) flagBox));
            }
            sideTag = SecType.isOfSet(secType);
        } else {
            sideTag = SecType.isOfSet(secType);
        }
        if (sideTag) {
            sideTag = visibility.cancelTag().isShown();
            if (sideTag) {
                visibleCount++;
                box.add(FontUtils.wrap((Component) cancelTag));
            }
        }

        JPanel right = FontUtils.createBoxPanel(2);
        right.add(box);
        right.add(Box.createHorizontalGlue());
        return right;
    }

    /**
     * The ten option check boxes share one empty border from OrderDefaultPanel2. The OCA leg panel
     * gets a plain titled line border instead.
     */
    private void initBorders() {
        for (JComponent comp : new JComponent[] {
             optionTag, hiddenTag, postOnlyBox, indicTag, flagBox, sendTag,
             priceTag, cancelTag, flagTag, extraTag}) {
            comp.setBorder(
                OrderDefaultPanel2.emptyBorder);
        }

        legPanel.setBorder(new TitledLineBorder(LabelKeys.OCA_TITLE.text(),
            BorderStyle.PLAIN));
    }

    /**
     * All four conditions must hold: the session is not restricted, clearing and extended entry
     * are both enabled, and ClearingSupport accepts the type. The settings are read on every call,
     * so the result follows the current settings.
     */
    private static boolean isAllowed(SecType secType) {
        return !getSettings().isRestricted() &&
            getSettings().isClearingSupported()
            && getSettings().isExtendedEntry()
            && ClearingSupport.isSupported(secType);
    }

    /**
     * Package-level access to isAllowed, so other classes can use the same clearing rule.
     */
    static boolean canShow(SecType secType) {
        return isAllowed(secType);
    }

}
