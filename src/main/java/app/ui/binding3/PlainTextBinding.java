/*
 * Binds a layout whose root is itself a single TextView: inflate creates it and attaches it to
 * parent only on request, then bind casts it and stores it as both title and subtitle.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class PlainTextBinding implements ViewBinding {

   public final TextView title;

   /**
    * When built by bind, this is the same TextView as title, so text set through either field
    * lands on the one view.
    */
   public final TextView subtitle;


   public PlainTextBinding(TextView rootView, TextView text) {
      this.title = rootView;
      this.subtitle = text;
   }

   @Override
   public View getRoot() {
      return this.title;
   }

   public static PlainTextBinding bind(View rootView) {

       if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // the root view itself is the only text view
            TextView textView = (TextView)rootView;
            return new PlainTextBinding(textView, textView);
        }
   }

   public static PlainTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131558862, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return PlainTextBinding.bind(view);
   }
}
