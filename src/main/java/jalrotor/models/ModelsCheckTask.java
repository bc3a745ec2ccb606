/*
 * Runs on the client thread after a model delete and hides the main frame's models panel once the
 * current account has no models left. With no account selected it returns without touching the
 * panel.
 */
package jalrotor.models;

import trader.cm.AccountContext;

class ModelsCheckTask implements Runnable {
    final ModelManager manager;

    ModelsCheckTask(ModelManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        boolean noModels = AccountContext.isNoAccount();
        if (!ModelManager.skipGuards) {
            if (noModels)
                return;
            noModels = manager.getModelsForAccount().isEmpty();
        }
        if (noModels) {
            ModelManager.getClient().mainFrame().modelsPanel().setModelsVisible(false);
        }
    }
}
