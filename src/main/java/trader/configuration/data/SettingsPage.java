/*
 * Abstract base for the pages of the settings tree. The settings window calls createContent, then
 * loadContent, then applyContent on OK, and releaseContent when it closes. The base load and apply
 * pass the page's parent group to a ConfigPanel content and do nothing for any other component.
 * Constructing a page with a parent registers it in that group immediately.
 */
package trader.configuration.data;

import javax.swing.JComponent;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import trader.action.ActionException;
import trader.common.tag.ActionGroup;

/**
 * A page of the settings tree, named by its label and shown in the application modes given: the
 * settings window asks it for its content, then has it load the content, apply it (OK) and release
 * it. A content that is a ConfigPanel is loaded and saved through the page's group; pages with
 * other content override those steps.
 */
public abstract class SettingsPage {
    private final ActionGroup label;
    private final SettingsGroup parent;
    private final ApplicationMode mode;

    protected SettingsPage(ActionGroup label, ApplicationMode mode) {
        // A page made without a parent sits at the top of the tree, and its ConfigPanel content is
        // then loaded and saved with a null group.
        this(label, null, mode);
    }

    protected SettingsPage(ActionGroup label, SettingsGroup parent, ApplicationMode mode) {
        this.label = label;
        this.parent = parent;
        this.mode = mode;
        if (parent != null)
            parent.add(this);
    }

    public ActionGroup getLabel() {
        return this.label;
    }

    /** The group the page sits in; null for a page at the top of the tree. */
    public SettingsGroup getParent() {
        return this.parent;
    }

    /** The application modes the page is shown in. */
    public ApplicationMode getMode() {
        return this.mode;
    }

    /** The component the settings window shows for the page. */
    public abstract JComponent createContent(IContentProvider contentProvider);

    /** Fills the content with the current settings. */
    public void loadContent(JComponent component) {
        // Content of any other type is skipped without notice. A subclass whose content is not a
        // ConfigPanel must override both this method and applyContent for anything to be loaded or
        // stored.
        if (component instanceof ConfigPanel)
            ((ConfigPanel) component).load(this.parent);
    }

    /** Stores what the content shows in the settings. */
    public void applyContent(JComponent component) throws ActionException {
        if (component instanceof ConfigPanel)
            ((ConfigPanel) component).save(this.parent);
    }

    /** Lets go of the content when the settings window closes; the base page keeps nothing. */
    public void releaseContent(JComponent component) {
    }
}
