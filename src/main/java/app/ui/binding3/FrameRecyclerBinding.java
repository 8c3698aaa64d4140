/*
 * Holds the views of a screen with a ConstraintLayout root: two image and frame pairs, a
 * RecyclerView, a LinearLayout container and a title. It only stores what its constructor
 * receives, and getRoot returns the root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final ImageView image;
   public final FrameLayout normalModelFl;
   public final ImageView secondImage;
   public final FrameLayout incognitoModelFl;
   public final RecyclerView recyclerView;
   public final LinearLayout container;
   public final TextView title;

   /**
    * The frameTop argument goes into normalModelFl and frameBottom into incognitoModelFl, so
    * callers must pass them in that order; no argument is checked for null.
    */
   public FrameRecyclerBinding(ConstraintLayout rootView, ImageView image, FrameLayout frameTop, ImageView secondImage, FrameLayout frameBottom, RecyclerView recyclerView, LinearLayout container, TextView title) {
      this.root = rootView;
      this.image = image;
      this.normalModelFl = frameTop;
      this.secondImage = secondImage;
      this.incognitoModelFl = frameBottom;
      this.recyclerView = recyclerView;
      this.container = container;
      this.title = title;
   }

   @Override
   public View getRoot() {
      return this.root;
   }

}
