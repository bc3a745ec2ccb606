package scanner.filter;

import jxmlable.DontObfuscate;

/**
 * One value a scanner filter sets: the key its value is sent under and the name it is shown with.
 */
public abstract class AbstractField implements DontObfuscate {
    private String m_code;
    private String m_displayName;

    public String getKey() {
        return m_code;
    }

    public String getName() {
        return m_displayName;
    }


    @Override
    public String toString() {
        return getName();
    }
}
