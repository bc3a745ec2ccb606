/*
 * Holds the two plug-in parts of the user settings. Each is created empty with the object and has
 * no setter, so callers always get the same instance and change it in place.
 */
package jplugin;

import solleza.indicator.ArIndicatorDescriptor;

/**
 * The plug-in part of the user settings: the plug-ins installed and the indicators installed in
 * the chart (built-in ones and those plug-ins add).
 */
public class PluginSettings
{
	private InstalledPlugins m_installedPlugins = new InstalledPlugins();
	private ArIndicatorDescriptor m_indicatorDescriptors = new ArIndicatorDescriptor();

	public InstalledPlugins getInstalledPlugins() {
		return m_installedPlugins;
	}

	public ArIndicatorDescriptor getIndicatorDescriptors() {
		return m_indicatorDescriptors;
	}
}
