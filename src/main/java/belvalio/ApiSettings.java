package belvalio;

import jxmlable.ListOfStrings;

/**
 * The API section of the user settings: the addresses an API client may connect from besides this machine.
 */
public class ApiSettings {
    /** Trusted API client addresses, edited on the API page of the configuration window. */
    public ListOfStrings m_trustedIPAddresses = new ListOfStrings();
}
