/*
 * A two-value choice of whether the hot-backup sites are checked for a URL.
 */
package obtator.jutils;

/**
 * Whether a URL is checked against the hot-backup sites before it is opened.
 */
public enum UrlCreator$CheckHbSitesToken
{
	CHECK_HB_SITES,
	DON_NOT_CHECK_HB_SITES
}
