package portfolio;

class ButtonStateUpdater implements Runnable
{
    final InvestmentModelsController panel;

    ButtonStateUpdater(InvestmentModelsController aPanel)
    {
        panel = aPanel;
    }

    @Override
    public void run()
    {
        // Transmit, save and cancel-all are enabled only while an investment instance exists, is
        // ready and is not yet submitted. Missing tags are skipped.
        boolean flag = InvestmentModelsController.getInvestmentInstance(panel) != null && InvestmentModelsController.getInvestmentInstance(panel).isReady() && !InvestmentModelsController.getInvestmentInstance(panel).isSubmitted();
        boolean flag1 = flag;
        if(InvestmentModelsController.getTransmitTagOf(panel) != null)
            InvestmentModelsController.getTransmitTagOf(panel).setEnabled(flag1);
        if(InvestmentModelsController.getSaveTagOf(panel) != null)
            InvestmentModelsController.getSaveTagOf(panel).setEnabled(flag1);
        if(InvestmentModelsController.getCancelAllTagOf(panel) != null)
            InvestmentModelsController.getCancelAllTagOf(panel).setEnabled(flag1);
    }

}
