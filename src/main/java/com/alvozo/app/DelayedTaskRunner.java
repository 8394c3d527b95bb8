package com.alvozo.app;

import functions.Action;
import androidx.lifecycle.ViewModel;

import app.reader.download.ChapterDownloadViewModel;
import util.TimeUtils;

/**
 * Runs one deferred write chosen by kind. Owner is cast to the view model that kind expects, so a
 * mismatched owner throws ClassCastException.
 */
public final class DelayedTaskRunner implements Action {
    public final int kind;
    public final ViewModel owner;
    public final int position;

    public DelayedTaskRunner(ViewModel owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            case 1:
                // Kinds 0 and 1 (record and chapter-list writes) live in DelayedTaskRunnerInternals,
                // which stays out of the build: their owners (AppViewModel, ChapterListViewModel) are
                // not in the app. The one caller of kind 1 passes a ChapterDownloadViewModel, which
                // the original cast to ChapterListViewModel rejects the same way.
                throw new ClassCastException("DelayedTaskRunner kind " + this.kind + " needs "
                        + (this.kind == 0 ? "AppViewModel" : "ChapterListViewModel") + ", got "
                        + (this.owner == null ? "null" : this.owner.getClass().getName()));
            default:
                // Passes position with both trailing values set to zero.
                TimeUtils.update(((ChapterDownloadViewModel) this.owner).state, this.position, 0, 0);
                return;
        }
    }
}
