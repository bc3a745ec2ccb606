/*
 * Adapts a ConfigPanel to the ConfigPage lifecycle, passing a shared ConfigHolder to the panel's
 * load and save. It ignores components that are not ConfigPanels, and it makes cancel a reload.
 */
package trader.configuration.data;

import javax.swing.JComponent;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import trader.action.ActionException;
import trader.action.ValidationException;
import trader.common.tag.ActionGroup;

/**
 * A configuration page shown by a ConfigPanel of its own: the panel loads from and saves to the
 * holder of the window configurations.
 */
public abstract class ConfigItem extends ConfigPage {
    /**
     * Every load, save and cancel of this page uses this same holder.
     */
    private final ConfigHolder holder;

    protected ConfigItem(ActionGroup label, ConfigHolder holder, ApplicationMode mode) {
        super(label, mode);
        this.holder = holder;
    }

    public ConfigHolder getHolder() {
        return holder;
    }

    /** The page's panel (a ConfigPanel loads and saves itself). */
    public abstract JComponent createPanel(IContentProvider root);

    @Override
    public JComponent createComponent(IContentProvider parent) {
        // The page's component is always the panel that createPanel makes.
        return createPanel(parent);
    }

    @Override
    public void load(JComponent component) {
        // Components that are not a ConfigPanel are skipped without error.
        if (component instanceof ConfigPanel)
            ((ConfigPanel) component).load(holder);
    }

    @Override
    public void save(JComponent component) throws ValidationException {
        if (!(component instanceof ConfigPanel))
            return;
        // An ActionException from the panel becomes a ValidationException that carries only its
        // message.
        try {
            ((ConfigPanel) component).save(holder);
        } catch (ActionException e) {
            throw new ValidationException(e.getMessage());
        }
    }

    @Override
    public void cancel(JComponent component) {
        // Cancel reloads from the holder, dropping any edits still in the component.
        load(component);
    }
}
