/*
 * Names the four states a log page can be in: loading, error, empty or complete.
 */
package com.alvozo.app.ui.log;

public enum PageState {
    LOADING,
    ERROR,
    EMPTY,
    COMPLETE
}
