/*
 * Callback that lets a held-back query go once its permission check is done.
 */
package solleza.delayed;

/**
 * A query held back while the permissions for its contract are checked; proceed() sends it on.
 */
public interface PendingQuery {

    void proceed();
}
