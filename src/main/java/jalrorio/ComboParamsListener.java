/*
 * Callback for a combo editor: it is told whether Apply should be enabled and that the parameters
 * changed.
 */
package jalrorio;

/** Told when a combo editor's parameters change, and whether Apply should be offered. */
public interface ComboParamsListener {
	void setApplyEnabled(boolean paramsChanged);

	void onParamsChanged();
}
