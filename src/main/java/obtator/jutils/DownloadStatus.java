/*
 * Starts as not failed with no error; nothing sets it back after setFailed.
 */
package obtator.jutils;

/**
 * The outcome of one download: failed or not, and why.
 */
public class DownloadStatus
{
	private boolean failed;
	private String error;

	public boolean hasFailed() {
		return failed;
	}

	public String getError() {
		return error;
	}

	public void setFailed( String error) {
		this.failed = true;
		this.error = error;
	}
}
