/*
 * Keeps a set of dependencies still waiting for data, added and removed by callers and cleared by
 * release.
 */
package ia.dependency;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the dependencies of the analysis that still wait for their data; each is removed when it
 * has what it waited for, and all are dropped when the session ends.
 */
public class DependencyEngine {

    /**
     * A copy-on-write set: adding a dependency already present changes nothing, and reads never
     * lock, while each write copies the whole set.
     */
    private final Set<Dependency> m_waiting = new CopyOnWriteArraySet<Dependency>();

    public void add(Dependency dependency) {
        m_waiting.add(dependency);
    }

    public void remove(Dependency dependency) {
        m_waiting.remove(dependency);
    }

    public boolean isWaiting(Dependency dependency) {
        return m_waiting.contains(dependency);
    }

    /** Drops every dependency (the session ended). */
    public void release() {
        m_waiting.clear();
    }
}
