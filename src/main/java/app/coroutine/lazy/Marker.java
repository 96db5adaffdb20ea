/*
 * Declares a member-less annotation with the default class-file retention.
 */
package app.coroutine.lazy;

public @interface Marker {
}
