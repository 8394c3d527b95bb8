/*
 * BaseModel subclass that keeps one final value from its constructor, with no null check.
 */
package value;

import app.model.BaseModel;

public abstract class ValueHolder extends BaseModel {

    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
