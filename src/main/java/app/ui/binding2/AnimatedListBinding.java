/*
 * Binds a layout whose rounded root holds two rounded images, a plain image, a Lottie animation, a
 * RecyclerView and two text views. The static bind method looks up each child by ID in a fixed
 * order, stops at the first one it cannot find, and reports that ID by name. When every child is
 * present, it builds a binding whose fields point at those views. A spring layout must also be
 * present for bind to succeed, but no field holds it. No inflate method exists, so the caller
 * passes in a view that has already been inflated.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.melvitix.tools.widget.round.RoundConstraintLayout;
import com.melvitix.tools.widget.round.RoundImageView;
import com.melvitix.tools.widget.spring.SpringLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AnimatedListBinding implements ViewBinding {
    public final RoundConstraintLayout rootLayout;
    public final RoundImageView coverImage;
    public final RoundImageView avatarImage;
    public final ImageView iconImage;
    public final LottieAnimationView animationView;
    public final RecyclerView itemList;
    public final TextView titleText;
    public final TextView subtitleText;

    public AnimatedListBinding(RoundConstraintLayout rootLayout, RoundImageView coverImage, RoundImageView avatarImage, ImageView iconImage, LottieAnimationView animationView, RecyclerView itemList, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.animationView = animationView;
        this.itemList = itemList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Each lookup is nested inside the previous null check, so a later view is searched for only
     * after every earlier one was found. The result is either a complete binding with no null
     * fields or an exception. The search goes through the given view's children.
     */
    public static AnimatedListBinding bind(View view) {
        // idResId always holds the ID currently being looked up, so it names the culprit when the
        // chain breaks. For example, if the first two images are found but the plain image is not,
        // idResId is 2131362821 at the throw.
        int idResId = 2131362817;
        RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(view, 2131362817);
        if (roundImageView != null) {
            idResId = 2131362820;
            RoundImageView roundImageView2 = (RoundImageView) ViewBindings.findChildViewById(view, 2131362820);
            if (roundImageView2 != null) {
                idResId = 2131362821;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362821);
                if (imageView != null) {
                    idResId = 2131362885;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, 2131362885);
                    if (lottieAnimationView != null) {
                        idResId = 2131363292;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363292);
                        if (recyclerView != null) {
                            idResId = 2131363353;
                            // The spring layout must exist but is not kept in the binding
                            SpringLayout springLayout = (SpringLayout) ViewBindings.findChildViewById(view, 2131363353);
                            if (springLayout != null) {
                                idResId = 2131363505;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363505);
                                if (textView != null) {
                                    idResId = 2131363529;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363529);
                                    if (textView2 != null) {
                                        // The root is cast without a check. Passing a view that is
                                        // not a RoundConstraintLayout throws ClassCastException
                                        // here, after all eight lookups have succeeded.
                                        return new AnimatedListBinding((RoundConstraintLayout) view, roundImageView, roundImageView2, imageView, lottieAnimationView, recyclerView, textView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its resource name for the message, and it throws Resources.NotFoundException if the ID
        // is not a known resource.
        String missingId = view.getResources().getResourceName(idResId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
