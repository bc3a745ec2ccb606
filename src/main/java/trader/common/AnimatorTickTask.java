package trader.common;

import jutils.ArrayUtils;

/**
 * The step cycles through 0, 2, …, 20 and back to 0, eleven values per loop. The target is
 * refreshed after every tick.
 */
class AnimatorTickTask
    implements Runnable
{

    @Override
    public void run()
    {
        // advances the step by 2 and wraps to 0 once it reaches 20
        StepAnimator.setStep(owner, StepAnimator.getStep(owner) < 20 ? StepAnimator.getStep(owner) + 2 : 0);
        ArrayUtils.refresh(StepAnimator.getTarget(owner));
    }

    AnimatorTickTask(StepAnimator animator)
    {
        owner = animator;
    }

    final StepAnimator owner;
}
