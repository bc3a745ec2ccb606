package app.risk;

/** Why a contract of a bulk query could not be resolved. */
enum ConidFailureCode {
    /** The server sent no definition for the conid. */
    NO_DEFINITION,
    /** The definition came, but its underlying could not be had. */
    UNDERLYING_UNRESOLVED,
    /** A basket whose leg definitions did not all come. */
    BASKET_INCOMPLETE
}
