package com.google.common.reflect;

/**
 * The table of resolved type variables that dependent variables are resolved against, as a
 * Guava TypeResolver holding those mappings.
 */
public final class f_2 {
    final TypeResolver resolver;

    public f_2(TypeResolver resolver) {
        this.resolver = resolver;
    }
}
