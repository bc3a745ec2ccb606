package feature.bulletin;

/** The bulletins feature (ApplicationComponents gives the session's one). */
public interface BulletinManager {
}
