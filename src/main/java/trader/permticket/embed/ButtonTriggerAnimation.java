/*
 * A highlight animation tied to one ButtonTriggerable. When the animation ends, it marks that
 * triggerable as triggered and sets its step back to zero.
 */
package trader.permticket.embed;

import feature.search.animation.HighlightAnimation;
import feature.search.recorder.AnimationSide;

import java.awt.Window;

import javax.swing.JComponent;

class ButtonTriggerAnimation extends HighlightAnimation {
  final PersistentOrderTicketGetAttentionMgr.ButtonTriggerable triggerable;

  ButtonTriggerAnimation(
      PersistentOrderTicketGetAttentionMgr.ButtonTriggerable triggerable, Window window, JComponent target,
      int animSteps, AnimationSide side, int x, int y) {
    super(window, target, animSteps, side, x, y);
    this.triggerable = triggerable;
  }

  @Override
  protected void onFinished() {
    // The base class finishes its own handling first; the triggerable's flag and step change only
    // after that.
    super.onFinished();
    PersistentOrderTicketGetAttentionMgr.ButtonTriggerable.setTriggered(triggerable, true);
    PersistentOrderTicketGetAttentionMgr.ButtonTriggerable.setStep(triggerable, 0);
  }
}
