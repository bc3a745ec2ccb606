package trader.common.factory;

/**
 * Sets up a window of a predefined layout once its factory is ready: given the factory that
 * configures windows and the callback that takes the finished configuration.
 */
public interface WindowInitializer {
    void initialize(WindowConfigurer factory, WindowConfigCallback callback);
}
