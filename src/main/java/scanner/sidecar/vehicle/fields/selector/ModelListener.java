/*
 * A single-callback interface; each model change arrives as one ModelChangeEvent.
 */
package scanner.sidecar.vehicle.fields.selector;

/**
 * Told of each change of a list selector model.
 */
public interface ModelListener {
	void onModelChanged(ModelChangeEvent event);
}
