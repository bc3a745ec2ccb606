package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/** The Items of a consensus report, in the report's order. */
public class ItemList extends ArrayList<Item> {
}
