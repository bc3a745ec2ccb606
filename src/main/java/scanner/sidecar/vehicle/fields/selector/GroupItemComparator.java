package scanner.sidecar.vehicle.fields.selector;

/**
 * Orders the items of one group by label, ignoring case, the same order as filter matches.
 */
class GroupItemComparator extends ItemComparator {
}
