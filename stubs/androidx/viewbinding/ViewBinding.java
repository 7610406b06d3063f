package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx.viewbinding (an AAR of Google's Maven that no registry reached here
 * serves): what a generated view binding class is.
 */
public interface ViewBinding {
  View getRoot();
}
