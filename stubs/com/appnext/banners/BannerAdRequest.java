// Stand-in for the Appnext ad SDK: only the members this app calls.
package com.appnext.banners;

public class BannerAdRequest {
}
