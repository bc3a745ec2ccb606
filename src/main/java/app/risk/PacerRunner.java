package app.risk;

/**
 * Runnable for the pacer controller body.
 */
class PacerRunner implements Runnable {
	PacerRunner(PacerController pacerController) {
		this.owner = pacerController;
	}

	final PacerController owner;

	@Override
	public void run() {
		PacerController.process(this.owner);
	}
}
