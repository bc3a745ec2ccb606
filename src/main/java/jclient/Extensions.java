/*
 * Maps module names to class names and builds instances by reflection on demand. A second register
 * of the same name replaces the first, and the concurrent map lets registration and creation run
 * on different threads.
 */
package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The application's optional modules, made by name: each name stands for a class that is loaded
 * only when the module is asked for, so a module missing from the installation fails at create()
 * and not at the start (ApplicationFactory leaves such a window out).
 */
public class Extensions {
    private final ClientApp m_app;
    private final Map<String, String> m_classes = new ConcurrentHashMap<String, String>();

    Extensions(ClientApp app) {
        m_app = app;
    }

    /** Names the class that create(name) makes. */
    public void register(String name, String className) {
        m_classes.put(name, className);
    }

    /** A new instance of the module of this name, made with the application when it takes one. */
    public Object create(String name) throws ReflectiveOperationException {
        String className = m_classes.get(name);
        if (className == null) {
            // An unregistered name throws from the same ReflectiveOperationException family as a
            // missing class, so callers handle both alike.
            throw new ClassNotFoundException("no extension " + name);
        }
        Class<?> type = Class.forName(className);
        try {
            // Prefers a constructor taking the application and falls back to a no-argument one;
            // when neither exists, the fallback's NoSuchMethodException reaches the caller.
            return type.getConstructor(ClientApp.class).newInstance(m_app);
        } catch (NoSuchMethodException e) {
            return type.getConstructor().newInstance();
        }
    }
}
