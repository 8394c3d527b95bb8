package themelistener

import app.framework.common.ui.reader_group.ReaderEventListener
import app.theme.ThemeFactory
import com.alvozo.app.ui.reader.ReaderSettingView
import elritix.io.component.widget.RadioGroupLayout
import radiogroup.OnCheckedChangeListener

/**
 * The settings panel's theme buttons: the reader's pages take the picked theme (the night button
 * the night theme, the others their day theme: each key is its theme's id) and its listeners are told the theme changed.
 */
class ThemeCheckListener(val settingView: ReaderSettingView) : OnCheckedChangeListener {
    override fun onFlipAnimationSelected(groupLayout: RadioGroupLayout, checkedId: Int) {
        val key = settingView.themeIds[checkedId] ?: return
        val fragment = (settingView.settingChangeListener as? ReaderEventListener)?.fragment ?: return
        val settings = fragment.readerLayout.option
        settings.theme = ThemeFactory.themeFor(key)
        for (listener in settings.listeners.toList()) listener.onSettingsChanged(false, false, true)
    }
}
