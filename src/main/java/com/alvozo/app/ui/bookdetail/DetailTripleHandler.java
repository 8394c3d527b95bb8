/*
 * Adapts a three-argument Kotlin Function3 onto DetailController: id 0 handles a book update click
 * with BookUpdate, BookCounter and ItemSensorData, and any other id handles a comment's more click
 * with View, Comment and Integer.
 */
package com.alvozo.app.ui.bookdetail;

import android.view.View;

import bookmeta.BookCounter;
import bookmeta.BookUpdate;
import com.alvozo.app.ui.home.ItemSensorData;
import comment.Comment;

public final class DetailTripleHandler implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final int id;
    public final DetailController controller;

    public DetailTripleHandler(DetailController detailController, int i) {
        this.id = i;
        this.controller = detailController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.id) {
            case 0:
                // Arguments are cast in call order, so passing them in a different order throws
                // ClassCastException.
                return DetailController.onBookUpdateClick(this.controller, (BookUpdate) obj, (BookCounter) obj2, (ItemSensorData) obj3);
            default:
                return DetailController.onCommentMoreClick(this.controller, (View) obj, (Comment) obj2, (Integer) obj3);
        }
    }
}
