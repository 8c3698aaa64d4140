package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.RootProvider;
import util.CommonUtils;

public final class RecyclerHeaderBinding implements RootProvider {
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
      // Passing the parent while not attaching lets it supply layout params; the view is added
      // only when asked.
      View view = inflater.inflate(2131558853, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

  /**
   * Looks up the same two ids as RecyclerTextBinding; id tracks the current lookup, so the
   * exception names the first missing view.
   */
  public static RecyclerHeaderBinding bind(View rootView) {
      int id = 2131362450;
      RecyclerView recycler = (RecyclerView)CommonUtils.findChildViewById(2131362450, rootView);
      if (recycler != null) {
         id = 2131363465;
         TextView title = (TextView)CommonUtils.findChildViewById(2131363465, rootView);
         if (title != null) {
            return new RecyclerHeaderBinding((ConstraintLayout)rootView, recycler, title);
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

}
