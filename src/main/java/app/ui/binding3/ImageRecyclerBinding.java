/*
 * Inflates a layout whose root is a ConstraintLayout, finds four of its children by id and keeps
 * them next to the root; getRoot returns that root.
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

public final class ImageRecyclerBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final ImageView image;
   public final RecyclerView recyclerView;
   public final ImageView secondImage;
   public final LinearLayout container;

   public ImageRecyclerBinding(ConstraintLayout rootView, ImageView image, RecyclerView recyclerView, ImageView secondImage, LinearLayout container) {
      this.root = rootView;
      this.image = image;
      this.recyclerView = recyclerView;
      this.secondImage = secondImage;
      this.container = container;
   }

   public static ImageRecyclerBinding inflate(LayoutInflater inflater) {
      // With a null parent the view is inflated detached, so the caller must add getRoot() to a
      // container itself.
      View rootView = inflater.inflate(R.layout.image_recycler, null, false);
      // Each lookup result is cast and stored directly, so a field holds null when no child with
      // that id exists in the inflated layout.
      return new ImageRecyclerBinding((ConstraintLayout) rootView, (ImageView) ViewBindings.findChildViewById(rootView, R.id.image), (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView), (ImageView) ViewBindings.findChildViewById(rootView, R.id.secondImage), (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container));
   }

   @Override
   public View getRoot() {
      return this.root;
   }
}
