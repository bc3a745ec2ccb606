/*
 * Summary row whose account name is empty, so RuntimeFlags.findRow with an empty name finds it. It
 * keeps a reference to its summary model.
 */
package jalrotor.models;

/**
 * The row that holds the summary's first place while account rows come in; it has no account
 * and sorts before every account.
 */
final class PlaceholderAccountData extends AccountModelData {
    final AccountSummaryModel owner;

    PlaceholderAccountData(AccountSummaryModel owner) {
        super("");
        this.owner = owner;
    }
}
