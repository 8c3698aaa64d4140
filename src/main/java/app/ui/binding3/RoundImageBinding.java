/*
 * Binds a LinearLayout root holding a RoundImageView and two text views: inflate creates the view
 * and attaches it only on request, and bind finds the three children by id in order, returning a
 * binding only when all are present.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitix.tools.widget.round.RoundImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoundImageBinding implements ViewBinding {
   public final LinearLayout root;


   public final RoundImageView image;
   public final TextView title;
   public final TextView subtitle;

   public RoundImageBinding(LinearLayout rootView, RoundImageView image, TextView title, TextView subtitle) {
      this.root = rootView;

      this.image = image;
      this.title = title;
      this.subtitle = subtitle;
   }

   @Override
   public View getRoot() {
      return this.root;
   }

   public static RoundImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131558852, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public static RoundImageBinding bind(View rootView) {
      // Lookups run image, title, subtitle; id moves with them, so a failure reports the first
      // missing child by resource name.
      int id = 2131362883;
      RoundImageView image = (RoundImageView)ViewBindings.findChildViewById(rootView, 2131362883);
  if (image != null) {
     id = 2131362884;
          TextView title = (TextView)ViewBindings.findChildViewById(rootView, 2131362884);
           if (title != null) {
            id = 2131363568;
            TextView subtitle = (TextView)ViewBindings.findChildViewById(rootView, 2131363568);
            if (subtitle != null) {
               // The root must be a LinearLayout for this cast to succeed.
               return new RoundImageBinding((LinearLayout)rootView, image, title, subtitle);
            }
         }
      }

      // Only reached after a null lookup; the NullPointerException carries the missing view's
      // resource name.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
