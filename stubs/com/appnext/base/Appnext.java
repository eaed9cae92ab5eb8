// Stand-in for the Appnext ad SDK: only the members this app calls.
package com.appnext.base;

import android.content.Context;

public class Appnext {
    /**
     * Empty in this stub, while Appnext's init sets up its SDK.
     */
    public static void init(Context context) {
    }
}
