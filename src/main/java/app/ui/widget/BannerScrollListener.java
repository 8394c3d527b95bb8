/*
 * Links RecyclerView scroll states to a RecommendBannerView's paging. When scrolling settles, it
 * records the first visible position as the current page, reports the selection and restarts
 * auto-scroll. When the user starts dragging, it takes focus and cancels a pending auto-scroll.
 * The recycler must use a LinearLayoutManager.
 */
package app.ui.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvozo.app.widgets.RecommendBannerView;

public final class BannerScrollListener extends RecyclerView.OnScrollListener {
	public final RecommendBannerView banner;

	public BannerScrollListener(RecommendBannerView banner) {
		this.banner = banner;
	}

	@Override
	public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);

		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			banner.focusView.clearFocus();
			LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			// This can be RecyclerView.NO_POSITION (-1) when nothing is laid out, and that value
			// is stored and reported as is.
			int lf = layoutManager.findFirstVisibleItemPosition();
			banner.currentPosition = lf;
			RecommendBannerView.onPageSelected(banner, lf);
			banner.startAutoScroll(banner.autoScrollDelay);
		} else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
			banner.focusView.requestFocus();
			// Dragging stops a pending auto-scroll
			if (banner.autoScrollState == 1) {
				banner.autoScrollState = 2;
				// A null token removes every pending callback and message on the handler, not only
				// the auto-scroll one.
				banner.handler.removeCallbacksAndMessages(null);
			}
		}
	}
}
