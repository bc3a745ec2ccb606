/*
 * Runnable that shows the item's value in the owner panel's content view, reading the value only
 * when run.
 */
package feature.configure;

class RefreshTask implements Runnable {
   final ItemSource item;
   final ConfigurationPanel owner;

   RefreshTask(ConfigurationPanel owner, ItemSource item) {
      this.owner = owner;
      this.item = item;
   }

   @Override
   public void run() {
      ConfigurationPanel.getContentView(this.owner).display(this.item.getValue());
   }
}
