/*
 * Empty abstract base type with no members of its own.
 */
package app.model;

public abstract class BaseModel {
}
