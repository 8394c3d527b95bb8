package com.google.common.reflect;

import java.lang.reflect.TypeVariable;

/**
 * A type variable as a map key: two keys are equal when their variables have the same generic
 * declaration and name (Guava's TypeVariableKey rule).
 */
public final class g_2 {
    private final TypeVariable<?> variable;

    public g_2(TypeVariable<?> variable) {
        this.variable = variable;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof g_2)) {
            return false;
        }
        TypeVariable<?> that = ((g_2) other).variable;
        return variable.getGenericDeclaration().equals(that.getGenericDeclaration())
                && variable.getName().equals(that.getName());
    }

    @Override
    public int hashCode() {
        return variable.getGenericDeclaration().hashCode() * 31 + variable.getName().hashCode();
    }

    @Override
    public String toString() {
        return variable.getName();
    }
}
