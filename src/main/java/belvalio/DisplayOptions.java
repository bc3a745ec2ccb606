/*
 * Holds a single flag, read by isLargeMenuText and written by setLargeMenuText, with no other
 * state and no checks.
 */
package belvalio;

import jxmlable.DontObfuscate;

/**
 * Saved display options of the application's windows: whether menus use the large text. Off
 * until turned on.
 */
public class DisplayOptions implements DontObfuscate {

    private boolean m_largeMenuText;

    public boolean isLargeMenuText() {
        return m_largeMenuText;
    }

    public void setLargeMenuText(boolean largeMenuText) {
        m_largeMenuText = largeMenuText;
    }
}
