package jclient;

/**
 * How the user left a page's view (a state number the page saves and restores).
 */
public class PageViewState {
    private int m_state;

    public int getState() {
        return m_state;
    }

    public void setState(int state) {
        m_state = state;
    }
}
