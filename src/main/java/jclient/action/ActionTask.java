/*
 * Callback that is handed the menu it starts its work for.
 */
package jclient.action;

/** Work a menu starts when it is built (loading what its items show). */
public interface ActionTask {

    void start(ActionMenu menu);
}
