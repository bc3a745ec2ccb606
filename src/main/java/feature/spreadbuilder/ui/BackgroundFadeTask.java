/*
 * Animates a TabPaneUi tab colour between the foreground and background colours the component had
 * when the task was built. onStart puts the tab on the saved background. Each onFrame sets it to a
 * blend of the two saved colours, weighted by an eased progress. onFinish leaves it on the saved
 * foreground.
 */
package feature.spreadbuilder.ui;

import java.awt.Color;

import veldaren.plaf.TabPaneUi;

class BackgroundFadeTask extends jutils.thread.ComponentAnimator<TabPaneUi> {
    final SpreadBuilderTab owner;
    private final Color originalForeground;
    private final Color originalBackground;

    private BackgroundFadeTask(SpreadBuilderTab spreadBuilderTab, TabPaneUi e) {
        super(e, 100, 20);
        this.owner = spreadBuilderTab;
        // Both colours are read once, so tab colour changes made by the animation itself never
        // feed into later frames.
        this.originalForeground = e.getForeground();
        this.originalBackground = e.getBackground();
    }

    @Override // jutils.thread.ComponentAnimator
    protected void onStart() {
        // "noDistinctFg" is switched on here and back off in onFinish, so the two calls must
        // stay paired.
        getComponent().putUiProperty("noDistinctFg", Boolean.TRUE);
        getComponent().setTabColor(this.originalBackground);
    }

    @Override // jutils.thread.ComponentAnimator
    protected void onFrame(double pct) {
        getComponent().setTabColor(obtator.jutils.ColorUtils.blend(this.originalForeground, this.originalBackground, easeProgress(pct)));
    }

    /**
     * With SpreadBuilderTab.guard at 0 this is an S-curve: 0 maps to 0, 0.25 to 0.5 - 0.5^0.25/2 ≈
     * 0.08, 0.5 to 0.5, 0.75 to about 0.92 and 1 to 1.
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
        getComponent().putUiProperty("noDistinctFg", Boolean.FALSE);
        getComponent().setTabColor(this.originalForeground);
    }

    BackgroundFadeTask(SpreadBuilderTab owner, TabPaneUi component, SpreadBuilderDetailsHost host) {
        this(owner, component);
    }
}
