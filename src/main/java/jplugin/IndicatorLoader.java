/*
 * Loads the built-in indicator plugin by reflection and records indicator descriptors in the
 * plugin settings on behalf of PluginManager. Class-based indicators are built through
 * instantiateIndicator. That method uses an installed plugin's own class loader when it finds one
 * and falls back to Class.forName otherwise. Custom indicators are stored as given. The loader
 * keeps no state beyond the manager and selector it was built with, so every change lands in
 * host.getSettings().getIndicatorDescriptors().
 */
package jplugin;

import com.ib.support.indicator.CustomIndicator;
import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.Indicator;

import feature.selector.CutoffFilter;

import solleza.indicator.ArIndicatorDescriptor;
import solleza.indicator.CustomIndicatorDescriptor;
import solleza.indicator.IndicatorDescriptor;

import jplugin.descriptor.PluginDescriptor;

import jutils.ArrayUtils;

import obtator.iserver.ServerState;

import com.ib.support.plugin.PluginProvider;

public class IndicatorLoader {

    private static final String indicatorPluginClassName = "com.ib.indicators.IndicatorPlugin";
    private static final String chartPluginClassName = "com.ib.chart.ChartPlugin";
    private final PluginManager host;
    private final CutoffFilter selector;

    public IndicatorLoader(PluginManager host, CutoffFilter selector) {
        this.host = host;
        this.selector = selector;
    }

    void loadIndicators() {
        try {
            // The class is resolved by name at run time. If it is missing, the exception is caught
            // below and logged, and the caller carries on.
            PluginProvider indicators = (PluginProvider) Class.forName(indicatorPluginClassName).newInstance();
            // In server mode the load step is skipped and only install runs.
            if (!ServerState.getInstance().isServerMode()) indicators.load(host);
            indicators.install(host);
        } catch (Exception e) {
            ArrayUtils.logError("Error loading IB indicators", e);
        }
    }

    public void registerClassIndicator(PluginProvider plugin, Class<?> indicatorClass) throws Exception {
        // The plugin's class name is passed so that instantiateIndicator can find the installed
        // plugin and load the class through it.
        IBIndicator indicator = (IBIndicator) instantiateIndicator(plugin.getClass().getName(), indicatorClass.getName());
        IndicatorDescriptor updated = new IndicatorDescriptor(null, indicator);
        // Class indicators pass true here, while registerCustomIndicator passes false for the same
        // call.
        host.getSettings().getIndicatorDescriptors().addDescriptor(updated, true);
    }

    public void registerCustomIndicator(PluginProvider plugin, CustomIndicator ind) throws Exception {
        CustomIndicatorDescriptor id = new CustomIndicatorDescriptor(plugin.getClass().getName(), ind);
        host.getSettings().getIndicatorDescriptors().addDescriptor(id, false);
    }

    public void removeIndicator(Class<?> indicatorClass) {
        ArIndicatorDescriptor indDescriptor = host.getSettings().getIndicatorDescriptors();
        IndicatorDescriptor current = indDescriptor.findDescriptor(indicatorClass.getName(), false);
        // When no descriptor matches the class name, the list is left unchanged.
        if (current != null) {
            indDescriptor.removeDescriptor(current);
        }
    }

    /**
     * Never throws: any failure is logged and null is returned.
     */
    public Indicator instantiateIndicator(String pluginClassName, String indicatorClassName) {
        try {
            PluginDescriptor plugin = host.findDescriptor(pluginClassName);
            try {
                // Installed plugins load the class through their own class path.
                if (PluginManager.depth != 0 || plugin != null) {
                    return (Indicator) plugin.loadClass(indicatorClassName).newInstance();
                }
            } catch (Exception e) {
                throw e;
            }
            // This line is reached only when depth is 0 and no installed descriptor exists for the
            // plugin class name, so the indicator comes from the application's own class path.
            return (IBIndicator) Class.forName(indicatorClassName).newInstance();
        } catch (Exception e) {
            ArrayUtils.logException(e);
            return null;
        }
    }
}
