/*
 * Supplies the app-specific values that the inherited screen-capture request activity asks for:
 * one launcher icon for both icon slots, the main activity class, and a fixed Chinese context
 * string.
 */
package io.flutter.others;

import android.app.Activity;

import com.cry.icyuyin.R;
import com.drarenia.popo.MainActivity;
import com.ss.bytertc.engine.flutter.screencapture.BaseScreenCaptureRequestActivity;

public class ScreenCaptureRequestActivity extends BaseScreenCaptureRequestActivity {
    @Override
    public int getLargeIcon() {
        // The small icon getter returns this same mipmap resource.
        return R.mipmap.ic_launcher;
    }

    @Override
    public int getSmallIcon() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public Class<? extends Activity> getLaunchActivity() {
        return MainActivity.class;
    }

    @Override
    public String getContextText() {
        return "正在投射您的屏幕";
    }
}
