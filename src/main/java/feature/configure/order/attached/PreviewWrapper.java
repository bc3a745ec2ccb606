/*
 * A DefaultWrapper that also answers isPreview by asking the wrapped RuntimeFlags.
 */
package feature.configure.order.attached;

import trader.order.OrderGroup;
import trader.order.RuntimeFlags;
import trader.order.proc.PreviewAction;

/**
 * Collects the attached orders into the group like DefaultWrapper, and previews when the caller's
 * actions do.
 */
class PreviewWrapper extends DefaultWrapper implements PreviewAction {
    final RuntimeFlags actions;

    PreviewWrapper(RuntimeFlags actions, OrderGroup group) {
        super(group);
        this.actions = actions;
    }

    @Override
    public boolean isPreview() {
        // instanceof is false for null and for other types, so those cases give false without
        // delegating.
        return actions instanceof PreviewAction && ((PreviewAction) actions).isPreview();
    }
}
