/*
 * Holds a launcher class and builds a new instance of it through its no-argument constructor on
 * every createLauncher call.
 */
package obtator.jconnection;

/**
 * The located application: the launcher class that starts it.
 */
public class TimeFlags {

    private final Class<? extends ApplicationLauncher> m_launcherClass;

    public TimeFlags(Class<? extends ApplicationLauncher> launcherClass) {
        m_launcherClass = launcherClass;
    }

    public ApplicationLauncher createLauncher() throws ReflectiveOperationException {
        // A missing or inaccessible constructor, or an exception thrown inside it, reaches the
        // caller as a ReflectiveOperationException.
        return m_launcherClass.getDeclaredConstructor().newInstance();
    }
}
