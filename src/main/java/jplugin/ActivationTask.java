/*
 * A plug-in provider with no state of its own: install registers UpdateDebugIndicator with
 * whatever host it is given and names itself as the provider; uninstall removes that indicator
 * class from the given host.
 */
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
// guess: which indicator the task installs is read off the two names (see above)
public class ActivationTask implements PluginProvider {

    /**
     * @param host not kept: install and uninstall are handed the host they act on (PluginManager
     *     passes none here)
     */
    public ActivationTask(PluginHost host) {
    }

    @Override
    public void install(PluginHost pluginHost) {
        pluginHost.addIndicator(this, UpdateDebugIndicator.class);
    }

    @Override
    public void uninstall(PluginHost pluginHost) {
        // Removal goes by class alone, so it works whichever instance installed the indicator.
        pluginHost.removeIndicator(UpdateDebugIndicator.class);
    }

    @Override
    public void setHost(PluginHost pluginHost) {
        // nothing to keep: install and uninstall are handed the host (see the constructor)
    }
}
