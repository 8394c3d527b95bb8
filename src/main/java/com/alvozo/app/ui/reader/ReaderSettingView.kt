/*
 * Holds the reader's settings panel: it inflates one layout, finds its controls in init, then
 * attaches listeners in onFinishInflate, each built from this view and usually an integer code.
 * The reader pushes its current state into the controls through the set methods, covering theme,
 * animation, text size, font, brightness, night mode, auto-reading speed and auto-unlock.
 * setMoreLayout switches between the chapter controls and the display settings.
 * settingChangeListener and menuListener are set from outside before use. setTurnPages also writes
 * the switch state through settingChangeListener into stored preferences.
 */
package com.alvozo.app.ui.reader

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.framework.common.ui.reader_group.ReaderEventListener
import app.common.util.AppUtils
import app.ads2.MultiAdapter
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.bookdetail.RadioCheckListener
import com.alvozo.app.widgets.SegmentSeekBar
import app.sensor.ContinuationUtils
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import app.download.ReachBoundaryAction
import app.download.ReaderBrightnessSeekListener
import app.download.ReaderGroupCallback
import app.download.ReaderProgressChangeListener
import app.download.ReaderSettingCallback
import app.download.ReaderSettingClickListener
import app.download.ReaderSettingHolder
import app.profile.SwitchingAdapter
import themelistener.ThemeCheckListener
import elritix.io.component.widget.RadioGroupLayout

class ReaderSettingView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Exposed as a plain Java field and also through getSettingChangeListener and
     * setSettingChangeListener. setTurnPages requires it to be a ReaderEventListener when it is
     * not null.
     */
    @JvmField
    var settingChangeListener: ReaderSettingCallback? = null
    fun getSettingChangeListener(): ReaderSettingCallback? = settingChangeListener

    /** The settings panel counts as showing while it is on screen. */
    fun isMenuShowing(): Boolean = isShown
    var menuListener: ReaderGroupCallback? = null
    var initialized = true

    val lineIds = listOf(
        R.id.reader_setting_line_1,
        R.id.reader_setting_line_3,
        R.id.reader_setting_line_2,
        R.id.reader_setting_line_default
    )

    /**
     * The position in this list is the animation value that setAnimation receives.
     */
    val animationIds = listOf(
        R.id.reader_setting_animation_flip,
        R.id.reader_setting_animation_shift,
        R.id.reader_setting_animation_vertical,
        R.id.reader_setting_animation_fade
    )

    /**
     * setTheme searches this map by its string values, so each string must appear only once for a
     * theme to select a single button.
     */
    val themeIds = mapOf(
        R.id.reader_setting_theme_1 to "theme.1",
        R.id.reader_setting_theme_2 to "theme.2",
        R.id.reader_setting_theme_3 to "theme.3",
        R.id.reader_setting_theme_4 to "theme.4",
        R.id.reader_setting_theme_5 to "theme.5",
        R.id.reader_setting_theme_6 to "night_theme"
    )

    /**
     * Text sizes in dp. setTextSize sets the font bar's progress to the position in this array
     * plus one, giving steps 1 to 7.
     */
    val textSizes = arrayOf(14, 16, 18, 20, 22, 24, 26)

    /**
     * Indexed by the value setTextFont computes from a TextFontType, so the order here must match
     * that mapping.
     */
    val fontIds = listOf(
        R.id.reader_setting_font_system,
        R.id.reader_setting_font_lato,
        R.id.reader_setting_font_libre
    )

    /**
     * Only one of displayRoot and currentView is visible after setMoreLayout runs.
     */
    val displayRoot: View
    val currentView: View
    val autoReadingView: View
    val brightnessSeekBar: SeekBar
    val brightnessSystemText: TextView
    val line1View: View
    val line2View: View
    val line3View: View
    val lineDefaultText: TextView
    val animationGroup: RadioGroupLayout
    val themeGroup: RadioGroupLayout
    val fontProgressBar: SegmentSeekBar
    val fontBigIcon: ImageView
    val fontSmallIcon: ImageView
    val fontStyleGroup: android.widget.RadioGroup
    val brightnessLabel: TextView
    val themeLabel: TextView
    val fontLabel: TextView
    val fontStyleText: TextView
    val lineLabel: TextView
    val animationLabel: TextView
    val fontSystemText: TextView
    val fontLatoText: TextView
    val fontLibreText: TextView
    val autoUnlockSwitch: androidx.appcompat.widget.SwitchCompat
    val previousButton: View
    val nextButton: View
    val progressBar: SeekBar
    val progressText: TextView
    val catalogText: TextView
    val modeText: TextView
    val displaySettingsText: TextView
    val sendCommentsText: TextView
    val autoSlowText: TextView
    val autoFastText: TextView
    val autoExitText: TextView
    val autoSpeedBar: SeekBar
    val divider: View

    // The display settings and the chapter bar under the names the reader fragment reads them by.
    val settingLayout: View
        get() = displayRoot
    /**
     * chapterSeekBar and chapterProgress both return progressBar, so a listener set through either
     * name replaces the one from onFinishInflate.
     */
    val chapterSeekBar: SeekBar
        get() = progressBar
    val chapterProgress: SeekBar
        get() = progressBar

    init {
        // The layout has to be attached first, because every findViewById below searches the
        // children it adds.
        View.inflate(context, R.layout.reader_setting_layout, this)
        displayRoot = findViewById(R.id.reader_setting_display_root)
        currentView = findViewById(R.id.reader_setting_current)
        autoReadingView = findViewById(R.id.reader_setting_auto_reading)
        brightnessSeekBar = findViewById(R.id.reader_setting_brightness_progress)
        brightnessSystemText = findViewById(R.id.reader_setting_brightness_system)
        line1View = findViewById(R.id.reader_setting_line_1)
        line2View = findViewById(R.id.reader_setting_line_2)
        line3View = findViewById(R.id.reader_setting_line_3)
        lineDefaultText = findViewById(R.id.reader_setting_line_default)
        animationGroup = findViewById(R.id.reader_setting_animation)
        themeGroup = findViewById(R.id.reader_setting_theme)
        fontProgressBar = findViewById(R.id.reader_setting_font_progress)
        fontBigIcon = findViewById(R.id.reader_setting_font_big)
        fontSmallIcon = findViewById(R.id.reader_setting_font_small)
        fontStyleGroup = findViewById(R.id.reader_setting_font_style_layout)
        brightnessLabel = findViewById(R.id.reader_setting_brightness_label)
        themeLabel = findViewById(R.id.reader_setting_theme_label)
        fontLabel = findViewById(R.id.reader_setting_font_label)
        fontStyleText = findViewById(R.id.reader_setting_font_style)
        lineLabel = findViewById(R.id.reader_setting_line_label)
        animationLabel = findViewById(R.id.reader_setting_animation_label)
        fontSystemText = findViewById(R.id.reader_setting_font_system)
        fontLatoText = findViewById(R.id.reader_setting_font_lato)
        fontLibreText = findViewById(R.id.reader_setting_font_libre)
        autoUnlockSwitch = findViewById(R.id.reader_setting_auto_unlock)
        previousButton = findViewById(R.id.reader_setting_previous)
        nextButton = findViewById(R.id.reader_setting_next)
        progressBar = findViewById(R.id.reader_setting_progress)
        progressText = findViewById(R.id.reader_setting_progress_text)
        catalogText = findViewById(R.id.reader_setting_catalog)
        modeText = findViewById(R.id.reader_setting_mode)
        displaySettingsText = findViewById(R.id.reader_settings_display)
        sendCommentsText = findViewById(R.id.reader_setting_send_comments)
        autoSlowText = findViewById(R.id.reader_setting_auto_slow)
        autoFastText = findViewById(R.id.reader_setting_auto_fast)
        autoExitText = findViewById(R.id.reader_setting_auto_exit)
        autoSpeedBar = findViewById(R.id.reader_setting_auto_progress)
        divider = findViewById(R.id.divider)

        // The threshold counts characters of the label text. An eight-character label stays at 14,
        // and a nine-character label drops to 9.
        if (lineDefaultText.text.length > 8) {
            lineDefaultText.textSize = 9f
        } else {
            lineDefaultText.textSize = 14f
        }
    }

    /**
     * Android calls this after inflating the view from XML. A panel created only in code would not
     * get these listeners.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        // The auto-reading speed bar runs from 0 to 17, so setAutoReadingSpeed values outside that
        // range are clamped by the SeekBar.
        autoSpeedBar.max = 17
        brightnessSystemText.setOnClickListener(ReaderSettingClickListener(this, 0))
        brightnessSeekBar.setOnSeekBarChangeListener(ReaderBrightnessSeekListener(this, 1))

        // fontProgressBar takes this holder as its seek listener. Text size steps then reach the
        // reader through it.
        val getAll = ReaderSettingHolder(this)
        fontProgressBar.setOnSeekListener(getAll)

        val bind = ThemeCheckListener(this)
        themeGroup.setOnCheckedChangeListener(bind)

        line1View.setOnClickListener(ReaderSettingClickListener(this, 12))
        line2View.setOnClickListener(ReaderSettingClickListener(this, 1))
        line3View.setOnClickListener(ReaderSettingClickListener(this, 2))
        lineDefaultText.setOnClickListener(ReaderSettingClickListener(this, 3))

        val viewGLHost = MultiAdapter(this)
        animationGroup.setOnCheckedChangeListener(viewGLHost)

        val getHalf = RadioCheckListener(this, 2)
        fontStyleGroup.setOnCheckedChangeListener(getHalf)

        catalogText.setOnClickListener(ReaderSettingClickListener(this, 4))
        modeText.setOnClickListener(ReaderSettingClickListener(this, 5))
        displaySettingsText.setOnClickListener(ReaderSettingClickListener(this, 6))
        sendCommentsText.setOnClickListener(ReaderSettingClickListener(this, 7))

        // Page buttons ignore repeated taps within 200 ms
        val nextClicks = AppUtils.clicks(nextButton).g(200L, TimeUnit.MILLISECONDS)
        // ObservableDoOnEach runs the SwitchingAdapter on every throttled tap and empty handlers
        // for errors and completion. subscribe() keeps no Disposable here, so the subscription
        // lasts as long as the button's click source.
        ObservableDoOnEach(nextClicks, SwitchingAdapter(ReachBoundaryAction(this, 0), 25), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe()

        val previousClicks = AppUtils.clicks(previousButton).g(200L, TimeUnit.MILLISECONDS)
        ObservableDoOnEach(previousClicks, SwitchingAdapter(ReachBoundaryAction(this, 1), 26), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe()

        // A new BooleanRef is passed here, so state kept by the progress listener stays private to
        // this one listener.
        progressBar.setOnSeekBarChangeListener(ReaderProgressChangeListener(this, Ref.BooleanRef()))

        fontBigIcon.setOnClickListener(ReaderSettingClickListener(this, 8))
        fontSmallIcon.setOnClickListener(ReaderSettingClickListener(this, 9))

        autoSpeedBar.setOnSeekBarChangeListener(ReaderBrightnessSeekListener(this, 0))
        autoExitText.setOnClickListener(ReaderSettingClickListener(this, 10))
        autoUnlockSwitch.setOnClickListener(ReaderSettingClickListener(this, 11))
    }

    // Limits the panel height to two thirds of the screen
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Integer division happens before doubling: a 2401 px screen gives 2401 / 3 = 800, then
        // 1600. With AT_MOST, the panel may be shorter than this but never taller.
        val h = (resources.displayMetrics.heightPixels / 3) * 2
        val newHeightSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, newHeightSpec)
    }

    fun setMenuEventListener(listener: ReaderGroupCallback) {
        this.menuListener = listener
    }

    fun setSettingChangeListener(listener: ReaderSettingCallback) {
        this.settingChangeListener = listener
    }

    /**
     * true shows only the display settings. false shows only the chapter controls. The
     * auto-reading view is hidden in both cases.
     */
    fun setMoreLayout(isDisplayView: Boolean) {
        currentView.visibility = if (isDisplayView) View.GONE else View.VISIBLE
        autoReadingView.visibility = View.GONE
        displayRoot.visibility = if (isDisplayView) View.VISIBLE else View.GONE
    }

    fun setTheme(themeId: String) {
        // Every entry is checked against themeId. An id that matches no value leaves the current
        // selection unchanged.
        for (entry in themeIds) {
            val (id, value) = entry
            if (value == themeId) {
                themeGroup.setChecked(id)
            }
        }
    }

    fun setAnimation(animation: Int) {
        // Out-of-range values fall back to the first animation: 4 or -1 select index 0, and 2
        // selects the third id.
        val index = if (animation >= animationIds.size || animation < 0) 0 else animation
        animationGroup.setChecked(animationIds[index])
    }

    /** The text size in px as the reader's options give it. */
    fun setTextSize(textSize: Float) = setTextSize(textSize.toInt())

    fun setTextSize(textSize: Int) {
        // textSize is compared in pixels against each size converted by ContinuationUtils.dpToPx.
        // If 18 is the first size whose pixel value reaches textSize, the index is 2 and the
        // progress is 3. When no size reaches it, the progress is the largest step.
        val index = textSizes.indexOfFirst { ContinuationUtils.dpToPx(it).toInt() >= textSize }
        // indexOfFirst gives -1 only when every converted size is smaller than textSize. The bar
        // then goes to its last step, 7.
        if (index == -1) {
            fontProgressBar.setProgress(textSizes.size)
        } else {
            fontProgressBar.setProgress(index + 1)
        }
    }

    fun setTextFont(textType: TextFontType) {
        var index = 0
        // SYSTEM gives 0, LATO gives 1 and LIBRE gives 2. Any other ordinal would fall back to the
        // system font button.
        when (textType.ordinal) {
            1 -> index = 1
            2 -> index = 2
        }
        fontStyleGroup.check(fontIds[index])
    }

    /**
     * The icon and the enabled state follow autoBrightness. Automatic brightness locks the manual
     * bar.
     */
    fun setBrightness(autoBrightness: Boolean) {
        brightnessSystemText.setCompoundDrawablesWithIntrinsicBounds(
            if (autoBrightness) R.drawable.ic_reader_brightness_selected else R.drawable.ic_reader_brightness_normal,
            0,
            0,
            0
        )
        brightnessSeekBar.isEnabled = !autoBrightness
        // On every call the bar's range is reset to 0 to 255 and its position to 30, whatever
        // value it had before.
        brightnessSeekBar.max = 255
        brightnessSeekBar.progress = 30
    }

    /**
     * The mode label names the mode a tap switches to. In day mode it shows the night string, and
     * the reverse.
     */
    fun setNightTheme(night: Boolean) {
        progressText.isSelected = night

        if (!night) {
            catalogText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_catalog_day, 0, 0)
            modeText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_mode_day, 0, 0)
            displaySettingsText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_settings_day, 0, 0)
            sendCommentsText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_detail_day, 0, 0)
            modeText.text = context.getString(R.string.reader_setting_night)
        } else {
            catalogText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_catalog_night, 0, 0)
            modeText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_mode_night, 0, 0)
            displaySettingsText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_settings_night, 0, 0)
            sendCommentsText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_detail_night, 0, 0)
            modeText.text = context.getString(R.string.reader_setting_day)
        }
    }

    fun setAutoReadingSpeed(progress: Int) {
        autoSpeedBar.progress = progress
    }

    fun setAutoUnlock(auto: Boolean) {
        autoUnlockSwitch.isChecked = auto
    }

    /**
     * The switch is set before it is read back, so the stored value is the one passed in. With a
     * null listener only the switch changes. With a listener that is not a ReaderEventListener,
     * the cast throws ClassCastException.
     */
    fun setTurnPages(open: Boolean) {
        autoUnlockSwitch.isChecked = open
        val listener = settingChangeListener
        if (listener != null) {
            val checked = autoUnlockSwitch.isChecked
            (listener as ReaderEventListener).host.viewModel().repository.local.store.putBoolean("open_turn_pages", checked)
        }
    }

    /**
     * Picks the font bar's three colors from a theme string. The five day themes share the first
     * two colors and differ only in the third. A string matching no branch leaves the colors as
     * they were.
     */
    private fun setFontProgress(themeId: String) {
        val lightColor = ColorDrawable(Color.parseColor("#F1E8D7")).color
        val yellowColor = ColorDrawable(Color.parseColor("#F3D89C")).color
        val blueColor = ColorDrawable(Color.parseColor("#F0D0DE")).color
        val defaultColor = ColorDrawable(Color.parseColor("#FFFFFF")).color
        val greenColor = ColorDrawable(Color.parseColor("#B3D4B4")).color

        when (themeId) {
            "theme.1" -> fontProgressBar.setColors(
                ContextCompat.getColor(context, R.color.color_8022162e),
                ContextCompat.getColor(context, R.color.color_1a22162e),
                lightColor
            )
            "theme.2" -> fontProgressBar.setColors(
                ContextCompat.getColor(context, R.color.color_8022162e),
                ContextCompat.getColor(context, R.color.color_1a22162e),
                yellowColor
            )
            "theme.3" -> fontProgressBar.setColors(
                ContextCompat.getColor(context, R.color.color_8022162e),
                ContextCompat.getColor(context, R.color.color_1a22162e),
                blueColor
            )
            "theme.4" -> fontProgressBar.setColors(
                ContextCompat.getColor(context, R.color.color_8022162e),
                ContextCompat.getColor(context, R.color.color_1a22162e),
                defaultColor
            )
            "theme.5" -> fontProgressBar.setColors(
                ContextCompat.getColor(context, R.color.color_8022162e),
                ContextCompat.getColor(context, R.color.color_1a22162e),
                greenColor
            )
            "night_theme" -> fontProgressBar.setColors(
                ContextCompat.getColor(context, R.color.color_99fff),
                ContextCompat.getColor(context, R.color.color_1afff),
                ContextCompat.getColor(context, R.color.color_1C1C1C)
            )
        }
    }

    companion object {
        /**
         * Not read anywhere in this class.
         */
        const val DEFAULT_VALUE = 0
    }
}

/** RxJava's throttleFirst under its recovered name. */
internal fun <T : Any> io.reactivex.Observable<T>.g(time: Long, unit: TimeUnit): io.reactivex.Observable<T> =
    throttleFirst(time, unit)

// The chain the auto-unlock switch is saved through: the repository's local store and its preferences.
private val com.elritix.data.UserBookRepository.local: com.elritix.data.CoreStore get() = coreStore
/**
 * The boolean goes into the store's preferences under the given key, here "open_turn_pages".
 */
private fun com.elritix.data.CoreStore.putBoolean(key: String, value: Boolean) = preferences.putBoolean(key, value)
