/*
 * Binds a layout with a ConstraintLayout root holding a RecyclerView and a TextView, stored as
 * recycler and title. inflate creates the view and attaches it only on request, and bind looks up
 * both children by id, returning a binding or throwing with the first missing view's name.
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

public final class RecyclerTitleBinding implements ViewBinding {

   public final ConstraintLayout root;

   public final RecyclerView recycler;
   public final TextView title;

   /**
    * The third argument, tvYear, is stored as title.
    */
   public RecyclerTitleBinding(ConstraintLayout rootView, RecyclerView recycler, TextView tvYear) {
      this.root = rootView;
      this.recycler = recycler;
      this.title = tvYear;
   }

   @Override
   public View getRoot() {
      return this.root;
   }

   public static RecyclerTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131558861, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

  public static RecyclerTitleBinding bind(View rootView) {
      // id is set before each lookup, so when the title lookup fails the message carries the
      // title's id rather than the recycler's.
      int id = 2131363316;
      RecyclerView recycler = (RecyclerView)ViewBindings.findChildViewById(rootView, 2131363316);
      if (recycler != null) {
         id = 2131363465;
         TextView title = (TextView)ViewBindings.findChildViewById(rootView, 2131363465);
         if (title != null) {
            return new RecyclerTitleBinding((ConstraintLayout)rootView, recycler, title);
         }
      }

      // Only reached when a lookup returned null; the message names the view by its resource name.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

}
