/*
 * Document listener adapter that reduces every document change to one call of perform.
 */
package veldaren;

/**
 * Runs perform on every change of the document it listens to.
 */
public abstract class SimpleAction extends DocumentChangeAdapter {

   public abstract void perform();

   @Override
   public void onChange() {
      perform();
   }
}
