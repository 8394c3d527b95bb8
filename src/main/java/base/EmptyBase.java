/*
 * Abstract class with no members, so subclasses gain nothing beyond Object.
 */
package base;

public abstract class EmptyBase {}
