/*
 * Runnable that, when run, has the stored command panel execute the stored command.
 */
package feature.configure;

class CommandTask implements Runnable {
   final CommandPanel panel;
   final ConfigurationCommand command;
   final ConfigurationPanel parent;

   CommandTask(ConfigurationPanel parent, CommandPanel panel, ConfigurationCommand command) {
      this.parent = parent;
      this.panel = panel;
      this.command = command;
   }

   @Override
   public void run() {
      this.panel.execute(this.command);
   }
}
