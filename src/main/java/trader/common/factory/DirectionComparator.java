/*
 * Answers class queries by testing the owner's current panel, and reacts to register by showing
 * the owner's window.
 */
package trader.common.factory;

/**
 * The class registry of a feature with one window (AbstractFeatureWindow.getListener): it holds
 * content of a class when the feature's panel is of that class, and bringing that content up shows
 * the feature's window.
 */
class DirectionComparator implements ClassRegistry {
    final AbstractFeatureWindow owner;

    DirectionComparator(AbstractFeatureWindow owner) {
        this.owner = owner;
    }

    @Override
    public boolean contains(Class clazz) {
        // The panel is read on each call, so the answer follows panel changes; a null panel or
        // class gives false.
        Object panel = this.owner.getPanel();
        return panel != null && clazz != null && clazz.isInstance(panel);
    }

    /** Shows the feature's window when its panel holds content of the class. */
    @Override
    public void register(Class clazz) {
        // Nothing is recorded; a class the panel is not an instance of is ignored.
        if (contains(clazz))
            this.owner.showWindow();
    }
}
