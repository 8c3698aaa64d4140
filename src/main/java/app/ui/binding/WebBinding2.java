package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** WebActivity's screen: one web view. */
public final class WebBinding2 implements ViewBinding {
    public final FrameLayout root;
    public final WebView webView;

    public WebBinding2(FrameLayout root, WebView webView) {
        this.root = root;
        this.webView = webView;
    }

    public static WebBinding2 inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_web, null, false);
        return new WebBinding2((FrameLayout) rootView, (WebView) ViewBindings.findChildViewById(rootView, R.id.web_view));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
