/*
 * Immutable pair of a farm name and the auth message bytes meant for that farm. The byte array is
 * kept and returned as given, not copied.
 */
package teltelio;

/**
 * An authentication message for a data farm that arrived on the main connection: the farm it is
 * for and the auth message itself (class id first), to be handed to that farm's handler.
 */
public class AuthRequest {

    private final String m_farm;
    private final byte[] m_payload;

    public AuthRequest(String farm, byte[] payload) {
        m_farm = farm;
        m_payload = payload;
    }

    public String getFarm() {
        return m_farm;
    }

    public byte[] getPayload() {
        return m_payload;
    }
}
