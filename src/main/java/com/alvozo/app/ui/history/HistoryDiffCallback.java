/*
 * DiffUtil callback that compares two lists of ReadLogItem entries. Rows match by book id, and a
 * row counts as unchanged only when every compared field, read time included, is equal.
 */
package com.alvozo.app.ui.history;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

import app.model.ReadLogItem;

import java.util.Objects;

public final class HistoryDiffCallback extends DiffUtil.Callback {
    /**
     * Both lists must be assigned before DiffUtil runs, because a null list fails in the size
     * getters.
     */
    public ArrayList newList;
    public List oldList;

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        ReadLogItem readLogItem = (ReadLogItem) this.oldList.get(i);
        ReadLogItem readLogItem2 = (ReadLogItem) this.newList.get(i2);
        // Non-short-circuit & calls every getter, and Objects.equals treats two nulls as equal.
        // For example, the same book and chapter with a later read time gives false, so the row is
        // rebound.
        boolean same = readLogItem.getBookId() == readLogItem2.getBookId() & Objects.equals(readLogItem.getBookCover(), readLogItem2.getBookCover()) & Objects.equals(readLogItem.getBookName(), readLogItem2.getBookName()) & Objects.equals(readLogItem.getChapterTitle(), readLogItem2.getChapterTitle()) & Objects.equals(readLogItem.getChapterId(), readLogItem2.getChapterId()) & Objects.equals(readLogItem.getPosition(), readLogItem2.getPosition());
        return Objects.equals(readLogItem.getReadTime(), readLogItem2.getReadTime()) & same;
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        return ((ReadLogItem) this.oldList.get(i)).getBookId() == ((ReadLogItem) this.newList.get(i2)).getBookId();
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public final Object getChangePayload(int i, int i2) {
        // Returning null gives no payload, so a changed row gets a full rebind.
        return null;
    }
}
