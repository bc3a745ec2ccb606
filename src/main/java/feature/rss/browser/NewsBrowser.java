package feature.rss.browser;

/** A news browser: a component (callers add it to their panels) showing the news of some ids. */
public interface NewsBrowser {
}
