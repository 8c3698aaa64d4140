/*
 * Holds the activity_web layout's root frame and its web view, both found once in inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** WebActivity's screen: one web view. */
public final class ActivityWebBinding implements ViewBinding {
    public final FrameLayout root;
    public final WebView webView;

    public ActivityWebBinding(FrameLayout root, WebView webView) {
        this.root = root;
        this.webView = webView;
    }

    public static ActivityWebBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the caller attaches getRoot itself. A missing web_view id leaves
        // webView null.
        View rootView = inflater.inflate(R.layout.activity_web, null, false);
        return new ActivityWebBinding((FrameLayout) rootView, (WebView) ViewBindings.findChildViewById(rootView, R.id.web_view));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
