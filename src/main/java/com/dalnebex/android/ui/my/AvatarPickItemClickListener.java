/*
 * Handles a tap in the profile's options list dialog by closing the dialog and then choosing an
 * action by row position. The row layout depends on host.realNameShown: when it is true the list
 * has no nickname row, so each later row sits one position earlier. The photo row stores a fresh
 * file name on the fragment before opening the photo chooser. Each edit row starts an editor
 * screen for a result with request code 100.
 */
package com.dalnebex.android.ui.my;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.ui.editcard.EditNameCardActivity;
import com.dalnebex.android.ui.editcard.EditNickNameActivity;
import com.dalnebex.android.ui.editcard.EditSignatureActivity;

import java.util.UUID;

class AvatarPickItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MyProfileFragment host;
    private final Dialog dialog;

    AvatarPickItemClickListener(MyProfileFragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position,
                            long id) {
        // Dismissed before any branch, so the dialog closes even for positions outside the handled
        // range, which fall to default and do nothing.
        dialog.dismiss();
        if (host.realNameShown) {
            switch (position) {
                case 0:
                    // A random UUID string plus ".jpg" is kept on the fragment and passed to the
                    // chooser, so both use the same name; every tap on this row makes a new one.
                    host.photoFileName = new StringBuilder(String.valueOf(UUID.randomUUID().toString()))
                            .append(".jpg").toString();
                    host.showPhotoChooser(this.host.photoFileName);
                    break;
                case 1:
                    Intent nickNameIntent = new Intent(host.getActivity(), EditSignatureActivity.class);
                    // The current signature from host.myInfo is sent under signatureContext, so
                    // myInfo and its base user info must already be loaded or this line throws.
                    nickNameIntent.putExtra("signatureContext",
                            host.myInfo.getBaseUserInfo().getSignature());
                    host.startActivityForResult(nickNameIntent, 100);
                    break;
                case 2:
                    host.startActivityForResult(new Intent(host.getActivity(), EditNameCardActivity.class),
                            100);
                    break;
                case 3:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        } else {
            // Without the real-name layout the rows are 0 photo, 1 nickname, 2 signature, 3 name
            // card and 4 close; for example, position 2 opens the signature editor here but the
            // name card editor in the branch above.
            switch (position) {
                case 0:
                    host.photoFileName = new StringBuilder(String.valueOf(UUID.randomUUID().toString()))
                            .append(".jpg").toString();
                    host.showPhotoChooser(this.host.photoFileName);
                    break;
                case 1:
                    Intent nickNameIntent = new Intent(host.getActivity(),
                            EditNickNameActivity.class);
                    host.startActivityForResult(nickNameIntent, 100);
                    break;
                case 2:
                    Intent intent = new Intent(host.getActivity(), EditSignatureActivity.class);
                    intent.putExtra("signatureContext",
                            host.myInfo.getBaseUserInfo().getSignature());
                    host.startActivityForResult(intent, 100);
                    break;
                case 3:
                    host.startActivityForResult(new Intent(host.getActivity(), EditNameCardActivity.class),
                            100);
                    break;
                case 4:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

}
