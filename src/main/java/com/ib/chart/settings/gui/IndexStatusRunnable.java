package com.ib.chart.settings.gui;

import index.IndexDataProcessor$STATUS;

/**
 * Reports the index processing status to the status panel of the owner.
 */
class IndexStatusRunnable implements Runnable {

    final IndexDataProcessor$STATUS status;
    final StatusOwner owner;

    IndexStatusRunnable(StatusOwner owner, IndexDataProcessor$STATUS s) {
        this.owner = owner;
        status = s;
    }

    @Override
    public void run() {
        // Any status other than SUCCESS, including null, is reported as a failure.
        IndexStatusUpdater.update(owner.statusPanel, status == IndexDataProcessor$STATUS.SUCCESS);
    }
}
