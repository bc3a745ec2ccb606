/*
 * Defers building a saved window's content until restore; the finished configuration comes back
 * through the supplied callback, not as a return value.
 */
package trader.common.factory;

/**
 * Content of a saved window that is built only when the window is restored: asked for it with
 * the factory that configures windows and the callback that takes the finished configuration.
 */
public interface WindowContentSource {
    void requestContent(WindowConfigurer factory, WindowConfigCallback callback);
}
