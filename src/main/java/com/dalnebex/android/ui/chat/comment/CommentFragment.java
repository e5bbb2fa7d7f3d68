/*
 * One page of comments. It loads rows through LoadAtMeTask, shows them in a pull-to-refresh list
 * and hosts a reply bar whose input is switched on and off by the keyboard state. The listener and
 * task classes in this package read and write its package-visible fields. ReplyTargetListener sets
 * replyTarget and SendCommentClickListener reads it. LoadAtMeTask advances the lastVisitId cursor,
 * and savedDraft and hasSavedDraft carry unsent text across keyboard hides. navId has to arrive
 * through the newInstance arguments before onCreate reads it.
 */
package com.dalnebex.android.ui.chat.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnebex.android.R;
import com.dalnebex.android.adapter.AtMeListAdapter;
import com.dalnebex.android.adapter.OnAtMeItemClickListener;
import com.dalnebex.android.bean.BeanAtMeLists.AtMeList;
import com.dalnebex.android.ui.BaseTitleFragment;
import com.dalnebex.android.view.KeyboardListenRelativeLayout;

import java.util.ArrayList;

/**
 * Class Name : CommentFragment<br/>
 * Description : 评论
 */
public class CommentFragment extends BaseTitleFragment {

	/**
	 * Serves as both the log tag and the argument key that holds navId.
	 */
	static String TAG = "Fragment_Comment";

	PullToRefreshListView listView;

	LinearLayout bottomBar;

	TextView replyToLabel;

	EditText commentInput;

	TextView sendButton;

	AtMeListAdapter adapter;

	AtMeList replyTarget;

	ArrayList<AtMeList> atMeList;

	/**
	 * Paging cursor: "-1" asks for the first page; after a load it holds the id returned with the
	 * last page.
	 */
	String lastVisitId;

	/**
	 * Set by LoadAtMeTask. It is true only for the "sd" nav and is passed to the adapter to switch
	 * on row actions.
	 */
	boolean isSdNav;

	/**
	 * true:键盘收起时已把输入内容存为草稿，键盘弹出时恢复草稿
	 */
	boolean hasSavedDraft = false;

	String navId;

	String savedDraft;

	private final int pageSize = 5;

	private KeyboardListenRelativeLayout keyboardLayout;

	private LinearLayout replyBar;

	public static CommentFragment newInstance(String navId) {
		CommentFragment fragment = new CommentFragment();
		Bundle args = new Bundle();
		args.putString(TAG, navId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * A first load resets the cursor to "-1", so LoadAtMeTask replaces the list. Otherwise the
	 * next page is requested from the stored cursor and appended.
	 */
	void loadComments(boolean initialLoad) {
		if (initialLoad)
			lastVisitId = "-1";
		new LoadAtMeTask(this, lastVisitId).execute();
	}

	@Override
	protected View createBodyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		hideHeader();
		showEmpty();
		View view = inflater.inflate(2130903202, container, false);

		// 列表
		listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		// BOTH allows two gestures: pulling down reloads from the start and pulling up loads the
		// next page, through CommentRefreshListener.
		listView.setMode(Mode.BOTH);
		adapter = new AtMeListAdapter(getActivity());
		adapter.setOnItemActionListener(replyListener);
		// 刷新文字
		listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(2131034276));
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(2131034277));
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(2131034278));
		listView.setOnRefreshListener(new CommentRefreshListener(this));
		((ListView) listView.getRefreshableView()).setHeaderDividersEnabled(false);
		listView.setOnItemClickListener(itemClickListener);
		listView.setAdapter(adapter);

		// 加载失败时点击重试
		setRetryListener(new RetryClickListener(this));

		// 回复栏
		replyBar = (LinearLayout) view.findViewById(R.id.ll_reply_bar); // 输入回复
		commentInput = (EditText) view.findViewById(R.id.et_comment_input);
		sendButton = (TextView) view.findViewById(R.id.tv_comment_send);
		sendButton.setOnClickListener(sendClickListener);
		replyToLabel = (TextView) view.findViewById(R.id.tv_reply_to);
		bottomBar = (LinearLayout) view.findViewById(R.id.ll_bottom_bar); // 底部工具栏
		// The toolbar stays hidden until KeyboardStateHandler shows it when the keyboard opens.
		bottomBar.setVisibility(View.GONE);
		keyboardLayout = (KeyboardListenRelativeLayout) view.findViewById(R.id.kllayout);
		commentInput.addTextChangedListener(new CommentInputWatcher(this));
		keyboardLayout.setOnKeyboardStateChangedListener(new KeyboardStateHandler(this));
		listView.setOnScrollListener(new ScrollHideKeyboardListener(this));
		return view;
	}

	// 读取导航 id
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs the arguments set by newInstance; without them getArguments() returns null.
		navId = getArguments().getString(TAG);
	}

	// 列表为空时重新加载
	@Override
	public void onResume() {
		super.onResume();
		// Whenever onResume() runs with no rows listed, the list reloads from the start.
		if (atMeList == null || atMeList.size() == 0) {
			showEmpty();
			loadComments(true);
		}
	}

	// 回复目标监听者
	OnAtMeItemClickListener replyListener = new ReplyTargetListener(this);

	// 用户点击监听者
	AdapterView.OnItemClickListener itemClickListener = new FriendClickListener(this);

	// 发送按钮监听
	private View.OnClickListener sendClickListener = new SendCommentClickListener(this);

}
