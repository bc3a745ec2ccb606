/*
 * Base of a window family. It owns a slot registry and a map of restorers by title, and decides
 * where a requested window opens. allocateSlot first checks whether any slot holds a window, then
 * builds the family's prompt through the WindowFactory to read the stored choice, and otherwise
 * reuses an open window, preferring one in the requesting group. createTabWindow fills the chosen
 * slot with a new TabModel holding the tab and reports through the callback.
 */
package trader.constrained;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import belvalio.WindowGroup;

import feature.messages.DesktopMessage;

import jclient.ClientApp;
import jclient.ManagedWindow;

import trader.common.SlotCursor;
import trader.common.WindowSlot;
import trader.common.factory.ConfigurationListener;
import trader.tab.OpenMode;
import trader.tab.TabModel;
import trader.tab.TabPanel;
import trader.tab.TabReadyCallback;

/**
 * A family of windows that is kept small (e.g. the option chain windows): its slots, the restorers
 * of its saved windows, and the choice, when a window of the family is asked for again, between a
 * new window and the one already open (the prompt's stored option).
 */
public abstract class ConstrainedWindow implements trader.common.factory.FeatureTab {
    private final ConstrainedSlots slots = new ConstrainedSlots();
    /**
     * Keyed by title: a later registerRestorer with the same title replaces the earlier one, and
     * an unknown title gives null.
     */
    private final Map<String, ConfigurationListener> restorers = new HashMap<>();

    public abstract String getTitle();

    /** Called once at the session start; restore: saved windows are being restored. */
    public void initialize(boolean restore) {
    }

    protected void registerRestorer(String title, ConfigurationListener restorer) {
        restorers.put(title, restorer);
    }

    /** The restorer of the saved windows of this title, or null. */
    public ConfigurationListener getRestorer(String title) {
        return restorers.get(title);
    }

    /** Whether the window belongs to this family. */
    protected boolean acceptsWindow(ManagedWindow window) {
        return true;
    }

    public ClientApp getApp() {
        return ClientApp.getInstance();
    }

    public ConstrainedSlots getSlotRegistry() {
        return slots;
    }

    /**
     * The slot a window of the family opens in: a new one when the family has none yet or the
     * prompt's stored option says so; else the open window of the group (the first one when none
     * is in the group).
     */
    protected WindowSlot allocateSlot(WindowGroup group, WindowFactory factory) {
        // When the family holds no window, no prompt is built and a fresh slot is used.
        if (!slots.hasWindows()) {
            return slots.newSlot();
        }
        // The prompt is built only to read its stored option. A message that is not a
        // ConstrainedFrameMessage falls through to reusing an open window.
        DesktopMessage message = factory.create(0);
        if (message instanceof ConstrainedFrameMessage) {
            ConstrainedFrameMessage m = (ConstrainedFrameMessage) message;
            if (m.isNewOption(m.getCurrentOption())) {
                return slots.newSlot();
            }
        }
        // The fallback when no held window is in the group. For example, with slots 1 and 2 held
        // and neither in the group, slot 1 is returned.
        WindowSlot first = null;
        for (SlotCursor c = slots.getCursor(); c.hasNext();) {
            WindowSlot s = c.next();
            if (first == null) {
                first = s;
            }
            if (s.getWindow() instanceof TabModel && ((TabModel) s.getWindow()).getWindowGroup() == group) {
                return s;
            }
        }
        return first;
    }

    /** Makes the slot's tab window with the tab in it; the callback hears when the tab is ready. */
    protected TabModel createTabWindow(WindowSlot slot, String title, TabPanel tab, TabReadyCallback ready, Object content, Dimension size) {
        TabModel model = new TabModel(title);
        model.takeSlot(tab.getContent()); // a slot of its own, so it keeps its own place and contents (a restored tab: the slot it was saved in)
        model.setCaption(title);
        model.addTab(tab, OpenMode.DEFAULT);
        // Applied before the saved bounds, so for a restored tab with a non-empty saved place
        // those bounds replace this size.
        if (size != null) {
            model.setSize(size);
        }
        java.awt.Rectangle place = model.getSettings().getBounds();
        if (model.getSettings().getContentCount() > 0 && !place.isEmpty()) // a restored tab's window where it was, placed before it shows: one moved once shown can come back at 0,0
            model.setBounds(place);
        // The slot gets the window and the callback runs only after the window is sized and
        // placed.
        slot.setWindow(model);
        ready.onReady(tab);
        return model;
    }
}
