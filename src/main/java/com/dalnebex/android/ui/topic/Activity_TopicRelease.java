/*
 * Edits a new topic or a draft: a title, a nav tag chosen through onNavSelected, and content in
 * which each picture is an ImageSpan laid over an "[imageN]" placeholder. Pictures arrive from the
 * camera or the album through onActivityResult and insertImage, or from a draft's base64 images
 * through fillDraft. imageList keeps their local paths in placeholder order. Leaving with any
 * input calls confirmExit, which encodes the pictures and passes everything to a dialog whose
 * first listener saves a draft. Drafts live in a per-account database held in the static chatDb,
 * while the chosen nav and a cached image list are kept in CacheUtils until onDestroy clears them.
 */
package com.dalnebex.android.ui.topic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.lib.util.CacheUtils;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.main.BeanNav;
import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.bean.topic.MyDraftTopic;
import com.dalnebex.android.bean.topic.MyDraftTopicImg;
import com.dalnebex.android.chat.DatabaseHelperHolder;
import com.dalnebex.android.chat.DbOperator;
import com.dalnebex.android.image.ImageUtil;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.editcard.PictureItem;
import com.dalnebex.android.utils.ImageUtils;
import com.dalnebex.android.utils.LocalBeanLoader;
import com.dalnebex.android.utils.wheelview.WheelPickerActivity;
import com.dalnebex.android.view.DialogBuilder;
import com.dalnebex.android.view.KeyboardListenRelativeLayout;
import com.dalnebex.android.view.TipDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Activity_TopicRelease extends WheelPickerActivity {
	static DatabaseHelperHolder chatDb = null;
	RelativeLayout contentLayout;
	EditText idEdit, tagEdit, titleEdit, contentEdit;
	private TextView publishButton;
	private ImageView cameraButton, albumButton;
	private KeyboardListenRelativeLayout keyboardLayout;
	private RelativeLayout navLayout;

	BeanNav discussionNav;
	/**
	 * File name for the next picture: onActivityResult case 111 reads ImageUtils.picturePath plus
	 * this name. fillDraft overwrites it with a fresh UUID name for each image it saves.
	 */
	String tempImageName = "";
	ArrayList<PictureItem> imageList;
	private final int maxImageCount = 3;
	private final int maxTagCount = 8;
	String fromSource;
	Nav selectedNav = null;

	/**
	 * CacheUtils keys for this editor's saved state. navKey is written by onNavSelected and read
	 * back in onCreate.
	 */
	String draftKey = "topic_str";
	String imageListKey = "topic_img";
	private String navKey = "topic_nav";

	@SuppressLint("NewApi")
	private void initViews() {
		imageList = new ArrayList<PictureItem>();
		fromSource = getIntent().getStringExtra("from_to");
		keyboardLayout = (KeyboardListenRelativeLayout) findViewById(R.id.keyboard_listen_relativelayout);
		contentLayout = (RelativeLayout) findViewById(R.id.topic_release_card_layout);
		idEdit = (EditText) findViewById(R.id.publish_topic_id);
		tagEdit = (EditText) findViewById(R.id.publish_topic_classify);
		navLayout = (RelativeLayout) findViewById(R.id.topic_release_navlayout);
		cameraButton = (ImageView) findViewById(R.id.read_edit_camera);
		albumButton = (ImageView) findViewById(R.id.read_edit_album);
		titleEdit = (EditText) findViewById(R.id.publish_topic_title);
		contentEdit = (EditText) findViewById(R.id.editor_card_content);
		// "1" in the "from_to" extra marks an editor opened on a draft. In that case the drafts
		// button is hidden and onCreate fills the draft in.
		if ("1".equals(fromSource)) {
			titleRightButton.setVisibility(View.GONE);
		} else {
			titleRightButton.setVisibility(View.VISIBLE);
			int draftCount = PreferenceUtils.getInt(this, ".MYDRAFTCOUNT", 0);
			// Counts above 99 are capped in the label: 120 shows "草稿 99+", and 5 shows "草稿 5".
			if (draftCount > 99) {
				titleRightButton.setText("草稿 99+");
			} else {
				titleRightButton.setText("草稿 " + draftCount);
			}
			titleRightButton.setTextColor(getResources().getColor(R.color.orange));
			titleRightButton.setOnClickListener(new OpenDraftsListener(this));
		}
		contentEdit.addTextChangedListener(new TopicTextWatcher(this));
		navLayout.setOnClickListener(new ShowOptionsClickListener(this));
		tagEdit.setOnClickListener(new ShowOptionsClickListener2(this));
		cameraButton.setOnClickListener(new AddImageListener(this));
		albumButton.setOnClickListener(new TopicReleaseClickListener(this));
		contentEdit.setOnFocusChangeListener(new EditorFocusListener(this));
		contentEdit.setOnTouchListener(new EditorTouchListener(this));
		publishButton = (TextView) findViewById(R.id.publish_topic_submit);
		publishButton.setOnClickListener(new PublishClickListener(this));
		keyboardLayout.setOnKeyboardStateChangedListener(new DialogCallbackListener(this));
	}

	@Override
	public void onNavSelected(Nav nav) {
		// The nav is cached under navKey so that onCreate can restore it, and its name is shown in
		// the tag field.
		CacheUtils.saveObject(this, nav, navKey);
		this.selectedNav = nav;
		tagEdit.setText(nav.getNavName());
	}

	// 打开草稿时填充数据
	private void fillDraft(MyDraftTopic draft) {
		// A null draft leaves every field as it is.
		if (draft != null) {
			String title = draft.getTopicTitle();
			String content = draft.getTopicContent();
			String tag = draft.getTag();
			List<MyDraftTopicImg> imgList = draft.getImgList();
			titleEdit.setText(title);
			tagEdit.setText(tag);
			// selectedNav takes the draft's tag id and name. When a nav was restored from the
			// cache, that object is reused and the draft's values overwrite it.
			if (selectedNav != null) {
				selectedNav.setNavId(draft.getTagType());
				selectedNav.setNavName(draft.getTag());
			} else {
				selectedNav = new Nav();
				selectedNav.setNavId(draft.getTagType());
				selectedNav.setNavName(draft.getTag());
			}
			idEdit.setText(draft.getId());
			if (imgList != null && imgList.size() > 0) {
				// An empty or missing list is replaced. Otherwise the draft's images are appended
				// after those already inserted.
				if (imageList == null || imageList.size() <= 0) {
					imageList = new ArrayList<PictureItem>();
				}
				// Each image i is decoded twice: once to save a new file under picturePath for the
				// PictureItem, and once as a bitmap for a span over "[imagei]", which the content
				// must contain. With "a[image0]b", start and end are both 1 and the span covers
				// indices 1 to 9.
				SpannableString ss = new SpannableString(content);
				for (int i = 0; i < imgList.size(); i++) {
					tempImageName = UUID.randomUUID().toString() + ".jpg";
					ImageUtils.saveBitmap(ImageUtil.base64ToBitmap(imgList.get(i).getImgName()), tempImageName);
					String localPath = ImageUtils.picturePath + tempImageName;
					String thumbnailPath = "[image" + i + "]";
					PictureItem pictureItem = new PictureItem(localPath, thumbnailPath);
					imageList.add(pictureItem);
					Bitmap bitmap = ImageUtil.base64ToBitmap(imgList.get(i).getImgName());
					ImageSpan imageSpan = new ImageSpan(bitmap, ImageSpan.ALIGN_BASELINE);
					int start = content.indexOf(thumbnailPath);
					int end = content.indexOf(thumbnailPath);
					ss.setSpan(imageSpan, start, end + thumbnailPath.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				contentEdit.setText(ss);
			} else {
				contentEdit.setText(content);
			}
		}
	}

	// 插入图片和数据
	private void insertImage(String path) {
		try {
			// The placeholder number is the count before adding, so the first picture is [image0]
			// and the second [image1]. Decoding happens before add, so an IOException leaves
			// imageList unchanged.
			String imageName = "[image" + imageList.size() + "]";
			SpannableString ss = new SpannableString(imageName);
			PictureItem pictureItem = new PictureItem(path, imageName);
			Bitmap bitmap = ImageUtil.decodeSampledFile(path);
			imageList.add(pictureItem);
			ImageSpan imageSpan = new ImageSpan(bitmap, ImageSpan.ALIGN_BASELINE);
			ss.setSpan(imageSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			Editable editable = contentEdit.getText();
			// The span is inserted at the cursor. setText then resets the cursor, so it is moved
			// back to just after the picture, or to the end of the text if that position is
			// rejected.
			int index = contentEdit.getSelectionStart();
			editable.insert(index, ss);
			contentEdit.setText(editable);
			try {
				contentEdit.setSelection(index + ss.length());
			} catch (Exception e) {
				contentEdit.setSelection(contentEdit.getText().toString().length());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void confirmExit() {
		String titleStr = null, idStr = null, tagTypeStr = null, tagStr = null, content = null;
		List<String> imgList = new ArrayList<String>();
		// Each picture is decoded from its local path and re-encoded as base64, in imageList
		// order. A picture that fails to decode is printed and left out of imgList.
		if (imageList != null && imageList.size() > 0) {
			for (int i = 0; i < imageList.size(); i++) {
				PictureItem pictureItem = imageList.get(i);
				try {
					imgList.add(ImageUtil.bitmapToBase64(ImageUtil.decodeSampledFile(pictureItem.getLocalPath())));
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Each pass rebuilds content from the editor text, with that picture's placeholder
				// swapped for "[image" + i + "]".
				content = contentEdit.getText().toString().replace(pictureItem.getThumbnailPath(), "[image" + i + "]");
			}
		} else {
			content = contentEdit.getText().toString();
		}
		titleStr = titleEdit.getText().toString();
		idStr = idEdit.getText().toString();
		// With no nav chosen, the tag id and tag name passed on stay null.
		if (selectedNav != null) {
			tagTypeStr = selectedNav.getNavId();
			tagStr = selectedNav.getNavName();
		}
		showPublishDialog(titleStr, tagTypeStr, tagStr, content, imgList, idStr);
	}

	/**
	 * 发布对话框
	 */
	public void showPublishDialog(String titleStr, String tagTypeStr, String tagStr, String content, List<String> imgList, String idStr) {
		// The first listener receives every value gathered by confirmExit, while the second and
		// third get only the activity.
		DialogBuilder builder = TipDialog.newBuilder(this);
		builder.setFirstListener(new SaveDraftListener(this, titleStr, tagTypeStr, tagStr, content, idStr, imgList));
		builder.setSecondListener(new ExitDialogListener(this));
		builder.setThirdListener(new CancelDialogListener(this));
		builder.showPhotoDialog().show();
	}

	// 删除草稿
	public void deleteDraft(String id) {
		// Uses chatDb, so onCreate must have run first. Image rows keyed by post_id are removed
		// only when a t_post row with that _id was actually deleted.
		DbOperator dbOperator = DbOperator.open(chatDb, false);
		int count = dbOperator.deleteByColumn("t_post", "_id", id);
		if (0 < count) {
			boolean exists = dbOperator.existsValue("t_post_img", "post_id", id);
			if (exists) {
				dbOperator.deleteByColumn("t_post_img", "post_id", id);
			}
		}
	}

	public int getDraftCount() {
		DbOperator dbOperator = DbOperator.open(chatDb, false);
		// Counts through the same per-account database as deleteDraft.
		return dbOperator.countPosts();
	}

	@SuppressLint("NewApi")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored. Code 111 reads the file named by
		// tempImageName, codes 112 and 113 resolve a content Uri to a file path, and code 0
		// returns a draft in the "topics" extra.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 111:
				insertImage(ImageUtils.picturePath + tempImageName);
				break;
			case 112:
				Uri originalUri = data.getData();
				if (originalUri != null) {
					insertImage(ImageUtils.getPathFromUri(this, originalUri));
				}
				break;
			case 113:
				originalUri = data.getData();
				if (originalUri != null) {
					insertImage(ImageUtils.getPathFromUri(this, originalUri));
				}
				break;
			case 0:
				this.fillDraft((MyDraftTopic) data.getSerializableExtra("topics"));
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onBackClick(View v) {
		String titleStr = titleEdit.getText().toString();
		String content = contentEdit.getText().toString();
		// The editor closes at once only when the title and content are both empty and no nav is
		// selected. In every other case the save-draft dialog is shown.
		if (StringUtils.isEmpty(titleStr) && selectedNav == null && StringUtils.isEmpty(content)) {
			finish();
		} else {
			confirmExit();
		}
	}

	@Override
	public void onBackPressed() {
		String titleStr = titleEdit.getText().toString();
		String content = contentEdit.getText().toString();
		// Uses the same rule as onBackClick, so the system back key and the title back button
		// behave alike.
		if (StringUtils.isEmpty(titleStr) && selectedNav == null && StringUtils.isEmpty(content)) {
			finish();
		} else {
			confirmExit();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_release);
		setTitle(R.string.com_publish_topic);

		// initViews runs first because insertImage and fillDraft need the imageList and edit
		// fields it sets up.
		initViews();
		discussionNav = (BeanNav) CacheUtils.loadObject(this, "discussion");
		if (discussionNav == null) {
			discussionNav = LocalBeanLoader.loadDiscussionNav(this);
		}
		// Cached pictures are inserted again in order, and each gets a new placeholder at the
		// cursor.
		ArrayList<PictureItem> cachedImages = (ArrayList<PictureItem>) CacheUtils.loadObject(this, imageListKey);
		// This runs after initViews, so a cached nav sets selectedNav but does not put its name in
		// the tag field.
		selectedNav = (Nav) CacheUtils.loadObject(this, navKey);
		if (cachedImages != null) {
			for (int i = 0; i < cachedImages.size(); i++) {
				insertImage(cachedImages.get(i).getLocalPath());
			}
		}
		// chatDb is static and is replaced with the current account's database every time the
		// activity is created. deleteDraft and getDraftCount both read it.
		chatDb = DatabaseHelperHolder.getInstance(this, UserSession.getAccountId(this));
		// The draft is filled last, so its title, tag and images land on top of anything restored
		// from the cache.
		if ("1".equals(fromSource)) {
			MyDraftTopic draft = (MyDraftTopic) getIntent().getSerializableExtra("topics");
			this.fillDraft(draft);
		}
	}

	@Override
	protected void onDestroy() {
		// All three keys are cleared, so cached edits do not outlive this screen.
		CacheUtils.removeObject(this, draftKey);
		CacheUtils.removeObject(this, imageListKey);
		CacheUtils.removeObject(this, navKey);
		super.onDestroy();
	}
}
