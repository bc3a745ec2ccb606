/*
 * A combo box for picking contracts, holding QuoteElement items read from an ElementSource:
 * reloadItems rebuilds the list from the source, and setContract or setChartSource turns a
 * contract or spread into an element through QuoteElementProvider. That element is added to the
 * source when it is new, then selected, and it decides whether the refresh timer runs and where
 * focus goes. Key events the editor cannot yet take wait in a FIFO queue that is drained in order.
 * Showing the popup prunes items the source no longer has, and Delete removes the highlighted row
 * from the source. destroy detaches tracked contracts, ends the timer and unregisters the spread
 * callback. Most branches read the static guardFlag; the comments here follow the path taken when
 * it is zero.
 */
package veldaren.contract;

import feature.company.fundamentals.logic.ElementSource;
import feature.customspread.CustomSpread;
import feature.font.FontType;
import feature.ui.popup.PopupListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.plaf.ComboBoxUI;

import jclient.ClassLogger;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.Logger;
import jclient.page.PageFactory;
import jclient.popup.TickerPopupMenu;

import jcolumn.ColumnModel;

import jfix.SecType;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionHandler;
import pelbetec.selection.SelectionState;

import belvalio.chart.ChartPoint;
import belvalio.chart.ChartSource;
import belvalio.chart.ChartSourceVisitor;

import veldaren.BaseComboBox;
import veldaren.BladeEditableComboMode;
import veldaren.ComponentUtils;
import veldaren.EditorComponent;
import veldaren.ScannerTabPanel;
import veldaren.plaf.ActionRelay;
import veldaren.plaf.ComboPopupAware;
import veldaren.plaf.EditableAware;
import veldaren.plaf.FocusAware;
import veldaren.plaf.JtsComboBoxUI;
import veldaren.plaf.TabPaneUi;
import veldaren.plaf.ThemeAware;

import jutils.ArrayUtils;
import jutils.Callback;

import trader.common.FontUtils;
import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

import obtator.ji18n.LocaleUtil;
import obtator.belvalio.SettingsStore;
import obtator.jutils.DebugFlags;
import obtator.jutils.thread.TaskQueue;

/**
 * UI widget for picking contracts from a list.
 * <p/>
 * The selection is made using the popup 'dropdown' panel.
 */
public class ContractComboBox
        extends BaseComboBox<QuoteElement>
        implements ComboPopupAware,
        EditableAware,
        FocusAware,
        PopupListener,
        ThemeAware {

    /**
     * fontFor falls back to one of these two plain fonts when no smaller font is asked for:
     * Verdana 11 by default, Dialog 10 when the locale prefers the dialog font.
     */
    private static final Font verdanaFont = new Font("Verdana", Font.PLAIN, 11);
    private static final Font dialogFont = new Font("Dialog", Font.PLAIN, 10);
    private static final int DEFAULT_ROW_HEIGHT = 40;
    private static final int DEFAULT_GAP = 20;

    /**
     * A 1x1 size; createSpacerLabel uses it as both preferred and maximum size, so a spacer takes
     * almost no room in a layout.
     */
    private static final Dimension EMPTY_SIZE = new Dimension(1, 1);

    private static final ClientApp getSessionContext() {
        return ClientApp.instance();
    }

    /**
     * Contracts that elementForContract added to the source and attached the logger to; destroy
     * detaches each one that is not null, then clears the set.
     */
    private final Set<Contract2> trackedSources = new HashSet<>();
    private ElementSource elementSource;
    private final Logger logger = new ClassLogger(ContractComboBox.class);
    private QuoteElement selectedElement;

    private final SelectionCallback selectionContext;
    private final ContractSelectionHandler selectionHandler;
    private final TickerPopupMenu hotkeyHandler;

    private String themeKey;
    private Account focusListener;

    /**
     * Key events waiting for the editor, in arrival order; drainPendingEvents removes one from the
     * head only after it was delivered.
     */
    private Queue<PendingEvent> pendingEvents = new LinkedList<>();
    private final Runnable refreshTask = new RefreshRunnable(this);

    /**
     * Visitor used by setChartSource: it sends contracts to elementForContract and spreads to
     * elementForSpread, so either kind of source ends up as one QuoteElement.
     */
    private final ChartSourceVisitor<QuoteElement> chartListener = new QuoteElementProvider(this);
    /**
     * Registered with the session's spread registry in the constructor and unregistered in
     * destroy; registering it twice or skipping destroy would leave it registered.
     */
    private final Callback<CustomSpread> contractListener = new SpreadCallback(this);

    /**
     * One listener shared by every arrow button; it is created on first use and reused, so
     * removeButtonListener can take the same instance off again.
     */
    private MouseListener mouseListener;

    /** Hear text the user entered that is none of the items: a symbol to look up. */
    private final List<ActionListener> messageListeners = new ArrayList<>();

    private ContractEditor.ID editorId;
    /**
     * Null while no refresh is scheduled; startRefresh and stopRefresh use that null to tell
     * whether a timer exists.
     */
    private TaskQueue refreshTimer;
    /**
     * Public and static, so one value steers every box and panel in this package; zero selects the
     * normal checks described in these comments.
     */
    public static int guardFlag = 0;


    public QuoteElement getSelectedElement() {
        return selectedElement;
    }

    public static int getDefaultMode() {
        return TabPaneUi.DEFAULT_MODE;
    }

    /**
     * The listener hears each text the user enters that names none of the box's items, e.g. a
     * symbol that must be looked up; the event's command is the text.
     */
    public void addMessageListener(ActionListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(ActionListener listener) {
        messageListeners.remove(listener);
    }

    static void fireMessage(ContractComboBox box, String text) {
        ActionEvent event = new ActionEvent(box, ActionEvent.ACTION_PERFORMED, text);
        // Dispatching over a copy lets a listener add or remove message listeners during the event
        // without a ConcurrentModificationException on the live list.
        for (ActionListener l : new ArrayList<>(box.messageListeners)) {
            l.actionPerformed(event);
        }
    }

    /** Sets the box up for use: editable, with the look that highlights items in its popup. */
    public void initialize() {
        setEditable(true);
        setUI(new JtsComboBoxUI());
    }

    /** Selects the item at the index (-1: none) as one update. */
    public void setIndex(int index) {
        beginUpdate();
        try {
            setSelectedIndex(index);
        } finally {
            endUpdate();
        }
    }

    public ContractEditor.ID getEditorId() {
        return editorId;
    }

    public SelectionCallback getSelectionContext() {
        return selectionContext;
    }

    public String getEditorThemeKey() {
        return getComboEditor().getThemeKey();
    }

    /**
     * Assigns the editor id, unless one is already set.
     *
     * @param id
     */
    private trader.common.data.ContractCallback contractCallback;

    /** Told of each contract picked in the box (null: none). */
    public void setContractListener(trader.common.data.ContractCallback listener) {
        contractCallback = listener;
    }

    public trader.common.data.ContractCallback getContractListener() {
        return contractCallback;
    }

    public void setEditorId(ContractEditor.ID id) {
        // With guardFlag zero, an id is assigned only while editorId is still null. The
        // constructor leaves it null only when page support is enabled (PageFactory.isEnabled, a guess).
        if (guardFlag == 0 && editorId != null)
            return;
        editorId = id;
    }


    /** A box offering the source's contracts. */
    public static ContractComboBox create(ElementSource elementSource) {
        return new ContractComboBox(elementSource);
    }

    public ContractComboBox(ElementSource elementSource) {
        this(elementSource, true);
    }

    public ContractComboBox(ElementSource elementSource, Color color, Color color1) {
        // Without a column model the box uses a fresh RowBuilder. A missing flag defaults to true,
        // and missing colors default to TabPaneUi.primaryColor and BaseComboBox.secondaryColor.
        this(elementSource, new RowBuilder(), true, color, color1);
    }

    public ContractComboBox(ElementSource elementSource, boolean flag) {
        this(elementSource, new RowBuilder(), flag);
    }

    public ContractComboBox(ElementSource elementSource, ColumnModel columnModel) {
        this(elementSource, columnModel, true);
    }

    public ContractComboBox(ElementSource elementSource, ColumnModel columnModel, boolean flag) {
        this(elementSource, columnModel, flag, TabPaneUi.primaryColor(), BaseComboBox.secondaryColor());
    }

    public ContractComboBox(ElementSource elementSource, ColumnModel columnModel, boolean flag, Color color, Color color1) {
        super(columnModel, flag, color, color1);

        // The source has to be set before reloadItems runs below, because reloadItems reads its
        // elements.
        this.elementSource = elementSource;
        // Both selection objects must exist before the ticker menu is built, because it is created
        // from them.
        selectionHandler = new ContractSelectionHandler(this);
        selectionContext = new ContractSelectionCallback(this);

        themeKey = "";
        hotkeyHandler = TickerPopupMenu.createForProvider(selectionContext, selectionHandler, trader.common.hotkey.HotkeyScope.DEFAULT, Context.CONTRACT_EDITOR);
        // With pages enabled the id stays null, so the first setEditorId call can set it;
        // otherwise it is the NULL id, which refreshSelection treats as "no refresh".
        if (PageFactory.isEnabled())
            editorId = null;
        else
            editorId = ContractEditor.ID.NULL;

        setTransferHandler(new ContractTransferHandler());
        setRenderer(new ContractRenderer(columnModel));
        // Items are loaded before setupEditor runs, so the editor is built while the item list is
        // already filled.
        reloadItems();
        setupEditor();
        ComponentUtils.configure(this, false);
        addItemListener(new ItemChangeListener(this));
        ((ScannerTabPanel) getEditor()).getField().addActionHandler(
                new ContractActionHandler(this));
        // Hooks the box into the session's spread registry; destroy removes it again.
        getSessionContext().getSpreadRegistry().register(contractListener);
        if (guardFlag != 0)
            DebugFlags.state = !DebugFlags.state;
    }

    /**
     * Removes the highlighted element from the source when the caret is at the end of the text.
     */
    protected void onDeletePressed() {
        int flag2 = guardFlag;
        ScannerTabPanel comboEditor = (ScannerTabPanel) getEditor();
        EditorComponent editorComponent = comboEditor.getField();
        // Deletion needs a plain text field, the caret after the last character and the
        // JtsComboBoxUI; if any of these fails, nothing changes. Example: with text "AB" and the
        // caret at 1, the method returns.
        if (flag2 == 0) {
            if (!(editorComponent instanceof JTextField))
                return;
            editorComponent = comboEditor.getField();
        }
        JTextField jtextfield = (JTextField) editorComponent;
        int i = jtextfield.getCaretPosition();
        if (flag2 == 0) {
            if (i != jtextfield.getText().length())
                return;
            // From here on i only means "the UI is JtsComboBoxUI" (1) or not (0); the caret
            // position is no longer needed.
            i = getUI() instanceof JtsComboBoxUI ? 1 : 0;
        }
        if (i == 0)
            return;
        ComboBoxUI comboUi = getUI();

        JtsComboBoxUI jtsComboBoxUi = (JtsComboBoxUI) comboUi;
        int j = jtsComboBoxUi.getHighlightedIndex();
        QuoteElement element = getItemAt(j);
        if (flag2 == 0 && element == null)
            return;
        // The selected item is never removed, so the text shown in the editor keeps its element.
        if (element != getSelectedItem()) {
            elementSource.removeElement(element);
            reloadItems();
            // After the reload the same index is highlighted again, so the next row moves up under
            // the highlight. Example: removing row 3 of 6 leaves the old row 4 highlighted at
            // index 3.
            jtsComboBoxUi.setHighlightedIndex(j);
        }
    }

    @Override
    public void onDragGesture(MouseEvent event) {
        onEcChangeCompleted();
        getTransferHandler().exportAsDrag(this, event, TransferHandler.COPY);
        event.consume();
    }

    @Override
    public void addButtonListener(JButton button) {
        int flag = guardFlag;
        // With guardFlag zero a null button only gets the base class's handling, and any later
        // button reuses the listener created for the first one.
        if (flag == 0) {
            super.addButtonListener(button);
            if (button == null)
                return;
            if (mouseListener != null) {
                button.addMouseListener(mouseListener);
                return;
            }
        }
        mouseListener = new ButtonMouseListener(this);
        button.addMouseListener(mouseListener);
    }

    @Override
    public void removeButtonListener(JButton button) {
        super.removeButtonListener(button);
        if (mouseListener != null) {
            // A null button is skipped only when guardFlag is zero.
            if (guardFlag == 0 && button == null)
                return;
            button.removeMouseListener(mouseListener);
        }
    }

    @Override
    protected ScannerTabPanel createEditor(Object obj) {
        return new ComboEditor(this, (ColumnModel) obj);
    }

    /**
     * Get a new {@link IndicatorComponent}.
     *
     * @param component
     * @param up
     * @param down
     * @param flag
     * @return
     */
    public static IndicatorComponent createIndicator(Component component, int up, int down, boolean flag) {
        return new IndicatorComponent(component, up, down, flag);
    }

    /**
     * Stretch the <i>up</i> dimension by a suitable amount.
     *
     * @param comp
     * @param up
     * @param b
     * @return
     */
    public static IndicatorComponent createIndicatorScaled(Component comp, int up, boolean b) {
        // The down size is up times 1.4, truncated toward zero: up 10 gives 14, up 7 gives 9 (9.8
        // truncated).
        return createIndicator(comp, up, (int) (up * 1.4), b);
    }

    public static IndicatorComponent createIndicatorDefault(Component component, int size) {
        return createIndicator(component, size, (int) (size * 1.4), true);
    }

    public static IndicatorComponent createPlainIndicator(Component component, int size) {
        return new SpacerIndicator(component, size);
    }

    public static IndicatorComponent createBlankIndicator(Component component) {
        return new SpacerIndicator(component);
    }

    public static JComponent addSpacers(JPanel panel) {
        JLabel spacer1 = createSpacerLabel();
        JLabel spacer2 = createSpacerLabel();

        // One spacer goes in front of the existing children and one after them; only the leading
        // one is returned.
        panel.add(spacer1, 0);
        panel.add(spacer2);

        return spacer1;
    }

    /**
     * Construct an empty span component for adding into layout containers.
     *
     * @return
     */
    public static JLabel createSpacerLabel() {
        JLabel label = new JLabel();
        label.setRequestFocusEnabled(true);
        label.setFocusable(true);
        label.setOpaque(false);
        label.setPreferredSize(EMPTY_SIZE);
        label.setMaximumSize(EMPTY_SIZE);
        return label;
    }

    /**
     * Synchronize base font with the editor font.
     *
     * @param font
     */
    @Override
    public void setFont(Font font) {
        super.setFont(font);
        ScannerTabPanel comboEditor = getComboEditor();
        // The editor can be null here, in which case only the box's own font changes.
        if (guardFlag == 0) {
            if (comboEditor == null)
                return;
            comboEditor = getComboEditor();
        }
        comboEditor.setEditorFont(font);
    }

    /**
     * Apply the specified {@link Contract2} as the current selected item.
     *
     * @param contract2
     */
    public void setContract(Contract2 contract2) {
        setChartSource(new ChartPoint(contract2));
    }

    private void refreshSelection(QuoteElement element) {
        // A box whose editor id is the NULL id never starts or stops the timer.
        if (ContractEditor.ID.isNull(editorId))
            return;
        // A null element (nothing resolved) starts the periodic refresh; any resolved element
        // stops it.
        if (element == null) {
            startRefresh();
            if (guardFlag == 0)
                return;
        }
        stopRefresh();
    }

    /**
     * Enable periodic refresh of the selected item.
     */
    public void startRefresh() {
        // The first call schedules refreshTask with 100; later calls restart the timer that
        // already exists.
        if (guardFlag == 0 && refreshTimer == null) {
            refreshTimer = TaskQueue.schedule(100, refreshTask);
            return;
        }
        refreshTimer.restart();
    }

    /**
     * Disable periodic refresh of the selected item.
     */
    public void stopRefresh() {
        if (guardFlag == 0 && refreshTimer == null)
            return;
        // The timer is dropped after cancelling, so the next startRefresh schedules a new one
        // rather than restarting this one.
        refreshTimer.cancel();
        refreshTimer = null;
    }

    /**
     * Handle the source {@link ChartSource}.
     *
     * @param source
     */
    public void setChartSource(ChartSource source) {
        Object obj = source;
        if (guardFlag == 0) {
            if (obj == null)
                return;
            // Items are reloaded before resolving, because elementForContract and elementForSpread
            // check containsItem against the current list.
            reloadItems();
            obj = source.accept(chartListener);
        }
        QuoteElement element = (QuoteElement) obj;
        // Selection and editor text are set inside one update, then the timer state and the focus
        // follow the same element.
        applyItem(element);
        refreshSelection(element);
        updateFocus(element);
    }

    private void reloadItems() {
        setItems(getContractElements());
    }

    private void applyItem(QuoteElement element) {
        beginUpdate();
        try {
            setSelectedItem(element);
            getComboEditor().setItem(element);
        } finally {
            endUpdate();
        }
    }

    private void updateFocus(QuoteElement element) {
        int flag1 = guardFlag;
        if (flag1 == 0) {
            if (element == null) {
                // A null element puts the box in EDIT mode so the user can type a symbol; focus is
                // left where it is.
                setMode(BladeEditableComboMode.EDIT);
                return;
            }
            switchMode(BladeEditableComboMode.VIEW);
        }
        Component component = FocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        // moves focus on only when it is held by this combo, its editor or the root pane
        if (flag1 == 0
                && component != this
                && component != getComboEditor().getEditorComponent()
                && !getComboEditor().getField().isEditing()
                && component != getComboEditor().getFocusComponent()
                && !(component instanceof JRootPane)) {
            return;
        }
        onEcChangeCompleted();
    }

    private QuoteElement elementForContract(Contract2 contract2) {
        int flag = guardFlag;
        QuoteElement element = null;
        // isSourceValid returns true for a non-null contract when guardFlag is zero.
        if (isSourceValid(contract2)) {
            element = QuoteElement.fromContract(contract2);
            boolean contained = containsItem(element);
            if (flag == 0) {
                // Known elements are returned without touching the source. Incomplete contracts
                // are returned too, but are neither stored nor tracked.
                if (contained)
                    return element;
                if (!Contract2.isComplete(contract2))
                    return element;
                // The logger is attached only to contracts that are added, and trackedSources
                // records them so destroy can detach the same set.
                contract2.attach(logger);
                trackedSources.add(contract2);
            }
            // The current selected item is passed along with the new contract; the list is then
            // rebuilt, so the new element can be selected by applyItem.
            elementSource.addContract((QuoteElement) getSelectedItem(), contract2);
            reloadItems();
        }
        return element;
    }

    private QuoteElement elementForSpread(CustomSpread spread) {
        int flag = guardFlag;
        QuoteElement element = null;
        if (flag == 0) {
            // Null or invalid spreads resolve to null, which setChartSource treats as "nothing
            // selected".
            if (spread == null)
                return element;
            if (!spread.isValid())
                return element;
        }
        element = QuoteElement.fromSpread(spread);
        if (flag == 0) {
            if (containsItem(element))
                return element;
            // Only spreads not yet listed are added to the source; the reload below runs in both
            // cases.
            elementSource.addSpread(spread);
        }
        reloadItems();
        return element;
    }

    protected void onEcChangeCompleted() {
        // Moves keyboard focus to the next component after this box's current focus owner.
        FocusManager.getCurrentKeyboardFocusManager().focusNextComponent();
    }


    public void setItems(List<? extends QuoteElement> list) {
        int flag1 = guardFlag;
        beginUpdate();
        // All removals and additions happen inside one update; the catch block ends the update
        // before rethrowing, so a failing add does not leave the box in update mode.
        try {
            removeAllItems();
            int i = 0;
            do {
                if (i >= list.size())
                    break;
                addItem(list.get(i));
                i++;
                if (flag1 != 0)
                    return;
            } while (flag1 == 0);
        } catch (Throwable e) {
            endUpdate();
            throw e;
        }
        endUpdate();
    }

    /** Before the popup shows, the items no longer in the source are taken out. */
    @Override
    public void popupVisibilityChanged(boolean visible) {
        if (visible) {
            onBeforeShowPopup();
        }
    }

    @Override
    public void onBeforeShowPopup() {
        int flag = guardFlag;
        ElementSource source = elementSource;
        // With no source nothing is pruned.
        if (flag == 0 && source == null)
            return;
        ArQuoteElements elements = source.getElements();
        List list = elements;
        if (flag == 0) {
            // The source's elements are loaded before the contains checks run.
            if (elements != null)
                elements.ensureLoaded();
            // Removals are collected into a new list first and removed afterwards, because
            // removing items while stepping through indexes would skip the item after each removed
            // one.
            list = new ArrayList<>();
        }
        // items no longer present in the source are removed
        List removals = list;
        for (int i = 0; i < getItemCount(); i++) {
            QuoteElement item = getItemAt(i);
            if (flag != 0)
                break;
            if (!elements.contains(item))
                removals.add(item);
        }
        if (flag == 0 && removals.isEmpty())
            return;
        for (Iterator iterator = removals.iterator(); iterator.hasNext(); ) {
            removeItem(iterator.next());
            if (flag != 0)
                break;
        }
    }

    /**
     * Elements of the source whose text is valid.
     *
     * @return
     */
    public List<QuoteElement> getContractElements() {
        int flag1 = guardFlag;
        List<QuoteElement> list = new ArrayList<>();
        // The source is read through a snapshot array, so the loop works on a fixed list of
        // elements.
        Object[] elements = elementSource.getElements().toArray();
        for (int i = 0; i < elements.length; i++) {
            Object element = elements[i];
            if (flag1 != 0)
                break;
            // Elements whose string form fails ArrayUtils.hasText are left out of the items.
            if (ArrayUtils.hasText(element.toString()))
                list.add((QuoteElement) element);
        }
        return list;
    }

    protected boolean isSourceValid(Contract2 contract2) {
        // With guardFlag zero the result is the negation, so it is true only for a contract that
        // Contract2.isNull rejects as null.
        boolean result = Contract2.isNull(contract2);
        if (guardFlag == 0)
            result = !result;
        return result;
    }

    @Override
    public void destroy() {
        int flag = guardFlag;
        super.destroy();
        // Every tracked contract that is not null gets the logger detached that elementForContract
        // attached.
        for (Contract2 contract2 : trackedSources) {
            if (flag != 0)
                return;
            if (!Contract2.isNull(contract2))
                contract2.detach(logger);
        }
        if (flag == 0) {
            if (hotkeyHandler != null)
                hotkeyHandler.destroy();
            stopRefresh();
            getSessionContext().getSpreadRegistry().unregister(contractListener);
            // The empty source replaces the live one, so getContractElements and later pruning
            // read no elements from the old source.
            elementSource = ElementSource.EMPTY;
        }
        trackedSources.clear();
    }

    /**
     * Set the regular font of the given type on the component.
     *
     * @param fontType
     * @param component
     */
    public static void applyDefaultFont(FontType fontType, Component component) {
        applyFont(fontType, component, false);
    }

    /**
     * Set font to the specified type.
     *
     * @param fontType
     * @param component
     * @param useSmallerFont
     */
    public static void applyFont(FontType fontType, Component component, boolean useSmallerFont) {
        Font font = fontFor(useSmallerFont, fontType);
        component.setFont(font);
    }

    /**
     * A smaller-font request derives from fontType.smallerFont(). Otherwise the result is
     * dialogFont when the locale prefers it, else Verdana 11.
     */
    public static Font fontFor(boolean useSmallerFont, FontType fontType) {
        boolean flag1 = useSmallerFont;
        if (guardFlag == 0) {
            // A smaller-font request never reaches the two static fonts.
            if (flag1)
                return FontUtils.derive(FontUtils.lookup(fontType.smallerFont()));
            flag1 = LocaleUtil.prefersDialogFont();
        }
        return flag1 ? dialogFont : verdanaFont;
    }

    public static Color getDefaultForeground() {
        // Black text on a light theme, white otherwise.
        return TabPaneUi.isLight(SettingsStore.themeOf(SettingsStore.current())) ? Color.BLACK : Color.WHITE;
    }

    public void addEditorActionListener(ActionListener listener) {
        getComboEditor().getField().addActionHandler(listener);
    }

    public void removeEditorActionListener(ActionListener listener) {
        getComboEditor().getField().removeActionHandler(listener);
    }

    @Override
    public void addEditorEventListener(EventListener listener) {
        getComboEditor().getField().addEventHandler(listener);
    }

    @Override
    public void removeEditorEventListener(EventListener listener) {
        getComboEditor().getField().removeEventHandler(listener);
    }

    private void forwardKeyEvent(KeyEvent event) {
        // The event is re-sourced to the field's input component before the field processes it, so
        // handlers see the component that would have received the key.
        event.setSource(getComboEditor().getField().getInputComponent());
        getComboEditor().getField().processKeyEvent(event);
    }

    /**
     * Queues the key event and dispatches the pending events that can be delivered.
     *
     * @param event
     * @param flag
     * @param flag1
     */
    public void queueKeyEvent(KeyEvent event, boolean startEditing, boolean replaceText) {
        // The focus listener is installed once, both on the input component and as an editor event
        // listener. PendingEvent receives replaceText before startEditing.
        if (guardFlag == 0) {
            // The focus listener is created once and added in two places: as the input component's
            // focus listener and as an editor event listener.
            if (focusListener == null) {
                focusListener = new Account(this, null);
                getComboEditor().getField().getInputComponent().addFocusListener(focusListener);
                addEditorEventListener(focusListener);
            }
            pendingEvents.add(new PendingEvent(this, event, replaceText, startEditing));
        }
        // Draining right after queueing delivers the new event at once when nothing older is
        // blocking it.
        drainPendingEvents();
    }

    /**
     * Re-sends the action event with the combo box as its source.
     */
    public static final void dispatchAction(ContractComboBox box, ActionEvent event) {
        // The copy keeps id, command, time and modifiers, and only the source is replaced by the
        // box.
        ActionEvent copy = new ActionEvent(box,
                event.getID(),
                event.getActionCommand(),
                event.getWhen(),
                event.getModifiers()
        );
        ActionRelay relay = new ActionRelay();
        relay.actionPerformed(copy);
    }

    @Override
    public void onPopupTrigger(MouseEvent event) {
        int flag = guardFlag;

        // Only the first selection state is used, and an empty or null selection shows no menu.
        SelectionState[] states = selectionContext.getSelection();
        if (flag == 0) {
            if (states == null)
                return;
            if (states.length <= 0)
                return;
        }
        Contract2 contract2 = states[0].getContract();
        // Cash contracts get no menu; for others it runs later on the event thread, after the
        // current mouse event has been handled.
        if (contract2.getSecType() != SecType.CASH) {
            SwingUtilities.invokeLater(new MouseDispatch(this, event));
        }
    }

    @Override
    public String getThemeKey() {
        // Callers get an empty string, not null, while no key is set.
        if (guardFlag == 0 && themeKey == null)
            return "";
        return themeKey;
    }

    @Override
    public void setThemeKey(String s) {
        themeKey = s;
        // The key is passed on to the ticker menu so it uses the same theme as the box.
        hotkeyHandler.setThemeKey(themeKey);
    }

    private void drainPendingEvents() {
        int flag = guardFlag;
        while (!pendingEvents.isEmpty()) {
            PendingEvent head = pendingEvents.peek();
            if (flag != 0)
                break;
            // A head event that cannot be delivered yet stays at the head and blocks the later
            // ones, so keys arrive in the order typed; a later drainPending call resumes.
            if (!head.tryDispatch())
                return;
            pendingEvents.remove();
        }
    }

    static QuoteElement resolveSource(ContractComboBox comboBox, Contract2 contract2) {
        return comboBox.elementForContract(contract2);
    }

    /** The ticker menu of the box, or null when its context shows none. */
    static TickerPopupMenu popupMenuOf(ContractComboBox comboBox) {
        return comboBox.hotkeyHandler;
    }

    static QuoteElement resolveSpread(ContractComboBox comboBox, CustomSpread spread) {
        return comboBox.elementForSpread(spread);
    }

    /** Gives the editor's focus listener (Account) access to the private drainPendingEvents. */
    static void drainPending(ContractComboBox comboBox) {
        comboBox.drainPendingEvents();
    }

    /** The entry the user picked (ItemChangeListener) is the box's selected element. */
    static void selectElement(ContractComboBox comboBox, QuoteElement element) {
        comboBox.selectedElement = element;
    }
}
