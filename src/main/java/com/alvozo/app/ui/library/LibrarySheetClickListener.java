/*
 * Handles the buttons of a book info dialog: the case id fixed at construction picks which of six
 * dialog callbacks receives the dialog's current book, read at click time. Every branch runs in
 * the same order: pass the book if there is one, dismiss the dialog, then report the click to the
 * Sensors Data auto-track helper.
 */
package com.alvozo.app.ui.library;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.model.ExtendBookShelf;

public final class LibrarySheetClickListener implements View.OnClickListener {
    public final int caseId;
    /**
     * Shared with the dialog. bookInfo is read on each click, so the callback gets whatever book
     * was set after construction.
     */
    public final BookInfoDialog dialog;

    public LibrarySheetClickListener(BookInfoDialog bookInfoDialog, int i) {
        this.caseId = i;
        this.dialog = bookInfoDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        BookInfoDialog bookInfoDialog = this.dialog;
        switch (i) {
            // Case ids are 0 read, 1 delete, 2 dismiss, 3 move out, 4 collection, and 5 or any
            // other value add, matching the mapper each branch calls.
            case 0:
                ExtendBookShelf readTarget = bookInfoDialog.bookInfo;
                // A null bookInfo skips the callback but still dismisses and tracks, so the dialog
                // still closes on this click.
                if (readTarget != null) {
                    bookInfoDialog.readMapper.invoke(readTarget);
                }
                // The callback runs before dismiss is called.
                bookInfoDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                ExtendBookShelf deleteTarget = bookInfoDialog.bookInfo;
                if (deleteTarget != null) {
                    bookInfoDialog.deleteMapper.invoke(deleteTarget);
                }
                bookInfoDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                ExtendBookShelf dismissTarget = bookInfoDialog.bookInfo;
                if (dismissTarget != null) {
                    bookInfoDialog.dismissMapper.invoke(dismissTarget);
                }
                bookInfoDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 3:
                ExtendBookShelf moveOutTarget = bookInfoDialog.bookInfo;
                if (moveOutTarget != null) {
                    bookInfoDialog.moveOutMapper.invoke(moveOutTarget);
                }
                bookInfoDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 4:
                ExtendBookShelf collectionTarget = bookInfoDialog.bookInfo;
                if (collectionTarget != null) {
                    bookInfoDialog.collectionMapper.invoke(collectionTarget);
                }
                bookInfoDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                ExtendBookShelf addTarget = bookInfoDialog.bookInfo;
                if (addTarget != null) {
                    bookInfoDialog.addMapper.invoke(addTarget);
                }
                bookInfoDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
