/*
 * Defines the lifecycle of a configuration page. The window gets the page's component from
 * createComponent, then passes that same component to load, save or cancel. The label and
 * application mode are fixed when the page is made.
 */
package trader.configuration.data;

import javax.swing.JComponent;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import trader.action.ValidationException;
import trader.common.tag.ActionGroup;

/**
 * A page of a window's configuration, named by its label and shown in the application modes given:
 * the configuration window asks it for its component, has it load the settings into it, save them
 * back (refusing invalid values with a ValidationException) or drop the changes.
 */
public abstract class ConfigPage {
    private final ActionGroup label;
    /**
     * The application mode the page is shown in, as passed to the constructor.
     */
    private final ApplicationMode mode;

    protected ConfigPage(ActionGroup label, ApplicationMode mode) {
        this.label = label;
        this.mode = mode;
    }

    public ActionGroup getLabel() {
        return this.label;
    }

    public ApplicationMode getMode() {
        return this.mode;
    }

    /**
     * The component made here is the one later passed to load, save and cancel.
     */
    public abstract JComponent createComponent(IContentProvider parent);

    public abstract void load(JComponent component);

    /**
     * Throws ValidationException to refuse the values; ConfigItem turns panel errors into this
     * exception.
     */
    public abstract void save(JComponent component) throws ValidationException;

    /**
     * Drops unsaved edits; ConfigItem does this by loading again.
     */
    public abstract void cancel(JComponent component);
}
