/*
 * A list of plug-in descriptors, saved through ListOfXmlables with PluginDescriptor as the element
 * type; the attached manager is transient and not saved. Lookups go by plug-in class name,
 * addPlugin keeps at most one descriptor per name, and isInUse counts the descriptors that share a
 * local class-path file.
 */
package jplugin;

import java.util.ArrayList;

import jplugin.descriptor.ClassPath;
import jplugin.descriptor.PluginDescriptor;

import jxmlable.ListOfXmlables;

/**
 * The plug-ins installed, one descriptor each, kept in the user settings. The plug-in manager
 * attaches itself at start and loads them all.
 */
public class InstalledPlugins extends ArrayList<PluginDescriptor> implements ListOfXmlables<PluginDescriptor>
{
	private static final long serialVersionUID = 1L;

	private transient PluginManager host;

	@Override
	public Class<PluginDescriptor> getElementClass() {
		return PluginDescriptor.class;
	}

	/** The manager the installed plug-ins belong to from now on. */
	public void attach( PluginManager manager) {
		host = manager;
	}

	/** The manager attached last; null before the first attach. */
	public PluginManager getHost() {
		return host;
	}

	/** Loads every enabled plug-in through the manager (which logs the ones that fail to load). */
	public void loadAll( PluginManager manager) {
		// Iterates over a copy, so descriptors added or removed while plug-ins load do not break
		// the loop; disabled plug-ins are skipped.
		for ( PluginDescriptor descriptor : new ArrayList<PluginDescriptor>( this)) {
			if ( descriptor.isEnabled()) {
				manager.getPlugin( descriptor.getClassName());
			}
		}
	}

	/** The descriptor of the plug-in class; null when it is not installed. */
	public PluginDescriptor find( String pluginClassName) {
		for ( PluginDescriptor descriptor : this) {
			// A null name never matches; the first descriptor with the name wins.
			if ( pluginClassName != null && pluginClassName.equals( descriptor.getClassName())) {
				return descriptor;
			}
		}
		return null;
	}

	/** Adds the descriptor, in place of an installed one of the same plug-in class. */
	public void addPlugin( PluginDescriptor descriptor) {
		PluginDescriptor installed = find( descriptor.getClassName());
		if ( installed != null) {
			// The replacement goes to the end of the list, not to the old descriptor's position.
			remove( installed);
		}
		add( descriptor);
	}

	/**
	 * Whether another installed plug-in still uses the file: more than one installed plug-in
	 * names it in its class path (the plug-in being uninstalled is still in the list when its
	 * files are checked).
	 */
	public boolean isInUse( String localPath) {
		if ( localPath == null) {
			return false;
		}
		int users = 0;
		for ( PluginDescriptor descriptor : this) {
			ClassPath classPath = descriptor.getClassPath();
			for ( int i = 0; i < classPath.size(); i++) {
				if ( localPath.equals( classPath.getEntry( i).getLocalPath())) {
					users++;
					// Each descriptor counts only once, even if it lists the file twice.
					break;
				}
			}
		}
		// A file listed by plug-ins A and B counts 2, so it is in use; a file listed only by A
		// counts 1 and gives false.
		return users > 1;
	}
}
