/*
 * Packs one of several small UI actions into a Runnable, with kind choosing the action when it
 * runs. Kind 4 moves a reader fragment's top bar up and bottom bar down by their own heights, then
 * hides both bars and the overlay. Kinds 7 and 8, and every kind not matched by a case, scroll a
 * fragment's list to the top and force a refresh. Kind 24 passes argument to a ValueConsumer
 * target.
 */
package app.concurrent;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.os.StrictMode;

import androidx.work.Logger;

import app.framework.common.ui.reader_group.ReaderGroupFragment;

import com.adjust.sdk.scheduler.AsyncTaskExecutor;
import com.adjust.sdk.scheduler.SingleThreadCachedScheduler;
import com.alvozo.app.ui.home.HomeListFragment;
import com.alvozo.app.ui.ranking.RankingListFragment;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import androidx.core.provider.FontsContractCompat;

import functions.ValueConsumer;

import com.google.common.util.concurrent.internal.InternalFutureFailureAccess;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;

import listing.ListingFragment;

import org.json.JSONObject;

import io.reactivex.SingleObserver;

import androidx.work.impl.model.WorkSpecKt;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public Object argument;
    public final Object target;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Sets the same fields as the other constructor, but argument comes first and target last, so
     * swapping the two objects would make run cast the wrong one.
     */
    public DispatchRunnable(Object obj, int i, Object obj2, boolean notComputed) {
        this.kind = i;
        this.argument = obj;
        this.target = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                ReaderGroupFragment fragment = (ReaderGroupFragment) this.target;
                // A negative height moves the top bar fully above its resting place and a positive
                // one moves the bottom bar fully below; a 56-pixel top bar gets translationY -56.
                ReaderGroupFragment.getBinding(fragment).topBar.setTranslationY(-ReaderGroupFragment.getBinding(fragment).topBar.getHeight());
                ReaderGroupFragment.getBinding(fragment).bottomBar.setTranslationY(ReaderGroupFragment.getBinding(fragment).bottomBar.getHeight());
                // 8 is View.GONE, so the bars and overlay also stop taking layout space.
                ReaderGroupFragment.getBinding(fragment).topBar.setVisibility(8);
                ReaderGroupFragment.getBinding(fragment).bottomBar.setVisibility(8);
                ReaderGroupFragment.getBinding(fragment).overlayView.setVisibility(8);
                break;
            }
            case 7: {
                HomeListFragment tpf = (HomeListFragment) this.target;
                // Scrolling to the top before refresh(true) means the reloaded list is shown from
                // its first item.
                tpf.getListController().scrollToTop();
                tpf.getListController().refresh(true);
                break;
            }
            case 8: {
                RankingListFragment fragment = (RankingListFragment) this.target;
                fragment.getListController().scrollToTop();
                fragment.getListController().refresh(true);
                break;
            }
            case 24: {
                ((ValueConsumer) this.target).accept(this.argument);
                break;
            }
            // Any kind other than 4, 7, 8 and 24 lands here, so target must be a ListingFragment
            // or the cast throws ClassCastException.
            default: {
                ListingFragment fragment = (ListingFragment) this.target;
                fragment.getListController().scrollToTop();
                fragment.getListController().refresh(true);
                break;
            }
        }
    }
}
