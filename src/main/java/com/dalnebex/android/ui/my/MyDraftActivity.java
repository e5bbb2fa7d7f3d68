/*
 * Lists the user's draft posts from a local database opened per account, and lets the user delete
 * drafts. onCreate shows the empty state, finds the list and runs initData, which opens the
 * database, wires the list and bottom buttons and loads rows through refreshList, newest first.
 * Deleting removes a t_post row and then any t_post_img rows with the same post id, and each
 * delete path stores the remaining count under the preference key .MYDRAFTCOUNT. onResume reloads
 * only when the preference .draftisupdate is 1, then sets it back to 0.
 */
package com.dalnebex.android.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.adapter.DraftTopicAdapter;
import com.dalnebex.android.bean.topic.MyDraftTopic;
import com.dalnebex.android.bean.topic.MyDraftTopicImg;
import com.dalnebex.android.chat.DatabaseHelperHolder;
import com.dalnebex.android.chat.DbOperator;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.view.AlertDialogBuilder;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * “我”模块-->草稿箱
 */
public class MyDraftActivity extends BaseTitleActivity {

    /**
     * Static, so every instance shares it; initData sets it for the current account, and each
     * method that opens a DbOperator needs initData to have run first.
     */
    private static DatabaseHelperHolder database = null;
    private ListView draftList;
    List<MyDraftTopic> topics;
    DraftTopicAdapter draftAdapter;
    String fromPage;

    /**
     * The drafts that deleteSelected removes; it starts empty, so deleteSelected finds nothing to
     * delete until entries are added.
     */
    List<MyDraftTopic> selectedTopics = new ArrayList<MyDraftTopic>();

    AdapterView.OnItemClickListener itemClickListener = new MyDraftItemClickListener(this);
    AdapterView.OnItemLongClickListener itemLongClickListener = new MyDraftItemLongClickListener(this);

    /**
     * Always re-queries through refreshList; the refresh argument is not read.
     */
    protected void reloadDrafts(boolean refresh) {
        refreshList();
    }

    final void showDeleteDialog() {
        final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        alertDialogBuilder.setTitle(R.string.msg_dialog_title_comfirm);
        alertDialogBuilder.setMessage(R.string.msg_deleteAll);

        alertDialogBuilder.setPositiveButton(android.R.string.ok, new MyDraftDeleteAllConfirmListener(this));
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, new MyDraftDeleteAllCancelListener(this));
        alertDialogBuilder.create().show();
    }

    public List<MyDraftTopicImg> getDraftImages(String topicId) {
        DbOperator dbOperator = DbOperator.open(database, false);
        // The id is bound as a query argument rather than joined into the SQL, and rows come back
        // in ascending _id order. Concatenating with an empty string turns a null id into the text
        // null.
        return dbOperator.queryList(new MyDraftImageCursorMapper(this), "select * from t_post_img where post_id=? order by _id asc", new String[] {"" + topicId});
    }

    void deleteDraft(MyDraftTopic topic) {
        DbOperator dbOperator = DbOperator.open(database, false);
        // Images are deleted only when the post delete removed at least one row and image rows
        // exist; the && stops at the first false test.
        if (dbOperator.deleteByColumn("t_post", "_id", topic.getId()) > 0 && dbOperator.existsValue("t_post_img", "post_id", topic.getId())) {
            dbOperator.deleteByColumn("t_post_img", "post_id", topic.getId());
        }
        // Recounted after the delete so the stored .MYDRAFTCOUNT matches the rows left.
        PreferenceUtils.putInt(this, ".MYDRAFTCOUNT", getDraftCount());
    }

    public int getDraftCount() {
        final DbOperator dbOperator = DbOperator.open(database, false);
        return dbOperator.countPosts();
    }

    public void deleteSelected() {
        final DbOperator dbOperator = DbOperator.open(database, false);

        // An empty or null selection deletes nothing and shows no toast, yet the count below is
        // still rewritten.
        if (selectedTopics != null && selectedTopics.size() > 0) {
            for (int i = 0; i < selectedTopics.size(); i++) {
                if (dbOperator.deleteByColumn("t_post", "_id", selectedTopics.get(i).getId()) > 0 && dbOperator.existsValue("t_post_img", "post_id", selectedTopics.get(i).getId())) {
                    dbOperator.deleteByColumn("t_post_img", "post_id", selectedTopics.get(i).getId());
                }
            }
            // One toast after the whole loop, not one per draft.
            ToastUtil.showToast(this, R.string.delete_alldraft);
        }
        PreferenceUtils.putInt(this, ".MYDRAFTCOUNT", getDraftCount());
    }

    private void initListView() {
        draftList = (ListView) findViewById(R.id.lvMyDraft);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_draft);
        setTitle(R.string.mydraft);
        showEmptyState();
        initListView();
        // initListView must come first, because initData sets listeners and the adapter on
        // draftList.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        final String isUpdated = PreferenceUtils.getString(this, ".draftisupdate");
        // Only the exact value 1 triggers a reload; resetting it to 0 means each time the flag is
        // set causes one reload, and setSelection(0) scrolls back to the newest draft.
        if (StringUtils.isNotEmpty(isUpdated) && "1".equals(isUpdated)) {
            reloadDrafts(true);
            draftList.setSelection(0);
            PreferenceUtils.putString(this, ".draftisupdate", "0");
        }
    }

    protected void initData() {
        database = DatabaseHelperHolder.getInstance(this, UserSession.getAccountId(this));
        fromPage = this.getIntent().getStringExtra("from_to");

        draftAdapter = new DraftTopicAdapter(this);
        draftList.setOnItemClickListener(itemClickListener);
        draftList.setOnItemLongClickListener(itemLongClickListener);
        draftList.setAdapter(draftAdapter);

        bottomRightButton.setVisibility(View.VISIBLE);
        bottomRightButton.setBackgroundResource(R.drawable.btn_edit_selector);
        bottomLeftButton.setBackgroundResource(R.drawable.bt_style_delete_all);
        // The edit button is enabled only while drafts exist; alpha 127 of 255 shows it at about
        // half opacity when disabled.
        if (getDraftCount() > 0) {
            bottomRightButton.setEnabled(true);
            bottomRightButton.getBackground().setAlpha(255);
            bottomRightButton.setOnClickListener(new MyDraftExitEditListener(this));
        } else {
            bottomRightButton.setEnabled(false);
            bottomRightButton.getBackground().setAlpha(127);
            bottomRightButton.setOnClickListener(null);
        }

        rightLayout.setOnClickListener(new MyDraftBackListener(this));
        bottomLeftButton.setOnClickListener(new MyDraftActionListener(this));

        reloadDrafts(true);
    }

    public void showCheckBoxes() {
        if (topics != null && topics.size() > 0) {
            for (int i = 0; i < topics.size(); i++) {
                topics.get(i).setIsShowCheckBox(true);
            }
            draftAdapter.notifyDataSetChanged();
        }
    }

    public void refreshList() {
        DbOperator dbOperator = DbOperator.open(database, false);
        String sql = "select * from t_post order by create_time desc";
        topics = dbOperator.queryList(new MyDraftTopicCursorMapper(this), sql, null);
        // hideStatus runs in both branches; with no drafts the message is shown and item clicks
        // are removed, so tapping the empty list does nothing.
        if (topics != null && topics.size() > 0) {
            hideStatus();
            draftList.setOnItemClickListener(itemClickListener);
        } else {
            hideStatus();
            showErrorMessage("您还没有保存过任何草稿");
            draftList.setOnItemClickListener(null);
        }
        // A null query result is passed to the adapter as it is.
        draftAdapter.setTopics(topics);
        draftAdapter.notifyDataSetChanged();
    }

    /**
     * Requeries and restores the non-edit layout: back shown, right layout and delete button
     * hidden, and the edit button wired to MyDraftEnterEditListener only while drafts exist.
     */
    final void updateActionButtons() {
        refreshList();
        backLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.GONE);
        bottomLeftButton.setVisibility(View.GONE);
        bottomRightButton.setVisibility(View.VISIBLE);
        if (getDraftCount() > 0) {
            bottomRightButton.setEnabled(true);
            bottomRightButton.getBackground().setAlpha(255);
            bottomRightButton.setOnClickListener(new MyDraftEnterEditListener(this));
        } else {
            bottomRightButton.setEnabled(false);
            bottomRightButton.getBackground().setAlpha(127);
            bottomRightButton.setOnClickListener(null);
        }
    }

}
