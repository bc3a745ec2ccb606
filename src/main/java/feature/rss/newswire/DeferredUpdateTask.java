/*
 * Posts the update task that NewswireTable.createUpdateTask builds for the owner to the Swing
 * event thread, so run() may be called from any thread.
 */
package feature.rss.newswire;

import javax.swing.SwingUtilities;

class DeferredUpdateTask implements Runnable {

  final NewswireTable owner;

  DeferredUpdateTask(final NewswireTable o) {
    owner = o;
  }

  @Override
  public void run() {
    SwingUtilities.invokeLater(NewswireTable.createUpdateTask(owner));
  }

}
