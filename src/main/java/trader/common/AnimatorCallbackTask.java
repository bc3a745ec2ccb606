/*
 * Runnable that, when run, passes its owning step animator to StepAnimator.update.
 */
package trader.common;

class AnimatorCallbackTask
    implements Runnable
{

    @Override
    public void run()
    {
        StepAnimator.update(owner);
    }

    AnimatorCallbackTask(StepAnimator animator)
    {
        owner = animator;
    }

    final StepAnimator owner;
}
