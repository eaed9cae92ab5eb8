// Stand-in for the Appnext ad SDK: loaded a second later, shown as a full-screen placeholder dialog.
package com.appnext.ads.interstitial;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {
    private final Context context;
    private final String placementId;
    private OnAdLoaded callback;

    public Interstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        this.callback = callback;
    }

    public void loadAd() {
        // Always reports a load after one second, with no request made, unlike the Appnext SDK,
        // which can fail.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (callback != null) {
                callback.adLoaded(placementId);
            }
        }, 1000);
    }

    public void destroy() {
        callback = null;
    }

    public void showAd() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(context);
        text.setText("Ad");
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(Color.rgb(150, 40, 110));
        dialog.setContentView(text);
        dialog.show();
    }
}
