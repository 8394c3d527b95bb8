/*
 * Font choices for reader text; setTextFont maps their ordinals to buttons.
 */
package com.alvozo.app.ui.reader

enum class TextFontType {
    SYSTEM,
    LATO,
    LIBRE
}
