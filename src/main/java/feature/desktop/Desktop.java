package feature.desktop;

/**
 * The application's desktop, which holds the other windows as frames.
 */
public interface Desktop {
}
