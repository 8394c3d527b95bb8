package app.ui.shared;

import render.layout.PageRenderer;

/**
 * Supplies ControllerActionCallback entries by index or by neighbour, and registers PageRenderer
 * observers.
 */
public abstract class ResultProvider {
    public abstract void addObserver(PageRenderer pageRenderer);

    public abstract void removeObserver(PageRenderer pageRenderer);

    public abstract int getCount();

    public abstract ControllerActionCallback getFirst();

    public abstract ControllerActionCallback getAt(int i);

    public abstract ControllerActionCallback getPrevious(int i);

    public abstract ControllerActionCallback getNext(int i);

    public abstract Integer getMinValue();

    public abstract Integer getMaxValue();
}
