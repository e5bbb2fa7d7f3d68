package com.dalnebex.android.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnebex.android.R;

/**
 * <p>
 * Builder for creating customized dialog
 * </p>
 */
public class DialogBuilder {

	/**
	 * Application context
	 */
	Context context;

	/**
	 * Content view of this dialog
	 */
	private View contentView;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            Application context
	 */
	public DialogBuilder(Context context) {
		// Every dialog and inflater below uses this context. The register and login listeners also
		// start activities through it, so for those dialogs it must be an instance of the type
		// they cast it to.
		this.context = context;
	}

	/**
	 * Create a dialog with custom view
	 * 
	 * @return dialog with custom view
	 */
	public TipDialog build() {
		// This reads contentView at this call, so setCustomView must come before build. A later
		// setCustomView does not change a dialog already built.
		TipDialog dialog = new TipDialog(context,
				R.style.Theme_AppBaseTheme_Dialog_FloatWindow);
		dialog.setContentView(contentView);
		return dialog;
	}

	/**
	 * Create dialog to prompt register
	 * 
	 * @param loginCode
	 *            From login
	 * @param requestCode
	 *            From register
	 * @return Dialog
	 */
	public TipDialog showRegisterPrompt(int loginCode, int requestCode) {
		// The close, register and login buttons each dismiss this dialog, and it is not
		// cancelable, so they are the only way out. loginCode and requestCode travel as intent
		// extras, not as the activity request code.
		final TipDialog dialog = new TipDialog(context,
				R.style.Theme_AppBaseTheme_Dialog_FloatWindow);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_user,
				null);
		TextView common = (TextView) view
				.findViewById(R.id.tv_user_resume);
		TextView commonTextView = (TextView) view.findViewById(R.id.tv_user_resume_item_one);
		TextView commonTextView2 = (TextView) view.findViewById(R.id.tv_user_resume_item_two);
		TextView commonTextView3 = (TextView) view.findViewById(R.id.tv_user_resume_item_three);
		ImageView okImageView = (ImageView) view.findViewById(R.id.iv_user_resume_item_one);
		ImageView errorImageView = (ImageView) view.findViewById(R.id.iv_user_resume_item_two);
		ImageView error2ImageView = (ImageView) view.findViewById(R.id.iv_user_resume_item_three);
		ImageButton ib_close = (ImageButton) view
				.findViewById(R.id.ib_dialog_close);
		Button registerBtn = (Button) view.findViewById(R.id.btn_dialog_register);
		Button loginBtn = (Button) view.findViewById(R.id.btn_dialog_login);

		if("004002".equals("004001")){
			common.setText(R.string.complete_resume);
			commonTextView.setText(R.string.complete_base_info_one);
			commonTextView2.setText(R.string.complete_base_info_two);
			commonTextView3.setText(R.string.complete_base_info_three);
			errorImageView.setBackgroundResource(R.drawable.agreement_complete_btn_x);
			error2ImageView.setBackgroundResource(R.drawable.agreement_complete_btn_gillnet);
		}else{
			common.setText(R.string.complete_resume_huo);
			commonTextView.setText(R.string.complete_base_info_one_huo);
			commonTextView2.setText(R.string.complete_base_info_two_huo);
			commonTextView3.setText(R.string.complete_base_info_three_huo);
			errorImageView.setBackgroundResource(R.drawable.agreement_complete_btn_gillnet);
			error2ImageView.setBackgroundResource(R.drawable.agreement_complete_btn_complate_false);
		}

		// A negative skew slants the glyphs to the right, giving a faux italic on all three items,
		// whichever text branch ran above.
		commonTextView2.getPaint().setTextSkewX(-0.3f);// 设置倾斜度
		commonTextView3.getPaint().setTextSkewX(-0.3f);// 设置倾斜度
		commonTextView.getPaint().setTextSkewX(-0.3f);// 设置倾斜度

		// This only dismisses; no builder listener is called on close.
		ib_close.setOnClickListener(new RegisterPromptCloseListener(this, dialog));

		registerBtn.setOnClickListener(new RegisterClickListener(this,
				requestCode, dialog));
		loginBtn.setOnClickListener(new LoginClickListener(this, loginCode,
				dialog));

		dialog.setContentView(view);
		// With cancel disabled, neither the back key nor a tap outside closes the dialog; only the
		// buttons wired above do.
		dialog.setCancelable(false);
		Window win = dialog.getWindow();
		// Zero decor padding lets the content reach the window edges, so with MATCH_PARENT width
		// below the dialog spans the full screen width.
		win.getDecorView().setPadding(0, 0, 0, 0);
		// Size changes made to these attributes take effect only once setAttributes is called.
		WindowManager.LayoutParams params = win.getAttributes();
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		win.setAttributes(params);
		// The dialog is centered vertically. showShareDialog uses the same sizing but anchors to
		// the bottom.
		win.setGravity(Gravity.CENTER);

		return dialog;
	}

	/**
	 * Create dialog with a title, a message, a submit button and a close
	 * button
	 * 
	 * @param pager
	 *            View pager handed to the task run on submit
	 * @param context
	 *            Context handed to the task run on submit
	 * @param button
	 *            Button handed to the task run on submit
	 * @param tag
	 *            Title text
	 * @param phone
	 *            Message text
	 * @param loginFrom
	 *            Text handed to the task run on submit
	 * @param registerFrom
	 *            Code handed to the task run on submit
	 * @return Dialog
	 */
	public TipDialog showSubmitDialog(final EnabledViewPager pager,
									  final Context context, final Button button, final String tag,
									  final String phone, final String loginFrom, final int registerFrom,
									  final LinearLayout fi, final LinearLayout mi) {
		// The dialog is built on this builder's context. The context argument shadows the field
		// and only goes to the task started on submit.
		TipDialog dialog = new TipDialog(this.context,
				R.style.Theme_AppBaseTheme_Dialog_FloatWindow);
		View view = LayoutInflater.from(this.context).inflate(
				R.layout.dialog_simple_tip, null);
		TextView title = (TextView) view.findViewById(R.id.tv_customer_title);
		TextView message = (TextView) view.findViewById(R.id.tv_customer_tip);
		Button submitBtn = (Button) view.findViewById(R.id.btn_dialog_submit);
		Button cancelBtn = (Button) view.findViewById(R.id.ib_dialog_close);

		// tag and phone are shown here and also handed unchanged to the task run on submit.
		title.setText(tag);
		message.setText(phone);
		// Submit starts the task and then dismisses; cancel only dismisses.
		submitBtn.setOnClickListener(new SubmitClickListener(this, pager,
				context, button, tag, phone, loginFrom, registerFrom, fi, mi,
				dialog));
		cancelBtn.setOnClickListener(new SubmitCancelClickListener(this, dialog));

		dialog.setContentView(view);
		dialog.setCancelable(false);
		Window win = dialog.getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams params = win.getAttributes();
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		win.setAttributes(params);
		win.setGravity(Gravity.CENTER);

		return dialog;
	}

	/**
	 * Create dialog displaying brief tips
	 * 
	 * @param displayButton
	 *            Whether display second button
	 * @param displayTitle
	 *            Whether display title
	 * @param title
	 *            Title text
	 * @param message
	 *            Message text
	 * @param first
	 *            Text of first button
	 * @param second
	 *            Text of second button
	 * @return Dialog displaying brief tip
	 */
	public TipDialog showMessageDialog(boolean displayButton,
                                       boolean displayTitle, String title, String message,
                                       String first, String second) {
		// The first button forwards to twelfthListener and the second to thirteenthListener. Set
		// both before a click, or the forwarder throws.
		TipDialog dialog = new TipDialog(context,
				R.style.Theme_AppBaseTheme_Dialog_FloatWindow);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_one_tip, null);
		TextView titleView = (TextView) view.findViewById(R.id.tv_user_resume);
		// This local shadows the contentView field that build() uses; this method never touches
		// the field.
		TextView contentView = (TextView) view
				.findViewById(R.id.tv_once_tip_message);
		titleView.setText(title);
		contentView.setText(message);
		Button positiveButton = (Button) view
				.findViewById(R.id.btn_once_tip_confirm);
		Button negativeButton = (Button) view
				.findViewById(R.id.btn_once_tip_cancel);
		positiveButton.setText(first);
		negativeButton.setText(second);

		positiveButton.setOnClickListener(new TwelfthClickForwarder(this, dialog));
		negativeButton.setOnClickListener(new ThirteenthClickForwarder(this, dialog));

		// GONE removes the view from layout, so a hidden title or second button leaves no gap.
		if (!displayTitle) {
			titleView.setVisibility(View.GONE);
		}
		if (!displayButton) {
			negativeButton.setVisibility(View.GONE);
		}

		dialog.setContentView(view);
		dialog.setCancelable(false);
		Window win = dialog.getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams params = win.getAttributes();
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		win.setAttributes(params);
		win.setGravity(Gravity.CENTER);

		return dialog;
	}

	/**
	 * Create dialog for sharing content
	 * @param isOwner
	 *            Whether is owner of this content
	 * @param isShared
	 * 			  Whether content is shared
	 * @param isModifyMode
	 * 			  Whether the delete button is shown
	 * @return Dialog
	 */
	public TipDialog showShareDialog(boolean isOwner, boolean isShared,
									 boolean isModifyMode) {
		// Qzone, delete and cancel forward to the tenth, eleventh and neutral listeners. The
		// neutral one is shared with the cancel button of showCancelDialog.
		TipDialog dialog = new TipDialog(context,
				R.style.Theme_AppBaseTheme_Dialog_FloatWindow);

		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_photo_share, null);

		LinearLayout shareLayout = (LinearLayout) view.findViewById(R.id.item_share_holder);
		ImageButton photoChatBtn = (ImageButton) view
				.findViewById(R.id.ib_photo_chat);
		ImageButton circleFriendBtn = (ImageButton) view
				.findViewById(R.id.ib_photo_circle_friend);
		ImageButton shareQQBtn = (ImageButton) view
				.findViewById(R.id.ib_photo_qq);
		ImageButton shareQzoneBtn = (ImageButton) view
				.findViewById(R.id.ib_photo_qzone);
		ImageButton shareLeftBtn = (ImageButton) view
				.findViewById(R.id.ib_photo_mine_leftbtn);
		ImageButton shareMiddleBtn = (ImageButton) view
				.findViewById(R.id.ib_photo_mine_middlebtn);
		ImageButton shareRightBtn = (ImageButton) view
				.findViewById(R.id.ib_photo_mine_rightbtn);
		ImageButton deleteBtn = (ImageButton) view
				.findViewById(R.id.ib_photo_owner_delete);
		TextView cancelDelete = (TextView) view
				.findViewById(R.id.tv_photo_owner_cancel);

		// GONE collapses the share row, while delete below uses INVISIBLE, keeping its space so
		// the layout does not shift between modes.
		if (!isShared) {
			shareLayout.setVisibility(View.GONE);
		}
		if (!isModifyMode) {
			deleteBtn.setVisibility(View.INVISIBLE);
		}
		if (!isOwner) {
			shareMiddleBtn.setVisibility(View.GONE);
		}

		photoChatBtn
				.setOnClickListener(new FirstButtonClickListener(this, dialog));
		circleFriendBtn.setOnClickListener(new SecondButtonClickListener(this,
				dialog));
		shareQQBtn
				.setOnClickListener(new ThirdButtonClickListener(this, dialog));
		shareLeftBtn.setOnClickListener(new OwnerLeftItemClickListener(this,
				dialog));
		shareMiddleBtn.setOnClickListener(new OwnerMiddleItemClickListener(
				this, dialog));
		shareRightBtn.setOnClickListener(new OwnerRightItemClickListener(this,
				dialog));
		shareQzoneBtn.setOnClickListener(new TenthClickForwarder(this, dialog));
		deleteBtn.setOnClickListener(new EleventhClickForwarder(this, dialog));
		cancelDelete.setOnClickListener(new ShareCancelForwarder(this, dialog));

		dialog.setContentView(view);
		dialog.setCancelable(false);
		Window win = dialog.getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams params = win.getAttributes();
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		win.setAttributes(params);
		// Bottom gravity with full width turns this into a sheet along the lower edge, unlike the
		// centered dialogs.
		win.setGravity(Gravity.BOTTOM);

		return dialog;
	}

	/**
	 * Set positive button listener
	 */
	public DialogBuilder setPositiveListener(
			DialogInterface.OnClickListener listener) {
		// Setters store on the builder, and the forwarders read these fields at click time. A
		// listener set after a dialog is built still applies, and every dialog from one builder
		// shares them.
		this.positiveListener = listener;
		return this;
	}

	/**
	 * Set negative button listener
	 */
	public DialogBuilder setNegativeListener(
			DialogInterface.OnClickListener listener) {
		this.negativeListener = listener;
		return this;
	}

	/**
	 * Set neutral button listener
	 */
	public DialogBuilder setNeutralListener(
			DialogInterface.OnClickListener listener) {
		this.neutralListener = listener;
		return this;
	}

	/**
	 * Set four button listener
	 * 
	 * @param fourthListener
	 *            the fourthListener to set
	 */
	public void setFourthListener(DialogInterface.OnClickListener fourthListener) {
		// Unlike the positive, negative and neutral setters, the numbered setters return void and
		// can't be chained.
		this.fourthListener = fourthListener;
	}

	/**
	 * Set five button listener
	 * 
	 * @param fifthListener
	 *            the fifthListener to set
	 */
	public void setFifthListener(DialogInterface.OnClickListener fifthListener) {
		this.fifthListener = fifthListener;
	}

	/**
	 * Set six button listener
	 * 
	 * @param sixthListener
	 *            the sixthListener to set
	 */
	public void setSixthListener(DialogInterface.OnClickListener sixthListener) {
		this.sixthListener = sixthListener;
	}

	/**
	 * Set seven button listener
	 * 
	 * @param seventhListener
	 *            the seventhListener to set
	 */
	public void setSeventhListener(
			DialogInterface.OnClickListener seventhListener) {
		this.seventhListener = seventhListener;
	}

	/**
	 * Set eight button listener
	 * 
	 * @param eighthListener
	 *            the eighthListener to set
	 */
	public void setEighthListener(DialogInterface.OnClickListener eighthListener) {
		this.eighthListener = eighthListener;
	}

	/**
	 * Set nine button listener
	 * 
	 * @param ninthListener
	 *            the ninthListener to set
	 */
	public void setNinthListener(DialogInterface.OnClickListener ninthListener) {
		this.ninthListener = ninthListener;
	}

	/**
	 * Set ten button listener
	 * 
	 * @param tenthListener
	 *            the tenthListener to set
	 */
	public void setTenthListener(DialogInterface.OnClickListener tenthListener) {
		this.tenthListener = tenthListener;
	}

	/**
	 * Set 11 button listener
	 * 
	 * @param eleventhListener
	 *            the eleventhListener to set
	 */
	public void setEleventhListener(
			DialogInterface.OnClickListener eleventhListener) {
		this.eleventhListener = eleventhListener;
	}

	/**
	 * Set the custom view
	 */
	public DialogBuilder setCustomView(View v) {
		contentView = v;
		return this;
	}

	/**
	 * Positive button listener
	 */
	DialogInterface.OnClickListener positiveListener;

	/**
	 * Negative button listener
	 */
	DialogInterface.OnClickListener negativeListener;

	/**
	 * Neutral button listener
	 */
	DialogInterface.OnClickListener neutralListener;

	/**
	 * First button listener
	 */
	DialogInterface.OnClickListener firstListener;

	/**
	 * Second button listener
	 */
	DialogInterface.OnClickListener secondListener;

	/**
	 * Third button listener
	 */
	DialogInterface.OnClickListener thirdListener;

	/**
	 * Four button listener
	 */
	DialogInterface.OnClickListener fourthListener;

	/**
	 * Five button listener
	 */
	DialogInterface.OnClickListener fifthListener;

	/**
	 * Six button listener
	 */
	DialogInterface.OnClickListener sixthListener;

	/**
	 * Seven button listener
	 */
	DialogInterface.OnClickListener seventhListener;

	/**
	 * Eight button listener
	 */
	DialogInterface.OnClickListener eighthListener;

	/**
	 * Nine button listener
	 */
	DialogInterface.OnClickListener ninthListener;

	/**
	 * Ten button listener
	 */
	DialogInterface.OnClickListener tenthListener;

	/**
	 * 11 button listener
	 */
	DialogInterface.OnClickListener eleventhListener;

	/**
	 * 12 button listener
	 */
	DialogInterface.OnClickListener twelfthListener;

	/**
	 * 13 button listener
	 */
	DialogInterface.OnClickListener thirteenthListener;

	/**
	 * @param firstListener the firstListener to set
	 */
	public void setFirstListener(
			DialogInterface.OnClickListener firstListener) {
		this.firstListener = firstListener;
	}

	/**
	 * @param secondListener the secondListener to set
	 */
	public void setSecondListener(
			DialogInterface.OnClickListener secondListener) {
		this.secondListener = secondListener;
	}

	/**
	 * @param thirdListener the thirdListener to set
	 */
	public void setThirdListener(
			DialogInterface.OnClickListener thirdListener) {
		this.thirdListener = thirdListener;
	}

	/**
	 * @param twelfthListener the twelfthListener to set
	 */
	public void setTwelfthListener(
			DialogInterface.OnClickListener twelfthListener) {
		this.twelfthListener = twelfthListener;
	}

	/**
	 * @param thirteenthListener the thirteenthListener to set
	 */
	public void setThirteenthListener(
			DialogInterface.OnClickListener thirteenthListener) {
		this.thirteenthListener = thirteenthListener;
	}

	/**
	 * Create dialog for canceling operation
	 * 
	 * @return Dialog
	 */
	public TipDialog showCancelDialog() {
		// This dialog is neither made non-cancelable nor resized. The back key closes it without
		// any listener call, and its size follows the theme. The three buttons forward to the
		// positive, negative and neutral listeners.
		TipDialog dialog = new TipDialog(context,
				R.style.Theme_AppBaseTheme_Dialog_FloatWindow);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_photo_cancel, null);

		Button positiveButton = (Button) view
				.findViewById(R.id.btn_photo_select);
		Button negativeButton = (Button) view
				.findViewById(R.id.btn_photo_cancel);
		Button cancelBtn = (Button) view
				.findViewById(R.id.btn_photo_cancel_withi);

		positiveButton.setOnClickListener(new PositiveForwarder(this, dialog));
		negativeButton.setOnClickListener(new NegativeForwarder(this, dialog));
		cancelBtn.setOnClickListener(new NeutralForwarder(this, dialog));

		dialog.setContentView(view);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		return dialog;
	}

	/**
	 * Create dialog for selecting image
	 * 
	 * @return Dialog
	 */
	public TipDialog showPhotoDialog() {
		// Album, camera and close forward to the first, second and third listeners. None of them
		// dismisses by itself, so the listeners must do it through the dialog they receive.
		TipDialog dialog = new TipDialog(context,
				R.style.Theme_AppBaseTheme_Dialog_FloatWindow);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_photo_choose, null);

		Button photoAlbum = (Button) view.findViewById(R.id.m_choose_photo_album);
		Button photograph = (Button) view
				.findViewById(R.id.m_choose_photograph);
		Button m_Cancg = (Button) view.findViewById(R.id.ib_dialog_close);

		photoAlbum.setOnClickListener(new FirstClickForwarder(this, dialog));
		photograph.setOnClickListener(new SecondClickForwarder(this, dialog));
		m_Cancg.setOnClickListener(new ThirdClickForwarder(this, dialog));

		dialog.setContentView(view);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		return dialog;
	}

}
