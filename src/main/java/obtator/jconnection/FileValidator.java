/*
 * validate starts a daemon thread running a FileValidationTask, which calls fetchAndLaunch: when
 * DownloadManager.handleDownload reports success the application is launched for the connection,
 * and otherwise the connection is dropped with the "Download_failed" message.
 */
package obtator.jconnection;

import obtator.download.DownloadManager;
import obtator.download.DownloadSource;
import obtator.jutils.AppLogger;

/**
 * Before the launch, fetches the application files the download source still lacks, then launches.
 */
class FileValidator {

    private final ServerConnection m_connection;

    FileValidator(ServerConnection connection) {
        m_connection = connection;
    }

    void validate(DownloadSource source) {
        Thread thread = new Thread(new FileValidationTask(m_connection, source), "FileValidator");
        // A daemon thread, so a download that hangs does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    static void fetchAndLaunch(ServerConnection connection, DownloadSource source) {
        if (DownloadManager.handleDownload(source)) {
            ServerConnection.launchApplicationFor(connection);
        } else {
            AppLogger.warn("Application files could not be fetched");
            connection.disconnectWithMessage("Download_failed");
        }
    }
}
