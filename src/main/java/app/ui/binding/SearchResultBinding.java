/*
 * Wraps the views of a search result screen, which has a LinearLayoutCompat root holding a filter
 * bar, a result list and a status layout. The inflate overloads build the fixed layout and attach
 * it to a parent if asked, then call bind. bind casts the root first and then checks four ids in
 * order. It throws NullPointerException naming the first missing one, or builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hotbuku.hotbuku.R;

import group.deny.app.widgets.StatusLayout;

public final class SearchResultBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat filterGroup;

  @NonNull
  public final AppCompatTextView searchFilter;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final StatusLayout resultStatus;

  public SearchResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat filterGroup, @NonNull AppCompatTextView searchFilter,
      @NonNull RecyclerView resultList, @NonNull StatusLayout resultStatus) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    this.searchFilter = searchFilter;
    this.resultList = resultList;
    this.resultStatus = resultStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root rather than the parent. The
    // optional attach happens afterward through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_result_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException before any id is checked.
      LinearLayoutCompat rootView1 = (LinearLayoutCompat) rootView;

      id = R.id.filter_group;
      LinearLayoutCompat filterGroup = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.filter_group);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.search_filter;
      AppCompatTextView searchFilter = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.search_filter);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      RecyclerView resultList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.search_result_list);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.search_result_status;
      StatusLayout resultStatus = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.search_result_status);
      if (resultStatus == null) {
        break missingId;
      }

      // The arguments match the constructor order: the cast root first, then the filter bar, the
      // filter text, the list and its status layout.
      return new SearchResultBinding(rootView1, filterGroup, searchFilter,
          resultList, resultStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
