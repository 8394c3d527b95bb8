/*
 * Declares an empty interface that has no methods or constants.
 */
package com.alvozo.app.ui.rewards;

public interface ArgFunction {
}
