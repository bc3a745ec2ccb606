/*
 * Holds, in a nested class, the trigger flag and animation step of a ticket button; the
 * package-level static setters take the instance to change, and no getter exists.
 */
package trader.permticket.embed;

/**
 * Holds ButtonTriggerable, the state of a persistent order ticket button that
 * ButtonTriggerAnimation marks when its highlight ends. Nothing here starts the animation.
 */
public class PersistentOrderTicketGetAttentionMgr
{
  /**
   * Whether a button's highlight has run, and its animation step. ButtonTriggerAnimation marks it
   * triggered and resets the step when the highlight ends; nothing reads them yet.
   */
  public static class ButtonTriggerable
  {
    /**
     * Both start as false and 0.
     */
    private boolean triggered;
    private int step;

    static void setTriggered(ButtonTriggerable triggerable, boolean triggered)
    {
      triggerable.triggered = triggered;
    }

    static void setStep(ButtonTriggerable triggerable, int step)
    {
      triggerable.step = step;
    }
  }
}
