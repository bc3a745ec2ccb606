package obtator.jutils.inputmethod;

/**
 * A tag class. To be used as an additional dumb argument for
 * unambiguous call of package local constructor from a static method of
 * another class.
 * 
 */
class ConstructorTag {

}
