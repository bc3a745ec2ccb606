/*
 * Two flags that record an authentication's progress; SessionState treats passed as meaningful
 * only together with finished.
 */
package obtator.teltelio;

/**
 * Where an authentication stands: finished or not, and whether it passed.
 */
public interface AuthState {

    void setFinished(boolean finished);

    boolean isFinished();

    void setPassed(boolean passed);

    boolean isPassed();
}
