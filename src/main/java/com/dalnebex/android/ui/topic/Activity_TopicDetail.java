/*
 * Shows one topic. initHandler sets up a WebView, and loadData asks TopicService for the topic
 * whose id is in the launching intent. The WebView's client calls bindTopicDetail each time a page
 * finishes loading, and that fills in the share, collect and endorse counts, the comment list and
 * the comment input listeners. The three action buttons open the share menu, toggle the collection
 * and endorse the topic, and each one first checks that the user is logged in. The share-flow
 * hooks from the base class start chat sharing, a group screen, a share submit task or the
 * accusation list. onLoadMore fetches further comments after the topic's last comment id.
 */
package com.dalnebex.android.ui.topic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.dalnebex.android.R;
import com.dalnebex.android.adapter.CommenterListAdapter;
import com.dalnebex.android.adapter.OnCommenterClickListener;
import com.dalnebex.android.bean.commenter.Commenter;
import com.dalnebex.android.bean.topic.TopicDetail;
import com.dalnebex.android.chat.RecommendInfo;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.service.TopicService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.AccusationListActivity;
import com.dalnebex.android.ui.ShareSubmitTask;
import com.dalnebex.android.ui.base.SearchScrollActivity;
import com.dalnebex.android.ui.chat.ShareToChatActivity;
import com.dalnebex.android.ui.group.YoumaiGroupActivity;
import com.dalnebex.android.utils.BadgeCounter;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;

import java.util.List;

public class Activity_TopicDetail extends SearchScrollActivity {
	WebView webView;
	/**
	 * Number of comments requested per page by onLoadMore.
	 */
	private final int pageSize = 10;

	TopicDetail topicDetail;
	List<Commenter> commenters = null;
	Commenter selectedCommenter;
	
	CommenterListAdapter commenterAdapter;
	/**
	 * Its onPageFinished calls bindTopicDetail, so counters and comments are bound only after the
	 * WebView has finished loading a page.
	 */
	public WebViewClient webViewClient = new TopicDetailWebClient(this);
	
	OnCommenterClickListener commentListener = new ReplyCommenterCallback(this);

	/**
	 * Does nothing until topicDetail is set. A fresh CommenterListAdapter is built on every call,
	 * so a repeated page load replaces the list's adapter instead of adding to it.
	 */
	final void bindTopicDetail() {
		if(topicDetail != null) {
			getSecondActionText().setText(BadgeCounter.normalizeCount(topicDetail.getCollectedCnt().toString()));
			getFirstActionText().setText(BadgeCounter.normalizeCount(topicDetail.getSharedCnt().toString()));
			getThirdActionText().setText(BadgeCounter.normalizeCount(topicDetail.getEndorsedCnt().toString()));

			updateThirdActionIcon(topicDetail.getIsEndorsed());
			updateSecondActionIcon(topicDetail.getIsCollected());

			List<Commenter> resultCommenter = topicDetail.getCommenters();
			commenterAdapter = new CommenterListAdapter(this, new VisitNameCardCallback(this));
			commenterAdapter.setOnCommenterClickListener(commentListener);
			getLoadingText().setText(getString(R.string.com_comment_count, topicDetail.getCommentedCnt()));

			// When the topic has no commenter list, the adapter is built but never attached, and
			// the bottom container and the pull mode stay as they were.
			if (resultCommenter != null) {
				commenters = topicDetail.getCommenters();
				commenterAdapter.setCommenters(commenters);
				getListView().setAdapter(commenterAdapter);
				
				// With no comments, the bottom container shows and pulling is disabled. With
				// comments, the container hides and pulling from the end is enabled for loading
				// more.
				if(resultCommenter.size() == 0) {
					getBottomContainer().setVisibility(View.VISIBLE);
					getScrollView().setMode(Mode.DISABLED);
				} else {
					getBottomContainer().setVisibility(View.GONE);
					getScrollView().setMode(Mode.PULL_FROM_END);
				}
			}
			
			getSearchButton().setOnClickListener(clickListener);
			
			getSearchEdit().setOnFocusChangeListener(new CommentFocusChangeListener(this));
			getSearchEdit().setOnClickListener(new CommentClickListener(this));
			
			// Handler() binds to the calling thread's looper, and ShowViewsRunnable runs one
			// second after binding.
			new Handler().postDelayed(new ShowViewsRunnable(this), 1000);
		}
    }
	
	private View.OnClickListener clickListener = new SendCommentClickListener(this);
	
	@Override
	protected void onFirstAction() {
		// A user who is not logged in gets a prompt dialog instead of the share menu.
		if(!UserSession.isLoggedIn(this)) {
			TipDialog.showPromptDialog(this, 1, 1);
		} else if("004002".equals("004001") && !UserSession.isUserValid(this)) {
			ToastUtil.showToast(this, R.string.not_authenticated);
		} else {
			showShareMenu(true, true, true);
		}
	}
	
	@Override
	protected void onSecondAction() {
		if(!UserSession.isLoggedIn(this)) {
			TipDialog.showPromptDialog(this, 1, 1);
		} else if("004002".equals("004001") && !UserSession.isUserValid(this)) {
			ToastUtil.showToast(this, R.string.not_authenticated);
		} else {
			// An isCollected value of 0 means not yet collected, so the button collects. Any other
			// value cancels the collection.
			if(topicDetail.getIsCollected() == 0) {
				TopicService.collectTopic(this, topicDetail.getTopicId(), topicDetail.getPostTypeCode(), new CollectCallback(this));
			} else {
				TopicService.cancelCollectTopic(this, topicDetail.getTopicId(), topicDetail.getPostTypeCode(), new UncollectCallback(this));
			}
		}
	}

	@Override
	protected void onShareChannelChosen(int shareChannel) {
		if (topicDetail != null) {
			sharePullToRefreshView(shareChannel, getScrollView(), topicDetail.getTopicId(), topicDetail.getPostTypeCode(), topicDetail.getTopicTitle());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When a BadgeCounter flag is set for this topic's post type code, the shown share count
		// goes up by one. The flag is then removed so that a later resume does not add it again.
		if(topicDetail != null && BadgeCounter.isFlagSet(topicDetail.getPostTypeCode())) {
			getFirstActionText().setText(BadgeCounter.increment(getFirstActionText().getText().toString()));
			BadgeCounter.getFlagMap().remove(topicDetail.getPostTypeCode());
		}
	}

	@Override
	protected void onShareSucceeded() {
		if(topicDetail != null) {
			RecommendInfo recValue = new RecommendInfo();
			recValue.setRecommendId(topicDetail.getTopicId());
			recValue.setRecommendName(topicDetail.getTopicTitle());		
			// Post type 014006 maps to recommend type 102008, and every other post type maps to
			// 102015.
			if("014006".equals(topicDetail.getPostTypeCode())) {
				recValue.setRecommendType(102008);
			} else {
				recValue.setRecommendType(102015);
			}
			Intent intent = new Intent(this, ShareToChatActivity.class);
			intent.putExtra(".chat_recommend", recValue);
			startActivity(intent);
		}
	}

	@Override
	protected void onShareFailed() {
		if(topicDetail != null) {
			RecommendInfo recValue = new RecommendInfo();
			recValue.setRecommendId(topicDetail.getTopicId());
			recValue.setRecommendName(topicDetail.getTopicTitle());
			recValue.setRecommendType(102008);			
			Intent intent = new Intent(this, YoumaiGroupActivity.class);
			intent.putExtra(".chat_recommend", recValue);
			startActivity(intent);
		}
	}

	@Override
	protected void onShareCancelled() {
		if (topicDetail != null) {
			new ShareSubmitTask(this, topicDetail.getTopicId(), topicDetail.getPostTypeCode()).execute();
		}
	}

	@Override
	protected void onShareStarted() {
		if(topicDetail != null) {
			Intent intent = new Intent(this, AccusationListActivity.class);
			intent.putExtra(".accusation_id", topicDetail.getTopicId());
			// Post type 014006 is reported with accusation type 3, and any other type with 6.
			if("014006".equals(topicDetail.getPostTypeCode())) {
				intent.putExtra(".accusation_type", 3);
			} else {
				intent.putExtra(".accusation_type", 6);
			}
			startActivity(intent);
		}		
	}

	@Override
	protected void onShareFinished() {
		// The model's shared count and the shown text are each raised by one, separately. The text
		// is incremented from what is currently displayed.
		this.topicDetail.setSharedCnt(this.topicDetail.getSharedCnt() + 1);
		getFirstActionText().setText(BadgeCounter.increment(getFirstActionText().getText().toString()));
	}
	
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void initHandler() {
		setContentView(R.layout.activity_topic_detail);	
		webView = (WebView) findViewById(R.id.topic_detail_webview);
		webView.setWebViewClient(webViewClient);
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		// The SINGLE_COLUMN layout is applied only from API level 8.
		if(Build.VERSION.SDK_INT >= 8) {
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		}
		
		webView.setOnTouchListener(new HideKeyboardTouchListener(this));
	}

	@Override
	protected void loadData() {
		String topicId = getIntent().getStringExtra(".topic_id");
		// The id comes from the ".topic_id" extra, the same key TopicDetailWebClient uses when it
		// opens another topic.
		TopicService.getTopicInfo(this, topicId, new TopicLoadCallback(this));
	}

	@Override
	protected void onLoadMore() {
		// The topic's last id, as text, is the cursor for the next page of pageSize comments. This
		// needs topicDetail to be set already.
		ServiceManager.fetchTopicComments(this, topicDetail.getTopicId(), topicDetail.getLastId().toString(), pageSize, new CommentsCallback(this));
	}

	@Override
	protected void onThirdAction() {
		if(!UserSession.isLoggedIn(this)) {
			TipDialog.showPromptDialog(this, 1, 1);
		} else if("004002".equals("004001") && !UserSession.isUserValid(this)) {
			ToastUtil.showToast(this, R.string.not_authenticated);
		} else {
			// Endorsing is silently skipped while the topic has not loaded.
			if(topicDetail != null) {
				TopicService.praiseTopic(this, topicDetail.getTopicId(), topicDetail.getPostTypeCode(), new EndorseCallback(this));
			}
		}
	}
}
