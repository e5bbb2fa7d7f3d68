/*
 * Loads the discussion groups for YoumaiGroupActivity, preferring the locally stored list and
 * calling GroupService only when the repository returns null. On success each group gets its
 * unread count and latest notice from NoticeManager, then the activity refilters with its current
 * keyword.
 */
package com.dalnebex.android.ui.group;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatGroupListResponse;
import com.dalnebex.android.chat.GroupRepository;
import com.dalnebex.android.chat.NoticeManager;
import com.dalnebex.android.service.GroupService;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.util.StringUtils;

import java.util.List;

import org.json.JSONException;

class LoadGroupListTask extends AsyncTask<Void, Void, ChatGroupListResponse> {
	final YoumaiGroupActivity activity;

	LoadGroupListTask(YoumaiGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showDialog();
	}

	@Override
	protected ChatGroupListResponse doInBackground(Void... params) {
		try {
			ChatGroupListResponse result = new ChatGroupListResponse();
			// The locally built response is marked successful so that cached groups take the same
			// success path as a server reply.
			result.setCode(ServiceCallback.RESULT_SUCCESS);
			List<ChatGroup> discussList = GroupRepository.getInstance(activity).queryGroups(GroupRepository.TYPE_DISCUSSION);
			result.setGroups(discussList);
			// nothing cached locally, load from the server
			if(result.getGroups()==null){
				// Only a null local list reaches the server; an empty non-null list is returned as
				// is.
				return GroupService.getGroups(activity, "059003");
			}
			return result;
		} catch (JSONException e) {
			Logger.error(activity.logTag, e.toString(), e);
		}
		return null;
	}

	@Override
	protected void onPostExecute(ChatGroupListResponse result) {
		super.onPostExecute(result);
		activity.dismissDialog();
		// A null result, as after a JSONException, shows nothing here, unlike the other tasks.
		if (result != null) {
			if (result.isSuccess()) {
				activity.groups = result.getGroups();
				
				for(int i=0;i<activity.groups.size();i++){
					ChatGroup chatGroup = activity.groups.get(i);
					// The unread count comes from notices of type 3 for this group id.
					chatGroup.setUnReadNumber(NoticeManager.getInstance(activity).queryNoticeId(3, chatGroup.getGroupId()));
					chatGroup.setLastNotice(NoticeManager.getInstance(activity).getLatestNotice(chatGroup.getGroupId()));
				}
				activity.filterGroups(activity.keyword);
			} else if (result.isFailure()) {
				RequestManager.logout(activity);
			} else {
				String message = result.getMessage();
				if (StringUtils.isNotEmpty(message)) {
					ToastUtil.showToast(activity, message, "201");
				}
			}
		}
	}
}
