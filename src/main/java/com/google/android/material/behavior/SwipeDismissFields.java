package com.google.android.material.behavior;

/** SwipeDismissBehavior's package-private swipe direction, read from outside the package. */
public final class SwipeDismissFields {
    private SwipeDismissFields() {
    }

    public static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
