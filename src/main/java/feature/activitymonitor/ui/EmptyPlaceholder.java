/*
 * A class with no fields, methods or behaviour of its own.
 */
package feature.activitymonitor.ui;

class EmptyPlaceholder {
}
