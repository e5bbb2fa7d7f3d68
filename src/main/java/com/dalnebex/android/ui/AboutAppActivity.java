/*
 * Shows the about screen with a logo, a slogan and the installed version name. onItemClick
 * dispatches clicks by view id to a plain-text share chooser or to WebBrowserActivity, which gets
 * a bundled HTML page and a title as extras.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.log.Logger;
import com.dalnebex.android.R;

public class AboutAppActivity extends BaseTitleActivity {
	private ImageView logoView;
	private TextView sloganView;
	private TextView versionView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about_us);

		setTitle(R.string.menu_about_us);

		logoView = (ImageView) findViewById(R.id.logo);
		sloganView = (TextView) findViewById(R.id.slogan);
		versionView = (TextView) findViewById(R.id.version);

		if ("004002".equals("004002")) {
			logoView.setImageResource(R.drawable.logo_channel);
			sloganView.setText(R.string.channel_slogan);
		} else {
			logoView.setImageResource(R.drawable.logo);
			sloganView.setText(R.string.default_slogan);
		}

		String versionName = "";
		try {
			// If the package lookup fails, the error is logged and the version text is left empty.
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error(AboutAppActivity.class.getSimpleName(), e.getMessage(), e);
		}

		versionView.setText(versionName);
	}

	public void onItemClick(View view) {
		switch (view.getId()) {
		case R.id.share:
			// The chooser lists apps that accept plain text, with a recipient address prefilled,
			// and uses this activity's title as its heading.
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "webmaster@mail.example" });
			startActivity(Intent.createChooser(shareIntent, getTitle()));
			break;

		case R.id.service:
			Intent intent = new Intent(this, WebBrowserActivity.class);
			// The android_asset file URL points at a page packaged in the app's assets.
			intent.putExtra(".web_url", "file:///android_asset/aboutus.html");
			intent.putExtra(".activity_title", "服务协议");
			startActivity(intent);
			break;
		}
	}
}
