/*
 * Holds two form references for a session: the main form, set through setMainForm, and a current
 * form that activate replaces. getCurrentForm falls back to the main form until activate has been
 * called once.
 */
package jclient;

/**
 * The trading forms of the session: the main form, and the form that is current (the one last
 * activated; the main form until another is).
 */
public class TradeSession {

    private ClientWindow m_mainForm;
    private ClientWindow m_currentForm;

    public ClientWindow getMainForm() {
        return m_mainForm;
    }

    public void setMainForm(ClientWindow form) {
        m_mainForm = form;
    }

    public ClientWindow getCurrentForm() {
        return m_currentForm != null ? m_currentForm : m_mainForm;
    }

    /** Makes the form the current one and brings it to the front with the focus. */
    public void activate(ClientWindow form) {
        // The form is recorded as current before it is asked to activate, so it already counts as
        // current while its activation runs.
        m_currentForm = form;
        form.activate();
    }
}
