package zenlavan;

public enum RiskTransporter$RiskTransporterState {
    IDLE,STOPPED,STARTING,FAILED,RUNNING,SLEEPING;
    
    /**
     * RUNNING and SLEEPING count as initialized. With the switch set, only RUNNING does.
     */
    public boolean isInitialized()
    {
        boolean D = RiskTransporter.debugMode;
        if(this==RUNNING)
        {
            return true;
        }
        if(D||this!=SLEEPING)
        {
            return false;
        }
        return true;
    }

}
