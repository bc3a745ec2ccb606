/*
 * Location filter panel built from a LocationList. The constructor builds a region switch from the
 * top-level locations and a secondary switch of the chosen region's locations, headed by ALL. It
 * also builds a values selector over all locations, whose SelectorSwitchListener reports back
 * through valuesChanged. Chosen values are kept in State and summed up in the text label, which
 * shows ALL while none are chosen. The static helpers let listeners and tasks reach the switches,
 * rebuild models, and apply values or text.
 */
package scanner.sidecar.vehicle;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import jutils.ArString;

import veldaren.switchcomponent.SingleSwitchList;
import veldaren.switchcomponent.SwitchItem;
import veldaren.switchcomponent.SwitchList;
import veldaren.switchcomponent.SwitchModel;
import veldaren.switchcomponent.SwitchPanel;

import scanner.Location;
import scanner.LocationList;

/**
 * A location filter of the template editor: a primary switch of regions, a secondary switch of the
 * locations of the chosen region, and a selector of the values (with an "ALL" entry) that opens
 * below them while it has entries. The choices are kept in the panel's state.
 */
class FilterPanelModel extends JPanel implements ValuesListener {

    /**
     * Used as both code and name of the catch-all entry, and as the label text when no values are
     * chosen.
     */
    static final String ALL = "ALL";

    /** What the user chose: the region, the location in it, and the values switched on. */
    static final class State {
        private String primary;
        private String secondary;
        private String value;
        /**
         * Never null: it starts empty, and setValues turns null into a new empty list.
         */
        private ArString values = new ArString();

        String getPrimary() {
            return primary;
        }

        void setPrimary(String primary) {
            this.primary = primary;
        }

        String getSecondary() {
            return secondary;
        }

        void setSecondary(String secondary) {
            this.secondary = secondary;
        }

        String getValue() {
            return value;
        }

        void setValue(String value) {
            this.value = value;
        }

        ArString getValues() {
            return values;
        }

        void setValues(ArString values) {
            // Stores values.copy() rather than the given list; null becomes a new empty list.
            this.values = values == null ? new ArString() : values.copy();
        }
    }

    private final State state = new State();
    private final LocationList locations;
    /**
     * Viewports let a switch panel be swapped by setting a new view while the layout keeps the
     * same slot.
     */
    private final JViewport primarySwitch = new JViewport();
    private final JViewport secondarySwitch = new JViewport();
    private final JViewport contentHolder = new JViewport();
    private final SwitchPanel selector;
    private final JLabel text = new JLabel();
    /**
     * Whether the values selector should be open; it starts false, and only refresh applies it to
     * the content holder.
     */
    private boolean expanded;

    FilterPanelModel(LocationList locations) {
        super(new BorderLayout());
        this.locations = locations;
        setOpaque(false);
        // With no locations the region switch gets no initial choice; otherwise the first
        // location's code is switched on.
        SwitchPanel primary = new SwitchPanel(modelFor(this, locations.isEmpty() ? null : locations.get(0).getCode()));
        primary.getModel().addListener(new FilterSwitchListener(this));
        primarySwitch.setView(primary);
        // Passing null makes ALL the secondary switch's initial choice.
        secondarySwitch.setView(new SwitchPanel(secondaryModelFor(this, primary.getModel(), null)));
        // true puts the ALL entry first, so allValues begins with ALL; for example, locations
        // named North and South give ALL, North, South.
        SwitchList values = listOf(locations.getAllLocations(), true);
        ArString allValues = new ArString();
        for (int i = 0; i < values.size(); i++) {
            allValues.add(values.getItem(i).getName());
        }
        SelectorSwitchListener selection = new SelectorSwitchListener(this, locations, values, allValues);
        // Selection changes come back to this panel through valuesChanged.
        selection.setValuesListener(this);
        values.addListener(selection);
        selector = new SwitchPanel(values);
        contentHolder.setView(selector);
        // Hidden until refresh runs with expanded set.
        contentHolder.setVisible(false);
        JPanel switches = new JPanel();
        switches.setLayout(new BoxLayout(switches, BoxLayout.Y_AXIS));
        switches.setOpaque(false);
        switches.add(primarySwitch);
        switches.add(secondarySwitch);
        switches.add(text);
        add(switches, BorderLayout.NORTH);
        add(contentHolder, BorderLayout.CENTER);
        // The state starts from the region switch's current value.
        state.setPrimary(primary.getModel().getValue());
        // Fills the text label, which shows ALL while the state's values are empty.
        update(this);
    }

    State getState() {
        return state;
    }

    /** The selection of the values selector, which is kept in the state. */
    State getSelectionModel() {
        // The same State object that getState returns.
        return state;
    }

    @Override
    public void valuesChanged(ArString values) {
        // The values are stored and the label updated before the panel is shown again.
        applyValues(this, values);
        refresh();
    }

    /** Shows the values selector with the values of the chosen location, opened while it has any. */
    void refresh() {
        // Visibility comes only from the expanded flag set through setExpanded.
        contentHolder.setVisible(expanded);
        selector.revalidate();
        revalidate();
        repaint();
    }

    private Location find(LocationList list, String code) {
        // Linear search over all locations by code. Locations with a null code are skipped, and
        // null is returned when nothing matches, including for a null code.
        for (Location location : list.getAllLocations()) {
            if (location.getCode() != null && location.getCode().equals(code)) {
                return location;
            }
        }
        return null;
    }

    private SwitchList listOf(LocationList list, boolean withAll) {
        SwitchList model = new SwitchList();
        if (withAll) {
            // The ALL entry, when asked for, comes before the locations.
            model.addItem(new SwitchItem(ALL, ALL));
        }
        for (Location location : list) {
            // Each entry is built from the location's code and name, in list order.
            model.addItem(new SwitchItem(location.getCode(), location.getName()));
        }
        return model;
    }

    // Access for the listeners and tasks of the panel

    static JViewport primarySwitch(FilterPanelModel m) {
        return m.primarySwitch;
    }

    static JViewport secondarySwitch(FilterPanelModel m) {
        return m.secondarySwitch;
    }

    static JViewport getContentHolder(FilterPanelModel m) {
        return m.contentHolder;
    }

    static SwitchPanel getSelector(FilterPanelModel m) {
        return m.selector;
    }

    /** The regions, with the given one switched on. */
    static SwitchModel modelFor(FilterPanelModel m, String value) {
        // Built as a SingleSwitchList, unlike the SwitchList used by the other switches, and
        // filled directly from the top-level locations.
        SwitchModel model = new SingleSwitchList();
        for (Location location : m.locations) {
            model.addItem(new SwitchItem(location.getCode(), location.getName()));
        }
        // A null value leaves the new model without an applied selection.
        if (value != null) {
            model.applySelection(new ArString(value));
        }
        return model;
    }

    /** The locations of the region switched on in the primary model, with the given one (or the first) switched on. */
    static SwitchModel secondaryModelFor(FilterPanelModel m, SwitchModel primary, String value) {
        Location region = m.find(m.locations, primary.getValue());
        // A region code that matches no location uses LocationList.EMPTY in place of a region's
        // locations; ALL is still the first entry.
        SwitchList model = m.listOf(region == null ? LocationList.EMPTY : region.getLocations(), true);
        // Without a value, ALL is switched on.
        model.applySelection(new ArString(value != null ? value : ALL));
        // Each new secondary model gets its own ValueSwitchListener, bound to the model it
        // watches.
        model.addListener(new ValueSwitchListener(m, model));
        return model;
    }

    /** A copy of the list's entries, keeping what was switched on in the current model. */
    static SwitchModel modelFromList(FilterPanelModel m, SwitchList list, SwitchModel current) {
        // Takes the list's entries and then applies the current model's selection to them.
        SwitchList model = new SwitchList(list);
        model.applySelection(current.getSelection());
        return model;
    }

    /** Shows the state's choices in the panel's text. */
    static void update(FilterPanelModel m) {
        // Values are joined with a comma and a space, so two values show as "X, Y"; an empty list
        // shows ALL.
        m.text.setText(String.join(", ", m.state.getValues().isEmpty() ? new ArString(ALL) : m.state.getValues()));
        m.revalidate();
    }

    static void applyValues(FilterPanelModel m, ArString values) {
        // The state is set first and the label is rebuilt from it, so after this call the text
        // matches the state.
        m.state.setValues(values);
        update(m);
    }

    static void applyText(FilterPanelModel m, ArString text) {
        // Sets the label directly without touching the state, so the text can differ from the
        // stored values until update runs.
        m.text.setText(String.join(", ", text));
        m.revalidate();
    }

    static void refresh(FilterPanelModel m) {
        m.refresh();
    }

    static boolean isExpanded(FilterPanelModel m) {
        return m.expanded;
    }

    static void setExpanded(FilterPanelModel m, boolean expanded) {
        // Only stores the flag; nothing opens or closes until refresh is called.
        m.expanded = expanded;
    }

    static JDialog getWindow(FilterPanelModel m) {
        // The panel's top-level window cast to JDialog; null while the panel is in no window.
        return (JDialog) SwingUtilities.getWindowAncestor(m);
    }
}
