// Stand-in for Google Mobile Ads (play-services-ads): what the stand-in serves instead of a network ad.
// A load answers on the main thread through the SDK's callbacks: an empty ad unit id fails as an invalid
// request, any other id gets a placeholder (a view with the word "Ad", or a full screen with "Ad" and a
// close button). No revenue is reported.
package com.google.android.gms.ads.internal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

public final class PlaceholderAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAd() {}

    /** Events of a shown full-screen placeholder. */
    public interface ScreenEvents {
        void onShown();

        void onClicked();

        void onClosed();
    }

    /** Answers a load later on the main thread: null error and a response for a filled request. */
    public static void answer(String adUnitId, LoadResult result) {
        MAIN.post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                result.onResult(null, new LoadAdError("the ad unit id is empty"));
            } else {
                result.onResult(new ResponseInfo(), null);
            }
        });
    }

    public interface LoadResult {
        void onResult(ResponseInfo info, LoadAdError error);
    }

    public static TextView wordView(Context context) {
        TextView text = new TextView(context);
        text.setText("Ad");
        text.setGravity(Gravity.CENTER);
        return text;
    }

    /** A full screen holding the word and a close button; clicking the word is an ad click. */
    public static void showScreen(Activity activity, ScreenEvents events) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView text = wordView(activity);
        text.setTextSize(32);
        text.setOnClickListener(v -> events.onClicked());
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(text);
        root.addView(close);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> events.onClosed());
        dialog.show();
        events.onShown();
    }
}
