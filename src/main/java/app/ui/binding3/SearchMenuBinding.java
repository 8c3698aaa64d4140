/*
 * Holds the views of a screen built around a ConstraintLayout root: an IncludedBinding object, an
 * inner container, an image, a MenuMoreView, a RecyclerView, a SearchPageView and three text
 * views. It only stores what its constructor receives, and getRoot returns the root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.video.webview.ui.menu.MenuMoreView;
import com.video.webview.ui.search.SearchPageView;

import androidx.viewbinding.ViewBinding;
import include.IncludedBinding;

public final class SearchMenuBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final IncludedBinding includeLayout;
    public final ConstraintLayout container;
    public final ImageView image;
    public final MenuMoreView menuMobile;
    public final RecyclerView recyclerview;
    public final TextView tvCreateUser;
    public final SearchPageView searchPage;
    public final TextView tvTitle;
    public final TextView tvContent;

   /**
    * Each argument goes into the field of the same name, with rootView stored as root; nothing is
    * checked for null.
    */
   public SearchMenuBinding(ConstraintLayout rootView, IncludedBinding includeLayout, ConstraintLayout container, ImageView image, MenuMoreView menuMobile, RecyclerView recyclerview, TextView tvCreateUser, SearchPageView searchPage, TextView tvTitle, TextView tvContent) {
      this.root = rootView;
      this.includeLayout = includeLayout;
      this.container = container;
      this.image = image;
      this.menuMobile = menuMobile;
      this.recyclerview = recyclerview;
      this.tvCreateUser = tvCreateUser;
      this.searchPage = searchPage;
      this.tvTitle = tvTitle;
      this.tvContent = tvContent;
   }

    @Override
   public View getRoot() {
      return this.root;
   }
}
