/*
 * Plain view holder for banner items; it holds nothing beyond itemView.
 */
package app.ui.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
	public BannerViewHolder(@NonNull View itemView) {
		super(itemView);
	}
}
