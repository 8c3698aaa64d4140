/*
 * Holds a ConstraintLayout root and one RoundTextView label, both passed in by the caller; getRoot
 * returns the root, and the class does no inflation or lookup of its own.
 */
package app.ui.binding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melvitix.tools.widget.round.RoundTextView;

import androidx.viewbinding.ViewBinding;

public final class RoundTextBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final RoundTextView label;

   public RoundTextBinding(ConstraintLayout rootView, RoundTextView label) {
      this.root = rootView;
      this.label = label;
   }

   @Override
   public View getRoot() {
      return this.root;
   }

}
