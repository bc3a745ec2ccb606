package feature.oats;

/** The OATS order-reporting feature (ApplicationComponents gives the session's one). */
public interface OatsManager {
}
