/*
 * Class loader whose overrides only call ClassLoader's own versions, so lookups go parent-first to
 * the given parent. The inherited find methods locate no resources or libraries themselves, so
 * everything comes from the parent; loadClass is synchronized on this loader.
 */
package app.risk;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;

class DelegatingClassLoader extends ClassLoader {
    public DelegatingClassLoader( ClassLoader parent ) {
        super( parent );
    }

    protected synchronized Class loadClass( String name, boolean resolve ) throws ClassNotFoundException {
        return super.loadClass( name, resolve );
    }

    protected Enumeration findResources( String name ) throws IOException {
        return super.findResources( name );
    }

    protected URL findResource( String name ) {
        return super.findResource( name );
    }

    protected String findLibrary( String libname ) {
        return super.findLibrary( libname );
    }

    protected Package getPackage( String name ) {
        return super.getPackage( name );
    }

    protected Package[] getPackages() {
        return super.getPackages();
    }
}
