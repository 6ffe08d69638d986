// Stand-in for androidx.viewbinding:viewbinding, which no registry here serves (it ships only with
// the Android Gradle plugin). The view bindings in databinding/ call it to look their views up.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public final class ViewBindings {
  private ViewBindings() {
  }

  /** Finds the view with the given id below rootView, never rootView itself; null when absent. */
  @Nullable
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      View view = group.getChildAt(i).findViewById(id);
      if (view != null) {
        return (T) view;
      }
    }
    return null;
  }
}
