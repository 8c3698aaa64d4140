package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.RootProvider;
import util.CommonUtils;

public final class RecyclerTitleBinding implements RootProvider {

   public final ConstraintLayout root;

   public final RecyclerView recycler;
   public final TextView title;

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
      // Passing the parent while not attaching lets it supply layout params; the view is added
      // only when asked.
      View view = inflater.inflate(2131558861, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

  /**
   * The list id differs from the other recycler bindings, but the title id is shared; the
   * exception names the first missing view.
   */
  public static RecyclerTitleBinding bind(View rootView) {
      int id = 2131363316;
      RecyclerView recycler = (RecyclerView)CommonUtils.findChildViewById(2131363316, rootView);
      if (recycler != null) {
         id = 2131363465;
         TextView title = (TextView)CommonUtils.findChildViewById(2131363465, rootView);
         if (title != null) {
            return new RecyclerTitleBinding((ConstraintLayout)rootView, recycler, title);
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

}
