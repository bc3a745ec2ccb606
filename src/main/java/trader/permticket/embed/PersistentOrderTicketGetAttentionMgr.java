package trader.permticket.embed;

/**
 * Draws the user's attention to the buttons of a persistent order ticket with a highlight
 * animation (ButtonTriggerAnimation).
 */
public class PersistentOrderTicketGetAttentionMgr
{
  /**
   * A button the manager highlights: whether its highlight has run, and the animation step it is
   * at. ButtonTriggerAnimation marks it triggered and resets the step when the highlight ends.
   */
  public static class ButtonTriggerable
  {
    private boolean triggered;
    private int step;

    public boolean isTriggered()
    {
      return triggered;
    }

    public int getStep()
    {
      return step;
    }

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
