// Stand-in for the Audience Network ad SDK: a plain view in one solid colour, loaded a second later.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setBackgroundColor(Color.rgb(255, 200, 60));
        int height = (int) (adSize.heightDp * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Always succeeds after one second and never calls onError, unlike Audience Network's
        // network-requested AdView.
        postDelayed(() -> {
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        }, 1000);
    }

    public void destroy() {
        listener = null;
    }
}
