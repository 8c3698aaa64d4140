/*
 * Inflates or binds a rounded-corner item with a title, a rounded image and a subtitle. inflate
 * creates the view tree and passes it to bind, which fetches the three children in order and
 * either wraps them with the root or throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvitix.tools.widget.round.RoundConstraintLayout;
import com.melvitix.tools.widget.round.RoundImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoundTextItemBinding implements ViewBinding {
    public final RoundConstraintLayout root;
    public final TextView titleText;
    public final RoundImageView roundImage;
    public final TextView subtitleText;

    public RoundTextItemBinding(
        RoundConstraintLayout root,
        TextView titleText,
        RoundImageView roundImage,
        TextView subtitleText
    ) {
        this.root = root;
        this.titleText = titleText;
        this.roundImage = roundImage;
        this.subtitleText = subtitleText;
    }

    public static RoundTextItemBinding bind(View rootView) {
        // rootId1 is updated before every lookup, so the error names whichever view stopped the
        // chain, checked in the order title_text, round_image, subtitle_text.
        int rootId1 = R.id.title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, rootId1);

        if (titleText != null) {
            rootId1 = R.id.round_image;
            // The cast assumes the view with ID round_image is a RoundImageView; a view of another
            // type there throws ClassCastException.
            RoundImageView roundImage = (RoundImageView) ViewBindings.findChildViewById(rootView, rootId1);

            if (roundImage != null) {
                rootId1 = R.id.subtitle_text;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, rootId1);

                if (subtitleText != null) {
                    return new RoundTextItemBinding(
                      (RoundConstraintLayout) rootView, titleText, roundImage, subtitleText
                    );
                }
            }
        }

        String resName = rootView.getResources().getResourceName(rootId1);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    public static RoundTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the root the parent's layout params
        // without adding it. addView below then attaches it, which needs a non-null parent.
        View rootView = inflater.inflate(R.layout.layout_round_text_item, parent, false);
        if (attachToParent) { parent.addView(rootView); }
        return bind(rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
