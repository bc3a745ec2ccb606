/*
 * Lists the three quote states that CScreenColors maps to cell colors, where LIVE keeps the table
 * defaults.
 */
package feature.cscreen;

/**
 * The state of a contract's screen quote: live, stale (not updated lately) or halted.
 */
public enum CScreenStatus {
  LIVE,
  STALE,
  HALTED
}
