/*
 * Holds a card's views in one of two shapes, chosen by constructor. bind finds an image and a
 * title in an item view and uses the three-argument constructor, while the four-argument
 * constructor takes a FrameLayout root and three text views. kind records which constructor ran,
 * and getRoot returns root either way.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding implements ViewBinding {

   /**
    * Typed as View because it holds an ImageView in kind 0 and a TextView in kind 1.
    */
   public final View detail;
   // 0: built from an item view, 1: built around a FrameLayout root
   public final int kind;

   public final TextView title;

   // The close option of kind 1; null in kind 0.
   public final View close;

   public final View root;

   public ItemCardBinding(View rootView, ImageView detail, TextView title) {
      this.kind = 0;
      this.close = null;
      this.root = rootView;
      this.detail = detail;
      this.title = title;
   }

   /**
    * Looks up the detail image, then the title; id follows the current lookup, so the exception
    * names the first missing view.
    */
   public static ItemCardBinding bind(View rootView) {
      int id = 2131362535;
      ImageView detail = (ImageView)ViewBindings.findChildViewById(rootView, 2131362535);
      if (detail != null) {
         id = 2131362537;
         TextView title = (TextView)ViewBindings.findChildViewById(rootView, 2131362537);
           if (title != null) {
              return new ItemCardBinding(rootView, detail, title);
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public View getRoot() {
      switch(this.kind) {
      case 0:
         return this.root;
      default:
         return (FrameLayout)this.root;
      }
   }

   public ItemCardBinding(FrameLayout rootView, TextView view, TextView title, TextView detail) {
      this.kind = 1;
      this.close = view;
      this.root = rootView;
      this.title = title;
      this.detail = detail;
   }

}
