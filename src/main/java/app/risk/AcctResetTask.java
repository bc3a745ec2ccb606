package app.risk;

/**
 * After the risk feed reset the portfolio's account, registers the portfolio's positions again
 * and dispatches the portfolio events held since the reset.
 */
class AcctResetTask implements Runnable {
    final JalvaTraResetListener owner;

    AcctResetTask(JalvaTraResetListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.registerPositions(owner.owner.getPortfolio().getPositions());
        owner.owner.closeEventCache();
    }
}
