/*
 * Runs a fade on any Swing component's foreground, with the same timing arguments and easing as
 * BackgroundFadeTask. The start colour is captured at construction, the target is the
 * look-and-feel colour Sidecar.titleBackground, and each frame passes the eased progress to
 * ColorUtils.blend.
 */
package feature.spreadbuilder.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.UIManager;

/**
 * Fades a component's foreground from its own colour toward the sidecar title background, then
 * puts the original colour back in onFinish.
 */
class ForegroundFadeTask extends jutils.thread.ComponentAnimator<Component> {
    final SpreadBuilderSidecar owner;
    private final Color originalForeground;
    /**
     * Fetched from UIManager when the task is created; UIManager returns null for an undefined
     * key, and this field is then null.
     */
    private final Color titleBackground = UIManager.getColor("Sidecar.titleBackground");

    private ForegroundFadeTask(SpreadBuilderSidecar spreadBuilderSidecar, Component e) {
        super(e, 100, 20);
        this.owner = spreadBuilderSidecar;
        this.originalForeground = e.getForeground();
    }

    @Override // jutils.thread.ComponentAnimator
    protected void onStart() {
        getComponent().setForeground(this.titleBackground);
    }

    @Override // jutils.thread.ComponentAnimator
    protected void onFrame(double pct) {
        getComponent().setForeground(obtator.jutils.ColorUtils.blend(this.originalForeground, this.titleBackground, easeProgress(pct)));
    }

    /**
     * Eased weight for onFrame. With guard at 0 it stays close to 0 early (0.1 gives 0.5 -
     * 0.8^0.1/2 ≈ 0.011), passes 0.5 at the midpoint and reaches 1 at the end.
     */
    private double easeProgress(double progress) {
        if (SpreadBuilderTab.guard == 0) {
            if (progress < 0.5d) {
                return 0.5d - (Math.pow(1.0d - (2.0d * progress), progress) / 2.0d);
            }
            return 0.5d + (Math.pow(2.0d * (progress - 0.5d), 1.0d - progress) / 2.0d);
        }
        return progress + 0.5d;
    }

    @Override // jutils.thread.ComponentAnimator
    protected void onFinish() {
        getComponent().setForeground(this.originalForeground);
    }

    ForegroundFadeTask(SpreadBuilderSidecar owner, Component component, SyntheticMarker marker) {
        this(owner, component);
    }
}
