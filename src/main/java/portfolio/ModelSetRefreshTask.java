/*
 * Runnable that hands a stored set of models to the owner's view when it runs.
 */
package portfolio;

import java.util.Set;

class ModelSetRefreshTask implements Runnable {
	final Set models;
	final ModelRefresher owner;

	ModelSetRefreshTask(final ModelRefresher ownerIn, final Set modelsIn) {
		owner = ownerIn;
		models = modelsIn;
	}

	@Override
	public void run() {
		// The set is captured at construction, so the view receives the models as they were when
		// the task was created.
		ModelRefresher.accessView(owner).update(models);
	}
}
