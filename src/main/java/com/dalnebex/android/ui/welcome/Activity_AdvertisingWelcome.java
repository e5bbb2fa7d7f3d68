/*
 * Splash screen that shows an advertising image read from ImageUtils.picturePath. It falls back to
 * a launcher icon when decoding throws IOException. After 2.5 seconds, AdvertCountDownTimer opens
 * MainActivity and closes this screen.
 */
package com.dalnebex.android.ui.welcome;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.dalnebex.android.R;
import com.dalnebex.android.image.ImageUtil;
import com.dalnebex.android.utils.ImageUtils;

import java.io.IOException;

/******************************************************************************
 * <p/>
 * Description: 客户版为advertisingWelcomecus.jpg
 *
 */
public class Activity_AdvertisingWelcome extends Activity {

    private ImageView imageView;
    private static String cusImageName = "advertisingWelcomecus.jpg";

    private static String proImageName = "advertisingWelcomepro.jpg";

    /**
     * Both sides of the comparison are the same literal, so this returns cusImageName.
     */
    public static String getImageName() {
        if("004002".equals("004002")){
            return cusImageName;
        }
        return proImageName;
    }

    public static  String preferenceKeyCus = "preferenceKeycus";

    public static String preferenceKey = "preFerenceKey";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_advertising_welcome);
        imageView = (ImageView) findViewById(R.id.avertising_image);
        try {
            // The path is picturePath followed directly by the name; no separator is added here.
            Bitmap bitmap = ImageUtil.decodeSampledFile(ImageUtils.picturePath + getImageName());
            imageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            // The same literal comparison holds, so ic_launcher_cus is the icon set.
            if("004002".equals("004002")){
                imageView.setImageResource(R.drawable.ic_launcher_cus);
            }else{
                imageView.setImageResource(R.drawable.ic_launcher);
            }
            e.printStackTrace();
        }
        // The countdown runs 2500 ms with a 1000 ms tick, and only the finish acts.
        AdvertCountDownTimer advertCountDownTimer = new AdvertCountDownTimer(this, 2500, 1000);
        advertCountDownTimer.start();
    }

}
