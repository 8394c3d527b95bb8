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

    /** Rejects primitive types among {@code types}, naming them as {@code usedAs}. */
    public static void b(Type[] types, String usedAs) {
        for (Type type : types) {
            if (type instanceof Class && ((Class<?>) type).isPrimitive()) {
                throw new IllegalArgumentException("Primitive type '" + type + "' used as " + usedAs);
            }
        }
    }
}
