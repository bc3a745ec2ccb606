/*
 * Callback that receives a FeatureTab through accept; ApplicationComponents.addTabListener
 * registers one.
 */
package trader.common.factory;

public interface TabListener
{
  public void accept(FeatureTab tab);
}
