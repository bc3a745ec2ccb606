/*
 * Decides whether the calendar panel's transmit, save and cancel-all controls may be used, and
 * applies that one flag to each control that exists.
 */
package portfolio;

class ButtonStateUpdater implements Runnable
{
    final CalendarPanel panel;

    ButtonStateUpdater(CalendarPanel aPanel)
    {
        panel = aPanel;
    }

    @Override
    public void run()
    {
        // True only when an investment instance exists, is ready and has not been submitted; with
        // no instance, every present control is disabled.
        boolean flag = CalendarPanel.accessInvestmentInstance(panel) != null && CalendarPanel.accessInvestmentInstance(panel).isReady() && !CalendarPanel.accessInvestmentInstance(panel).isSubmitted();
        boolean flag1 = flag;
        if(CalendarPanel.accessTransmitTag(panel) != null)
            CalendarPanel.accessTransmitTag(panel).setEnabled(flag1);
        if(CalendarPanel.accessSaveTag(panel) != null)
            CalendarPanel.accessSaveTag(panel).setEnabled(flag1);
        if(CalendarPanel.accessCancelAllTag(panel) != null)
            CalendarPanel.accessCancelAllTag(panel).setEnabled(flag1);
    }

}
