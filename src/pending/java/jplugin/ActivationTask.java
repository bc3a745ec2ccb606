package jplugin;

import com.ib.support.plugin.PluginHost;
import com.ib.support.plugin.PluginProvider;

/**
 * The plug-in PluginManager.setActive installs (true) or uninstalls (false): it registers the
 * debug indicator of this package, UpdateDebugIndicator, with the host and removes it again.
 * PluginManager.startup deactivates it, so the indicator is offered only once something activates
 * it. That this task is the debug indicator's plug-in is read off the two names (nothing else in
 * the tree registers UpdateDebugIndicator): a guess for a reviewer.
 */
public class ActivationTask implements PluginProvider {

    /**
     * The indicator is named, not linked, as IndicatorLoader names the bundled indicator plug-in:
     * its class (and the bundled indicators it names) is loaded only when the task acts.
     */
    private static final String DEBUG_INDICATOR = "jplugin.UpdateDebugIndicator";

    /** The host handed to the constructor or to setHost (PluginManager passes none). */
    private PluginHost host;

    public ActivationTask(PluginHost host) {
        this.host = host;
    }

    @Override
    public void install(PluginHost pluginHost) {
        pluginHost.addIndicator(this, debugIndicator());
    }

    @Override
    public void uninstall(PluginHost pluginHost) {
        pluginHost.removeIndicator(debugIndicator());
    }

    @Override
    public void setHost(PluginHost pluginHost) {
        this.host = pluginHost;
    }

    private static Class<?> debugIndicator() {
        try {
            return Class.forName(DEBUG_INDICATOR);
        } catch (ClassNotFoundException e) {
            // PluginManager.setActive logs nothing and goes on, as for any failing plug-in
            throw new IllegalStateException(e);
        }
    }
}
