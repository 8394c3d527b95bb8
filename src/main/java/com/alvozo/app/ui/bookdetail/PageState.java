/*
 * Four display states a page can be in: loading, error, empty and complete.
 */
package com.alvozo.app.ui.bookdetail;

public enum PageState {
    LOADING,
    ERROR,
    EMPTY,
    COMPLETE
}
