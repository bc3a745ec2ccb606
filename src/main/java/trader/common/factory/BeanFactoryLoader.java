/*
 * Always returns one shared bean, made once when the class loads.
 */
package trader.common.factory;

/**
 * Loads the beans no registered factory makes: for such a name there is only the null bean, which
 * has no members (CoreFactory.FallbackBeanCreator hands it out).
 */
final class BeanFactoryLoader {
    private static final Bean NULL_BEAN = new NullBean();

    private BeanFactoryLoader() {
    }

    /**
     * Every call gets the same instance.
     */
    static Bean load() {
        return NULL_BEAN;
    }
}
