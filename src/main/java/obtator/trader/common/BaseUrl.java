/*
 * Base of the browser links: a subclass supplies getUrl(), and open() passes it to BrowserLauncher
 * through openUrl(); the hot-backup token is only stored and returned by getCheckHbSites().
 */
package obtator.trader.common;

import java.io.IOException;

import jutils.ArrayUtils;

import obtator.jutils.BrowserLauncher;
import obtator.jutils.UrlCreator$CheckHbSitesToken;
import obtator.jutils.UrlUtils;

/**
 * An address of a web page the program opens in the browser. Subclasses say how the address is
 * made; the token says whether it is one the hot-backup sites check applies to.
 */
public abstract class BaseUrl {
    private final UrlCreator$CheckHbSitesToken checkHbSites;

    protected BaseUrl(UrlCreator$CheckHbSitesToken checkHbSites) {
        this.checkHbSites = checkHbSites;
    }

    public UrlCreator$CheckHbSitesToken getCheckHbSites() {
        return this.checkHbSites;
    }

    /** The full address. */
    public abstract String getUrl();

    /** Opens the address in the browser. */
    public void open() {
        openUrl(getUrl());
    }

    protected void openUrl(String url) {
        // An IOException from the browser launch is logged, not thrown, so open() reports no
        // failure to its caller.
        try {
            BrowserLauncher.open(url);
        } catch (IOException e) {
            ArrayUtils.logError(e);
        }
    }

    protected UrlUtils createUrl(String url) {
        // Wraps the given address in a new UrlUtils on each call.
        return new UrlUtils(url);
    }

    @Override
    public String toString() {
        return getUrl();
    }
}
