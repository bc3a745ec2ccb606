package trader.common.factory;

import java.awt.Window;
import java.util.Iterator;

import jclient.ClientApp;
import jclient.WindowFacade;

import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import jutils.ArrayUtils;

import trader.common.SlotCursor;
import trader.common.SlotVisitor;
import trader.common.WindowCollection;
import trader.common.WindowFilter;
import trader.common.WindowSlot;

import obtator.feature.welcome.StartupTrace;

/**
 * Base for factories that restore their windows into a collection of slots.
 */
public abstract class AbstractWindowFactory implements FeatureTab
{
    private final ClientApp client;
    private WindowCollection slots;
    private final WindowFilter windowOptions;
    private final ClassRegistry windowCallbacks = new WindowLocator();

    public ClientApp getClient() {
        return client;
    }

    /**
     * @return see {@link WindowSlot}
     */
    public WindowCollection getSlots() {
        return slots;
    }

    public WindowFilter getWindowOptions() {
        return windowOptions;
    }

    protected WindowsSettings getWindowsSettings() {
        return client.getWindowsSettings();
    }

    public AbstractWindowFactory(WindowCollection slots) {
        // Uses the global client instance.
        this(ClientApp.getInstance(), slots);
    }

    public AbstractWindowFactory(ClientApp client, WindowCollection slots) {
        this(client, slots, WindowFilter.PRIMARY_FILTER);
    }

    public AbstractWindowFactory(ClientApp client, WindowCollection slots, WindowFilter windowOptions) {
        this.client = client;
        this.slots = slots;
        // A null filter falls back to PRIMARY_FILTER, so getWindowOptions never returns null.
        this.windowOptions = windowOptions != null ? windowOptions : WindowFilter.PRIMARY_FILTER;
    }

    /** The name the factory's windows are saved under; by default the feature's name. */
    public String getWindowName() {
        return getName();
    }

    /**
     * Restores the factory's windows saved in the settings. A factory restores its windows with
     * restoreWindows/restoreWindowsFor and its own listener; the base factory has none to restore.
     *
     * @param resumeWindows whether windows already open are to be resumed as well
     */
    public void restoreAll(boolean resumeWindows) {
    }

    /**
     * Restores the windows configured under the given name.
     */
    public final void restoreWindows(String tabName, ConfigurationListener listener) {
        restoreWindowsFor(listener, tabName);
    }

    /**
     * Restores the windows configured under each of the given names.
     */
    public final void restoreWindowsFor(ConfigurationListener listener, String ... tabNames) {
        // Names are handled in the order given, restoring every configuration stored under each in
        // turn.
        for(String tabName : tabNames){
            for (Iterator<WindowConfiguration> iterator = getWindowsSettings().namedIterator(tabName); iterator.hasNext(); ) {
                StartupTrace.mark("WindowCollectionFactory", "runRestorator");
                WindowConfiguration window = iterator.next();
                WindowSlot slot = getSlots().findBySecondaryName(window.getSecondaryName());
                // A configuration with no matching slot is skipped with a warning, and
                // listener.restore is not called for it.
                if(slot == null) {
                    ArrayUtils.logWarning("request for window slot with name [" + window.getSecondaryName() + "] "
                            + "was denied, all slots are [" + getSlots() + "]");
                    continue;
                }
                // This hook runs only when the lookup by secondary name returned a slot known
                // under another name.
                if(!window.getSecondaryName().equals(slot.getName())) {
                    onRestoreWindow(tabName, window, slot);
                }
                // This only logs a note; the restore still goes ahead on an unavailable slot. Slot
                // "0" and a disconnected client never produce the note, and a RowFilter listener
                // can silence it.
                if (client.isConnected() && !slot.isAvailable() && !"0".equals(slot.getName())) {
                    boolean isTemporaryError = true;
                    if(listener instanceof RowFilter) {
                        isTemporaryError = ((RowFilter) listener).reportsUnavailableSlots();
                    }
                    if(isTemporaryError) {
                        ArrayUtils.logNote("Note: window slot is not available " + slot
                                + ", all slots are " + "[" + getSlots() + "]");
                    }
                }
                // A failing restore is logged so the remaining configurations still restore.
                // Exceptions from onRestoreWindow are not caught here.
                try {
                    listener.restore(window, slot);
                }
                catch(Exception ex) {
                    ArrayUtils.logError(ex);
                }
            }
        }
    }

    /**
     * Called when the configuration's secondary name differs from the name of the slot found for it.
     * @param tabName name the configuration was restored under
     * @param window contains instructions on type of window(s) to create/resume
     * @param slot the slot found for the configuration
     */
    protected void onRestoreWindow(String tabName, WindowConfiguration window, WindowSlot slot) {
    }

    /**
     * @see FeatureTab#setActivated(boolean)
     */
    @Override
    public final void setActivated(boolean evt)
    {
        // Every window in slots has to be a WindowHandle; this cast, and the same one in refresh,
        // setVisibleState and save, would throw otherwise.
        slots.forEach(new ChildVisibilitySetter(evt));
    }

    /**
     * @see FeatureTab#refresh()
     */
    @Override
    public final void refresh() {
        // Subclass preparation runs before any window refreshes.
        prepareRefresh();
        slots.forEach(o-> ((WindowHandle) o).refresh());
    }

    protected void prepareRefresh(){}

    /**
     * Lets go of the factory's windows when the session's windows are cleared; factories that
     * keep their windows in slots of their own (RestrictedWindowHost) empty them.
     */
    public void reset() {
    }

    @Override
    public void setVisibleState(boolean visible) {
        slots.forEach(o-> ((WindowHandle) o).setVisibleState(visible));
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void save()
    {
        slots.forEach(o-> ((WindowHandle) o).save());
    }

    @Override
    public ClassRegistry getWindowCallbacks() {
        return windowCallbacks;
    }

    private class WindowLocator implements ClassRegistry{
        @Override
        public boolean contains(Class clazz) {
            return findWindowOf(clazz) != null;
        }

        @Override
        public void register(Class clazz) {
            // Shows and raises the first matching window; does nothing when none matches.
            Window window = findWindowOf(clazz);
            if(window != null){
                window.setVisible(true);
                window.toFront();
            }
        }
        /**
         * Returns the first slot window that holds content of clazz and passes getWindowOptions.
         * Slots without a window are skipped.
         */
        private Window findWindowOf(Class clazz){
            final SlotCursor cursor = slots.iterator();
            while (cursor.hasNext()) {
                final WindowSlot slot = cursor.next();
                final boolean isWindowHandle = slot.getWindow() != null;
                if(isWindowHandle) {
                    boolean isAccepted = slot.getWindow().hasContent(clazz)
                            && getWindowOptions().accepts(slot.getWindow());
                    if(isAccepted) {
                        return slot.getWindow();
                    }
                }
            }
            return null;
        }
    }

    class ChildVisibilitySetter implements SlotVisitor{
        private final boolean visible;
        ChildVisibilitySetter(boolean visible){
            this.visible = visible;
        }

        @Override
        public void visit(WindowFacade slot) {
            ((WindowHandle)slot).setActivated(visible);
        }
    }
}
