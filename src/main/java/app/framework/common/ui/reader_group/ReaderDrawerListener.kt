package app.framework.common.ui.reader_group

import androidx.drawerlayout.widget.DrawerLayout

/** The catalog drawer of ReaderGroupFragment: once it closes, the catalog counts as closed again. */
class ReaderDrawerListener(val fragment: ReaderGroupFragment) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerClosed(drawerView: android.view.View) {
        fragment.catalogOpened = false
    }
}
