/*
 * Stand-in for Google Mobile Ads (not served by any registry here): an empty view where a native
 * ad would be. It loads no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * This class extends AdView here, while in Google Mobile Ads both classes extend BaseAdView
 * instead.
 */
public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
