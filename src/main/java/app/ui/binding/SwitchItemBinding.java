/*
 * Inflates or binds a constraint-layout row with a barrier, an icon, a SwitchView, a title and a
 * subtitle. inflate creates the tree and passes it to bind, which checks five children in a fixed
 * chain and returns the root plus four of them, or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melvitix.tools.widget.SwitchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final SwitchView switchView;
    public final TextView titleText;
    public final TextView subtitleText;

    public SwitchItemBinding(
        ConstraintLayout root,
        ImageView imageView,
        SwitchView switchView,
        TextView titleText,
        TextView subtitleText
    ) {
        this.root = root;
        this.imageView = imageView;
        this.switchView = switchView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static SwitchItemBinding bind(View rootView) {
        // The chain runs barrier, switch_icon, switch_view, switch_title, subtitle_text, and
        // rootId1 is reassigned before each lookup. For example, a layout that has the first two
        // views but lacks switch_view reports switch_view.
        int rootId1 = R.id.barrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, rootId1);

        // The barrier only gates success: it must exist, but the binding keeps no reference to it.
        if (barrier != null) {
            rootId1 = R.id.switch_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, rootId1);

            if (imageView != null) {
                rootId1 = R.id.switch_view;
                SwitchView switchView = (SwitchView) ViewBindings.findChildViewById(rootView, rootId1);

                if (switchView != null) {
                    rootId1 = R.id.switch_title;

                    // Field names differ from layout IDs here: switch_icon fills imageView and
                    // switch_title fills titleText.
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, rootId1);
                    if (titleText != null) {
                        rootId1 = R.id.subtitle_text;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, rootId1);

                        if (subtitleText != null) {
                            return new SwitchItemBinding(
                                (ConstraintLayout) rootView,
                                imageView, switchView, titleText, subtitleText
                            );
                        }
                    }
                }
            }
        }

        String resName = rootView.getResources().getResourceName(rootId1);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    public static SwitchItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, so the parent only shapes its layout params. If
        // attachToParent is true and parent is null, the call fails at addView.
        View rootView = inflater.inflate(R.layout.layout_switch_item, parent, false);
        if (attachToParent) { parent.addView(rootView); }
        return bind(rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
