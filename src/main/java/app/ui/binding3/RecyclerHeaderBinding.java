/*
 * Binds a layout with a ConstraintLayout root that holds a RecyclerView and a title TextView:
 * inflate creates the view and attaches it only on request, then bind finds both children by id
 * and builds the binding, or throws if either is absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerHeaderBinding implements ViewBinding {
   public final RecyclerView recycler;
   public final TextView title;
   public final ConstraintLayout root;

   public RecyclerHeaderBinding(ConstraintLayout rootView, RecyclerView container, TextView title) {
      this.root = rootView;
      this.recycler = container;
      this.title = title;
   }

   @Override
   public View getRoot() {
      return this.root;
   }

   public static RecyclerHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131558853, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

  public static RecyclerHeaderBinding bind(View rootView) {
      // The RecyclerView is looked up first, then the title; id moves on before each lookup, so
      // the message names whichever one was missing.
      int id = 2131362450;
      RecyclerView recycler = (RecyclerView)ViewBindings.findChildViewById(rootView, 2131362450);
      if (recycler != null) {
         id = 2131363465;
         TextView title = (TextView)ViewBindings.findChildViewById(rootView, 2131363465);
         if (title != null) {
            return new RecyclerHeaderBinding((ConstraintLayout)rootView, recycler, title);
         }
      }

      // Reached only after a null lookup; getResourceName resolves the failing id against the
      // root's resources.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

}
