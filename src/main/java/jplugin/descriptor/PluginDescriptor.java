/*
 * Describes a plug-in, meaning its class name, its jars and where it was installed from and to,
 * and loads its classes. The first loadClass call builds one class loader over the jars. The
 * plug-in class and every later class come through that loader, so they share it. Both methods are
 * synchronized, so concurrent first calls build one loader and load the class once.
 */
package jplugin.descriptor;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * What a plug-in descriptor file says: the plug-in class and its jars; plus where the descriptor
 * was installed from and to.
 */
public class PluginDescriptor
{
	private String m_className;
	private ClassPath m_classPath = new ClassPath();
	private String m_sourcePath;
	private String m_localPath;
	private String m_baseUrl;
	private boolean m_enabled = true;
	/**
	 * Transient: the loaded class and its loader are cached for this run only and are not part of
	 * the stored descriptor.
	 */
	private transient Class<?> pluginClass;
	private transient ClassLoader loader;

	public String getClassName()              { return m_className; }
	public void setClassName( String name)    { m_className = name; }
	public ClassPath getClassPath()           { return m_classPath; }
	public String getSourcePath()             { return m_sourcePath; }
	public void setSourcePath( String path)   { m_sourcePath = path; }
	public String getLocalPath()              { return m_localPath; }
	public void setLocalPath( String path)    { m_localPath = path; }
	public String getBaseUrl()                { return m_baseUrl; }
	public void setBaseUrl( String url)       { m_baseUrl = url; }

	/** Whether the plug-in is switched on; an installed plug-in is, unless its stored settings say not. */
	public boolean isEnabled()                { return m_enabled; }

	/**
	 * The plug-in class, loaded from the installed jars.
	 *
	 * @throws ClassNotFoundException when the jars do not hold it
	 */
	public synchronized Class<?> getPluginClass() throws ClassNotFoundException, MalformedURLException {
		// Only the first call loads m_className; later calls return the cached class.
		if ( pluginClass == null) {
			pluginClass = loadClass( m_className);
		}
		return pluginClass;
	}

	/**
	 * A class of the plug-in, loaded from its installed jars (the same loader for every class).
	 *
	 * @throws ClassNotFoundException when the jars do not hold it
	 */
	public synchronized Class<?> loadClass( String className) throws ClassNotFoundException, MalformedURLException {
		// The loader is built once from the entries present at that moment, so entries added later
		// are not searched.
		if ( loader == null) {
			URL[] urls = new URL[m_classPath.size()];
			for ( int i = 0; i < urls.length; i++) {
				ClassPathEntry e = m_classPath.getEntry( i);
				// Each entry becomes a file URL of its local path, or of its location when it has
				// not been installed.
				urls[i] = new File( e.getLocalPath() != null ? e.getLocalPath() : e.getLocation()).toURI().toURL();
			}
			// The host's class loader is the parent, so plug-in classes can use the host's
			// classes.
			loader = new URLClassLoader( urls, PluginDescriptor.class.getClassLoader());
		}
		// Passing true runs the class's static initializers when it is first loaded.
		return Class.forName( className, true, loader);
	}
}
