package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitix.tools.widget.round.RoundConstraintLayout;
import com.melvitix.tools.widget.round.RoundImageView;

import binding.RootProvider;
import util.CommonUtils;

public final class RoundCardBinding implements RootProvider {
   public final RoundConstraintLayout root;
   public final ImageView ivDelete;
   public final View v;
   public final FrameLayout container;
   public final TextView tvName;
   public final TextView tvImei;
   public final TextView tvRegisterTime;
   public final RoundImageView rivPhoto;

   public RoundCardBinding(RoundConstraintLayout rootView, ImageView ivDelete, View v, FrameLayout container, TextView tvName, TextView tvImei, TextView tvRegisterTime, RoundImageView rivPhoto) {
      this.root = rootView;
      this.ivDelete = ivDelete;
      this.v = v;
      this.container = container;
      this.tvName = tvName;
      this.tvImei = tvImei;
      this.tvRegisterTime = tvRegisterTime;
      this.rivPhoto = rivPhoto;
   }

   @Override
   public View getRoot() {
      return this.root;
   }
   /**
    * Children are looked up in field order, and id always tracks the current lookup, so the
    * exception names the first missing child.
    */
   public static RoundCardBinding bind(View rootView) {
      int id = 2131362479;
      ImageView ivDelete = (ImageView)CommonUtils.findChildViewById(2131362479, rootView);
     if (ivDelete != null) {
         id = 2131362504;
         View v = CommonUtils.findChildViewById(2131362504, rootView);
         if (v != null) {
            id = 2131362882;
            FrameLayout container = (FrameLayout)CommonUtils.findChildViewById(2131362882, rootView);
            if (container != null) {
               id = 2131362884;
               TextView tvName = (TextView)CommonUtils.findChildViewById(2131362884, rootView);
               if (tvName != null) {
                  id = 2131363465;
                  TextView tvImei = (TextView)CommonUtils.findChildViewById(2131363465, rootView);
                  if (tvImei != null) {
                     id = 2131363539;
                     TextView tvRegisterTime = (TextView)CommonUtils.findChildViewById(2131363539, rootView);
                     if (tvRegisterTime != null) {
                        id = 2131363567;
                        RoundImageView rivPhoto = (RoundImageView)CommonUtils.findChildViewById(2131363567, rootView);
                        if (rivPhoto != null) {
                           // The cast fails if the layout root is not a RoundConstraintLayout.
                           return new RoundCardBinding((RoundConstraintLayout)rootView, ivDelete, v, container, tvName, tvImei, tvRegisterTime, rivPhoto);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; getResourceName throws if id has no resource
      // name.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static RoundCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing the parent while not attaching lets it supply layout params; the view is added
      // only when asked.
      View view = inflater.inflate(2131558850, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
