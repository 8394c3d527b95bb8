/*
 * Routes one argument to one of five DetailController handlers by id and casts it to that
 * handler's type: Comment, Boolean, String and Integer for ids 0 to 3, then Boolean for any other
 * id, including negative ones.
 */
package com.alvozo.app.ui.bookdetail;

import functions.Callback2;
import comment.Comment;

public final class DetailValueDispatcher implements Callback2 {
    public final int id;
    public final DetailController controller;

    public DetailValueDispatcher(DetailController detailController, int i) {
        this.id = i;
        this.controller = detailController;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // The handler's result is returned as is, so callers see whatever DetailController
                // produces.
                return DetailController.onCommentClick(this.controller, (Comment) obj);
            case 1:
                return DetailController.onToggleChanged(this.controller, (Boolean) obj);
            case 2:
                return DetailController.onTagClick(this.controller, (String) obj);
            case 3:
                return DetailController.onIndexSelected(this.controller, (Integer) obj);
            default:
                return DetailController.onSwitchToggled(this.controller, (Boolean) obj);
        }
    }
}
