/*
 * Binds a layout with a FrameLayout root and seven children, among them a TopCropImageView, two
 * plain views and three image views. inflate creates the view, attaches it only on request and
 * calls bind. bind finds each child by id in a fixed order, each lookup nested in the success of
 * the one before, and returns the binding only if all seven are found, otherwise it throws with
 * the name of the first missing id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.video.webview.util.TopCropImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopCropBinding implements ViewBinding {
   public final FrameLayout root;
   public final View vTop;
   public final ImageView ivTop;
   public final View vMask;
   public final TopCropImageView ivLabelDynamicBg;
   public final ImageView ivLabelIcon;
   public final ImageView ivContent;
   public final TextView tvContent;

   public TopCropBinding(FrameLayout rootView, View vTop, ImageView ivTop, View vMask, TopCropImageView ivLabelDynamicBg, ImageView ivLabelIcon, ImageView ivContent, TextView tvContent) {
      this.root = rootView;
      this.vTop = vTop;
      this.ivTop = ivTop;
      this.vMask = vMask;
      this.ivLabelDynamicBg = ivLabelDynamicBg;
      this.ivLabelIcon = ivLabelIcon;
      this.ivContent = ivContent;
      this.tvContent = tvContent;
   }

   @Override
   public View getRoot() {
      return this.root;
   }

   public static TopCropBinding bind(View rootView) {
      // id mirrors the lookup in progress; if vTop and ivTop are found but vMask is not, the
      // nesting stops there and id still holds vMask's id for the error.
      int id = 2131362335;
      // vTop and vMask are taken as plain View with no cast, so any view type with those ids is
      // accepted.
      View vTop = ViewBindings.findChildViewById(rootView, 2131362335);
      if (vTop != null) {
         id = 2131362606;
         ImageView ivTop = (ImageView)ViewBindings.findChildViewById(rootView, 2131362606);
         if (ivTop != null) {
            id = 2131363334;
            View vMask = ViewBindings.findChildViewById(rootView, 2131363334);
            if (vMask != null) {
               id = 2131363561;
               TopCropImageView ivLabelDynamicBg = (TopCropImageView)ViewBindings.findChildViewById(rootView, 2131363561);
              if (ivLabelDynamicBg != null) {
                  id = 2131363562;
                  ImageView ivLabelIcon = (ImageView)ViewBindings.findChildViewById(rootView, 2131363562);
                  if (ivLabelIcon != null) {
                     id = 2131363563;
                     ImageView ivContent = (ImageView)ViewBindings.findChildViewById(rootView, 2131363563);
                     if (ivContent != null) {
                           id = 2131363564;
                           TextView tvContent = (TextView)ViewBindings.findChildViewById(rootView, 2131363564);
                        if (tvContent != null) {
                           // The root is cast to FrameLayout only after every child has been
                           // found.
                           return new TopCropBinding((FrameLayout)rootView, vTop, ivTop, vMask, ivLabelDynamicBg, ivLabelIcon, ivContent, tvContent);
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static TopCropBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131558835, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

}
