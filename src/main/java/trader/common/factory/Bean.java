package trader.common.factory;

/**
 * An object the bean factory (IFactoryBeanCreator) makes by name, such as a popup factory.
 */
public interface Bean {
}
