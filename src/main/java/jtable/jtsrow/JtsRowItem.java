package jtable.jtsrow;

/** A data row known by a key (such as its contract or order id). */
public interface JtsRowItem extends JtsRow {
    Object getKey();
}
