// Stand-in for the library at.wirecube additive_animations (not served here): AdditiveAnimator with
// the calls the app makes, each handed on to the view's android.view.ViewPropertyAnimator.
package at.wirecube.additiveanimations.additive_animator;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class AdditiveAnimator {
    private final ViewPropertyAnimator animator;

    private AdditiveAnimator(View view) {
        animator = view.animate();
    }

    public static AdditiveAnimator animate(View view) {
        return new AdditiveAnimator(view);
    }

    public AdditiveAnimator y(float y) {
        animator.y(y);
        return this;
    }

    public AdditiveAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void start() {
        animator.start();
    }
}
