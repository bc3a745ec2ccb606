package feature.models.checkbalance;

/** The model balance check feature (ApplicationComponents gives the session's one). */
public interface CheckBalance {
}
