// Stand-in for androidx.viewbinding:viewbinding, which no registry here serves (it ships only with
// the Android Gradle plugin). The view bindings in databinding/ implement it.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class generated for one layout, holding its root and the views it binds. */
public interface ViewBinding {
  @NonNull
  View getRoot();
}
