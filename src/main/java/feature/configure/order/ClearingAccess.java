package feature.configure.order;

/**
 * Who may change the clearing of a ClearingController's order; none (null) gives free access.
 */
interface ClearingAccess {
}
