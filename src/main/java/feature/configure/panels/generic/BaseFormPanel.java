/*
 * Base for settings form pages. applyChanges and reload first call the superclass, then the empty
 * save or load hook that a subclass fills in, then apply or load fonts when the page is a
 * FontSettingsSection. Content is added through addContent with FILL, whether it is a plain
 * component or a dialog's root pane.
 */
package feature.configure.panels.generic;

import java.awt.Component;

import javax.swing.RootPaneContainer;

import feature.configure.ConfigException;
import feature.configure.FontSettingsSection;

/**
 * A settings form page; a form can host a dialog's content (its root pane) as the page.
 */
public class BaseFormPanel extends BasePanel {
    private static final long serialVersionUID = 1L;

    private final boolean scrollable;

    public BaseFormPanel() {
        // Pages built with no arguments are scrollable. Only the boolean constructor can turn
        // scrolling off.
        this(true);
    }

    public BaseFormPanel(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public BaseFormPanel(Component mainComponent) {
        super(mainComponent);
        this.scrollable = true;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    /** A font section writes its sizes with the page. */
    @Override
    public void applyChanges(boolean isOk) throws ConfigException {
        // The steps run in order: superclass first, then save, then fonts. If save throws
        // ConfigException, applyFonts is never reached.
        super.applyChanges(isOk);
        save(isOk);
        if (this instanceof FontSettingsSection)
            ((FontSettingsSection) this).applyFonts();
    }

    @Override
    protected void reload() {
        super.reload();
        // load runs after the superclass reload, and loadFonts runs last for font sections.
        load();
        if (this instanceof FontSettingsSection)
            ((FontSettingsSection) this).loadFonts();
    }

    /** Writes the page's fields back to the settings they edit; a page with fields overrides it. */
    protected void save(boolean isOk) throws ConfigException {
    }

    /** Reads the page's fields from the settings they edit; a page with fields overrides it. */
    protected void load() {
    }

    /** Makes the panel the page's main component. */
    public void setPanel(Component panel) {
        addContent(panel, FILL);
    }

    /** The user's settings the pages edit. */
    protected belvalio.Settings getSettings() {
        return jclient.ClientApp.getSettings();
    }

    /** Shows the dialog's content on this page. */
    public void addRootPane(RootPaneContainer dialog) {
        addContent(dialog.getRootPane(), FILL);
    }
}
