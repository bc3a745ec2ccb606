/*
 * Backs ClassRegistry.NONE: contains always answers false and register ignores its argument.
 */
package trader.common.factory;

final class NoOpClassRegistry 
	implements ClassRegistry 
{

  @Override
  public boolean contains(Class clazz)
  {
    return false;
  }
      
  @Override
  public void register(Class clazz) {}
  
}
