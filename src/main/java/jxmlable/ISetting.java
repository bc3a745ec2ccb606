package jxmlable;

/**
 * Marks a settings object that is stored in the XML settings.
 */
public interface ISetting
{
}
