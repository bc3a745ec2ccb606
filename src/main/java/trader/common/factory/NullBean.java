/*
 * A Bean implementation that declares no members of its own.
 */
package trader.common.factory;

final class NullBean 
    implements Bean
{
  
}
