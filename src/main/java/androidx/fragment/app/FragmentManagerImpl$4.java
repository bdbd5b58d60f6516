package androidx.fragment.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class FragmentManagerImpl$4 extends AnimatorListenerAdapter {
    public final ViewGroup a;
    public final View b;
    public final Fragment c;

    public FragmentManagerImpl$4(FragmentManagerImpl fragmentManagerImpl, ViewGroup viewGroup, View view, Fragment fragment) {
        this.a = viewGroup;
        this.b = view;
        this.c = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.a.endViewTransition(this.b);
        // Removes itself so that a reused Animator does not call this listener again.
        animation.removeListener(this);
        // F may be null. Visibility 8 is View.GONE.
        if (this.c.F != null) {
            this.c.F.setVisibility(8);
        }
    }
}
