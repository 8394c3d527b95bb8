package com.alvozo.app.ui.bookdetail;

/**
 * Empty interface; implementing it adds no methods to a class.
 */
public interface DetailCallbackMarker {
}
