/*
 * Every callback returns at once without effect, so a hedge using this listener reports its
 * outcome to nobody.
 */
package optionmodel.order;

import jclient.Contract2;

/**
 * The listener of HedgeFailureListener.DEFAULT: nobody waits for the outcome.
 */
class NoOpFailureListener implements HedgeFailureListener
{
  @Override
  public void onContract(Contract2 contract)
  {
  }

  @Override
  public void onError(String message)
  {
  }

  @Override
  public void onFailure()
  {
  }
}
