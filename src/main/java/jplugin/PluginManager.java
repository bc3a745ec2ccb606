/*
 * Manages the client's plugins. It installs them from an XML descriptor file or URL, copies their
 * class path jars into a local plugin directory, instantiates and caches their provider classes,
 * and removes them again. It is also the PluginHost that plugins call back into, passing indicator
 * registration on to its IndicatorLoader. Installed descriptors persist in the user settings,
 * while loadedPlugins caches provider instances for the session only. Many branches check the
 * static depth counter, which the constructor raises only when DebugFlags.enabled is set.
 */
package jplugin;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import com.ib.support.indicator.CustomIndicator;
import com.ib.support.plugin.PluginHost;
import com.ib.support.plugin.PluginProvider;
import com.ib.support.plugin.UserSetting;

import iserver.ServerContext;

import jclient.ClientApp;

import jplugin.descriptor.ClassPath;
import jplugin.descriptor.ClassPathEntry;
import jplugin.descriptor.PluginDescriptor;

import belvalio.Settings;

import jutils.ArrayUtils;

import jxmlable.XmlParser;
import jxmlable.parser.CustomXmlHandlers;

import obtator.jutils.DebugFlags;
import obtator.jutils.UrlUtils;
import obtator.jutils.ReportUtils;
import obtator.jutils.DownloadStatus;
import obtator.jutils.FeatureFlags;
import obtator.jutils.LegendOffsets;

public class PluginManager implements PluginHost {
    /**
     * The platform separator is used to build local plugin paths; URL paths are joined with "/"
     * instead.
     */
    private static String fileSeparator = System.getProperty("file.separator");
    /**
     * Set by initialize. getInstance returns a different manager in server mode.
     */
    private static PluginManager instance;

    private final ClientApp client;
    /**
     * Keyed by plugin class name. Entries are added only by loadPlugin.
     */
    private final Map<String, PluginProvider> loadedPlugins;
    private final IndicatorLoader indicators;

    public PluginSettings getSettings() { return client.getUserSettings().getPluginSettings(); }
    public IndicatorLoader getIndicators() { return indicators; }

    public static void initialize(ClientApp owner) { instance = new PluginManager(owner); }

    public static PluginManager getInstance() {
        // In server mode the server context's manager is returned, so the static instance serves
        // only the client.
        if (ServerContext.getInstance().isServerMode()) return ServerContext.getInstance().getPluginManager();
        return instance;
    }

    public PluginManager(ClientApp core) {
        loadedPlugins = new HashMap<>();
        client = core;
        indicators = new IndicatorLoader(this, core.getCutoffFilter());
        // The user-settings XML handler is registered only outside server mode.
        if (!ServerContext.getInstance().isServerMode()) CustomXmlHandlers.register(new UserSettingsXmlHandler(this));
        // depth is static, so every manager built while debug flags are on raises it for all
        // instances. The depth checks in this class then take their non-default branches.
        if (DebugFlags.enabled) depth++;
    }

    public void startup() {
        getSettings().getInstalledPlugins().attach(this);
        getSettings().getInstalledPlugins().loadAll(this);
        // Passing false runs the activation task's uninstall step once the installed plugins are
        // attached and loaded.
        setActive(false);
        getIndicators().loadIndicators();
    }

    public void setActive(boolean start) {
        try {
            // A fresh ActivationTask is made on each call, and start picks install or uninstall.
            // Any exception is swallowed, so callers never see a failure.
            PluginProvider task = new ActivationTask(null);
            if (start) task.install(this);
            else task.uninstall(this);
        } catch (Exception e) {
            // Do nothing.
        }
    }

    PluginDescriptor findDescriptor(String pluginClassName) {
        return getSettings().getInstalledPlugins().find(pluginClassName);
    }

    public boolean isEnabled(String pluginClassName) {
        PluginDescriptor plugin = findDescriptor(pluginClassName);
        try {
            // With depth 0, a missing descriptor gives false and a found one answers with its own
            // enabled flag.
            if (depth != 0 || plugin != null) return plugin.isEnabled();
        } catch (Exception e) {
            throw e;
        }
        return false;
    }

    public PluginProvider getPlugin(String pluginClassName) {
        // A cached provider is returned directly. Otherwise loadPlugin loads and caches one; if
        // that fails, the exception is logged and null is returned.
        PluginProvider result = loadedPlugins.get(pluginClassName);
        try {
            if (result == null) result = loadPlugin(pluginClassName);
        } catch (Exception e) {
            ArrayUtils.logException(e);
        }
        return result;
    }

    /**
     * Every installation failure is shown to the user in an error dialog and logged. The method
     * then returns false instead of throwing.
     */
    public boolean install(String xmlDescriptorPath) {
        try {
            return installFromFile(xmlDescriptorPath);
        } catch (Exception e) {
            ArrayUtils.showError(ClientApp.getMainFrame(), e.toString());
            ArrayUtils.logException(e);
            return false;
        }
    }

    private boolean installFromFile(String xmlDescriptorPath) throws Exception {
        // The plugin directory is created first, so both the descriptor copy and the class path
        // jars have a destination.
        FeatureFlags.createDirectory(pluginDirectory());
        String descriptorDiskPath = pluginPath(ArrayUtils.getFileName(xmlDescriptorPath));
        // This parent path is the base that relative class path entries are resolved against in
        // installEntry.
        String descriptorUrlPath = ArrayUtils.getParentPath(xmlDescriptorPath);
        try {
            // URLs are downloaded and local paths are copied. Either failure raises
            // bad_descriptor_file.
            if (UrlUtils.isUrl(xmlDescriptorPath)) {
                DownloadStatus status = FeatureFlags.newStatus();
                FeatureFlags.downloadUrl(new UrlUtils(xmlDescriptorPath), descriptorDiskPath, status);
                if (status.hasFailed()) throw new PluginException("bad_descriptor_file", xmlDescriptorPath);
            }
            else if (!ArrayUtils.copyFile(xmlDescriptorPath, descriptorDiskPath)) throw new PluginException("bad_descriptor_file", xmlDescriptorPath);
            // The descriptor is parsed from the local copy, not from the source location.
            PluginDescriptor desc = parseDescriptor(descriptorDiskPath);
            desc.setSourcePath(xmlDescriptorPath);
            desc.setLocalPath(descriptorDiskPath);
            desc.setBaseUrl(descriptorUrlPath);
            // Jars are fetched before the descriptor is added to the settings. A class path
            // failure therefore returns or throws without leaving an installed entry.
            if (!installClassPath(desc.getClassName(), desc.getClassPath(), descriptorUrlPath)) return false;
            // The descriptor has to be registered before loadPlugin, because loadPlugin finds the
            // class through findDescriptor.
            getSettings().getInstalledPlugins().addPlugin(desc);
            PluginProvider plugin = null;
            try {
                plugin = loadPlugin(desc.getClassName());
            }
            catch (Exception e) {
                // A plugin that cannot be loaded is uninstalled again, which deletes its copied
                // files and drops its descriptor, before the error is rethrown.
                uninstall(desc.getClassName());
                throw e;
            }
            try {
                plugin.install(this);
            }
            catch (Throwable t) {
                // Throwable is caught so that errors from plugin code also roll back the install;
                // the cause is wrapped in plugin_install_error.
                uninstall(desc.getClassName());
                throw new PluginException("plugin_install_error", desc.getClassName(), t);
            }

            ArrayUtils.logInfo("The plugin " + desc.getClassName() + " was successfully installed from " + xmlDescriptorPath);
            return true;
        } catch (Exception e) {
            throw e;
        }
    }

    private PluginDescriptor parseDescriptor(String path) throws Exception {
        try {
            FileInputStream in = new FileInputStream(path);
            PluginDescriptor descriptor = new PluginDescriptor();
            XmlParser.parse(descriptor, in);
            return descriptor;
        } catch (Exception e) {
            // Any read or parse failure is wrapped as bad_plugin_xml together with the path.
            throw new PluginException("bad_plugin_xml", path, e);
        }
    }

    private boolean installClassPath(String pluginClassName, ClassPath cp, String baseUrl) throws Exception {
        try {
            boolean result = true;
            for (int i = 0; i < cp.size(); i++) {
                // Entries are installed in order. Once one returns false, the && short-circuits,
                // later entries are skipped, and false is returned.
                result = result && installEntry(pluginClassName, cp.getEntry(i), baseUrl);
                try {
                    // When depth is non-zero, only the first entry is processed.
                    if (depth != 0) break;
                } catch (Exception e) {
                    throw e;
                }
            }
            return result;
        } catch (Exception e) {
            throw e;
        }
    }

    private boolean installEntry(String pluginClassName, ClassPathEntry entry, String baseUrl) throws Exception {
        String localPath = pluginPath(ArrayUtils.getFileName(entry.getLocation()));
        String remotePath;
        try {
            // Absolute locations are used as they are; relative ones are appended to the base. For
            // example, a local base "plugins" and entry "a.jar" give "plugins" + separator +
            // "a.jar", while a URL base is joined with "/".
            remotePath = ArrayUtils.isAbsolutePath(entry.getLocation()) ? entry.getLocation() : baseUrl + (UrlUtils.isUrl(baseUrl) ? "/" : fileSeparator) + entry.getLocation();
            boolean success;
            // Any path starting with "http" is downloaded, which covers https too. A failed
            // download throws could_not_download_jar, whereas a failed copy only returns false.
            if (remotePath.startsWith("http")) {
                DownloadStatus flag = FeatureFlags.newStatus();
                FeatureFlags.downloadFile(remotePath, localPath, flag);
                success = !flag.hasFailed();
                if (!success) throw new PluginException("could_not_download_jar", entry.getLocation());
            }
            else success = ArrayUtils.copyFile(remotePath, localPath);
            // The local path is recorded even when the copy returned false. uninstall later reads
            // it to delete the file.
            entry.setLocalPath(localPath);
            return success;
        } catch (Exception e) {
            throw e;
        }
    }

    private PluginProvider loadPlugin(String pluginClassName) throws PluginException {
        PluginProvider plugin = null;
        Class<?> cls = null;
        PluginDescriptor desc = findDescriptor(pluginClassName);
        try {
            // Loading requires an installed descriptor; without one, plugin_not_installed is
            // thrown.
            if (desc == null) throw new PluginException("plugin_not_installed", pluginClassName);
        } catch (Exception e) {
            throw e;
        }
        try {
            cls = desc.getPluginClass();
        } catch (Exception e) {
            throw new PluginException("no_plugin_class", pluginClassName, e);
        }
        try {
            plugin = (PluginProvider) cls.newInstance();
        } catch (Exception e) {
            throw new PluginException("could_not_instantiate_plugin", pluginClassName, e);
        }
        // The instance is cached before load runs. A plugin whose load throws therefore stays in
        // loadedPlugins, and later getPlugin calls return it without loading again.
        loadedPlugins.put(pluginClassName, plugin);
        try {
            plugin.load(this);
        } catch (Throwable t) {
            // Throwable is caught so that errors raised by plugin code also become a
            // PluginException.
            throw new PluginException("could_not_load_plugin", pluginClassName, t);
        }
        return plugin;
    }

    /**
     * Returns false when nothing is installed under the class name. With depth 0 it deletes class
     * path files no other plugin uses, calls the provider's uninstall, drops the descriptor and
     * returns true.
     */
    public boolean uninstall(String pluginClassName) {
        int i;
        PluginManager manager;
        try {
            PluginDescriptor desc = findDescriptor(pluginClassName);
            if (desc != null) {
                i = 0;
                while (i < desc.getClassPath().size()) {
                    ClassPathEntry entry = desc.getClassPath().getEntry(i);
                    try {
                        if (depth != 0) {
                            break;
                        }
                        // Delete class path files that no other installed plugin still uses.
                        if (!getSettings().getInstalledPlugins().isInUse(entry.getLocalPath())) {
                            try {
                                if (depth == 0) {
                                    // Entries whose local path was never set are skipped.
                                    if (entry.getLocalPath() != null) {
                                        FeatureFlags.deleteFile(entry.getLocalPath());
                                    }
                                } else {
                                    FeatureFlags.deleteFile(entry.getLocalPath());
                                }
                            } catch (Exception e) {
                                throw e;
                            }
                        }
                    } catch (Exception e) {
                        throw e;
                    }

                    ++i;
                    try {
                        if (depth != 0) {
                            break;
                        }
                    } catch (Exception e) {
                        throw e;
                    }
                }
                manager = this;
                try {
                    PluginProvider plugin;
                    if (depth == 0) {
                        // getPlugin may load the provider just to uninstall it, because the cache
                        // is empty for plugins not used this session.
                        plugin = manager.getPlugin(desc.getClassName());
                        if (plugin != null) {
                            plugin.uninstall(manager);
                        }
                        // The descriptor is removed last, after the class path loop has used it
                        // and the provider's uninstall has run.
                        manager.getSettings().getInstalledPlugins().remove(desc);
                    }
                    return true;
                } catch (Exception e) {
                    throw e;
                }

            }
            return false;
        }
        catch (Exception e) {
            throw e;
        }
    }

    private static String pluginDirectory() {
        // "plugin" is appended directly to Settings.b(), with no separator added here.
        return Settings.b() + "plugin";
    }

    private static String pluginPath(String xmlFilePath) {
        return pluginDirectory() + fileSeparator + xmlFilePath;
    }

    public void writeReport(LegendOffsets out) {
        // The report lists installed descriptors, then providers loaded this session, then the
        // indicator descriptors' string form, separated by blank lines.
        ReportUtils.appendCollection(getSettings().getInstalledPlugins(), "Installed Plugins", out);
        out.addLine("");
        ReportUtils.appendMap(loadedPlugins, "Loaded Plugins", out);
        out.addLine("");
        out.addLine("Installed Indicators");
        out.addLine("" + getSettings().getIndicatorDescriptors());

        // While depth is non-zero, each report call flips DebugFlags.enabled.
        if (depth != 0) DebugFlags.enabled = !DebugFlags.enabled;
    }

    @Override
    public void removeIndicator(Class<?> type) {
        getIndicators().removeIndicator(type);
    }

    @Override
    public CustomIndicator getCustomIndicator(String indicatorClassName) {
        // Looks up custom indicators by class name in the same descriptor list that
        // registerCustomIndicator adds to.
        return getSettings().getIndicatorDescriptors().getCustomIndicator(indicatorClassName);
    }

    public UserSetting createSetting(String typeId) {
        // Always returns null; no setting type is created here.
        return null;
    }

    @Override
    public void addIndicator(PluginProvider plugin, Class<?> indicator) {
        try {
            // Registration errors are logged rather than passed back to the plugin that called in.
            getIndicators().registerClassIndicator(plugin, indicator);
        } catch (Exception e) {
            ArrayUtils.logException(e);
        }
    }

    @Override
    public void addCustomIndicator(PluginProvider plugin, CustomIndicator customIndicator) {
        try {
            getIndicators().registerCustomIndicator(plugin, customIndicator);
        } catch (Exception e) {
            ArrayUtils.logException(e);
        }
    }

    /**
     * Shared with IndicatorLoader and UserSettingsXmlHandler. While it is 0, every branch keyed on
     * it takes its default path.
     */
    public static int depth = 0;
}
