/*
 * Marker interface: a SerialStrategy subtype that adds no members of its own.
 */
package app.serialization;

public interface Described extends SerialStrategy {}
