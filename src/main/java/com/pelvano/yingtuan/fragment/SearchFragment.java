/*
 * A search bar with two states. Collapsed shows ll_search1 and the share icon; expanded shows
 * ll_search2 with the text field and search button. Tapping the collapsed bar expands it and
 * raises the keyboard. The search button hides the keyboard, restores the share icon and passes
 * the typed text to SearchBack. The share icon calls WBack. Both listeners are supplied by the
 * host through setters.
 */
package com.pelvano.yingtuan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvano.yingtuan.R;

public class SearchFragment extends BaseRxFragment {
  /**
   * Called without a null check in the search-button handler, so it must be set before the user
   * can search.
   */
  private SearchBack searchBack;
  private WBack back;

  public static SearchFragment newInstance() {
    Bundle args = new Bundle();
    SearchFragment fragment = new SearchFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_search, container, false);
    final View ll_search1 = view.findViewById(R.id.ll_search1);
    final View ll_search2 = view.findViewById(R.id.ll_search2);
    final ImageView iv_share1 = (ImageView) view.findViewById(R.id.iv_share1);
    final TextView tv_search2 = (TextView) view.findViewById(R.id.tv_search2);

    final EditText et_search = (EditText) view.findViewById(R.id.et_search);
    final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    ll_search1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ll_search1.setVisibility(View.GONE);
        iv_share1.setVisibility(View.GONE);
        ll_search2.setVisibility(View.VISIBLE);
        tv_search2.setVisibility(View.VISIBLE);
        et_search.requestFocus();
        // SHOW_FORCED opens the keyboard at once, since the field has only just received focus.
        imm.showSoftInput(et_search, InputMethodManager.SHOW_FORCED);
      }
    });
    tv_search2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // ll_search2 stays visible and ll_search1 stays gone, so the bar remains expanded after a
        // search.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
        et_search.clearFocus();
        // The cursor is hidden to show the search is done; tapping the field turns it back on.
        et_search.setCursorVisible(false);
        tv_search2.setVisibility(View.GONE);
        iv_share1.setVisibility(View.VISIBLE);


        // The text is passed as typed, including an empty string.
        searchBack.search(et_search.getText().toString());
      }
    });
    // Tapping the field again restores the editing state: cursor shown, search button visible,
    // share icon hidden.
    et_search.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        et_search.setCursorVisible(true);

        iv_share1.setVisibility(View.GONE);
        tv_search2.setVisibility(View.VISIBLE);
      }
    });


    iv_share1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Unlike searchBack, this listener is optional and is skipped when unset.
        if (back!=null){
          back.share();
        }
      }
    });
    return view;
  }

  public WBack getBack() {
    return back;
  }

  public void setBack(WBack back) {
    this.back = back;
  }
  public SearchBack getSearchBack() {
    return searchBack;
  }

  public void setSearchBack(SearchBack searchBack) {
    this.searchBack = searchBack;
  }

  public interface WBack {
    void share();
  }
  public interface SearchBack {
    void search(String s);
  }
}
