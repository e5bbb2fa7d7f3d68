/*
 * Shows a paged, pull-to-refresh list of comments for the id passed in the ".activity_id" extra,
 * with a panel for writing a reply. onCreate reads that id, wires the views in initViews and calls
 * loadComments(true), which hands activityId, pageNumber and a page size of 10 to a
 * CommentListLoadTask. The task and the tab, refresh, mention and send listeners each receive this
 * activity. A mention arrives either through onAtUserSelected or as a result with request code 500
 * in onActivityResult, and both rebuild the input text through insertAtName.
 */
package com.dalnebex.android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.Commenters;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.ui.product.OptionItem;
import com.dalnebex.android.utils.CommonUtils;
import com.common.lib.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 参与点评
 */
@Deprecated
public class ActivityCommentListActivity extends BaseTitleActivity
{
    private RadioGroup tabGroup;

    // 评论框
    private View commentPanel;
    // 输入框
    EditText commentInput;
    // 发送
    private Button sendButton;
    // 艾特
    private TextView atButton;
    // 是否匿名
    CheckBox anonymousCheck;

    // 点评列表
    PullToRefreshListView listView;
    CommenterListAdapter adapter;

    // 话题id
    String activityId = "";

    // 回复对象的id
    String replyToId;

    // 加载点评列表相关
    List<Commenters> commenters;
    // 页码
    int pageNumber = 1;
    boolean hasMore = true;

    /**
     * Set to true only by showCommentPanel.
     */
    private boolean panelShown = false;

    //搜索字段
    String searchKey = "";

    //艾特的名称id键值对 (name -> id)
    Map<String, String> atNameIdMap ;

    int pageCount = 1;

    /**
     * Field initializers run before onCreate, so this listener already exists when initViews
     * attaches it to the tab group.
     */
    private RadioGroup.OnCheckedChangeListener checkedListener = new CommentTypeListener(this);

    private void insertAtName(OptionItem item)
    {
        String name = item.getLabel();
        SpannableString spannableName = new SpannableString("@" + name);

        // The label is drawn into a bitmap at 14sp, converted to pixels for this screen.
        Bitmap bitmap = CommonUtils.createTextBitmap(name, CommonUtils.sp2px(this, 14));
        spannableName.setSpan(new ImageSpan(this, bitmap),
                0, name.length() + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        Editable editText = commentInput.getEditableText();
        // Clearing first discards anything already typed, so the box holds at most one mention at
        // a time.
        editText.clear();
        editText.append("回复");
        editText.append(spannableName);
        // The trailing space keeps later typing outside the EXCLUSIVE_EXCLUSIVE image span.
        editText.append(" ");
    }

    /**
     * 加载点评
     * @param clear 是否从第一页重新加载
     */
    void loadComments(boolean clear)
    {
        // With clear, paging restarts at page 1 and the old list is dropped. Without it, the
        // current pageNumber is requested unchanged.
        if (clear)
        {
            pageNumber = 1;
            commenters = null;
        }
        CommentListLoadTask loadTask =
                new CommentListLoadTask(this, activityId, pageNumber, 10);
        loadTask.execute();
    }

    /**
     * 初始化
     */
    private void initViews()
    {
        adapter = new CommenterListAdapter(this);

        tabGroup = (RadioGroup) findViewById(R.id.commentTypeGroup);
        tabGroup.setOnCheckedChangeListener(checkedListener);

        listView = (PullToRefreshListView)findViewById(R.id.commentList);
        // The list gets the screen height minus 213dp. On a 1920px-tall screen at density 3, 213dp
        // is about 639px, which leaves roughly 1281px.
        int height = getResources().getDisplayMetrics().heightPixels - CommonUtils.dip2px(this, 213);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        int margin = CommonUtils.dip2px(this, 7);
        layoutParams.setMargins(margin, margin, margin, 0);
        listView.setLayoutParams(layoutParams);
        listView.setAdapter(adapter);
        // Pulling works from both ends, but the labels below are set only on the end (bottom)
        // loading layout, because the proxy is requested with includeStart false and includeEnd
        // true.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setPullToRefreshOverScrollEnabled(false);
        listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_activity));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.refreshing));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_refresh));
        listView.setOnRefreshListener(new CommentRefreshListener(this));


        commentPanel = findViewById(R.id.commentPanel);
        // The input, send, at and anonymous views are looked up inside commentPanel, not across
        // the whole layout.
        commentInput = (EditText) commentPanel.findViewById(R.id.commentInput);
        sendButton = (Button) commentPanel.findViewById(R.id.send);
        atButton = (TextView) commentPanel.findViewById(R.id.at);
        atButton.setOnClickListener(new MentionFriendsListener(this));
        anonymousCheck = (CheckBox) commentPanel.findViewById(R.id.anonymous);

        sendButton.setOnClickListener(new SendCommentListener(this));
    }

    private void showCommentPanel()
    {
        commentPanel.setVisibility(View.VISIBLE);
        panelShown = true;
    }

    /**
     * Builds the mention text, shows the panel, focuses the input and forces the soft keyboard
     * open, then records the reply target id. Unlike onActivityResult, it does not add the name to
     * atNameIdMap.
     */
    public void onAtUserSelected(OptionItem item)
    {
        insertAtName(item);
        showCommentPanel();
        commentInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(commentInput, InputMethodManager.SHOW_FORCED);
        replyToId = item.getId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Logger.info("ActivityCommentListActivity", "ActivityCommentListActivity: onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on request code 500 with RESULT_OK and non-null data.
        if (requestCode == 500 &&
                resultCode == RESULT_OK && null != data)
        {
            OptionItem item = (OptionItem) data.getSerializableExtra(".at_name_and_id");

            //保存艾特的name和id对应键值对
            if(null == atNameIdMap) {
                atNameIdMap = new HashMap<String, String>();
            }
            // The map is keyed by label, so a second friend with the same name overwrites the
            // first id.
            atNameIdMap.put(item.getLabel(), item.getId());

            // This path neither shows the panel nor sets replyToId.
            insertAtName(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        setTitle(R.string.title_comment_list);
        // If the extra is absent, getStringExtra returns null, and that null replaces the ""
        // default.
        activityId = getIntent().getStringExtra(".activity_id");

        initViews();
        // initViews runs first, so the list and adapter exist before the first page is requested.
        loadComments(true);
    }
}
