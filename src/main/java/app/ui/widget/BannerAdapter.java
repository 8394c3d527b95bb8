/*
 * Feeds a RecyclerView banner that looks endless. getItemCount reports Integer.MAX_VALUE whenever
 * items is non-empty, and positions are mapped back into the list with a modulo. Each inflated
 * item view gets a BannerClickListener that holds this adapter and its holder.
 */
package app.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hotbuku.hotbuku.R;

import java.util.ArrayList;

import listener.BannerClickListener;
import elritix.io.component.widget.IconTextView;

public final class BannerAdapter extends RecyclerView.Adapter<BannerViewHolder> {
	public ArrayList items;

	@NonNull
	@Override
	public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View convertView = inflater.inflate(R.layout.item_home_recommend_banner, parent, false);
		BannerViewHolder holder = new BannerViewHolder(convertView);
		ImageView bookCover = (ImageView) convertView.findViewById(R.id.banner_cover);
		IconTextView bookName = (IconTextView) convertView.findViewById(R.id.banner_name);
		// The click listener is set once per created holder, not on each bind, so recycled views
		// keep the listener they got here.
		convertView.setOnClickListener(new BannerClickListener(this, holder));
		return holder;
	}


	@Override
	public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
		// An empty list binds nothing; getItemCount is 0 in that case, so this guard covers a list
		// emptied after layout.
		if (items.isEmpty()) return;

		// Wraps the huge position into the list: with 3 items, position 7 maps to index 1.
		int index = position % this.items.size();
		Object b = this.items.get(index);
		if (b == null) {
			com.bumptech.glide.Glide.with(holder.itemView.getContext());
			throw new NullPointerException();
		}
		throw new ClassCastException();
	}

	@Override
	public long getItemId(int position) {
		int index = position % this.items.size();
		Object b = this.items.get(index);
		b.getClass();
		throw new ClassCastException();
	}

	@Override
	public int getItemCount() {
		// Any non-empty list reports Integer.MAX_VALUE items so scrolling never reaches an end; an
		// empty list reports 0.
		return this.items.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

}
