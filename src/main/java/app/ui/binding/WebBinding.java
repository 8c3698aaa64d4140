/*
 * Holds a constraint root with an image and a WebView passed in by the caller; no inflation,
 * lookup or null checks happen here.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class WebBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final WebView webView;

    public WebBinding(
        ConstraintLayout root, ImageView imageView,
        WebView webView
    ) {
        this.root = root;
        this.imageView = imageView;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
