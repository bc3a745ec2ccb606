/*
 * Lists a group's account codes as plain strings, in order, with duplicates allowed.
 */
package jfa.groups;

import java.util.ArrayList;

/**
 * The account codes of a group.
 */
public class ListOfAccts extends ArrayList<String> {
	private static final long serialVersionUID = 1L;
}
