/*
 * A Runnable that hands its connection and download source to FileValidator.fetchAndLaunch, so the
 * fetch runs on whatever thread runs it.
 */
package obtator.jconnection;

import obtator.download.DownloadSource;

/**
 * Fetches the missing application files off the event thread and then launches.
 */
class FileValidationTask implements Runnable {

    private final ServerConnection m_connection;
    private final DownloadSource m_source;

    FileValidationTask(ServerConnection connection, DownloadSource source) {
        m_connection = connection;
        m_source = source;
    }

    @Override
    public void run() {
        FileValidator.fetchAndLaunch(m_connection, m_source);
    }
}
