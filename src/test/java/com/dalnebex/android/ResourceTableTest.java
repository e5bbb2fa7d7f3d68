package com.dalnebex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The generated R and the pinned ids that the compiled code writes as numbers. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {

    /** LauncherActivity's layout, which the code sets by its number, inflates with its view. */
    @Test
    public void launcherLayoutInflatesThroughGeneratedR() {
        Context context = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(context).inflate(2130903189, null);
        assertEquals(R.layout.launcher, 2130903189);
        assertNotNull((ImageView) root.findViewById(R.id.splash_image_show));
    }

    /** Every literal pinned in public.xml resolves to a resource of the type its number names. */
    @Test
    public void eachPinnedLiteralResolvesToItsType() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String[] types = {null, "attr", "drawable", "layout", "anim", "string", "style", "dimen", "id",
                "array", "color"};
        Pattern pin = Pattern.compile("type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x([0-9a-f]+)\"");
        int count = 0;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                new java.io.FileInputStream("src/main/res/values/public.xml"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                Matcher m = pin.matcher(line);
                if (!m.find()) {
                    continue;
                }
                int id = (int) Long.parseLong(m.group(3), 16);
                assertEquals(m.group(1), types[(id >> 16) & 0xff]);
                assertEquals(line, m.group(1), res.getResourceTypeName(id));
                assertEquals(line, m.group(2), res.getResourceEntryName(id));
                count++;
            }
        }
        assertEquals(237, count);
    }
}
