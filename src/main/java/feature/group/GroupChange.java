package feature.group;

/** What changed in a window group an event tells of. */
// guess: no file names the kinds; the two a group event can carry
public enum GroupChange {
  /** The group's contract changed. */
  CONTRACT,
  /** The window joined or left the group. */
  MEMBERSHIP
}
