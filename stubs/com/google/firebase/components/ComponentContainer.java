// Stand-in for Firebase's com.google.firebase.components.ComponentContainer (firebase-components),
// which only Firebase's own start-up hands in: the container a ComponentFactory builds from. The
// project's factories pass it on without calling into it.
package com.google.firebase.components;

public interface ComponentContainer {
}
