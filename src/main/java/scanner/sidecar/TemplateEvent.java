/*
 * Wraps one template store state request and gives access to the request and its template.
 */
package scanner.sidecar;

import scanner.sidecar.vehicle.SidecarScannerTemplate;

/**
 * A change of the stored templates (a template inserted, updated or deleted), as the template
 * editor is told of it.
 */
public class TemplateEvent {
    private final SidecarStateRequest request;

    public TemplateEvent(SidecarStateRequest request) {
        // The request must not be null, because getTemplate reads from it without a check.
        this.request = request;
    }

    public SidecarStateRequest getRequest() {
        return request;
    }

    public SidecarScannerTemplate getTemplate() {
        // Read from the request on every call rather than stored separately.
        return request.getTemplate();
    }
}
