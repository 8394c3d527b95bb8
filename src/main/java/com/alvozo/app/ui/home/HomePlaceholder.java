/*
 * Empty final class with no members, state or behaviour.
 */
package com.alvozo.app.ui.home;

public final class HomePlaceholder {
}
