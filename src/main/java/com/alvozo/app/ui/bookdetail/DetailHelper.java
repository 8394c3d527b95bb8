package com.alvozo.app.ui.bookdetail;

/**
 * Final class with no fields or methods beyond its default constructor.
 */
public final class DetailHelper {
}
