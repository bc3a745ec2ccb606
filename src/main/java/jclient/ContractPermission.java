/*
 * Holds a named permission with a grant flag that may change after construction; the flag is
 * volatile, so a change made on one thread is seen by readers on others.
 */
package jclient;

/** A permission a contract needs before its windows open: its name and whether the user has it. */
public class ContractPermission {

    private final String m_name;
    private volatile boolean m_granted;

    public ContractPermission(String name, boolean granted) {
        m_name = name;
        m_granted = granted;
    }

    public String getName() {
        return m_name;
    }

    public boolean isGranted() {
        return m_granted;
    }

    public void setGranted(boolean granted) {
        m_granted = granted;
    }
}
