/*
 * A base for saved content whose entry points each end in an empty hook, so a subclass that
 * overrides nothing restores, saves and resets as no-ops. Each instance also keeps a map of table
 * settings and a transient loaded flag. Static helpers load or save settings on a list of views,
 * and notifyChanged fires a settings-changed event when settings exist.
 */
package belvalio;

import java.util.List;

import jclient.ClientApp;

import jxmlable.DontObfuscate;

import trader.tab.TabModel;
import trader.tab.TabPanel;

/**
 * Saved state of one page or window: save() takes it from the open panel, restore() opens it
 * again, reset() forgets it.
 * <p>
 * Subclasses name their hooks differently (open, apply, attach, updateTabs for restoring;
 * readFrom, capture, storeState, setTab for saving; clear, clearContract for resetting). The
 * main entry points run through those hooks in turn, so whichever one a subclass overrides is
 * reached.
 */
public abstract class AbstractContent implements DontObfuscate {

    /** Set once the saved content has been opened again (or its opening asked for); never saved. */
    private transient boolean m_loaded;

    /** @return the running application */
    protected static ClientApp getClientApp() {
        return ClientApp.getInstance();
    }

    /** Reopens the saved page in the given location. */
    public void restore(ClientApp app, TabModel location) {
        // Enters the restore chain at open. A subclass that overrides restore itself skips every
        // hook below.
        open(app, location);
    }

    /** Reopens the saved content in a tab of the frame; content that opens nothing there leaves it as it is. */
    public void restore(jclient.ClientFrame frame, TabPanel tab) {
    }

    /** Settings the content's tables keep with it (their sorting...), by key; saved with the content. */
    private java.util.Map<String, Object> m_settingsStore = new java.util.HashMap<>();

    public java.util.Map<String, Object> getSettingsStore() {
        // Returns the live map, so tables write their settings into it directly.
        return m_settingsStore;
    }

    /** Reopens the saved content in a window of its own. */
    public void show() {
        // Passes a null location, so every hook in the restore chain receives a null TabModel.
        restore(getClientApp(), null);
    }

    public void open(ClientApp app, TabModel location) {
        // Each link only calls the next. Overriding one link without calling super stops the chain
        // there, and the later hooks are not reached.
        apply(app, location);
    }

    public void apply(ClientApp app, TabModel location) {
        attach(app, location);
    }

    public void attach(ClientApp app, TabModel location) {
        updateTabs(app, location);
    }

    /** Last restore hook; content that opens nothing of its own leaves it as it is. */
    public void updateTabs(ClientApp app, TabModel location) {
    }

    /** Takes the state to save from the open panel. */
    public void save(TabPanel panel) {
        // The save chain runs readFrom, capture, storeState and setTab, each only forwarding to
        // the next.
        readFrom(panel);
    }

    public void readFrom(TabPanel panel) {
        capture(panel);
    }

    public void capture(TabPanel panel) {
        storeState(panel);
    }

    public void storeState(TabPanel panel) {
        setTab(panel);
    }

    /** Last save hook; content that keeps nothing of the panel leaves it as it is. */
    public void setTab(TabPanel panel) {
    }

    /** Forgets the saved state. */
    public void reset() {
        // The reset chain runs clear and then clearContract.
        clear();
    }

    public void clear() {
        clearContract();
    }

    /** Last reset hook; content that stores nothing leaves it as it is. */
    public void clearContract() {
    }

    /** @return true when nothing worth restoring is stored */
    public boolean isEmpty() {
        // Base hasUnderlying always returns false, so base content always reports empty; a
        // subclass changes this only by overriding hasUnderlying.
        return !hasUnderlying();
    }

    /** @return true when the content holds the instrument its page opens on; the base holds none */
    public boolean hasUnderlying() {
        return false;
    }

    /** @return true when the content opens in a window of its own rather than in a tab */
    public boolean isStandalone() {
        return false;
    }

    /** @return false for content that is saved but never reopened on start */
    public boolean supportsRestore() {
        return true;
    }

    /** @return whether the saved content has been opened again since it was read */
    public boolean isLoaded() {
        return m_loaded;
    }

    protected void setLoaded(boolean loaded) {
        // The base never sets the flag itself; only subclasses set it, and it starts false on
        // every read because it is transient.
        m_loaded = loaded;
    }

    /** Tells the listeners of the user's settings, which hold this content, that it changed. */
    protected void notifyChanged() {
        Settings settings = ClientApp.getSettings();
        // While no settings exist yet, the change is not announced.
        if (settings != null) {
            settings.events().fireSettingsChanged();
        }
    }

    /** Called once the content has been read from the settings file. */
    public void postLoad() {
    }

    /** Applies the saved settings to each view. */
    public static void loadAll(List<? extends ISettingsAware> views) {
        // Calls each view's loadSettings in list order. Nothing is caught, so an exception from
        // one view stops the views after it.
        for (ISettingsAware view : views) {
            view.loadSettings();
        }
    }

    /** Stores each view's state in the settings. */
    public static void saveAll(List<? extends ISettingsAware> views) {
        // Calls saveSettings in list order, with the same rule: an exception from one view stops
        // the views after it.
        for (ISettingsAware view : views) {
            view.saveSettings();
        }
    }
}
