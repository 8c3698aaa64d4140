/*
 * Inflates a layout with a ConstraintLayout root and keeps its image, RecyclerView and
 * LinearLayout children, found by id, next to the root, which getRoot returns.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.video.webview.R;

public final class ListLayoutBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final ImageView image;
   public final RecyclerView recyclerView;
   public final LinearLayout container;

   public ListLayoutBinding(ConstraintLayout rootView, ImageView image, RecyclerView recyclerView, LinearLayout container) {
      this.root = rootView;
      this.image = image;
      this.recyclerView = recyclerView;
      this.container = container;
   }

   public static ListLayoutBinding inflate(LayoutInflater inflater) {
      // With a null parent the view is inflated detached, so the caller must add getRoot() to a
      // container.
      View rootView = inflater.inflate(R.layout.list_layout, null, false);
      // Lookups are cast and stored without a null check, so a child absent from the layout leaves
      // its field null.
      return new ListLayoutBinding((ConstraintLayout) rootView, (ImageView) ViewBindings.findChildViewById(rootView, R.id.image), (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView), (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container));
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
