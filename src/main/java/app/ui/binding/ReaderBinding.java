/*
 * Collects the reader screen's views from an already inflated tree whose root is a drawer layout.
 * bind walks a fixed sequence of ids, checking that each child is present, then casts the root and
 * passes every kept view to the constructor. The constructor stores these views and fills a second
 * set of fields that name the same views under other names. Some lookups only enforce that a view
 * exists, and an included menu view is handed to its own binding along the way. Any missing view
 * stops bind with an exception naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.reader_group.ReaderView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.ui.reader.AutoReadingLineView;
import com.alvozo.app.ui.reader.ReaderSettingView;
import com.alvozo.app.ui.reader.mark.CustomDrawerLayout;
import com.alvozo.app.widgets.CustomDrawableTextView;
import com.alvozo.app.widgets.LimitChronometer;
import com.alvozo.app.widgets.LoadingView;
import com.xm.sdk.widget.XmAdView;

import group.deny.app.reader.InsetsHeaderLayout;
import group.deny.app.widgets.StatusLayout;

/**
 * All fields are final and assigned once, so the binding keeps the views found when bind ran for
 * as long as it lives.
 */
public final class ReaderBinding implements ViewBinding {
    /**
     * getRoot returns this drawer layout, and readerRoot refers to the same object, because bind
     * passes the root for both.
     */
    @NonNull
    public final CustomDrawerLayout rootView;

    @NonNull
    public final LinearLayout adContainer;

    @NonNull
    public final ImageView adContainerClose;

    /**
     * Declared as a plain View because bind stores the lookup result without a cast, so any view
     * class may carry this id.
     */
    @NonNull
    public final View adContainerMark;

    @NonNull
    public final ConstraintLayout adContainerParent;

    @NonNull
    public final LimitChronometer adFreeLimitTime;

    @NonNull
    public final AutoReadingLineView autoReadLine;

    @NonNull
    public final LinearLayout bookMarkView;

    /**
     * One of three StatusLayout fields, with readerCatalogState and readerStatus; each comes from
     * its own id, so they are separate views.
     */
    @NonNull
    public final StatusLayout bookmarkStatusLayout;

    @NonNull
    public final RecyclerView bookmarksList;

    @NonNull
    public final TextView chaptersTotalDes;

    @NonNull
    public final TextView commentSwitch;

    @NonNull
    public final FrameLayout drawerViewContent;

    @NonNull
    public final FrameLayout giftSuccessFrame;

    @NonNull
    public final AppCompatImageView giftSuccessImage;

    @NonNull
    public final ShapeableImageView indexBookImage;

    @NonNull
    public final CustomDrawableTextView readerAutoReadingController;

    /**
     * Also exposed as bookName; both fields hold this one TextView.
     */
    @NonNull
    public final TextView readerBookName;

    @NonNull
    public final ConstraintLayout readerBottomPanel;

    /**
     * A ListView, while bookmarksList is a RecyclerView, so the two lists take different kinds of
     * adapter.
     */
    @NonNull
    public final ListView readerCatalog;

    @NonNull
    public final AppCompatTextView readerCatalogCurrentChapter;

    @NonNull
    public final InsetsHeaderLayout readerCatalogPanel;

    /**
     * This frame and the top and bottom pointer texts are three separate lookups, each searched
     * from the root, so bind succeeds however the layout nests them.
     */
    @NonNull
    public final FrameLayout readerCatalogPositionPointer;

    @NonNull
    public final AppCompatTextView readerCatalogPositionPointerBottom;

    @NonNull
    public final AppCompatTextView readerCatalogPositionPointerTop;

    @NonNull
    public final StatusLayout readerCatalogState;

    @NonNull
    public final ImageView readerCommentSwitch;

    @NonNull
    public final FrameLayout readerContainer;

    @NonNull
    public final TextView readerDownload;

    /**
     * Not looked up by id: bind casts the root itself, so this is rootView under a second name.
     */
    @NonNull
    public final CustomDrawerLayout readerRoot;

    @NonNull
    public final LoadingView readerLoadingIndicator;

    @NonNull
    public final ReaderView readerPageView;

    /**
     * Found under reader_setting_add_library_text; bind also requires
     * reader_setting_add_library_container, but keeps only this text.
     */
    @NonNull
    public final TextView readerSettingAddLibraryText;

    @NonNull
    public final TextView readerSettingAutoRead;

    @NonNull
    public final FrameLayout readerSettingBackground;

    @NonNull
    public final FrameLayout readerSettingOutline;

    @NonNull
    public final ReaderSettingView readerSettingView;

    @NonNull
    public final StatusLayout readerStatus;

    @NonNull
    public final TextView sloganText;

    @NonNull
    public final AppCompatTextView tableContent;

    @NonNull
    public final AppCompatTextView tableMark;

    /**
     * Also exposed as readerTopBarExtra; both fields refer to this toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Also exposed as topBar; its id constant is read from a library's R class rather than the
     * app's own.
     */
    @NonNull
    public final AppBarLayout topPanel;

    // The same views under the names the reader fragment and its dispatcher read them by: the
    // catalog's book name and cover, the download entry, the auto-reading entry, the settings
    // panel's backdrop, and the paragraph-comments switch with its label.
    @NonNull
    public final TextView bookName;
    /**
     * The same object as indexBookImage.
     */
    @NonNull
    public final ShapeableImageView bookCover;
    /**
     * The same object as readerDownload.
     */
    @NonNull
    public final TextView downloadButton;
    /**
     * The same object as readerSettingAutoRead.
     */
    @NonNull
    public final TextView extraActionButton;
    /**
     * The same object as readerSettingBackground, which overlayView also holds, so three fields
     * name that one frame.
     */
    @NonNull
    public final FrameLayout readerOverlayButton;
    /**
     * The same object as readerCommentSwitch.
     */
    @NonNull
    public final ImageView nightModeToggle;
    /**
     * The same object as commentSwitch.
     */
    @NonNull
    public final TextView nightModeIndicator;
    // The menu's top and bottom bars and the settings backdrop, as the first-frame action hides them.
    @NonNull
    public final AppBarLayout topBar;
    /**
     * The same object as readerBottomPanel.
     */
    @NonNull
    public final ConstraintLayout bottomBar;
    /**
     * The same object as readerSettingBackground and readerOverlayButton.
     */
    @NonNull
    public final FrameLayout overlayView;
    // The toolbar inside the top bar, which the top bar's theme paints with the bar.
    @NonNull
    public final Toolbar readerTopBarExtra;

    public ReaderBinding(@NonNull CustomDrawerLayout rootView, @NonNull LinearLayout adContainer,
            @NonNull ImageView adContainerClose, @NonNull View adContainerMark,
            @NonNull ConstraintLayout adContainerParent,
            @NonNull LimitChronometer adFreeLimitTime,
            @NonNull AutoReadingLineView autoReadLine, @NonNull LinearLayout bookMarkView,
            @NonNull StatusLayout bookmarkStatusLayout, @NonNull RecyclerView bookmarksList,
            @NonNull TextView chaptersTotalDes, @NonNull TextView commentSwitch,
            @NonNull FrameLayout drawerViewContent, @NonNull FrameLayout giftSuccessFrame,
            @NonNull AppCompatImageView giftSuccessImage,
            @NonNull ShapeableImageView indexBookImage,
            @NonNull CustomDrawableTextView readerAutoReadingController,
            @NonNull TextView readerBookName, @NonNull ConstraintLayout readerBottomPanel,
            @NonNull ListView readerCatalog, @NonNull AppCompatTextView readerCatalogCurrentChapter,
            @NonNull InsetsHeaderLayout readerCatalogPanel,
            @NonNull FrameLayout readerCatalogPositionPointer,
            @NonNull AppCompatTextView readerCatalogPositionPointerBottom,
            @NonNull AppCompatTextView readerCatalogPositionPointerTop,
            @NonNull StatusLayout readerCatalogState, @NonNull ImageView readerCommentSwitch,
            @NonNull FrameLayout readerContainer, @NonNull TextView readerDownload,
            @NonNull CustomDrawerLayout readerRoot,
            @NonNull LoadingView readerLoadingIndicator,
            @NonNull ReaderView readerPageView,
            @NonNull TextView readerSettingAddLibraryText,
            @NonNull TextView readerSettingAutoRead,
            @NonNull FrameLayout readerSettingBackground,
            @NonNull FrameLayout readerSettingOutline,
            @NonNull ReaderSettingView readerSettingView, @NonNull StatusLayout readerStatus,
            @NonNull TextView sloganText, @NonNull AppCompatTextView tableContent,
            @NonNull AppCompatTextView tableMark, @NonNull Toolbar toolbar,
            @NonNull AppBarLayout topPanel) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adContainerClose = adContainerClose;
        this.adContainerMark = adContainerMark;
        this.adContainerParent = adContainerParent;
        this.adFreeLimitTime = adFreeLimitTime;
        this.autoReadLine = autoReadLine;
        this.bookMarkView = bookMarkView;
        this.bookmarkStatusLayout = bookmarkStatusLayout;
        this.bookmarksList = bookmarksList;
        this.chaptersTotalDes = chaptersTotalDes;
        this.commentSwitch = commentSwitch;
        this.drawerViewContent = drawerViewContent;
        this.giftSuccessFrame = giftSuccessFrame;
        this.giftSuccessImage = giftSuccessImage;
        this.indexBookImage = indexBookImage;
        this.readerAutoReadingController = readerAutoReadingController;
        this.readerBookName = readerBookName;
        this.readerBottomPanel = readerBottomPanel;
        this.readerCatalog = readerCatalog;
        this.readerCatalogCurrentChapter = readerCatalogCurrentChapter;
        this.readerCatalogPanel = readerCatalogPanel;
        this.readerCatalogPositionPointer = readerCatalogPositionPointer;
        this.readerCatalogPositionPointerBottom = readerCatalogPositionPointerBottom;
        this.readerCatalogPositionPointerTop = readerCatalogPositionPointerTop;
        this.readerCatalogState = readerCatalogState;
        this.readerCommentSwitch = readerCommentSwitch;
        this.readerContainer = readerContainer;
        this.readerDownload = readerDownload;
        this.readerRoot = readerRoot;
        this.readerLoadingIndicator = readerLoadingIndicator;
        this.readerPageView = readerPageView;
        this.readerSettingAddLibraryText = readerSettingAddLibraryText;
        this.readerSettingAutoRead = readerSettingAutoRead;
        this.readerSettingBackground = readerSettingBackground;
        this.readerSettingOutline = readerSettingOutline;
        this.readerSettingView = readerSettingView;
        this.readerStatus = readerStatus;
        this.sloganText = sloganText;
        this.tableContent = tableContent;
        this.tableMark = tableMark;
        this.toolbar = toolbar;
        this.topPanel = topPanel;
        // The alias fields are copied from parameters, not looked up again, so each alias and its
        // source field hold the same reference; any change to a source parameter carries over to
        // its alias.
        this.bookName = readerBookName;
        this.bookCover = indexBookImage;
        this.downloadButton = readerDownload;
        this.extraActionButton = readerSettingAutoRead;
        this.readerOverlayButton = readerSettingBackground;
        this.nightModeToggle = readerCommentSwitch;
        this.nightModeIndicator = commentSwitch;
        this.topBar = topPanel;
        this.bottomBar = readerBottomPanel;
        this.overlayView = readerSettingBackground;
        this.readerTopBarExtra = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Expects the root of the reader layout tree and searches for each child by id under that
     * root. Views are found in a fixed order and the root is cast at two points. Any absent view
     * ends the method with NullPointerException, and a view of the wrong class ends it with
     * ClassCastException at its cast.
     */
    @NonNull
    public static ReaderBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it names the id that failed.
        int id;
        // Only reaching the end of this labeled block returns a binding; every break skips the
        // return and lands on the error path below.
        missingId: {
            // Order decides the message: with adContainer and toolbar both absent, the first break
            // happens here and names adContainer, and no later lookup runs.
            id = R.id.adContainer;
            LinearLayout adContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.adContainer_close;
            ImageView adContainerClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (adContainerClose == null) {
                break missingId;
            }

            // No cast is applied, so this lookup can fail only when the view is absent, never on
            // its class.
            id = R.id.adContainer_mark;
            View adContainerMark = ViewBindings.findChildViewById(rootView, id);
            if (adContainerMark == null) {
                break missingId;
            }

            id = R.id.adContainer_parent;
            ConstraintLayout adContainerParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (adContainerParent == null) {
                break missingId;
            }

            id = R.id.ad_free_limit_time;
            LimitChronometer adFreeLimitTime = (LimitChronometer) ViewBindings.findChildViewById(rootView, id);
            if (adFreeLimitTime == null) {
                break missingId;
            }

            id = R.id.auto_read_line;
            AutoReadingLineView autoReadLine = (AutoReadingLineView) ViewBindings.findChildViewById(rootView, id);
            if (autoReadLine == null) {
                break missingId;
            }

            id = R.id.book_mark_view;
            LinearLayout bookMarkView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bookMarkView == null) {
                break missingId;
            }

            id = R.id.bookmark_status_layout;
            StatusLayout bookmarkStatusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
            if (bookmarkStatusLayout == null) {
                break missingId;
            }

            id = R.id.bookmarks_list;
            RecyclerView bookmarksList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (bookmarksList == null) {
                break missingId;
            }

            id = R.id.chapters_total_des;
            TextView chaptersTotalDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (chaptersTotalDes == null) {
                break missingId;
            }

            id = R.id.comment_switch;
            TextView commentSwitch = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (commentSwitch == null) {
                break missingId;
            }

            id = R.id.drawer_view_content;
            FrameLayout drawerViewContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (drawerViewContent == null) {
                break missingId;
            }

            id = R.id.gift_success_frame;
            FrameLayout giftSuccessFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (giftSuccessFrame == null) {
                break missingId;
            }

            id = R.id.gift_success_image;
            AppCompatImageView giftSuccessImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (giftSuccessImage == null) {
                break missingId;
            }

            id = R.id.index_book_image;
            ShapeableImageView indexBookImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (indexBookImage == null) {
                break missingId;
            }

            id = R.id.reader_auto_reading_controller;
            CustomDrawableTextView readerAutoReadingController = (CustomDrawableTextView) ViewBindings.findChildViewById(rootView, id);
            if (readerAutoReadingController == null) {
                break missingId;
            }

            id = R.id.reader_book_name;
            TextView readerBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (readerBookName == null) {
                break missingId;
            }

            // Only presence is enforced here; the card is not passed to the constructor, yet its
            // absence still makes bind throw.
            id = R.id.reader_bottom_card;
            CardView readerBottomCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (readerBottomCard == null) {
                break missingId;
            }

            id = R.id.reader_bottomPanel;
            ConstraintLayout readerBottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (readerBottomPanel == null) {
                break missingId;
            }

            id = R.id.reader_catalog;
            ListView readerCatalog = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (readerCatalog == null) {
                break missingId;
            }

            id = R.id.reader_catalog_current_chapter;
            AppCompatTextView readerCatalogCurrentChapter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (readerCatalogCurrentChapter == null) {
                break missingId;
            }

            id = R.id.reader_catalog_panel;
            InsetsHeaderLayout readerCatalogPanel = (InsetsHeaderLayout) ViewBindings.findChildViewById(rootView, id);
            if (readerCatalogPanel == null) {
                break missingId;
            }

            id = R.id.reader_catalog_position_pointer;
            FrameLayout readerCatalogPositionPointer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (readerCatalogPositionPointer == null) {
                break missingId;
            }

            id = R.id.reader_catalog_position_pointer_bottom;
            AppCompatTextView readerCatalogPositionPointerBottom = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (readerCatalogPositionPointerBottom == null) {
                break missingId;
            }

            id = R.id.reader_catalog_position_pointer_top;
            AppCompatTextView readerCatalogPositionPointerTop = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (readerCatalogPositionPointerTop == null) {
                break missingId;
            }

            id = R.id.reader_catalog_state;
            StatusLayout readerCatalogState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
            if (readerCatalogState == null) {
                break missingId;
            }

            id = R.id.reader_comment_switch;
            ImageView readerCommentSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (readerCommentSwitch == null) {
                break missingId;
            }

            id = R.id.reader_container;
            FrameLayout readerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (readerContainer == null) {
                break missingId;
            }

            id = R.id.reader_download;
            TextView readerDownload = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (readerDownload == null) {
                break missingId;
            }

            // The root is cast here, between lookups, without changing id; a root that is not a
            // CustomDrawerLayout throws ClassCastException before the remaining lookups.
            CustomDrawerLayout readerRoot = (CustomDrawerLayout) rootView;

            id = R.id.reader_loading_indicator;
            LoadingView readerLoadingIndicator = (LoadingView) ViewBindings.findChildViewById(rootView, id);
            if (readerLoadingIndicator == null) {
                break missingId;
            }

            id = R.id.reader_page_view;
            ReaderView readerPageView = (ReaderView) ViewBindings.findChildViewById(rootView, id);
            if (readerPageView == null) {
                break missingId;
            }

            // Checked for presence only, like the bottom card; the text inside it is looked up
            // next as its own required view.
            id = R.id.reader_setting_add_library_container;
            ConstraintLayout readerSettingAddLibraryContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (readerSettingAddLibraryContainer == null) {
                break missingId;
            }

            id = R.id.reader_setting_add_library_text;
            TextView readerSettingAddLibraryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (readerSettingAddLibraryText == null) {
                break missingId;
            }

            id = R.id.reader_setting_auto_read;
            TextView readerSettingAutoRead = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (readerSettingAutoRead == null) {
                break missingId;
            }

            id = R.id.reader_setting_background;
            FrameLayout readerSettingBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (readerSettingBackground == null) {
                break missingId;
            }

            id = R.id.reader_setting_outline;
            FrameLayout readerSettingOutline = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (readerSettingOutline == null) {
                break missingId;
            }

            id = R.id.reader_setting_view;
            ReaderSettingView readerSettingView = (ReaderSettingView) ViewBindings.findChildViewById(rootView, id);
            if (readerSettingView == null) {
                break missingId;
            }

            id = R.id.reader_status;
            StatusLayout readerStatus = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
            if (readerStatus == null) {
                break missingId;
            }

            // Found as a plain View and then given to ReaderMenuMoreBinding.bind; any exception
            // from that call propagates out of this bind before the lookups that follow.
            id = R.id.reader_toolbar_setting_more;
            View readerToolbarSettingMore = ViewBindings.findChildViewById(rootView, id);
            if (readerToolbarSettingMore == null) {
                break missingId;
            }
            ReaderMenuMoreBinding.bind(readerToolbarSettingMore);

            id = R.id.slogan_text;
            TextView sloganText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sloganText == null) {
                break missingId;
            }

            id = R.id.table_content;
            AppCompatTextView tableContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tableContent == null) {
                break missingId;
            }

            id = R.id.table_mark;
            AppCompatTextView tableMark = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tableMark == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The id constant comes from a library's resource class, not the app's R, but the
            // lookup still searches the same tree under rootView.
            id = com.yalantis.ucrop.R.id.topPanel;
            AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            // Checked for presence, and the cast to XmAdView still applies, so a view of another
            // class under this id throws ClassCastException.
            id = R.id.touch_view;
            XmAdView touchView = (XmAdView) ViewBindings.findChildViewById(rootView, id);
            if (touchView == null) {
                break missingId;
            }

            // Reached only when every lookup above succeeded. The arguments must follow the
            // constructor's order exactly: swapping two of the same type, such as two TextViews,
            // would compile but bind the wrong views.
            return new ReaderBinding((CustomDrawerLayout) rootView, adContainer, adContainerClose,
                    adContainerMark, adContainerParent, adFreeLimitTime, autoReadLine, bookMarkView,
                    bookmarkStatusLayout, bookmarksList, chaptersTotalDes, commentSwitch, drawerViewContent,
                    giftSuccessFrame, giftSuccessImage, indexBookImage, readerAutoReadingController,
                    readerBookName, readerBottomPanel, readerCatalog, readerCatalogCurrentChapter,
                    readerCatalogPanel, readerCatalogPositionPointer, readerCatalogPositionPointerBottom,
                    readerCatalogPositionPointerTop, readerCatalogState, readerCommentSwitch, readerContainer,
                    readerDownload, readerRoot, readerLoadingIndicator, readerPageView,
                    readerSettingAddLibraryText, readerSettingAutoRead, readerSettingBackground,
                    readerSettingOutline, readerSettingView, readerStatus, sloganText,
                    tableContent, tableMark, toolbar, topPanel);
        }
        // getResourceName returns the full package:type/entry form, so a missing reader_catalog
        // gives a message ending in id/reader_catalog; it throws Resources.NotFoundException
        // instead if the root's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
