/*
 * Runnable bound to an outer FragmentManagerImpl$c; when run, it acts on that object's val$b only
 * if val$b.p() returns non-null.
 */
package androidx.fragment.app;

import android.view.View;

public class FragmentManagerImpl$c$a implements Runnable {

  public final FragmentManagerImpl$c this$1;

  public FragmentManagerImpl$c$a(FragmentManagerImpl$c outer) {
    this.this$1 = outer;
  }

  @Override
  public void run() {
    if (this$1.val$b.p() != null) {
      // Runs before the manager call below, so that call receives val$b after a(null).
      this$1.val$b.a((View) null);
      FragmentManagerImpl$c owner = this$1;
      owner.this$0.a(owner.val$b, owner.val$b.K(), 0, 0, false);
    }
  }

}
