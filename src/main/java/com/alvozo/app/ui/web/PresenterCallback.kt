package com.alvozo.app.ui.web

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The web page's state shared by its fragment, menu and bridge, kept by the activity: b the page's
 * extra menu items (bundles of icon and title), c the page's title, d a reload request.
 */
class PresenterCallback : ViewModel() {
    val b = MutableLiveData<List<Bundle>>()
    val c = MutableLiveData<String>()
    val d = MutableLiveData<Any?>()
}
