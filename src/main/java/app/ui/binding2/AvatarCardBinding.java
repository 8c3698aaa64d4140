/*
 * Binds a small card with a rounded root, a rounded avatar image and a name text. Callers can
 * inflate the layout through inflate, or pass an existing view to bind. inflate hands its result
 * straight to bind, so both paths check the same two children.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvitix.tools.widget.round.RoundConstraintLayout;
import com.melvitix.tools.widget.round.RoundImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AvatarCardBinding implements ViewBinding {
    public final RoundConstraintLayout rootLayout;
    public final RoundImageView avatarImage;
    public final TextView nameText;

    public AvatarCardBinding(RoundConstraintLayout rootLayout, RoundImageView avatarImage, TextView nameText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with attachToRoot set to false, so the parent only supplies layout params; the view
     * is then added by hand when attachToParent is true. With attachToParent true, parent must be
     * non-null, or addView throws NullPointerException.
     */
    public static AvatarCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131558831, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up the avatar and then the name text, stopping at the first one missing. The root is
     * cast to RoundConstraintLayout.
     */
    public static AvatarCardBinding bind(View view) {
        int idResId = 2131362830;
        RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(view, 2131362830);
        if (roundImageView != null) {
            idResId = 2131363515;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363515);
            if (textView != null) {
                return new AvatarCardBinding((RoundConstraintLayout) view, roundImageView, textView);
            }
        }
        // idResId still holds the ID whose lookup failed. For example, it is 2131363515 if only
        // the name text is absent.
        String missingId = view.getResources().getResourceName(idResId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
