/*
 * Binds a download list item: a rounded root with a DownloadProgressView, three image views, a
 * marquee text and three plain text views. inflate creates the view from its layout and passes it
 * to bind. bind finds each of the eight children by ID in order and builds the binding only if all
 * are present; otherwise it throws with the missing ID's name. The fields are final and set once
 * in the constructor, so one binding keeps pointing at the same views for its whole life.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitix.tools.widget.MarqueeTextView;
import com.melvitix.tools.widget.round.RoundConstraintLayout;
import com.zw.downloader.DownloadProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadItemBinding implements ViewBinding {
    public final RoundConstraintLayout rootLayout;
    public final DownloadProgressView ivCover;
    public final ImageView ivPixels;
    public final ImageView ivStatus;
    public final ImageView moreView;
    public final TextView titleText;
    public final TextView statusText;
    public final MarqueeTextView sizeText;
    public final TextView durationText;

    public DownloadItemBinding(RoundConstraintLayout rootLayout, DownloadProgressView ivCover, ImageView ivPixels, ImageView ivStatus, ImageView moreView, TextView titleText, TextView statusText, MarqueeTextView sizeText, TextView durationText) {
        this.rootLayout = rootLayout;
        this.ivCover = ivCover;
        this.ivPixels = ivPixels;
        this.ivStatus = ivStatus;
        this.moreView = moreView;
        this.titleText = titleText;
        this.statusText = statusText;
        this.sizeText = sizeText;
        this.durationText = durationText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * The layout is inflated detached, then added only when attachToParent is true, in which case
     * a null parent throws NullPointerException. If attachToParent is false, parent may be null,
     * but then the root's XML layout params are not applied.
     */
    public static DownloadItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131558830, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Eight lookups run in field order: progress view, three images, title text, status text,
     * marquee text, duration text. Each one is nested under the previous null check, so the first
     * absent child ends the search.
     */
    public static DownloadItemBinding bind(View view) {
        // idResId is reassigned just before each lookup, so on failure it names the view that was
        // not found. For example, a missing marquee text leaves it at 2131363522.
        int idResId = 2131362817;
        DownloadProgressView downloadProgressView = (DownloadProgressView) ViewBindings.findChildViewById(view, 2131362817);
        if (downloadProgressView != null) {
            idResId = 2131362831;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362831);
            if (imageView != null) {
                idResId = 2131362833;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362833);
                if (imageView2 != null) {
                    idResId = 2131362843;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131362843);
                    if (imageView3 != null) {
                        idResId = 2131363492;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363492);
                        if (textView != null) {
                            idResId = 2131363505;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363505);
                            if (textView2 != null) {
                                idResId = 2131363522;
                                MarqueeTextView marqueeTextView = (MarqueeTextView) ViewBindings.findChildViewById(view, 2131363522);
                                if (marqueeTextView != null) {
                                    idResId = 2131363529;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131363529);
                                    if (textView3 != null) {
                                        // The root view is cast unchecked. Any root other than a
                                        // RoundConstraintLayout throws ClassCastException even
                                        // when all children exist.
                                        return new DownloadItemBinding((RoundConstraintLayout) view, downloadProgressView, imageView, imageView2, imageView3, textView, textView2, marqueeTextView, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The numeric ID is turned into a resource name so the NullPointerException message says
        // which child view is missing.
        String missingId = view.getResources().getResourceName(idResId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
