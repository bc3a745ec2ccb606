/*
 * Works out which required files are missing from the app folder and fetches them from a base URL,
 * all driven by system properties read on each call. getFileStatus builds a fresh FileStatus each
 * time. handleDownload fetches the files missing at its start, then checks the folder again.
 */
package obtator.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import obtator.download.util.FileStatus;
import obtator.jutils.AppLogger;

/**
 * The application files: which are required (system property "trader.required.files", a comma
 * separated list, none by default), the folder they belong in ("trader.app.dir", default the
 * working folder) and where missing ones come from ("trader.download.url", none by default).
 */
public class DownloadManager {

    public static FileStatus getFileStatus() {
        List<String> required = new ArrayList<String>();
        // An unset property splits into one empty name, which is dropped, so no file is required;
        // "a, ,b" gives a and b.
        for (String name : System.getProperty("trader.required.files", "").split(",")) {
            if (!name.trim().isEmpty()) {
                required.add(name.trim());
            }
        }
        return new FileStatus(new File(System.getProperty("trader.app.dir", ".")), required);
    }

    /** The download source, or null when none is configured. */
    public static DownloadSource getDownloadSource() {
        String url = System.getProperty("trader.download.url");
        // An empty URL counts as none, so callers get null rather than a source with an empty
        // base.
        return url == null || url.isEmpty() ? null : new DownloadSource(url);
    }

    /** Fetches every missing file from the source; true when none is missing afterwards. */
    public static boolean handleDownload(DownloadSource source) {
        FileStatus status = getFileStatus();
        for (String name : status.getMissing()) {
            File target = new File(status.getFolder(), name);
            // Each file is fetched on its own; a failure is logged and the loop goes on with the
            // next file.
            try (InputStream in = URI.create(source.urlOf(name)).toURL().openStream()) {
                // Names may hold subfolders, whose folders are made first.
                if (target.getParentFile() != null) {
                    target.getParentFile().mkdirs();
                }
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                AppLogger.info("Fetched " + name);
            } catch (IOException e) {
                AppLogger.warn("Cannot fetch " + name + " from " + source + ": " + e.getMessage());
            }
        }
        // The result comes from a fresh check of the folder, so it also counts files that appeared
        // by other means.
        return getFileStatus().isComplete();
    }
}
