package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.RootProvider;

/**
 * Holds the views of one layout; the constructor only stores the references it is given and does
 * no lookup.
 */
public final class ListLayoutBinding implements RootProvider {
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

   @Override
   public View getRoot() {
      return this.root;
   }
}
