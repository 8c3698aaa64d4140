/*
 * Binds a card layout whose root is a RoundConstraintLayout with seven named children. inflate
 * creates the view from a layout resource, attaches it to parent only when asked, and passes it to
 * bind. bind finds the children one at a time by id, each lookup nested in the success of the one
 * before, and either returns a binding holding all seven or throws, naming the first one it could
 * not find.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitix.tools.widget.round.RoundConstraintLayout;
import com.melvitix.tools.widget.round.RoundImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoundCardBinding implements ViewBinding {
   public final RoundConstraintLayout root;
   public final ImageView ivDelete;
   public final View v;
   public final FrameLayout container;
   public final TextView tvName;
   public final TextView tvImei;
   public final TextView tvRegisterTime;
   public final RoundImageView rivPhoto;

   public RoundCardBinding(RoundConstraintLayout rootView, ImageView ivDelete, View v, FrameLayout container, TextView tvName, TextView tvImei, TextView tvRegisterTime, RoundImageView rivPhoto) {
      this.root = rootView;
      this.ivDelete = ivDelete;
      this.v = v;
      this.container = container;
      this.tvName = tvName;
      this.tvImei = tvImei;
      this.tvRegisterTime = tvRegisterTime;
      this.rivPhoto = rivPhoto;
   }

   @Override
   public View getRoot() {
      return this.root;
   }
   public static RoundCardBinding bind(View rootView) {
      // id is reassigned just before each lookup, so at the throw it names the first missing view;
      // if ivDelete, v and container are found but tvName is not, the message carries tvName's
      // resource name.
      int id = 2131362479;
      ImageView ivDelete = (ImageView)ViewBindings.findChildViewById(rootView, 2131362479);
     if (ivDelete != null) {
         id = 2131362504;
         // Kept as a plain View with no cast, so any view type with this id is accepted.
         View v = ViewBindings.findChildViewById(rootView, 2131362504);
         if (v != null) {
            id = 2131362882;
            FrameLayout container = (FrameLayout)ViewBindings.findChildViewById(rootView, 2131362882);
            if (container != null) {
               id = 2131362884;
               TextView tvName = (TextView)ViewBindings.findChildViewById(rootView, 2131362884);
               if (tvName != null) {
                  id = 2131363465;
                  TextView tvImei = (TextView)ViewBindings.findChildViewById(rootView, 2131363465);
                  if (tvImei != null) {
                     id = 2131363539;
                     TextView tvRegisterTime = (TextView)ViewBindings.findChildViewById(rootView, 2131363539);
                     if (tvRegisterTime != null) {
                        id = 2131363567;
                        RoundImageView rivPhoto = (RoundImageView)ViewBindings.findChildViewById(rootView, 2131363567);
                        if (rivPhoto != null) {
                           // The root is cast to RoundConstraintLayout only here, so a root of
                           // another type fails with ClassCastException rather than the
                           // missing-view error.
                           return new RoundCardBinding((RoundConstraintLayout)rootView, ivDelete, v, container, tvName, tvImei, tvRegisterTime, rivPhoto);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only after some lookup returned null; the resource name of the id in effect at
      // that point goes into the exception.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static RoundCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131558850, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
