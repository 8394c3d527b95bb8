package com.google.common.reflect;

/** Whether this JVM's type variables equal only their native kind (Guava's check). */
public final class v_2 {
    public static final boolean a = Types.NativeTypeVariableEquals.NATIVE_TYPE_VARIABLE_ONLY;

    private v_2() {
    }
}
