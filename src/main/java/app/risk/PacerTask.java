/*
 * Runs when the pacer's timer fires and sends the next queued ContractLookupHandler request. It
 * advances the controller's index and updates the progress bar and note with the query's symbol.
 * After each send it restarts the timer, so one query goes out per timer period until every query
 * is sent or the progress is cancelled.
 */
package app.risk;

import jutils.ArrayUtils;

class PacerTask implements java.lang.Runnable {

	PacerTask(PacerController pacer2) {
		this.owner = pacer2;
	}
	final PacerController owner;
	@Override
	public void run() {
		ArrayUtils.info("PfImporte: Pacer Timer out");

		for (;;) {
			ContractLookupHandler work = null;
			boolean end;
			// The index points at the next query to send; at or past the list size nothing is sent
			// and the timer stays stopped.
			if (PacerController.getIndex(this.owner) >= PacerController.getQueries(this.owner).size()) {
				ArrayUtils.info("PfImport: All Query Sent");
				end = true;
			} else {
				work = PacerController.getQueries(this.owner).get(PacerController.getIndex(this.owner));
				end = false;
			}

			for (;;) {
				if (end) {
					ArrayUtils.info("PfImporte: Query Block Sent");
					if (PacerController.getIndex(this.owner) >= PacerController.getQueries(this.owner).size())
						return;
					// A cancelled progress stops the pacing: the timer is not restarted, so the
					// remaining queries are never sent.
					if (PacerController.getProgress(this.owner).isCanceled())
						return;
					ArrayUtils.info("PfImport: restart Pacer Timer");
					PacerController.getTimer(this.owner).start();
					return;
				}

				work.sendRequest();
				PacerController.advance(this.owner);
				PacerController.getProgress(this.owner).setProgress(PacerController.getIndex(this.owner));
				PacerController.getProgress(this.owner).setNote("Querying " + work.getSymbol());
				ArrayUtils.info("PfImporte: Querying " + work.getSymbol());

				// a block ends after every query
				if (PacerController.getIndex(this.owner) % 1 != 0)
					break;
				end = true;
			}
		}

	}
}
