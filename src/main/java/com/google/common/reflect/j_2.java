package com.google.common.reflect;

import java.lang.reflect.Type;

/** Resolves types against a table of type variables; hands on to Guava's TypeResolver. */
public final class j_2 {
    private final TypeResolver resolver;

    public j_2(f_2 table) {
        this.resolver = table.resolver;
    }

    /** The type with every variable of the table replaced. */
    public Type b(Type type) {
        return resolver.resolveType(type);
    }

    /** Each of the types resolved, in a new array. */
    public Type[] c(Type[] types) {
        return resolver.resolveTypesInPlace(types.clone());
    }
}
