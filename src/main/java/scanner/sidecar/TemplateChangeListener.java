/*
 * Lets listeners receive template events instead of raw state requests.
 */
package scanner.sidecar;

/**
 * A listener of the template store that takes its changes as template events.
 */
public interface TemplateChangeListener extends SidecarTemplateListener {
    void onTemplateChanged(TemplateEvent event);

    @Override
    default void onTemplateChanged(SidecarStateRequest req) {
        // Wraps each request in a new event, so implementors only need the event method.
        onTemplateChanged(new TemplateEvent(req));
    }
}
