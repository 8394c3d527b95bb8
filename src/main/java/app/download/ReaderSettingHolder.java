package app.download;

import app.ui.widget.BaseHolder;

import com.alvozo.app.ui.reader.ReaderSettingView;

/**
 * Wraps one ReaderSettingView. The reference is fixed at construction.
 */
public final class ReaderSettingHolder extends BaseHolder {

    public final ReaderSettingView settingView;

    public ReaderSettingHolder(ReaderSettingView readerSettingView) {
        this.settingView = readerSettingView;
    }

    /** A step of the font bar: the reader's settings listener gets the new step. */
    @Override
    public void onSeek(com.alvozo.app.widgets.SegmentSeekBar seekBar, int progress) {
        if (settingView.getSettingChangeListener() != null) {
            settingView.getSettingChangeListener().onFontSizeChanged(progress);
        }
    }
}
