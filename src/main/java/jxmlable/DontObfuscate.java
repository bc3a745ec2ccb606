package jxmlable;

/**
 * Marks a class whose class and member names must stay as written, because they are read and
 * written by name (XML settings, reflection).
 */
public interface DontObfuscate
{
}
