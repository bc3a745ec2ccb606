/*
 * Heavyweight popup for a FeatureComboBox whose rows may need features enabled before they can be
 * chosen. Opening it locks the FeatureListModel, copies the combo's selection into the list, and
 * sizes the scroller to fit every row. A click runs handleMouseSelection and then commitSelection,
 * which ignores read-only items and group headers. While the model is unlocked, commitSelection
 * sends unavailable items to a confirmation dialog instead of committing them. A confirmed choice
 * comes back into enableFeatures, which turns the tagged features on in one FeatureSelector
 * transaction, refreshes the model, and then commits or toggles the item.
 */
package veldaren;

import feature.selector.Feature;
import feature.selector.FeatureSelector;
import feature.selector.FeatureTag;
import feature.selector.menu.FeatureConfirmDialog;
import jclient.ClientApp;
import veldaren.plaf.ListLookAndFeel;
import veldaren.table.SelectableItem;
import jutils.ArrayUtils;
import trader.common.FontUtils;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.CellRendererPane;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.PopupMenuUI;
import javax.swing.plaf.basic.BasicComboPopup;

public abstract class FeatureComboPopup extends BasicComboPopup {
    /**
     * Alpha is 100 of 255, so the row beneath stays partly visible through this colour.
     */
    public static final Color SELECTED_HIGHLIGHT = new Color(0xff, 0xff, 175, 100);
    private static final EmptyEntry NULL_ENTRY = new EmptyEntry(null);

    /**
     * Static, so every popup instance shares it, and it holds whichever event was stored last
     * across all combos.
     */
    private static MouseEvent lastMouseEvent;

    /**
     * Built by the overridable createPopupModel during field initialization, so a subclass
     * override runs before that subclass's own fields are set.
     */
    private final PopupRendererComponent popupModel = createPopupModel();

    private PopupListListener listListener;

    private FeatureComboBox getFeatureBox() {
        return (FeatureComboBox) comboBox;
    }

    public static MouseEvent getLastMouseEvent() {
        return lastMouseEvent;
    }

    public FeatureComboPopup(FeatureComboBox comboBox) {
        super(comboBox);
    }

    @Override
    protected void configureScroller() {
        super.configureScroller();
        FontUtils.applyTo(scroller);
    }

    protected boolean isSelectable(Object object) {
        return getFeatureBox().isSelectable(object);
    }

    protected final FeatureTag[] getFeatures(Object object) {
        return getFeatureBox().getFeatureTags(object);
    }

    @Override
    public void setUI(PopupMenuUI newUI) {
        // Ignores the requested UI and always installs a FeaturePopupMenuUI, so a look-and-feel
        // change cannot replace it.
        super.setUI(new FeaturePopupMenuUI(this));
    }        

    @Override
    public void show() {
        // computeLocation is called first because it also locks the model and syncs the selection
        // before the popup appears.
        Point point = computeLocation();
        show(comboBox, point.x, point.y);        
    }    

    protected Point computeLocation() {
        // The model is locked and the selection synced before layout, and the layout's height
        // depends on the model's row count.
        lockListModel();
        syncSelectionFromCombo();
        return getPopupLocation();
    }

    protected void syncSelectionFromCombo() {
        selectItemAt(comboBox.getSelectedIndex());
    }

    protected void lockListModel() {
        ((FeatureListModel) list.getModel()).setLocked(true);
    }    

    public boolean isModelLocked() {
        return ((FeatureListModel) list.getModel()).isLocked();
    }

    private void selectItemAt(int index) {
        // A combo index of -1 makes getItemAt return null, which JList treats as clearing the
        // selection. False means the list is not scrolled to the row.
        list.setSelectedValue(comboBox.getItemAt(index), false);
    }    

    protected PopupRendererComponent createPopupModel() {
        return new PopupRendererComponent();
    }

    @Override
    public void setLightWeightPopupEnabled(boolean aFlag) {
        // the popup is always heavyweight
        super.setLightWeightPopupEnabled(false);
    }

    @Override
    protected JList createList() {
        return new FeaturePopupList(this);
    }

    @Override
    protected int getPopupHeightForRowCount(int maxRowCount) {
        // The requested count is replaced by the model size, so the popup is tall enough for every
        // row. For example, 25 rows give a 25-row height even when the combo's maximum is 8.
        maxRowCount = list.getModel().getSize();
        return super.getPopupHeightForRowCount(maxRowCount);
    }

    @Override
    protected MouseListener createListMouseListener() {
        // This is the same PopupListListener that createItemListener returns, so one object fills
        // both roles.
        return getListListener();
    }

    @Override
    protected ItemListener createItemListener() {
        return getListListener();
    }

    @Override
    protected MouseListener createMouseListener() {
        // The default listener from BasicComboPopup is handed to PopupMouseListener together with
        // this popup.
        return new PopupMouseListener(this, super.createMouseListener());
    }

    private PopupListListener getListListener() {
        // Created on first use, so both listener factories get the same instance whichever is
        // called first.
        if (listListener == null) {
            listListener = new PopupListListener(this);
        }
        return listListener;
    }

    public void selectNext() {
        int index = list.getSelectedIndex() + 1;
        // Stops at the last row instead of wrapping. With no selection the index becomes 0, which
        // selects the first row.
        if (index < list.getModel().getSize())
            list.setSelectedIndex(index);
    }

    public void selectPrevious() {
        int index = list.getSelectedIndex() - 1;
        // Stops at row 0. With no selection the index becomes -2, the test fails and nothing
        // changes.
        if (index > -1)
            list.setSelectedIndex(index);
    }

    public void handleMouseSelection(MouseEvent e) {
        // A real row is committed and the model relocked. Clicking an EmptyEntry only unlocks the
        // model, so the next commit goes through the availability check.
        if (!(list.getSelectedValue() instanceof EmptyEntry)) {
            commitSelection(null, null, e);
            lockListModel();
        } else
            ((FeatureListModel) list.getModel()).setLocked(false);

        // The editor is reconfigured with the combo's current item only when the combo is editable
        // and has an editor.
        if (!comboBox.isEditable())
            return;
        if (comboBox.getEditor() == null)
            return;
        
        comboBox.configureEditor(comboBox.getEditor(), comboBox.getSelectedItem());
    }

    // CAUTION: this method CAN BE OVERRIDDEN 
    protected void commitSelection(Rectangle listBounds, Point location, MouseEvent mouseEvent) {
        Object selected = list.getSelectedValue();
        // Read-only items are dropped first, so they neither commit nor open the feature dialog.
        if (selected instanceof SelectableItem) {
            if (((SelectableItem) selected).isReadOnly())
                return;
        }
        // Availability is checked only while the model is unlocked; with a locked model,
        // unavailable items commit like any other.
        if (!((FeatureListModel) list.getModel()).isLocked()) {
            // an unavailable item asks to enable its features first
            if (!((FeatureListModel) list.getModel()).isAvailable(selected)) {
                if (shouldCommitOnMouse(mouseEvent))
                    confirmFeatureSelection(selected);
                return;
            }
        }
        // Group headers are never committed.
        if (selected instanceof GroupHeader)
            return;
        if (shouldCommitOnMouse(mouseEvent)) {
            // With null bounds, as in the handleMouseSelection and enableFeatures calls, the item
            // is committed unconditionally. Otherwise it is committed only when location lies
            // inside listBounds. The popup is hidden in both cases.
            if (listBounds == null) {
                comboBox.setSelectedItem(list.getSelectedValue());
            } else if (listBounds.contains(location)) {
                comboBox.setSelectedItem(list.getSelectedValue());
            }

            comboBox.setPopupVisible(false);
        }
    }

    protected boolean shouldCommitOnMouse(MouseEvent mouseEvent) {
        return true;
    }

    private void confirmFeatureSelection(Object element) {
        // If the element's features are already on, the popup closes and nothing is committed.
        if (getFeatureBox().isAlreadyEnabled(element)) {
            comboBox.setPopupVisible(false);
            return;
        }

        final FeatureTag[] tags = getFeatures(element);
        final EnableFeaturesAction action = new EnableFeaturesAction(this, element, tags);

        comboBox.setPopupVisible(false);
        // The popup is closed before the dialog opens. The dialog gets only the first tag's name,
        // or null when there are no tags.
        final FeatureTag firstTag = tags.length > 0 ? tags[0] : null;
        // The dialog's owner is the combo's enclosing window, which is null if the combo is not
        // inside one.
        Window mainWindow = (Window) SwingUtilities.getAncestorOfClass(Window.class, comboBox);
        FeatureConfirmDialog.show(mainWindow, action, firstTag == null ? null : firstTag.getName());
    }

    private void enableFeatures(Object element, FeatureTag... tags) {
        boolean okFound = false;

        // Null or empty tags skip the transaction and leave okFound false. The model is still
        // refreshed, but nothing is committed unless the element is a ToggleItem.
        if (tags != null) {
            if (tags.length > 0) {
                FeatureSelector manager = ClientApp.getInstance().getFeatureSelector();
                // All tags are enabled inside one transaction. Tags with no matching feature are
                // logged and skipped, and the result of commit becomes okFound.
                manager.beginTransaction();

                for (int i = 0; i < tags.length; i++) {
                    Feature logger = manager.getFeatures().findByTag(tags[i]);

                    if (logger == null) {
                        ArrayUtils.warn("FeatureComboPopup.onOK: feature turn on failed, could not find feature by tag:" + tags[i]);
                        continue;
                    }

                    logger.setEnabled(true);
                }

                okFound = manager.commit();
                if (!okFound)
                    ArrayUtils.log("FeatureComboPopup.onOK: commit failed, element: " + element +
                            ", tags=" + tags + ", transactionOpened=" + manager.isTransactionOpened() + ", transactionStarted=" + manager.isTransactionStarted());
            }
        }

        // The model is refreshed and the element reselected, without scrolling, whether or not the
        // commit succeeded.
        FeatureListModel.refresh((FeatureListModel) list.getModel());
        list.setSelectedValue(element, false);

        // A ToggleItem is only marked selected and the method returns, so it never goes into the
        // combo, even after a successful commit.
        if (element instanceof ToggleItem) {
            ((ToggleItem) element).setSelected(true);
            return;
        }
        if (okFound) {
            // Null bounds make commitSelection set the combo's item unconditionally and close the
            // popup.
            commitSelection(null, null, null);
            return;
        }

        ArrayUtils.warn("FeatureComboPopup.onOK: feature turn on failed, " + okFound + " element:" + element + ", tags=" + tags);
    }

    public void clearPopupContainer() {
        // Empties only the CellRendererPane that currently holds popupModel; if there is none,
        // nothing happens.
        Container container = SwingUtilities.getAncestorOfClass(CellRendererPane.class, popupModel);
        if (container != null) {
            container.removeAll();
        }
    }

    private Point getPopupLocation() {
        Rectangle r = layoutPopupRectangle();
        return r.getLocation();
    }    

    protected final Rectangle layoutPopupRectangle() {        
        Dimension cbdim = comboBox.getSize();
        Insets insets = getInsets();

        // Width is the combo width minus the popup's left and right insets, passed through
        // adjustWidth. For example, a 200-pixel combo with 1-pixel insets gives 198. Height comes
        // from getPopupHeightForRowCount, which uses the full model size.
        cbdim.setSize(adjustWidth(cbdim.width - (insets.right + insets.left)), getPopupHeightForRowCount(comboBox.getMaximumRowCount()));
        // The popup is placed just below the combo, at y equal to the combo's height, and
        // computePopupBounds may shift it to stay on screen.
        Rectangle popupRectangle = computePopupBounds(0, comboBox.getBounds().height, cbdim.width, cbdim.height);
        Dimension popupSize = popupRectangle.getSize();

        // Setting minimum, preferred and maximum to one size keeps the scroller's layout from
        // resizing it, and revalidate then lays out the list again.
        scroller.setMaximumSize(popupSize);
        scroller.setPreferredSize(popupSize);
        scroller.setMinimumSize(popupSize);
        list.revalidate();
        return popupRectangle;
    }

    protected int adjustWidth(int width) {
        return width;
    }

    @Override
    protected void configureList() {
        ListLookAndFeel.install(list);
        list.setBorder(null);
        list.setCellRenderer(comboBox.getRenderer());
        list.setFocusable(false);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The list starts with the combo's current selection before its listeners are installed.
        syncSelectionFromCombo();
        installListListeners();
    }  

    /** Gives the popup's list (FeaturePopupList), made while the popup is built, the box's model. */
    static javax.swing.JComboBox boxOf(FeatureComboPopup popup) {
        return popup.comboBox;
    }

    /** Notes the mouse event that picked a row (PopupListListener), for getLastMouseEvent. */
    static void setLastMouseEvent(MouseEvent event) {
        lastMouseEvent = event;
    }

    /** Gives EnableFeaturesAction, run when the user confirms, access to the private enableFeatures. */
    static void enableFeaturesOf(FeatureComboPopup popup, Object element, FeatureTag... tags) {
        popup.enableFeatures(element, tags);
    }
}
