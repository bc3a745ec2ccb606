/*
 * Turns a string and a Properties set into a Bean; implementations decide what both inputs mean.
 */
package trader.common.factory;

import java.util.Properties;

import jxmlable.DontObfuscate;

public interface IFactoryBeanCreator extends DontObfuscate
{

    public abstract Bean createBean(String s, Properties properties);
}
