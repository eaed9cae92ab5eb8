// Stand-in for the Appnext ad SDK: only the members this app calls.
package com.appnext.core.callbacks;

public interface OnAdLoaded {
    void adLoaded(String bannerId);
}
