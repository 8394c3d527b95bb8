/*
 * Adapts a two-argument callback onto a static DetailController handler chosen by id: 0 takes an
 * Integer and a Comment, 1 tracks item visibility and any other id section visibility, each given
 * a Boolean and ItemSensorData.
 */
package com.alvozo.app.ui.bookdetail;

import com.alvozo.app.ui.home.ItemSensorData;

import functions.TwoArgCallback;
import comment.Comment;

public final class ControllerSpanAction implements TwoArgCallback {
    public final int id;
    public final DetailController controller;

    public ControllerSpanAction(DetailController detailController, int i) {
        this.id = i;
        this.controller = detailController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments are cast to the types the chosen handler expects, so callers must pass them in
        // that order; the handler's result is returned unchanged.
        switch (this.id) {
            case 0:
                return DetailController.onCommentVisible(this.controller, (Integer) obj, (Comment) obj2);
            case 1:
                return DetailController.trackItemVisibility(this.controller, (Boolean) obj, (ItemSensorData) obj2);
            default:
                return DetailController.trackSectionVisibility(this.controller, (Boolean) obj, (ItemSensorData) obj2);
        }
    }
}
