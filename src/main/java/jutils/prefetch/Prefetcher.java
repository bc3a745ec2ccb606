/*
 * loadPackage asks classNames for every class file directly under the package in each class-path
 * root, then loads each one by name with this class's loader. classNames lists folders and walks
 * every entry of jars, and addClass turns each file name into a class name.
 */
package jutils.prefetch;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import jutils.ArrayUtils;

/**
 * Loads the classes of a package ahead of their first use, so that a later first use does not
 * wait for them.
 */
public final class Prefetcher
{
	private Prefetcher() {
	}

	/**
	 * Loads every class of the package (not of its subpackages) found on the class path, from
	 * folders and jars alike.
	 * @param initialize also run the classes' static initializers
	 */
	public static void loadPackage( String packageName, boolean initialize) throws ClassNotFoundException {
		ClassLoader loader = Prefetcher.class.getClassLoader();
		for (String className : classNames( loader, packageName)) {
			// The first name that cannot be loaded throws and ends the loop, so the remaining
			// classes stay unloaded.
			Class.forName( className, initialize, loader);
		}
	}

	private static List<String> classNames( ClassLoader loader, String packageName) {
		List<String> names = new ArrayList<String>();
		String path = packageName.replace( '.', '/');
		try {
			Enumeration<URL> urls = loader.getResources( path);
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				if ("file".equals( url.getProtocol())) {
					File[] files = new File( url.toURI()).listFiles();
					if (files != null) {
						for (File file : files) {
							addClass( names, packageName, file.getName());
						}
					}
				} else if ("jar".equals( url.getProtocol())) {
					JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
					for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
						String entry = e.nextElement().getName();
						int slash = entry.lastIndexOf( '/');
						// Keeps only entries directly in the package: for path a/b, the entry
						// a/b/C.class has its last slash at index 3, which is the path's length.
						// The entries a/b/c/D.class (5) and a/bc/E.class (4) do not match.
						if (slash == path.length() && entry.startsWith( path)) {
							addClass( names, packageName, entry.substring( slash + 1));
						}
					}
				}
			}
		} catch (IOException | java.net.URISyntaxException ex) {
			// The error is logged and the names gathered so far are still returned; URLs with
			// other protocols are skipped.
			ArrayUtils.logException( ex);
		}
		return names;
	}

	private static void addClass( List<String> names, String packageName, String fileName) {
		if (fileName.endsWith( ".class") && !fileName.equals( "package-info.class")
				&& !fileName.equals( "module-info.class")) {
			// Strips .class, so Foo.class becomes package.Foo and Foo$1.class becomes
			// package.Foo$1.
			names.add( packageName + "." + fileName.substring( 0, fileName.length() - ".class".length()));
		}
	}
}
