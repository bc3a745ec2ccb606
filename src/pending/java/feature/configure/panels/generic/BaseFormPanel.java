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
        super.applyChanges(isOk);
        if (this instanceof FontSettingsSection)
            ((FontSettingsSection) this).applyFonts();
    }

    @Override
    protected void reload() {
        super.reload();
        if (this instanceof FontSettingsSection)
            ((FontSettingsSection) this).loadFonts();
    }

    /** Shows the dialog's content on this page. */
    public void addRootPane(RootPaneContainer dialog) {
        addContent(dialog.getRootPane(), FILL);
    }
}
