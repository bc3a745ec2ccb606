package jtable.basic;

/** Marks a column whose cells act on a click, so the table shows a hand cursor over them. */
public interface ClickableColumn {
}
