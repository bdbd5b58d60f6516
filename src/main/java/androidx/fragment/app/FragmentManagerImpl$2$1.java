package androidx.fragment.app;

import android.view.View;

public class FragmentManagerImpl$2$1 implements Runnable {
    public final FragmentManagerImpl$2 this$1;

    public FragmentManagerImpl$2$1(FragmentManagerImpl$2 fragmentManagerImpl$2) {
        this.this$1 = fragmentManagerImpl$2;
    }

    @Override
    public void run() {
        // Does nothing when val$b.b() returns null. a(null) is called before this$0.a.
        if (this.this$1.val$b.b() != null) {
            this.this$1.val$b.a((View) null);
            this.this$1.this$0.a(this.this$1.val$b, this.this$1.val$b.h(), 0, 0, false);
        }
    }
}
