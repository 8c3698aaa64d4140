package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvitix.tools.widget.round.RoundConstraintLayout;
import com.melvitix.tools.widget.round.RoundImageView;

import ui.RootProvider;
import util.ViewBinder;

public final class RoundTextItemBinding implements RootProvider {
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

    /**
     * Title, round image and subtitle are looked up in that order. rootId1 always holds the id
     * just tried, so the thrown message names the first view that is absent. The root must be a
     * RoundConstraintLayout or the cast throws.
     */
    public static RoundTextItemBinding bind(View rootView) {
        int rootId1 = R.id.title_text;
        TextView titleText = (TextView) ViewBinder.findChildView(rootId1, rootView);

        if (titleText != null) {
            rootId1 = R.id.round_image;
            RoundImageView roundImage = (RoundImageView) ViewBinder.findChildView(rootId1, rootView);

            if (roundImage != null) {
                rootId1 = R.id.subtitle_text;
                TextView subtitleText = (TextView) ViewBinder.findChildView(rootId1, rootView);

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

    /**
     * Inflates with attachment off and adds the view manually when requested, so bind runs on the
     * returned root; parent must be non-null if attaching.
     */
    public static RoundTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.layout_round_text_item, parent, false);
        if (attachToParent) { parent.addView(rootView); }
        return bind(rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
