/*
 * Keeps a page's container and a modified flag that the apply, cancel and refresh paths clear.
 * apply runs applyChanges, whose base form calls onOK, and then clears the flag. refresh and
 * cancel both call the reload() hook and then clear it, and reload(keepChanges) skips refresh
 * while edits are pending. Subclasses fill in reload, onOK or applyChanges, and destroy.
 */
package feature.configure.panels.generic;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;

import jclient.ClientApp;

import feature.configure.ConfigContainer;
import feature.configure.ConfigException;

/**
 * A page of the configuration window. The node that owns it applies it on OK/Apply
 * ({@link #apply}), reloads it from the settings ({@link #refresh}) and asks it for changes.
 */
public abstract class ConfigPanelBase extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Set from outside; this class only stores it.
     */
    private ConfigContainer container;
    private boolean modified;

    public void setContainer(ConfigContainer container) {
        this.container = container;
    }

    public ConfigContainer getContainer() {
        return container;
    }

    /**
     * getContext and context both return the application singleton, not anything held by the page.
     */
    public ClientApp getContext() {
        return ClientApp.getInstance();
    }

    public ClientApp context() {
        return getContext();
    }

    /** Applies the page's values (isOk: the window closes after) and clears the modified mark. */
    public void apply(boolean isOk) throws ConfigException {
        applyChanges(isOk);
        // Cleared only after applyChanges returns; a ConfigException leaves the page marked as
        // edited.
        modified = false;
    }

    /** Writes the page's values back to the settings object it edits; subclasses write theirs. */
    public void applyChanges(boolean isOk) throws ConfigException {
        onOK();
    }

    /** Reads the page's values from the settings object it edits; subclasses read theirs. */
    protected void reload() {
    }

    /** Reads the page again from the settings; keepChanges leaves a page with edits as it is. */
    public void reload(boolean keepChanges) {
        // Example: keepChanges true with modified true returns at once; keepChanges false always
        // refreshes.
        if (keepChanges && hasChanges())
            return;
        refresh();
    }

    /** Drops the edits: the page shows the stored settings again. */
    protected void cancel() {
        reload();
        modified = false;
    }

    public void refresh() {
        reload();
        modified = false;
    }

    /** A page's own write-back of its values, run by applyChanges. */
    public void onOK() {
    }

    /**
     * Nothing in this class sets the flag to true; only setModified and setDirty do, and apply,
     * cancel and refresh clear it.
     */
    public boolean hasChanges() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    /** Marks the page as edited or not (as setModified). */
    public void setDirty(boolean dirty) {
        setModified(dirty);
    }

    /** Drops the edits: the page shows the stored settings again (as cancel). */
    public void reset() {
        cancel();
    }

    /**
     * Pages are resizable unless a subclass returns false.
     */
    public boolean isResizable() {
        return true;
    }

    public void enablePanel(boolean enabled) {
        setEnabledTree(this, enabled);
    }

    /**
     * Walks the whole component tree recursively, so nested panels and their fields are switched
     * too.
     */
    private static void setEnabledTree(Component c, boolean enabled) {
        c.setEnabled(enabled);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                setEnabledTree(child, enabled);
    }

    /** Releases what the page registered (listeners on settings); subclasses add theirs. */
    public void destroy() {
    }
}
