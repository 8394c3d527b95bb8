/*
 * Wraps one DetailController click handler as a no-argument function chosen by id, from
 * onReadClick at 0 through onRetryClick at 7; the handler's return value is passed back to the
 * caller.
 */
package com.alvozo.app.ui.bookdetail;

import functions.ZeroArgFunction;

public final class DetailSupplier implements ZeroArgFunction {
    public final int id;
    public final DetailController controller;

    public DetailSupplier(DetailController detailController, int i) {
        this.id = i;
        this.controller = detailController;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return DetailController.onReadClick(this.controller);
            case 1:
                return DetailController.onAddToShelfClick(this.controller);
            case 2:
                return DetailController.onShareClick(this.controller);
            case 3:
                return DetailController.onAuthorClick(this.controller);
            case 4:
                return DetailController.onAllCommentsClick(this.controller);
            case 5:
                return DetailController.onWriteCommentClick(this.controller);
            case 6:
                return DetailController.onIndexClick(this.controller);
            case 7:
                return DetailController.onRetryClick(this.controller);
            // The default catches every remaining id, so 8, a negative id or any larger id all
            // open the score handler and none of them fail.
            default:
                return DetailController.onScoreClick(this.controller);
        }
    }
}
