/*
 * Wraps an inflated AdTemplateView as a view binding: inflate builds the view from a layout
 * resource and hands it to bind, which casts it to AdTemplateView and keeps it as root, the view
 * that getRoot returns.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zw.common.ad2.view.AdTemplateView;

import androidx.viewbinding.ViewBinding;

public final class AdTemplateBinding implements ViewBinding  {
   public final AdTemplateView root;

   public AdTemplateBinding(AdTemplateView rootView) {
      this.root = rootView;

   }
   @Override
   public View getRoot() {
      return this.root;

   }

   public static  AdTemplateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The view is inflated unattached, and the addView call below attaches it only on request,
      // so parent must be non-null whenever attachToParent is true.
      View view = inflater.inflate(2131558849, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

    public static  AdTemplateBinding bind(View rootView) {

        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new AdTemplateBinding((AdTemplateView)rootView);
        }
    }
}
