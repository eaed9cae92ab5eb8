// Stand-in for the Appnext ad SDK: a view that fills with one solid colour a second after loadAd.
package com.appnext.banners;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class BannerView extends View {
    private final Runnable show = () -> setBackgroundColor(Color.rgb(120, 200, 255));

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(BannerAdRequest request) {
        // Ignores the request and always fills, unlike Appnext's network-loaded banner.
        postDelayed(show, 1000);
    }

    public void destroy() {
        removeCallbacks(show);
    }
}
