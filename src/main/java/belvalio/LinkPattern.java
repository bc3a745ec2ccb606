/*
 * Wraps one pattern string, which the no-argument constructor leaves null; toString returns the
 * raw pattern, so anything that lists these objects as text shows the pattern itself.
 */
package belvalio;

import jxmlable.DontObfuscate;

/**
 * A link pattern of the news service: text in a news story that matches it is shown as a link.
 */
public class LinkPattern implements DontObfuscate {

    private String m_pattern;

    public LinkPattern() {
    }

    public LinkPattern(String pattern) {
        m_pattern = pattern;
    }

    public String getPattern() {
        return m_pattern;
    }

    @Override
    public String toString() {
        return m_pattern;
    }
}
