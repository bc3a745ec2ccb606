/*
 * Builds each thread as a daemon Task named IA-PfFile-Downloader, so these threads never keep the
 * JVM from exiting.
 */
package app.risk;

import java.util.concurrent.ThreadFactory;

import jutils.Task;

class PfFileThreadFactory implements ThreadFactory {
	PfFileThreadFactory(BulkDownloadManager downloader) {
		this.downloader = downloader;
	}
	final BulkDownloadManager downloader;
	@Override
	public Thread newThread(Runnable r) {
		Thread t = new Task(r, "IA-PfFile-Downloader");
		t.setDaemon(true);
		return t;
	}

}
