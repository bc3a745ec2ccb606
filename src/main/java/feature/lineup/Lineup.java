package feature.lineup;

/** The daily lineup feature (ApplicationComponents gives the session's one). */
public interface Lineup {
}
