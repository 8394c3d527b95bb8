// Stand-in for Firebase's com.google.firebase.components.ComponentFactory (firebase-components):
// builds one component from the container handed in.
package com.google.firebase.components;

public interface ComponentFactory<T> {
  T create(ComponentContainer container);
}
