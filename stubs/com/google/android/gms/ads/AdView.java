// Stand-in for the ad view of Google's mobile ads SDK, which no registry here serves. Ads are not
// rebuilt: this is a plain view that the layouts hold and colour, and it loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
