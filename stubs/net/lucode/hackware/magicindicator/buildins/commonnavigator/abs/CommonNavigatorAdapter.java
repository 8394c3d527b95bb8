// Stand-in for MagicIndicator (com.github.hackware1993, JitPack only): the tab count, tab title views
// and indicator of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class CommonNavigatorAdapter {
  private final DataSetObservable mDataSetObservable = new DataSetObservable();

  public abstract int getCount();

  public abstract IPagerTitleView getTitleView(Context context, int index);

  public abstract IPagerIndicator getIndicator(Context context);

  public final void registerDataSetObserver(DataSetObserver observer) {
    mDataSetObservable.registerObserver(observer);
  }

  public final void unregisterDataSetObserver(DataSetObserver observer) {
    mDataSetObservable.unregisterObserver(observer);
  }

  /** The navigator rebuilds its tabs. */
  public final void notifyDataSetChanged() {
    mDataSetObservable.notifyChanged();
  }
}
