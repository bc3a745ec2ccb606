/*
 * Builds file URLs by appending names to a base URL normalised to end with a slash.
 */
package obtator.download;

/**
 * Where missing application files are fetched from: a base URL that file names are appended to.
 */
public class DownloadSource {

    private final String m_baseUrl;

    public DownloadSource(String baseUrl) {
        // "x" and "x/" both become "x/", so urlOf("a.jar") gives "x/a.jar" either way.
        m_baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public String urlOf(String fileName) {
        return m_baseUrl + fileName;
    }

    @Override
    public String toString() {
        return m_baseUrl;
    }
}
