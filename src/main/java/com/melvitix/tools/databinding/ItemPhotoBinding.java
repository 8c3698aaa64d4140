// View binding for res/layout/item_photo.xml, written in the style of the generated class.
package com.melvitix.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.melvitix.tools.R;
import com.melvitix.tools.widget.photo.PhotoView;
import java.lang.NullPointerException;
import java.lang.Override;

/**
 * Binds the item_photo layout, whose root is the PhotoView iv itself, so rootView and iv are the
 * same object.
 */
public final class ItemPhotoBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView iv;

  private ItemPhotoBinding(@NonNull PhotoView rootView, @NonNull PhotoView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards when asked, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and build a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    PhotoView iv = (PhotoView) rootView;

    return new ItemPhotoBinding((PhotoView) rootView, iv);
  }
}
