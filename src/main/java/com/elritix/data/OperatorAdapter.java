package com.elritix.data;

import kotlin.jvm.functions.Function1;

/**
 * A one-value function as a stream step (map, flat map or error resume): the value goes to
 * function and its result is passed on. kind only tells the call sites apart.
 */
public final class OperatorAdapter implements io.reactivex.functions.Function<Object, Object> {
    public final Function1<Object, Object> function;
    public final int kind;

    public OperatorAdapter(Function1<Object, Object> function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return function.invoke(value);
    }
}
