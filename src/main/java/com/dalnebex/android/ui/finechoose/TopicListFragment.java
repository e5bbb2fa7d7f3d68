/*
 * Pull list of topics for one plate, whose id comes from the "Fragment_Home_Plate" argument set by
 * newInstance. lazyLoad creates the adapter and starts a refresh through loadData, which picks the
 * request. The "favorite" plate pages by number through ArticlesCallback, and every other plate
 * pages by id cursor through ArticleListCallback. Those callbacks write the topics, the cursors
 * and the list mode back into this fragment's package-visible fields.
 */
package com.dalnebex.android.ui.finechoose;

import android.os.Bundle;
import android.widget.AdapterView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.topic.Topics;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.ui.base.PullListFragment;
import com.dalnebex.android.ui.home.topic.TopicCardAdapter;

import java.util.List;

// 板块列表
public class TopicListFragment extends PullListFragment {

	private String plateId;
	private String favoriteLabel;

	private String lastRequestId = "-1";

	private final int pageSize2 = 10;
	TopicCardAdapter adapter;
	List<Topics> topics;

	int page4;
	String minimalId = "-1";
	String maximalId = "-1";
	String tagTime = null;

	AdapterView.OnItemClickListener itemClickListener = new TopicItemClickListener(this);

	public static TopicListFragment newInstance(String pid) {
		TopicListFragment fTopicListFragment = new TopicListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("Fragment_Home_Plate", pid);
		fTopicListFragment.setArguments(bundle);
		return fTopicListFragment;
	}

	@Override
	protected void onInvisible() {

	}

	@Override
	protected void lazyLoad() {
		adapter = new TopicCardAdapter(getActivity());
		getListView().setOnItemClickListener(itemClickListener);
		getListView().setAdapter(adapter);
		loadData(true);
	}

	@Override
	protected void onLoadData() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		plateId = getArguments().getString("Fragment_Home_Plate");
	}

	@Override
	protected void loadData(boolean isForward) {
		// A refresh restarts at page 1 and sends maximalId; a load-more advances page4 and sends
		// minimalId. For example, after one refresh and two load-mores, page4 is 3.
		if (isForward) {
			lastRequestId = maximalId;
			page4 = 1;
		} else {
			lastRequestId = minimalId;
			page4++;
		}
		if ("favorite".equals(plateId)) {// 我的关注
			favoriteLabel = getActivity().getResources().getString(R.string.hint_fragment_favarite);
			loadPage(page4, favoriteLabel);
		} else {
			// tagTime is sent only with a refresh; a load-more sends null.
			if (isForward)
				loadTopics(lastRequestId, plateId, isForward, tagTime);
			else
				// 取之前的数据
				loadTopics(lastRequestId, plateId, isForward, null);
		}
	}

	private void loadTopics(String requestId, String forumId, final boolean isForward, String timetag) {
		// pageSize2 is 10, the same size the callbacks treat as a full page.
		ServiceManager.fetchArticlesByForum(getActivity(), requestId, pageSize2, forumId, page4, timetag, new ArticleListCallback(this, isForward));
	}

	/** 加载我的专区文章 */
	private void loadPage(final int page, final String favoriteLabel) {
		ServiceManager.fetchMyFavoriteArticles(getActivity(), "014009", page, pageSize2, new ArticlesCallback(this, page, favoriteLabel));
	}
}
