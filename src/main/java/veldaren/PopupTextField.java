/*
 * Text field that can show one of two popups: a suggestion popup of strings, and a ListPopup built
 * from the ValueSource given to setDataSource. popupEnabled picks between them: showPopup works
 * only when it is false and changes are accepted, showListPopup only when it is true. Mouse,
 * wheel, motion and key listeners are installed by initListeners, and the package-level static
 * accessors give those helper classes the private state. Values the user commits reach edit
 * listeners through fireEdit, and a registered ValueStepper lets the mouse wheel step the text.
 */
package veldaren;

import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jcolumn.model.CellItem;
import jmarketrules.FilterOptions;
import jmarketrules.ValueStepper;
import veldaren.table.ListPopup;
import veldaren.table.ValueSource;
import jutils.ArrayUtils;
import trader.common.FontUtils;

public class PopupTextField<V> extends JTextField implements ValueSource<String> {

    private static final int FILTER_DELAY_MS = 200;
    /**
     * DateEditorFocusAdapter uses this as the minimum time between the last edit and a focus gain
     * before it stops cell editing.
     */
    public static final int FOCUS_GAP_MS = 500;

    /**
     * A selectAll counts as recent for this many milliseconds; see isSelectAllRecent.
     */
    private static final int SELECT_ALL_WINDOW_MS = 400;
    /**
     * Read and written only through the static setSuppressPopup and isSuppressPopup accessors.
     */
    private boolean suppressPopup = false;

    private final PopupModel<String> suggestPopup = new PopupModel<String>(this);
    /**
     * Turning this off also clears choices and selectedChoice.
     */
    private boolean hotlistEnabled = false;
    private long lastSelectAllTime = 0L;
    private ValueStepper valueStepper;
    private boolean acceptsChanges = true;
    /**
     * Text captured at the end of setHotlistChoices and returned by getLastText.
     */
    private String lastText;

    private final MouseListener mouseHandler = new PopupMouseHandler(this);

    private final MouseMotionListener motionHandler = new MotionListener(this);
    private ValueSource<V> dataSource;
    private ListPopup<V> listPopup;
    private boolean popupEnabled;
    /**
     * Null or empty means filterChoices returns its input unchanged.
     */
    private List<?> choices;

    private Object selectedChoice;

    private final List<ActionListener> editListeners = new ArrayList<ActionListener>();

    protected PopupModel<String> getPopup() {
        return suggestPopup;
    }

    public boolean isPopupVisible() {
        return suggestPopup.isVisible();
    }

    public ValueStepper getStepper() {
        return valueStepper;
    }

    @Override
    public boolean isSourceEnabled() {
        // With no data source set, the field reports its source as disabled.
        if (dataSource == null)
            return false;
        return dataSource.isSourceEnabled();
    }

    public void addPopupListener(PopupListener listener) {
        suggestPopup.addListener(listener);
    }

    /**
     * The listener hears each value the user commits: one picked in a popup, or the text when
     * enter is pressed with no popup open. The event's command is the field's text.
     */
    public void addEditListener(ActionListener listener) {
        editListeners.add(listener);
    }

    public void setStepper(ValueStepper stepper) {
        this.valueStepper = stepper;
    }

    public void setPopupEnabled(boolean enabled) {
        this.popupEnabled = enabled;
    }

    protected void onReset() {
        // override me!
    }

    protected void setDisplayValue(Object value) {
        String display = (value == null ? "" : value.toString());
        setText(display);
    }

    public PopupTextField(int cols) {
        super(cols);
        initListeners();
    }

    public PopupTextField() {
        initListeners();
    }

    @Override
    public void setValue(String value) {
        setText(value);
    }

    // the popup is not yet created when the superclass constructor sets the font
    @Override
    public void setFont(Font font) {
        if (suggestPopup != null)
            suggestPopup.setFont(font);
        super.setFont(font);
    }

    public void setHotlistMode(boolean hotlistEnabled) {
        this.hotlistEnabled = hotlistEnabled;
        if (hotlistEnabled)
            return;

        // Clearing the list makes filterChoices pass items through unfiltered.
        this.choices = null;
        this.selectedChoice = null;
    }

    public void setAcceptsChanges(boolean acceptsChanges) {
        this.acceptsChanges = acceptsChanges;
    }

    /**
     * Turns hotlist mode on and mirrors the choices as strings into the suggestion popup; for
     * choices [1, 2] with selected 3, the popup gets ["1", "2"] and "3", the field shows "3", and
     * the popup index is reset to -1 because 3 is not in the list.
     */
    public void setChoices(List<?> choices, Object selected) {
        this.choices = choices;
        this.selectedChoice = selected;
        setHotlistMode(true);

        // A null list stays null, so the popup gets null rather than an empty list.
        List<String> names = (choices == null ? null : new ArrayList<String>(choices.size()));
        if (choices != null) {
            for (Object item : choices) {
                names.add(item == null ? null : item.toString());
            }
        }
        suggestPopup.setChoices(names,(selected == null ? null : selected.toString()));
        setDisplayValue(selected);
        // The membership test uses the original objects' equals, not their string forms.
        if (choices == null || !choices.contains(selected))
            suggestPopup.setSelectedIndex(-1);
    }

    public List<CellItem> filterChoices(List<CellItem> items, FilterOptions options) {
        if (choices == null || choices.isEmpty())
            return items;

        return CellItem.filterWith(items,choices,selectedChoice,options);
    }

    public void setHotlistChoices(List<V> choices, V selected) {
        // listPopup exists only after setDataSource received a non-null source, so before that the
        // call warns and does nothing.
        if (listPopup == null) {
            ArrayUtils.warn("Cannot set hotlist choices since popup not initialized");
            return;
        }
        listPopup.setChoices(choices, selected);
        // A selection outside the given choices makes the popup rebuild.
        if (!choices.contains(selected))
            listPopup.rebuild();

        // A null selection clears the list's selection model as well as its selected value.
        if (selected == null) {
            listPopup.getList().setSelectedValue(null,false);
            listPopup.getList().getSelectionModel().clearSelection();
        }
        this.lastText = getText();
    }

    /**
     * These three delegate outside events to the same handlers this field installs on itself.
     */
    public void handleMousePressed(MouseEvent event) {
        mouseHandler.mousePressed(event);
    }

    public void handleMouseReleased(MouseEvent event) {
        mouseHandler.mouseReleased(event);
    }

    public void handleMouseDragged(MouseEvent event) {
        motionHandler.mouseDragged(event);
    }

    private void initListeners() {
        this.suggestPopup.setFont(super.getFont());
        // listener to process all mouse events
        addMouseListener(mouseHandler);
        addMouseWheelListener(new WheelListener(this));
        FontUtils.install(this,new PopupMouseListener(this));
        addKeyListener(new KeyListenerAdapter(this));
        addMouseMotionListener(motionHandler);
    }

    /**
     * Each non-null source creates a fresh ListPopup; a null source leaves the previous listPopup
     * in place while isSourceEnabled reports false.
     */
    public void setDataSource(ValueSource<V> source) {
        dataSource = source;
        if (dataSource != null) {
            listPopup = new ListPopup<V>(dataSource);
            listPopup.setFont(super.getFont());
        }
    }

    public String getPopupValue() {
        return suggestPopup.getValue();
    }

    protected void showPopup(Window parent, Point location) {
        if (parent == null)
            return;

        // The suggestion popup opens only when list-popup mode is off and the field accepts
        // changes.
        if (popupEnabled || !acceptsChanges)
            return;

        // convertPointToScreen changes location in place, so the caller's Point ends up in screen
        // coordinates.
        SwingUtilities.convertPointToScreen(location,this);
        // Any open list popup is cancelled so only the suggestion popup is visible.
        if (listPopup != null && listPopup.isVisible())
            listPopup.onCanceled();

        suggestPopup.show(parent,location,getFont());
    }

    protected void showListPopup(Window parent, Point location) {
        if (parent == null)
            return;
        if (!popupEnabled)
            return;
        // The point is converted before the visibility checks, so it is changed even when the
        // method returns without showing anything.
        SwingUtilities.convertPointToScreen(location,this);
        // Unlike showPopup, this gives way to an open suggestion popup instead of closing it.
        if (suggestPopup != null && suggestPopup.isVisible())
            return;

        if (listPopup == null || listPopup.isVisible())
            return;

        listPopup.show(parent,location,getFont());
    }


    public void hidePopup() {
        suggestPopup.onCanceled();
    }

    /**
     * Closes whichever of the two popups is open.
     */
    public void hideListPopups() {
        if (suggestPopup.isVisible())
            hidePopup();

        if (listPopup == null || !listPopup.isVisible())
            return;
        listPopup.onCanceled();
    }

    // mark when select all event was issued
    @Override
    public void selectAll() {
        // Timestamp read by isSelectAllRecent.
        lastSelectAllTime = System.currentTimeMillis();
        super.selectAll();
    }

    private boolean isSelectAllRecent() {
        long delayMillis = System.currentTimeMillis() - lastSelectAllTime;
        // After a selectAll at time t, a check at t+300 gives true and at t+450 gives false.
        return (delayMillis < SELECT_ALL_WINDOW_MS);
    }

    // called from the wheel listener, to step field up/down if stepper has been registered
    private void handleWheel(MouseWheelEvent event) {
        if (valueStepper == null)
            return;
        String text = getText();
        if (text == null)
            return;
        text = text.trim();
        // Blank text steps from "0", so the stepper always gets a value to work on.
        if (text.length() == 0)
            text = "0";

        int amount = event.getWheelRotation();
        int delta = 1;
        int direction = 1;
        // Only the sign matters: a rotation of 0 or more steps down by one and a negative rotation
        // steps up by one, so a rotation of -3 still moves "5" just one step.
        if (amount >= 0)
            direction = -1;
        String stepped = valueStepper.step(text.trim(),direction * delta);
        // A null or empty result from the stepper leaves the text unchanged.
        if (!ArrayUtils.isNonEmpty(stepped))
            return;
        // setText is skipped when stepping gives back the same text.
        if (!stepped.equals(text))
            setText(stepped);
    }

    public ListPopup<V> getListPopup() {
        return listPopup;
    }

    /**
     * These static accessors expose private state to other classes in the package.
     */
    static boolean isPopupEnabled(PopupTextField<?> field) {
        return field.popupEnabled;
    }

    /**
     * Returns the value passed in, so a caller can set and test in one expression.
     */
    static boolean setSuppressPopup(PopupTextField<?> field, boolean suppress) {
        field.suppressPopup = suppress;
        return suppress;
    }

    static boolean isSuppressPopup(PopupTextField<?> field) {
        return field.suppressPopup;
    }

    static boolean isSelectAllRecent(PopupTextField<?> field) {
        return field.isSelectAllRecent();
    }

    static boolean isHotlistMode(PopupTextField<?> field) {
        return field.hotlistEnabled;
    }

    static ListPopup getListPopup(PopupTextField<?> field) {
        return field.listPopup;
    }

    static ValueSource getDataSource(PopupTextField<?> field) {
        return field.dataSource;
    }

    static PopupModel getPopup(PopupTextField<?> field) {
        return field.suggestPopup;
    }

    static void handleWheel(PopupTextField<?> field, MouseWheelEvent event) {
        field.handleWheel(event);
    }

    static void fireEdit(PopupTextField<?> field) {
        ActionEvent event = new ActionEvent(field, ActionEvent.ACTION_PERFORMED, field.getText());
        // Dispatch runs over a copy, so a listener can add or remove edit listeners during the
        // event without a ConcurrentModificationException.
        for (ActionListener l : new ArrayList<ActionListener>(field.editListeners)) {
            l.actionPerformed(event);
        }
    }

    static String getLastText(PopupTextField<?> field) {
        return field.lastText;
    }
}
