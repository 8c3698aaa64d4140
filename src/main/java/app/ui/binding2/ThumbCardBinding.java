/*
 * Binds a card with a rounded root, a thumbnail image, a badge image, a title text and a subtitle
 * text. inflate builds the view from its layout and hands it to bind. bind finds the four children
 * in order and fails on the first one absent, naming it in the exception.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitix.tools.widget.round.RoundConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ThumbCardBinding implements ViewBinding {
    public final RoundConstraintLayout rootLayout;
    public final ImageView thumbImage;
    public final ImageView badgeImage;
    public final TextView titleText;
    public final TextView subtitleText;

    public ThumbCardBinding(RoundConstraintLayout rootLayout, ImageView thumbImage, ImageView badgeImage, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.thumbImage = thumbImage;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * The layout is inflated detached, then added to parent only when attachToParent is true. A
     * null parent is allowed only when it is not attached.
     */
    public static ThumbCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131558832, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The lookup order is thumbnail, badge, title, subtitle. idResId tracks the current one. For
     * example, a missing title leaves it at 2131363520 for the error message.
     */
    public static ThumbCardBinding bind(View view) {
        int idResId = 2131362812;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362812);
        if (imageView != null) {
            idResId = 2131362816;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362816);
            if (imageView2 != null) {
                idResId = 2131363520;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363520);
                if (textView != null) {
                    idResId = 2131363529;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363529);
                    if (textView2 != null) {
                        // The root must be a RoundConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new ThumbCardBinding((RoundConstraintLayout) view, imageView, imageView2, textView, textView2);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(idResId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
