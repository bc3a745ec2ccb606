package jutils;

/**
 * The options a callback is subscribed with (solleza.indicator.IndicatorManager keeps them beside
 * each indicator callback); what they hold is up to the subscriber: nothing in the tree reads one.
 */
public interface CallbackOptions
{
}
