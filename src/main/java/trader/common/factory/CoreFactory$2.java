package trader.common.factory;

import java.util.Properties;

/**
 * Ignores both the name and the properties and returns whatever BeanFactoryLoader.load yields.
 */
final class CoreFactory$2 implements IFactoryBeanCreator
{
        CoreFactory$2()
        {
        }

        @Override
        public Bean createBean(String name, Properties props)
        {
            return BeanFactoryLoader.load();
        }
}
