/*
 * Reads the factory, the requestor's config and the restorator callback from the owner only when
 * run, so all three must be set on the owner before the task runs.
 */
package belvalio;

/**
 * Runs on the Swing event thread once the newswire content has arrived and is stored: the factory
 * configures the window with it, and the restorer's callback gets the configuration.
 */
class NewswireRestoreTask implements Runnable {
    final NewswireContentRequestorCallback owner;

    NewswireRestoreTask(NewswireContentRequestorCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.m_factory.configure(owner.m_requestor.m_config, owner.m_restoratorCallback);
    }
}
