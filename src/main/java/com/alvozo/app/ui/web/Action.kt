/*
 * Four actions that carry no data, told apart only by name.
 */
package com.alvozo.app.ui.web

 enum class Action {
    REFRESH,
    BACK,
    FORWARD,
    REPORT

}
