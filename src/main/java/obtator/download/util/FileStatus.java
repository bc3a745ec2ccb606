/*
 * Checks a list of required names against one folder, recomputing from disk on every query so that
 * results follow files as they appear.
 */
package obtator.download.util;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Which of the files the application needs are present in its folder.
 */
public class FileStatus {

    private final File m_folder;
    private final List<String> m_required;

    public FileStatus(File folder, List<String> required) {
        m_folder = folder;
        // Copied, so later changes to the caller's list do not change what is required.
        m_required = new ArrayList<String>(required);
    }

    public File getFolder() {
        return m_folder;
    }

    public List<String> getMissing() {
        List<String> missing = new ArrayList<String>();
        for (String name : m_required) {
            // A folder with the required name does not count as present.
            if (!new File(m_folder, name).isFile()) {
                missing.add(name);
            }
        }
        return missing;
    }

    public boolean isComplete() {
        return getMissing().isEmpty();
    }

    public void printMissing(PrintStream out) {
        for (String name : getMissing()) {
            out.println("Missing file: " + new File(m_folder, name).getPath());
        }
    }
}
