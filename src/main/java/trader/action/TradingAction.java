package trader.action;

/**
 * An action that is checked before a hotkey or command runs it.
 */
public interface TradingAction {

    /**
     * @throws ActionProhibitedException when the action may not run here
     * @throws ActionValidationException when what it would act on does not validate
     */
    void validate() throws ActionProhibitedException, ActionValidationException;
}
