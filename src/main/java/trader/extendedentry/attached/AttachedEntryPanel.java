/*
 * Swing panel that shows one attachment kind of an entry. It has a header row (summary control, a
 * title shown while collapsed, and an optional extra component from the kind) and a content panel.
 * The content panel holds an optional order-message view, the detail view, and either a conflict
 * hint link or the toggle button and selector row. It listens to the entry model: onEntryEvent
 * filters events by kind and keeps the conflict ids, message list, visibility and title in step.
 * Expanding and collapsing run as transitions handed to the enclosing AttachedPopup, or are
 * applied at once when there is none, and onExpanded/onCollapsed complete the switch. destroy
 * undoes the listener wiring, and static package methods let helper classes reach the panel's
 * state.
 */
package trader.extendedentry.attached;

import feature.selector.SelectorGroup;

import jclient.ClientApp;
import jclient.ClientPreferences;
import jclient.Contract2;
import jclient.SelectionModel;

import jfix.OCAType;

import veldaren.plaf.buttons.NavigationPanel;
import veldaren.wintab.WintabColorSchemaStyle;

import jutils.ArrayUtils;
import jutils.ToggleFlag;
import jutils.UiColors;

import qmor.additionalparams.AttachedSource;
import qmor.additionalparams.PopupAnimationHandler;
import qmor.additionalparams.AttachedPopup;

import scanner.sidecar.vehicle.fields.selector.VerticalGapLayout;

import trader.action.TradeAction;
import trader.common.FontUtils;
import trader.common.tag.LabelKeys;
import trader.order.message.OrderMessageView;

import obtator.trader.common.DialogCallback;
import obtator.trader.common.traverse.FocusTraversal;

import norrivio.attribs.orderdef.IPresetsConflictAwareAttribute;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;

public class AttachedEntryPanel extends AttachedEntryBase implements DialogCallback {
    /**
     * Applied only while the content panel is expanded (see updateVisibility); adds a 1-pixel
     * empty inset at the bottom and right around the rounded outline.
     */
    private final static Border attachedBorder = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 1, 1), new RoundedBorder(UiColors.BORDER, 1, 7, 8));
    /**
     * Left inset of 9 pixels that wrapPanel puts on every content row except the order message.
     */
    private final static Border indentBorder = BorderFactory.createEmptyBorder(0, 9, 0, 0);
    private final EntryContext entry;
    private final AttachmentKind kind;
    private final SummaryControl summaryView;
    private final JLabel titleLabel = new JLabel();
    private final JPanel headerPanel = FontUtils.createPanel(2);
    private final JComponent extraComponent;
    private final JPanel northPanel;
    private final EntryModelListener modelListener = new EntryModelListenerImpl(this);
    private final Font font;
    private final WintabColorSchemaStyle colorStyle;
    private final ContentPanel contentPanel;
    private final TradeAction toggleAction = new ToggleAction(this);
    private final PopupAnimationHandler expandHandler = new ExpandHandler(this);
    private final PopupAnimationHandler collapseHandler = new CollapseHandler(this);
    private final TransitionAnimation expandTransition;
    private final TransitionAnimation collapseTransition;
    private final RepaintTrigger repaintTrigger = new RepaintTrigger(this, AttachedSource.DEFAULT);
    private final SelectorField selectorField;
    private final JLabel captionLabel;
    private final JPanel eastPanel;
    private final NavigationPanel toggleButton;
    private final DetailView detailPanel;
    private final SelectorGroup selectionGroup = new SelectorGroup(true);
    /**
     * Built by the kind in the constructor and may be null; when present it is registered with
     * selectionGroup and refreshed from updateVisibility.
     */
    private AttachedEntry attachment;

    /**
     * Null when order messages were disabled at the time the panel was built.
     */
    private final OrderMessageView orderMessage;
    /**
     * Current wrapper around the message view inside contentPanel; it is replaced each time the
     * message is shown, so the old one must be removed first.
     */
    private JComponent orderMessageWrapper;
    /**
     * Ids of this kind's attributes whose type Contract2.isTracked accepts; rebuilt by
     * updateConflictList and refreshConflicts and pruned on ATTRIBUTE_REMOVED.
     */
    private final Set<Integer> conflictIds = new HashSet<Integer>();
    /**
     * Conflict hint link; set only when the kind shows a hint, and visible only while the kind is
     * inactive.
     */
    private JComponent hintComponent;

    public AttachmentKind getKind() {
        return kind;
    }

    public JComponent getExtraComponent() {
        return extraComponent;
    }

    public EntryContext getEntry() {
        return entry;
    }

    /**
     * Read on every call, so each check sees the current setting.
     */
    private boolean isOrderMessageEnabled() {
        return ClientApp.getInstance().getSettings().isOrderMessagesEnabled();
    }

    /**
     * Assignment order matters: selectorField and captionLabel are set before createEastPanel
     * reads them, orderMessage before updateConflictList, and everything rebuildContent adds
     * before it runs last.
     */
    public AttachedEntryPanel(final EntryContext entry, final AttachmentKind kind, Font font, WintabColorSchemaStyle colorStyle) {
        super();
        this.entry = entry;
        this.kind = kind;
        this.font = font;
        this.colorStyle = colorStyle;

        if (kind == EntryContext.PRIMARY_KIND) {
            toggleButton = new NavigationPanel(LabelKeys.KEY);
            selectorField = new SelectorField();
            // The caption replaces the selector only for a non-empty selection model that is an
            // OCA group with a non-null OCA type; in every other case it is null and the selector
            // field is shown instead.
            captionLabel = SelectionModel.isEmpty(entry.getSelectionModel()) ? null : entry.getSelectionModel().isOcaGroup() ? (entry.getSelectionModel().getOcaType() == null ? null : new JLabel(SelectorField.formatOcaType(entry.getSelectionModel().getOcaType()))) : null;
            eastPanel = createEastPanel();
        }
        else {
            toggleButton = null;
            selectorField = null;
            captionLabel = null;
            eastPanel = null;
        }
        // The secondary kind gets the expanded detail view; every other kind gets the plain one.
        detailPanel = createDetailPanel();

        setLayout(new BorderLayout());
        setOpaque(false);

        contentPanel = new ContentPanel(entry, kind);
        expandTransition = new TransitionAnimation(contentPanel, expandHandler, false);
        collapseTransition = new TransitionAnimation(contentPanel, collapseHandler, true);

        contentPanel.setLayout(new VerticalGapLayout());
        contentPanel.setOpaque(false);
        add(contentPanel, BorderLayout.CENTER);

        summaryView = new SummaryControl(toggleAction, entry, kind);
        titleLabel.setFont(FontUtils.deriveLabelFont(AppFonts.getBaseFont()));
        titleLabel.setForeground(UiColors.SECONDARY_TEXT);
        titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 0));
        headerPanel.setOpaque(false);
        headerPanel.add(summaryView);
        headerPanel.add(titleLabel);

        northPanel = new JPanel();
        northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.X_AXIS));
        northPanel.setOpaque(false);
        northPanel.add(headerPanel);
        northPanel.add(Box.createHorizontalGlue());

        // set attachment
        attachment = kind.createAttachment(entry, this);
        // The kind may supply no extra component; then the header row holds only the summary and
        // title, and the north panel is added either way.
        extraComponent = kind.createExtraComponent(attachment);
        if (extraComponent != null) {
            northPanel.add(extraComponent);
            northPanel.add(FontUtils.createGap());
            add(northPanel, BorderLayout.NORTH);
        }
        else {
            add(northPanel, BorderLayout.NORTH);
        }

        // order messages
        if (isOrderMessageEnabled()) {
            orderMessage = new OrderMessageView(WintabColorSchemaStyle.POPUP);
            orderMessage.getComponent().setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 0));
            orderMessage.getComponent().setOpaque(false);
        }
        else {
            orderMessage = null;
        }
        // Fills the conflict set and message list before the first layout; returns at once when
        // messages are disabled.
        updateConflictList();

        if (attachment != null) {
            selectionGroup.register(attachment);
        }
        // destroy removes this listener again.
        entry.addModelListener(modelListener);
        rebuildContent();
    }

    /**
     * Falls back to NONE when there is no entry or no selection model; otherwise the model's own
     * type is returned as it is.
     */
    private OCAType getOcaType() {
        return entry == null ? OCAType.NONE : entry.getSelectionModel() == null ? OCAType.NONE : entry.getSelectionModel().getOcaType();
    }

    /**
     * Builds the right-aligned row of the primary kind: the hint label, a gap, then either the OCA
     * caption or the selector field. The selector's action listener is added in both cases.
     */
    private JPanel createEastPanel() {
        Font derivedFont = FontUtils.deriveFont(font);
        JPanel hintPanel = new JPanel();
        hintPanel.setLayout(new BoxLayout(hintPanel, BoxLayout.LINE_AXIS));
        JLabel hintLabel = LabelKeys.HINT_KEY.createLabel();
        hintLabel.setForeground(SelectorField.TEXT_COLOR);
        hintLabel.setOpaque(false);
        hintLabel.setFont(derivedFont);
        hintPanel.add(hintLabel);
        hintPanel.add(FontUtils.createGap());
        hintPanel.setOpaque(false);

        selectorField.setFont(derivedFont);
        selectorField.setBorder(BorderFactory.createLineBorder(UiColors.BORDER));

        if (captionLabel != null) {
            captionLabel.setFont(derivedFont);
            captionLabel.setOpaque(false);
            captionLabel.setForeground(SelectorField.TEXT_COLOR);
            captionLabel.putClientProperty("noDistinctFg", Boolean.TRUE);
            hintPanel.add(captionLabel);
        }
        else {
            selectorField.setFont(derivedFont);
            selectorField.setBorder(BorderFactory.createLineBorder(UiColors.BORDER));
            hintPanel.add(selectorField);
        }
        hintPanel.setOpaque(false);
        selectorField.addActionListener(new SelectorAction(this));
        hintPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 1, 1));
        return FontUtils.wrap(hintPanel, BorderLayout.EAST);
    }

    /**
     * Rebuilds the content rows from top to bottom: the order message (not indented), the detail
     * view, then either the hint link or, for the primary kind, the toggle button and east panel.
     * Kinds that show a hint return early and never get the toggle row.
     */
    private void rebuildContent() {
        contentPanel.removeAll();
        if (orderMessage != null) {
            orderMessageWrapper = wrapPanel(orderMessage.getComponent(), false);
            contentPanel.add(orderMessageWrapper);
        }
        contentPanel.add(wrapPanel(detailPanel, true));
        if (kind.showsHint()) {
            hintComponent = createHintLabel();
            contentPanel.add(wrapPanel(FontUtils.wrapComponent(hintComponent), true));
            return;
        }
        if (toggleButton != null) {
            toggleButton.setAction(new ToggleButtonAction(this));
            contentPanel.add(wrapPanel(FontUtils.wrapComponent(toggleButton), true));

            contentPanel.add(wrapPanel(eastPanel, true));
        }
    }

    /**
     * Completes an expand: marks the panel expanded, hides the collapsed-state title, reapplies
     * visibility with the attachment notified, and revalidates the enclosing popup so its size
     * follows.
     */
    private void onExpanded() {
        contentPanel.setExpanded(true);
        updateTitle();
        updateVisibility(true);
        AttachedPopup popup = AttachedPopup.findAncestor(this);
        if (popup != null) {
            FontUtils.revalidatePopup(popup);
        }
    }

    /**
     * Mirrors onExpanded but updates the title after visibility, so the summary comes back once
     * the panel is collapsed.
     */
    private void onCollapsed() {
        contentPanel.setExpanded(false);
        updateVisibility(true);
        updateTitle();
        AttachedPopup popup = AttachedPopup.findAncestor(this);
        if (popup != null) {
            FontUtils.revalidatePopup(popup);
        }
    }

    /**
     * Detail visibility follows whether the kind is active, while the border follows expansion.
     * The toggle button is shown for active kinds, but updateToggleButton may hide it again
     * depending on the details level.
     */
    private void updateVisibility(boolean notifyAttachment) {
        boolean visible = entry.isActive(kind);
        if (visible) {
            detailPanel.setVisible(true);
        }
        else {
            detailPanel.setVisible(false);
            // Drops any open table edit so that a hidden table has no editor still running.
            cancelCellEditing();
        }
        setBorder(contentPanel.isExpanded() ? attachedBorder : null);
        if (toggleButton != null) {
            toggleButton.setVisible(visible);
            updateToggleButton();
        }
        if (hintComponent != null) {
            hintComponent.setVisible(!visible);
        }
        // onResizeRequest passes false, so a resize does not cause an attachment refresh.
        if (attachment != null && notifyAttachment) {
            attachment.refresh();
        }
    }

    /**
     * Shows the kind's trimmed summary only while collapsed; a null or blank summary, or an
     * expanded panel, hides the label. Closed entries leave the label as it is.
     */
    private void updateTitle() {
        if (entry.isClosed()) return;
        String title = ArrayUtils.nullToEmpty(kind.getSummary(entry)).trim();
        if (! contentPanel.isExpanded() && ArrayUtils.isNotEmpty(title)) {
            titleLabel.setText(title);
            titleLabel.setVisible(true);
        }
        else {
            titleLabel.setVisible(false);
            titleLabel.setText(null);
        }
    }

    @Override
    public void destroy() {
        if (orderMessage != null) {
            orderMessage.destroy();
        }
        selectionGroup.destroy();
        entry.removeModelListener(modelListener);
        contentPanel.dispose();
        detailPanel.release();
    }

    public void refreshTraversal() {
        // Each call builds a new traversal over the detail view and installs it.
        FocusTraversal.forComponent(new TraversalTask(this), detailPanel).install();
    }

    /**
     * Walks this kind's entries once: tracked types go into conflictIds, and checked entries whose
     * attribute has any conflict become messages for the view. The set is cleared first so that
     * ids of removed entries do not remain.
     */
    private void updateConflictList() {
        if (! isOrderMessageEnabled()) return;

        conflictIds.clear();
        List messages = new ArrayList();
        for (EntryWrapper entry : entry.getEntries(kind)) {
            if (Contract2.isTracked(entry.getAttribute().getType())) {
                conflictIds.add(entry.getAttribute().getId());
            }
            if (entry.getCheckBox().isSelected() && entry.getAttribute().hasConflict(IPresetsConflictAwareAttribute.ConflictSeverity.ANY)) {
                messages.add(entry.getAttribute());
            }
        }
        orderMessage.getModel().setMessages(messages);
    }

    /**
     * Showing inserts a fresh wrapper at index 0, above the detail view, after removing any
     * previous wrapper so the row does not appear twice. Hiding removes the wrapper. Every path
     * invalidates the header row so the next layout picks up the change.
     */
    private void setOrderMessageVisible(boolean visible) {
        if (! isOrderMessageEnabled()) return;

        updateConflictList();
        if (visible) {
            if (orderMessageWrapper != null) {
                contentPanel.remove(orderMessageWrapper);
            }
            orderMessageWrapper = wrapPanel(orderMessage.getComponent(), false);
            contentPanel.add(orderMessageWrapper, 0);
            northPanel.invalidate();
        }
        else if (orderMessageWrapper != null) {
            contentPanel.remove(orderMessageWrapper);
            northPanel.invalidate();
        }
        else {
            northPanel.invalidate();
        }
    }

    /**
     * Builds the link shown in place of the toggle row. The kind's label replaces the last "%s" in
     * the title text: "A %s B" with label "X" gives "A X B".
     */
    private JComponent createHintLabel() {
        AttachedOrderAction action = new AttachedOrderAction(this, LabelKeys.CONFLICT_MESSAGE_KEY.getText());
        String priceText = LabelKeys.CONFLICT_TITLE_KEY.getText();
        int pos = priceText.lastIndexOf("%s");
        String title = priceText.substring(0, pos) + kind.getLabel().getText() + priceText.substring(pos + "%s".length());
        HyperlinkLabel label = new HyperlinkLabel(title, UiColors.LINK, action);
        label.setOpaque(false);
        label.setForeground(UiColors.LINK);
        label.setFont(font);
        label.setVisible(false);
        label.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        return label;
    }

    /**
     * Hands both transitions to the popup after a price change; without a popup only the conflict
     * list is refreshed.
     */
    private void applyTransitions() {
        updateConflictList();
        AttachedPopup popup = AttachedPopup.findAncestor(this);
        if (popup != null) {
            popup.attachSources(collapseTransition, expandTransition);
        }
    }

    /**
     * Dispatches model events. Most cases ignore events tagged with another kind, and a null kind
     * counts as applying to every kind.
     */
    private void onEntryEvent(EntryEvent event) {
        final AttachedPopup popup = AttachedPopup.findAncestor(this);
        switch (event.getType()) {

            case ENTRY_FLAGS_CHANGED: {
                // The selector is disabled for OCA groups. Nothing more happens when expansion
                // already matches the open state; otherwise messages follow the open state and the
                // transition runs toward the other state. For example, a collapsed panel whose
                // kind is now open plays the expand transition.
                if (selectorField != null) {
                    selectorField.setEnabled(! entry.getSelectionModel().isOcaGroup());
                }
                if (contentPanel.isExpanded() == entry.isOpen(kind)) {
                    return;
                }
                setOrderMessageVisible(entry.isOpen(kind));
                playTransition(!contentPanel.isExpanded());
                return;
            }
            case ATTRIBUTE_ADDED: {
                // Inside a popup with the kind open, conflicts are recomputed and a resize is
                // requested. Without a popup nothing animates, so an open kind is set straight to
                // full expansion (1.0) and onExpanded runs. Inside a popup with the kind closed,
                // only the detail rows are refreshed.
                if (event.getKind() == null || event.getKind() == kind) {
                    updateToggleButton();
                    if (popup != null && entry.isOpen(kind)) {
                        updateConflictList();
                        refreshConflicts();
                        onResizeRequest();
                    }
                    else if (popup == null) {
                        if (entry.isOpen(kind)) {
                            refreshConflicts();
                            contentPanel.setExpanded(entry.isOpen(kind));
                            if (contentPanel.isExpanded()) {
                                contentPanel.setExpansion(1.0);
                                updateConflictList();
                                onExpanded();
                            } else {
                                contentPanel.setExpansion(0.0);
                                onCollapsed();
                            }
                        } else {
                            refreshConflicts();
                        }
                    }
                    else {
                        refreshConflicts();
                        if (contentPanel.isExpanded() && entry.isOpen(kind)) {
                            updateConflictList();
                        }
                    }
                    updateTitle();
                }
                return;
            }

            case ATTRIBUTE_REMOVED:
                if (event.getKind() != null && event.getKind() != kind) return;
                if (! entry.isOpen(kind)) return;
                // Drops the ids of remaining entries whose type is no longer tracked and re-syncs
                // the message view for each one; the message is shown only if the panel is
                // expanded.
                for (EntryWrapper entry : entry.getEntries(kind)) {
                    if (! Contract2.isTracked(entry.getAttribute().getType())) {
                        if (conflictIds.contains(entry.getAttribute().getId())) {
                            conflictIds.remove(entry.getAttribute().getId());
                            setOrderMessageVisible(contentPanel.isExpanded());
                        }
                    }
                }
                if (popup != null) {
                    onResizeRequest();
                }
                return;

            case ATTRIBUTE_CHANGED:
                if (event.getKind() != null && event.getKind() != kind) return;
                // Only a closed kind shows the title, so an open kind needs no update.
                if (! entry.isOpen(kind)) {
                    updateTitle();
                }
                return;

            case CONFLICT_STATE_CHANGED: {
                if (event.getKind() != null && event.getKind() != kind) return;
                // Re-syncs the message list; it is shown only while expanded.
                setOrderMessageVisible(contentPanel.isExpanded());
                return;
            }

            case PRICE_CHANGED: {
                // Transitions are applied only for an open kind that has them. The two branches
                // below make the same call, so events for this kind or for all kinds re-sync
                // messages.
                if (entry.isOpen(kind) && kind.hasTransitions()) {
                    applyTransitions();
                }
                if (event.getKind() == null) {
                    setOrderMessageVisible(contentPanel.isExpanded());
                }
                else if (event.getKind() == kind) {
                    setOrderMessageVisible(contentPanel.isExpanded());
                }
                return;
            }
        }
    }

    /**
     * Reapplies visibility without refreshing the attachment, then hands repaintTrigger to the
     * popup and repaints it.
     */
    private void onResizeRequest() {
        updateVisibility(false);
        AttachedPopup popup = AttachedPopup.findAncestor(this);
        if (popup != null) {
            popup.attachSources(repaintTrigger);
            popup.repaint();
        }
    }

    /**
     * Rebuilds conflictIds and lets the detail view update each row. updateEntry is called before
     * the OR, so every row is updated even after one has reported a change; relayout and
     * revalidate run only if at least one did.
     */
    private void refreshConflicts() {
        boolean updated = false;
        conflictIds.clear();
        for (EntryWrapper entry : entry.getEntries(kind)) {
            if (Contract2.isTracked(entry.getAttribute().getType())) {
                conflictIds.add(entry.getAttribute().getId());
            }
            boolean ok = detailPanel.updateEntry(entry);
            updated = updated || ok;
        }
        if (selectorField != null) {
            selectorField.setOcaType(getOcaType());
        }
        if (updated) {
            detailPanel.relayout();
            revalidate();
        }
    }

    /**
     * Wraps a row in a transparent BorderLayout panel, indented by indentBorder when asked.
     */
    private static JPanel wrapPanel(JComponent inner, boolean indent) {
        JPanel wrapper = new JPanel();
        wrapper.setLayout(new BorderLayout());
        wrapper.setOpaque(false);
        if (indent) {
            wrapper.setBorder(indentBorder);
        }
        wrapper.add(inner);
        return wrapper;
    }

    private DetailView createDetailPanel() {
        return  kind == EntryContext.SECONDARY_KIND ? new ExpandedDetailView(this) : new DetailView(this);
    }

    /**
     * Collects every JTable inside the detail view and cancels any active editor, which discards
     * its unsaved value.
     */
    private void cancelCellEditing() {
        List<Component> tables = new ArrayList<Component>();
        FontUtils.collectComponents(detailPanel, JTable.class, tables);
        if (ArrayUtils.isEmpty(tables)) {
            return;
        }
        for (Component table : tables) {
            TableCellEditor cellEditor = ((JTable) table).getCellEditor();
            if (cellEditor != null) {
                cellEditor.cancelCellEditing();
            }
        }
    }

    /**
     * Revalidates the header, then hands the chosen transition to the popup; forward means expand.
     * Without a popup nothing animates.
     */
    private void playTransition(boolean forward) {
        northPanel.revalidate();
        AttachedPopup popup = AttachedPopup.findAncestor(this);
        if (popup != null) {
            popup.attachSources(forward ? expandTransition : collapseTransition);
        }
    }

    /**
     * Only the primary kind changes the button. It is shown while the details level is below 4:
     * level 3 shows it and sends a details request with a FlagCallback, while level 4 or above
     * hides it without a request.
     */
    private void updateToggleButton() {
        if (toggleButton == null) {
            return;
        }
        if (kind == EntryContext.PRIMARY_KIND) {
            ToggleFlag toggle = new ToggleFlag(4 > entry.getSelectionModel().getDetails().getLevel());
            if (toggle.isFlag()) {
                ClientPreferences cp = ClientApp.getInstance().getPreferences();
                entry.getSelectionModel().getDetails().request(new FlagCallback(this, toggle, cp));
            }
            toggleButton.setVisible(toggle.isFlag());
        }
    }

    // Package-level access for the helper classes of this panel.
    static void handleEvent(AttachedEntryPanel panel, EntryEvent event) {
        panel.onEntryEvent(event);
    }

    static AttachmentKind kindOf(AttachedEntryPanel panel) {
        return panel.kind;
    }

    static ContentPanel contentPanelOf(AttachedEntryPanel panel) {
        return panel.contentPanel;
    }

    static EntryContext entryOf(AttachedEntryPanel panel) {
        return panel.entry;
    }

    static void refreshVisibility(AttachedEntryPanel panel, boolean notifyAttachment) {
        panel.updateVisibility(notifyAttachment);
    }

    static void notifyExpanded(AttachedEntryPanel panel) {
        panel.onExpanded();
    }

    static DetailView detailPanelOf(AttachedEntryPanel panel) {
        return panel.detailPanel;
    }

    static void cancelEditing(AttachedEntryPanel panel) {
        panel.cancelCellEditing();
    }

    static void notifyCollapsed(AttachedEntryPanel panel) {
        panel.onCollapsed();
    }

    static SelectorField selectorFieldOf(AttachedEntryPanel panel) {
        return panel.selectorField;
    }

    static void refreshToggleButton(AttachedEntryPanel panel) {
        panel.updateToggleButton();
    }

    static Font fontOf(AttachedEntryPanel panel) {
        return panel.font;
    }

    static WintabColorSchemaStyle colorStyleOf(AttachedEntryPanel panel) {
        return panel.colorStyle;
    }
}
