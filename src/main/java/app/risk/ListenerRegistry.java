/*
 * Keeps a set of change listeners, with DataListeners wrapped in ListenerEntry objects, and hands
 * out a sorted list of them. Every method synchronizes on the registry; a change that alters the
 * set drops the cached sorted list, and sortedListeners rebuilds it on the next call.
 */
package app.risk;


import obtator.jutils.DebugFlags;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.event.ChangeListener;

class ListenerRegistry {
    private final Set listeners = new HashSet();
    private List sortedCache;
    /**
     * Maps each registered DataListener to its wrapper so unregister removes the exact
     * ChangeListener that was added.
     */
    private Map registrations = new HashMap();
    private static final Comparator LISTENER_ORDER = new ListenerComparator();

    /**
     * No instance can be created from outside this class.
     */
    private ListenerRegistry() {
    }

    synchronized void addListener( ChangeListener cl ) {
        if( this.listeners.add( cl ) ) {
            this.sortedCache = null;
        }
    }

    synchronized void removeListener( ChangeListener cl ) {
        if( this.listeners.remove( cl ) ) {
            this.sortedCache = null;
        }
    }

    /**
     * Registering the same DataListener again is ignored, and the first order value stays.
     */
    synchronized void register( DataListener l, int order ) {
        if( !this.registrations.containsKey( l ) ) {
            ListenerEntry entry = new ListenerEntry( l, order );
            this.registrations.put( l, entry );
            this.addListener( entry );
        }
    }

    synchronized void unregister( DataListener l ) {
        ChangeListener entry = (ChangeListener)this.registrations.remove( l );
        if( entry != null ) {
            this.removeListener( entry );
        }
    }

    /**
     * Returns the cached list itself, not a copy, so callers must not modify it; the same instance
     * comes back until the set changes. Order within each kind follows HashSet iteration.
     */
    synchronized List sortedListeners() {
        List ret = this.sortedCache;
        if( DebugFlags.DISABLED ) {
            return ret;
        } else {
            if( ret == null ) {
                this.sortedCache = new ArrayList( this.listeners );
                Collections.sort( this.sortedCache, LISTENER_ORDER );
            }

            ret = this.sortedCache;
        }

        return ret;
    }
}
