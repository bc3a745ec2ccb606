/*
 * Wraps one layout pass of a FundamentalsPanel, done by its static runLayout, as a runnable so the
 * pass can be queued as a task.
 */
package feature.company.fundamentals.ui;

/**
 * Runs one layout pass of the fundamentals panel.
 */
class LayoutRunner implements Runnable
{
   final FundamentalsPanel panel;

   LayoutRunner( final FundamentalsPanel panel )
   {
      this.panel = panel;
   }

   @Override
   public void run()
   {
      FundamentalsPanel.runLayout( panel );
   }
}
