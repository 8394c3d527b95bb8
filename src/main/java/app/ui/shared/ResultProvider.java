package app.ui.shared;

import com.readergroup.app.model.PageItem;
import render.layout.PageRenderer;

/**
 * Supplies the pages (PageItem) of one chapter by index or by neighbour, and registers PageRenderer
 * observers.
 */
public abstract class ResultProvider {
    public abstract void addObserver(PageRenderer pageRenderer);

    public abstract void removeObserver(PageRenderer pageRenderer);

    public abstract int getCount();

    public abstract PageItem getFirst();

    public abstract PageItem getAt(int i);

    public abstract PageItem getPrevious(int i);

    public abstract PageItem getNext(int i);

    public abstract Integer getMinValue();

    public abstract Integer getMaxValue();
}
