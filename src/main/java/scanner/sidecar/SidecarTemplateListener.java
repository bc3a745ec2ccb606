/*
 * Callback receiving each template insert, update or delete request.
 */
package scanner.sidecar;

public interface SidecarTemplateListener {
    public void onTemplateChanged(SidecarStateRequest req);
}
