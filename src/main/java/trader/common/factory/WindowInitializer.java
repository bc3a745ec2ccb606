/*
 * Joins the one-time setup of a predefined layout's window with deferred window content. Because
 * requestContent delegates straight to initialize, a restored window and a freshly laid out one
 * run the same setup code with the same factory and callback.
 */
package trader.common.factory;

/**
 * Sets up a window of a predefined layout once its factory is ready: given the factory that
 * configures windows and the callback that takes the finished configuration. It is also a
 * window's deferred content (a window configuration can take it as its content, as the predefined
 * layout's watchlist does), built the same way when the window is restored.
 */
public interface WindowInitializer extends WindowContentSource {
    void initialize(WindowConfigurer factory, WindowConfigCallback callback);

    /** The same as initialize (the name a window configuration's content source is asked by); hands on to it. */
    @Override
    default void requestContent(WindowConfigurer factory, WindowConfigCallback callback) {
        initialize(factory, callback);
    }
}
