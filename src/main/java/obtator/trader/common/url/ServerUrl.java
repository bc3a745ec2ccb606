/*
 * A BaseUrl around a path that getUrl turns into an address. A relative path goes through
 * RegionManager.buildWebUrl, and a full URL comes back unchanged. open, appendPath and
 * buildRequest all start from getUrl.
 */
package obtator.trader.common.url;

import obtator.jutils.UrlCreator$CheckHbSitesToken;
import obtator.jutils.UrlUtils;
import obtator.trader.common.BaseUrl;

public class ServerUrl extends BaseUrl {
    public static final ServerUrl STATUS_PAGE_URL = new ServerUrl("http://status.broker.example/cgi-bin/bb_status.pl",
            UrlCreator$CheckHbSitesToken.DON_NOT_CHECK_HB_SITES);
    private final String path;
    /**
     * A shared switch that Region and MiscUrlsConnection read as well; setting it changes their
     * matching, equality and threading branches.
     */
    public static boolean skipSiteCheck;

    /**
     * Example: forPath("a.jar") stores "/java/classes/a.jar" with the CHECK_HB_SITES token, and
     * getUrl then builds it against the region's web host.
     */
    public static ServerUrl forPath(String path) { return new ServerUrl("/java/classes/" + path, UrlCreator$CheckHbSitesToken.CHECK_HB_SITES); }

    protected ServerUrl(String path, UrlCreator$CheckHbSitesToken checkHbSitesToken) {
        super(checkHbSitesToken);
        this.path = path;
    }

    @Override
    public String getUrl() {
        String fullPath = this.path;
        // With skipSiteCheck set, the path is returned as it is, whether or not it is a full URL.
        if (!ServerUrl.skipSiteCheck) {
            if (!UrlUtils.isFullUrl(fullPath)) {
                return RegionManager.getInstance().buildWebUrl(this.path);
            }
            fullPath = this.path;
        }
        return fullPath;
    }

    /**
     * Opens the extended address without storing it; path is final and stays unchanged.
     */
    public void appendPath(String suffix) { this.openUrl(this.getUrl() + suffix); }

    @Override
    public void open() { this.openUrl(this.getUrl()); }

    public UrlUtils buildRequest(String suffix) { return this.createUrl(this.getUrl() + suffix); }

}
