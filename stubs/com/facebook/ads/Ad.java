// Stand-in for the Audience Network ad SDK: only the members this app calls.
package com.facebook.ads;

public interface Ad {
}
