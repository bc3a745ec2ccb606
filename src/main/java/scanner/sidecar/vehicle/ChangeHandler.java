/*
 * Single-method listener that receives a TemplateChangeNotice for each template edit.
 */
package scanner.sidecar.vehicle;

/**
 * Told of each change of a template being edited.
 */
public interface ChangeHandler {
    void onTemplateChange(TemplateChangeNotice notice);
}
