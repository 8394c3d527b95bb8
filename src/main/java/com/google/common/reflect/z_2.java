package com.google.common.reflect;

import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/** Guava's Types helpers under the name the callers use. */
public final class z_2 {
    private z_2() {
    }

    /** A new type variable of {@code declaration} named {@code name} with {@code bounds}. */
    public static <D extends GenericDeclaration> TypeVariable<D> e(D declaration, String name, Type[] bounds) {
        return Types.newArtificialTypeVariable(declaration, name, bounds);
    }
}
