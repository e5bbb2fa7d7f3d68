/*
 * Reacts to keyboard state codes from the fragment's keyboard-listening layout. On -3 it widens
 * and enables the input, restores any saved draft, and shows the send button and bottom bar. On -2
 * it saves and clears the text, hides the reply label and disables the input. Any other code is
 * ignored.
 */
package com.dalnebex.android.ui.chat.comment;

import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;

import com.dalnebex.android.MyApplication;
import com.dalnebex.android.view.OnPageSelectedListener;

/**
 * Class Name : KeyboardStateHandler<br/>
 * Description : 软健盘显示状态处理
 */
class KeyboardStateHandler implements OnPageSelectedListener {

	final CommentFragment fragment;

	KeyboardStateHandler(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int keyboardBeginState) {
		switch (keyboardBeginState) {
		case -3: // 键盘弹出：启用输入框并恢复草稿
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			// The input width is four fifths of the screen width: a screen 1080 px wide gives 864
			// px.
			params.width = (MyApplication.getDisplayMetrics().widthPixels * 4) / 5;
			fragment.commentInput.setLayoutParams(params);
			fragment.commentInput.setEnabled(true);
			// hasSavedDraft is reset before the append, so a draft is restored only once per
			// hide-and-show cycle.
			if (fragment.savedDraft != null && fragment.hasSavedDraft) {
				fragment.hasSavedDraft = false;
				Editable eb = fragment.commentInput.getEditableText();
				eb.append(fragment.savedDraft);
			}
			fragment.sendButton.setVisibility(View.VISIBLE);
			fragment.bottomBar.setVisibility(View.VISIBLE);

			break;
		case -2: // 键盘收起：保存草稿并禁用输入框
			// The text is copied before it is cleared below, so it comes back only through the
			// restore step of the -3 branch.
			fragment.savedDraft = fragment.commentInput.getText().toString();
			fragment.hasSavedDraft = true;
			fragment.commentInput.getEditableText().clear();
			fragment.replyToLabel.setVisibility(View.GONE);
			LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			fragment.commentInput.setLayoutParams(bottomParams);
			fragment.commentInput.setEnabled(false);
			fragment.sendButton.setVisibility(View.GONE);
			fragment.bottomBar.setVisibility(View.GONE);
			break;
		}
	}

}
