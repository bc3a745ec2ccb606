package zentalix;

/**
 * Where the price scan transporter's start stands: pending subscriptions are sent only when OK
 * and all failed when Failed; in any other state they wait.
 */
public enum PscanTransporter$State
{
	NotInitialized, OK, Failed
}
