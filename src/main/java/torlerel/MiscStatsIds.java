package torlerel;

/**
 * Keys of the stats map built by MiscStatsTag. These values must match the ids in the tag data.
 * Ids with no branch in parseTick, such as peRatioId and betaId, are read but not stored.
 */
public interface MiscStatsIds {
    /**
     * The monkey id used for reporting shares outstanding in misc stats.
     */
    Integer sharesOutstandingId = new Integer(201);
    /**
     * The monkey id used for reporting float in misc stats.
     */
    Integer floatId = new Integer(202);
    /**
     * The monkey id used for reporting short interest in misc stats.
     */
    Integer shortInterestId = new Integer(203);
    /**
     * The monkey id used for reporting short ratio in misc stats.
     */
    Integer shortRatioId = new Integer(204);
    /**
     * The monkey id used for reporting average volume in misc stats.
     */
    Integer avgVolumeId = new Integer(205);
    /**
     * The monkey id used for reporting dividend in misc stats.
     */
    Integer dividendId = new Integer(206);
    /**
     * The monkey id used for reporting eps in misc stats.
     */
    Integer epsId = new Integer(207);
    /**
     * The monkey id used for reporting p/e ratio in misc stats.
     */
    Integer peRatioId = new Integer(208);
    /**
     * The monkey id used for reporting beta in misc stats.
     */
    Integer betaId = new Integer(209);
    /**
     * The monkey id used for reporting market cap in misc stats.
     */
    Integer marketCapId = new Integer(210);

    Integer lastTradeId = new Integer(408);
}
