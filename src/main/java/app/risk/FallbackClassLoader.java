/*
 * URL class loader that looks up classes, resources, native libraries and packages through its own
 * URLs and normal delegation, and falls back to a second loader when that lookup finds nothing or
 * fails. The second loader is wrapped in a DelegatingClassLoader and held in a volatile field, so
 * setFallbackLoader can swap it and other threads see the change.
 */
package app.risk;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.AllPermission;
import java.security.CodeSource;
import java.security.PermissionCollection;
import java.util.Enumeration;

class FallbackClassLoader extends URLClassLoader
{
  private volatile DelegatingClassLoader fallbackLoader;
  
  public void setFallbackLoader(ClassLoader fallbackLoader)
  {
    this.fallbackLoader = new DelegatingClassLoader(fallbackLoader);
  }
  
  public FallbackClassLoader(URL[] urls, ClassLoader fallbackLoader)
  {
    super(urls);
    setFallbackLoader(fallbackLoader);
  }
  
  protected PermissionCollection getPermissions(CodeSource codeSource)
  {
    PermissionCollection perms = super.getPermissions(codeSource);
    // Every class this loader defines gets AllPermission on top of what URLClassLoader grants for
    // its code source.
    perms.add(new AllPermission());
    return perms;
  }
  
  /**
   * Any exception from the normal lookup sends the name to the fallback. If the fallback also
   * fails, its exception reaches the caller.
   */
  protected synchronized Class loadClass(String name, boolean resolve)
    throws ClassNotFoundException
  {
    try
    {
      return super.loadClass(name, resolve);
    }
    catch (Exception ex) {}
    return this.fallbackLoader.loadClass(name, resolve);
  }
  
  public Enumeration<URL> findResources(String name)
    throws IOException
  {
    try
    {
      // An empty result or an exception from this loader switches to the fallback's results. The
      // two sets are never merged.
      Enumeration<URL> resources = super.findResources(name);
      if (!resources.hasMoreElements()) {
        resources = this.fallbackLoader.findResources(name);
      }
      return resources;
    }
    catch (Exception ex) {}
    return this.fallbackLoader.findResources(name);
  }
  
  public URL findResource(String name)
  {
    URL u = super.findResource(name);
    if (u == null) {
      u = this.fallbackLoader.findResource(name);
    }
    return u;
  }
  
  protected String findLibrary(String name)
  {
    String result = super.findLibrary(name);
    if (result == null) {
      result = this.fallbackLoader.findLibrary(name);
    }
    return result;
  }
  
  protected Package getPackage(String name)
  {
    Package pkg = super.getPackage(name);
    if (pkg == null) {
	  pkg = fallbackLoader.getPackage(name);
	}
    return pkg;
  }
  
  protected Package[] getPackages()
  {
    Package[] pkgparent = super.getPackages();
    // The fallback's packages are used only when this loader reports none at all.
    if ((pkgparent != null) && (pkgparent.length != 0)) {
      return pkgparent;
    }
    return this.fallbackLoader.getPackages();
  }
}
