/*
 * Full-screen viewer for a chat picture. onCreate binds the save and share buttons to one
 * PictureActionClickListener. loadImage then looks up the chat message named by the
 * "chat_message_id" extra and loads its file data URL through ImageLoader with a
 * PictureLoadCallback, showing the progress bar in the meantime. scanImage connects a
 * MediaScannerConnection with this activity as its client; once connected, it scans the public
 * DCIM directory path, and the connection is closed when the scan completes.
 */
package com.dalnebex.android.ui.chat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.dalnebex.android.R;
import com.dalnebex.android.chat.ChatDao;
import com.dalnebex.android.chat.ImageLoader;
import com.dalnebex.android.chat.ChatMessage;
import com.polites.android.GestureImageView;
import com.common.lib.util.StringUtils;

public class ChatShowPictureActivity extends Activity implements MediaScannerConnection.MediaScannerConnectionClient {

	private final String tag = getClass().getSimpleName();

	GestureImageView pictureView;
	ProgressBar progressBar;

	private Button saveButton;
	private Button shareButton;

	private String messageId;
	private ChatMessage chatMessage;
	private String imageUrl;

	Bitmap bitmap;

	private void initViews() {
		saveButton = (Button) findViewById(R.id.btn_save_chatshowpicture);
		shareButton = (Button) findViewById(R.id.btn_share_chatshowpicture);
		pictureView = (GestureImageView) findViewById(R.id.iv_picture_chatshowpicture);
		progressBar = (ProgressBar) findViewById(R.id.pb_progress_chatshowpicture);

		saveButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
	}

	/**
	 * Nothing is loaded, and the progress bar is not shown, when the message id is empty, the
	 * message is not found, or the message has no file data.
	 */
	private void loadImage() {
		messageId = getIntent().getStringExtra("chat_message_id");
		if (!StringUtils.isEmpty(messageId)) {
			chatMessage = ChatDao.getInstance(this).getMessage(messageId);
			if (chatMessage != null) {
				imageUrl = chatMessage.getFileData();
				if (StringUtils.isNotEmpty(imageUrl)) {
					progressBar.setVisibility(View.VISIBLE);
					ImageLoader.loadImage(imageUrl, new PictureLoadCallback(this));
				}
			}
		}
	}

	View.OnClickListener clickListener = new PictureActionClickListener(this);
	private MediaScannerConnection scanner;

	/**
	 * Any earlier connection is disconnected first, so the field only holds the newest connection,
	 * and that connection reports back to this activity.
	 */
	final void scanImage() {
		if (scanner != null) {
			scanner.disconnect();
		}
		scanner = new MediaScannerConnection(this, this);
		scanner.connect();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chatshowpicture);
		initViews();
		loadImage();
	}

	@Override
	public void onMediaScannerConnected() {

		try {

			scanner.scanFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath(), "image/*");
		} catch (IllegalStateException e) {
		}
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		scanner.disconnect();
	}
}
