/*
 * Binds a layout with a ConstraintLayout root holding an image and two text views: inflate creates
 * the view, attaches it only on request and passes it to bind, which finds each child by id and
 * stops at the first one that is absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextsBinding implements ViewBinding {
   public final ConstraintLayout root;

   public final ImageView image;
   public final TextView title;
   public final TextView subtitle;

   public ImageTextsBinding(ConstraintLayout rootView, ImageView image, TextView title, TextView subtitle) {
      this.root = rootView;
      this.image = image;
      this.title = title;
      this.subtitle = subtitle;
   }

   @Override
   public View getRoot() {
      return this.root;
   }

   public static ImageTextsBinding bind(View rootView) {
      // id always holds the id being looked up, so a failed lookup can be reported by name; if the
      // image is found but the title is not, id ends as the title's id.
      int id = 2131362479;
      ImageView image = (ImageView)ViewBindings.findChildViewById(rootView, 2131362479);
      if (image != null) {
         id = 2131363465;
         TextView title = (TextView)ViewBindings.findChildViewById(rootView, 2131363465);
         if (title != null) {
            id = 2131363539;
            TextView subtitle = (TextView)ViewBindings.findChildViewById(rootView, 2131363539);
            if (subtitle != null) {
               return new ImageTextsBinding((ConstraintLayout)rootView, image, title, subtitle);
            }
         }
      }

      // Reached only after a lookup returns null; getResourceName turns the stored id into the
      // resource name used in the message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ImageTextsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131558854, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
