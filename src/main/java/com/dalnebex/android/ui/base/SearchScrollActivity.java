/*
 * Base for screens that wrap whatever content a subclass sets inside a shared frame. The frame
 * holds a back area, a title or search bar, three action buttons, and a scroll view that refreshes
 * from the bottom, with a content, loading and error overlay. Every setContentView overload ends
 * in the three-argument one, which inflates the frame, binds its views and listeners, and places
 * the subclass view inside it. onCreate runs initHandler, initViews, showLoading and loadData in
 * that order. Keyboard and search-text listeners in this package change the package-private search
 * fields directly.
 */
package com.dalnebex.android.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalnebex.android.R;
import com.dalnebex.android.network.NetworkUtil;
import com.dalnebex.android.ui.ShareActivity;
import com.dalnebex.android.view.KeyboardListenRelativeLayout;
import com.dalnebex.android.view.MyListViewForScrollView;

public abstract class SearchScrollActivity extends ShareActivity {

	private KeyboardListenRelativeLayout keyboardLayout;

	private ImageView backIcon2;
	private RelativeLayout backLayout2;
	private LinearLayout firstAction;
	private TextView firstActionText;
	private LinearLayout secondAction;
	private ImageView secondActionIcon;
	private TextView secondActionText;
	private LinearLayout thirdAction;
	private ImageView thirdActionIcon;
	private TextView thirdActionText;
	private View stateContainer;
	private PullToRefreshScrollView scrollView;
	private LinearLayout loadingContainer;
	private TextView loadingText;
	private LinearLayout bottomContainer;
	private MyListViewForScrollView listView;
	private TextView listFooterText;
	private View emptyView;

	private LinearLayout titleContainer;
	/**
	 * Package-private, like searchEdit and searchButton, so that KeyboardStateListener and
	 * SearchTextWatcher can change them.
	 */
	TextView titleText;
	private LinearLayout searchContainer;
	EditText searchEdit;
	TextView searchButton;
	
	private RelativeLayout contentLayout;
	private RelativeLayout loadingLayout;
	private RelativeLayout errorLayout2;
	
	private TextView errorText2;

	/**
	 * Holds the keyword stashed when the keyboard hides; hasSavedKeyword says whether it is still
	 * waiting to be restored.
	 */
	String savedKeyword;
	boolean hasSavedKeyword = false;
	
	/**
	 * Rebinds every field each time setContentView runs, so a second call replaces all views and
	 * listeners with those of a new frame.
	 */
	private void bindViews(View view) {
		keyboardLayout = (KeyboardListenRelativeLayout) view.findViewById(R.id.activity_layout);
		backIcon2 = (ImageView) view.findViewById(R.id.back_icon_2);
		backLayout2 = (RelativeLayout) view.findViewById(R.id.back_layout_2);
		firstAction = (LinearLayout) view.findViewById(R.id.first_action_container);
		firstActionText = (TextView) view.findViewById(R.id.first_action_text);
		secondAction = (LinearLayout) view.findViewById(R.id.second_action_container);
		secondActionIcon = (ImageView) view.findViewById(R.id.second_action_icon);
		secondActionText = (TextView) view.findViewById(R.id.second_action_text);
		thirdAction = (LinearLayout) view.findViewById(R.id.third_action_container);
		thirdActionIcon = (ImageView) view.findViewById(R.id.third_action_icon);
		thirdActionText = (TextView) view.findViewById(R.id.third_action_text);

		stateContainer = view.findViewById(R.id.scroll_state_container);
		scrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_to_refresh_scroll);
		
		loadingContainer = (LinearLayout) view.findViewById(R.id.scroll_loading_container);
		loadingText = (TextView) view.findViewById(R.id.scroll_loading_text);
		bottomContainer = (LinearLayout) view.findViewById(R.id.content_container);
		listView = (MyListViewForScrollView) view.findViewById(R.id.scroll_listview);
		listFooterText = (TextView) view.findViewById(R.id.scroll_list_footer);
		emptyView = view.findViewById(R.id.scroll_empty_container);
		
		titleContainer = (LinearLayout) view.findViewById(R.id.title_container_2);
		titleText = (TextView) view.findViewById(R.id.title_text_2);
		searchContainer = (LinearLayout) view.findViewById(R.id.search_container_2);
		searchEdit = (EditText) view.findViewById(R.id.search_edit_2);
		searchButton = (TextView) view.findViewById(R.id.search_button_2);
		
		// These lookups go through stateContainer, so the frame layout must hold
		// scroll_state_container with the panel ids inside it.
		contentLayout = (RelativeLayout) stateContainer.findViewById(R.id.content_layout);
		loadingLayout = (RelativeLayout) stateContainer.findViewById(R.id.loading_layout);
		errorLayout2 = (RelativeLayout) stateContainer.findViewById(R.id.error_layout);
		errorText2 = (TextView) stateContainer.findViewById(R.id.error_text);
		
		backLayout2.setOnClickListener(new FinishClickListener(this));
		// The content panel retries by default, and setContentClickListener can swap in another
		// listener once the frame is bound.
		setContentClickListener(new RetryClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		firstAction.setOnClickListener(new FirstActionClickListener(this));
		secondAction.setOnClickListener(new SecondActionClickListener(this));
		thirdAction.setOnClickListener(new ThirdActionClickListener(this));
		keyboardLayout.setOnKeyboardStateChangedListener(new KeyboardStateListener(this));
		scrollView.setOnTouchListener(new HideKeyboardTouchListener(this));
		scrollView.setOnRefreshListener(new ScrollRefreshListener(this));
		// Only a pull at the bottom refreshes, which ScrollRefreshListener turns into onLoadMore.
		scrollView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
	}

	/**
	 * None of the three state methods checks for null, so each one needs bindViews to have run
	 * first.
	 */
	public void hideStateContainer() {
		stateContainer.setVisibility(View.GONE);
	}
	
	public void showContent() {
		stateContainer.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		errorLayout2.setVisibility(View.GONE);
	}
	
	protected void showLoading() {
		stateContainer.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
		errorLayout2.setVisibility(View.GONE);
	}
	
	public LinearLayout getFirstAction() {
		return firstAction;
	}

	protected TextView getFirstActionText() {
		return firstActionText;
	}

	public LinearLayout getSecondAction() {
		return secondAction;
	}

	protected ImageView getSecondActionIcon() {
		return secondActionIcon;
	}

	public TextView getSecondActionText() {
		return secondActionText;
	}

	public LinearLayout getThirdAction() {
		return thirdAction;
	}

	protected ImageView getThirdActionIcon() {
		return thirdActionIcon;
	}

	public TextView getThirdActionText() {
		return thirdActionText;
	}

	public PullToRefreshScrollView getScrollView() {
		return scrollView;
	}

	public TextView getLoadingText() {
		return loadingText;
	}

	public LinearLayout getBottomContainer() {
		return bottomContainer;
	}

	public MyListViewForScrollView getListView() {
		return listView;
	}

	public TextView getListFooterText() {
		return listFooterText;
	}

	public View getEmptyView() {
		return emptyView;
	}

	public TextView getTitleText() {
		return titleText;
	}

	public EditText getSearchEdit() {
		return searchEdit;
	}

	public LinearLayout getSearchContainer() {
		return searchContainer;
	}

	protected TextView getSearchButton() {
		return searchButton;
	}

	/**
	 * 获取当前Activity名称
	 */
	protected String getPageName() {
		// Gives the runtime subclass's fully qualified name, so in onStop each subclass cancels
		// only the requests tagged with its own name.
		return getClass().getName();
	}
	
	/**
	 * Needs bindViews first; the listener replaces the default retry listener.
	 */
	protected void setContentClickListener(View.OnClickListener listener) {
		contentLayout.setOnClickListener(listener);
	}
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		initHandler();
		initViews();
		// If initHandler never sets a content view, the state views are still null and this call
		// throws.
		showLoading();
		loadData();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Requests tagged with the page name are cancelled on every stop, and nothing here
		// reissues them when the screen returns.
		NetworkUtil.cancelRequestsByTag(this, getPageName());
	}
	
	/**
	 * Runs after initHandler, which sets the content view. Subclasses bind further views here;
	 * the base has nothing more to bind.
	 */
	protected void initViews() {
	}

	protected abstract void initHandler();
	protected abstract void onFirstAction();
	protected abstract void onSecondAction();
	protected abstract void onThirdAction();
	protected abstract void loadData();
	protected abstract void onLoadMore();
	
	@Override
	public void setContentView(int layoutResID) {
		// Inflating with no parent and passing the view on lets all three overloads share the
		// wrapping below.
		View view = View.inflate(this, layoutResID, null);
		setContentView(view);
	}

	@Override
	public void setContentView(View view) {
		// A view passed without params fills the window.
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
		View superView = View.inflate(this, R.layout.activity_scroll, null);
		bindViews(superView);
		FrameLayout container = (FrameLayout) superView.findViewById(R.id.view_container);
		// The subclass view goes into view_container at full width and wrapped height. When view
		// is null, getContentLayoutId is inflated there instead, and a value of 0 means no
		// content.
		if (view != null) {
			container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		} else if (getContentLayoutId() != 0) {
			LayoutInflater.from(this).inflate(getContentLayoutId(), container, true);
		}
		// The frame, not the subclass view, becomes the window content and takes the caller's
		// params.
		super.setContentView(superView, params);
	}

	public void updateThirdActionIcon(int flag) {
		// Only a flag of 1 picks the highlighted drawable; 0, 2 or -1 all show the plain one.
		if (1 == flag) {
			getThirdActionIcon().setImageResource(R.drawable.ic_l_good_hover);
		} else {
			getThirdActionIcon().setImageResource(R.drawable.ic_l_good);
		}
	}

	public void updateSecondActionIcon(int flag) {
		// Follows the same rule as updateThirdActionIcon: flag 1 highlights the collection icon,
		// and any other value shows the plain one.
		if (1 == flag) {
			getSecondActionIcon().setImageResource(R.drawable.ic_l_collection_hover);
		} else {
			getSecondActionIcon().setImageResource(R.drawable.ic_l_collection);
		}
	}
	
}
