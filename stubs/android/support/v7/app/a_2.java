// Stand-in for the support library's action bar, which no registry we reach serves.
// Each call is handed on to the framework's action bar.
package android.support.v7.app;

import android.app.ActionBar;

public class a_2 {
    private final ActionBar actionBar;

    a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Sets the title. */
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }

    /** Shows or hides the Up button. */
    public void a(boolean homeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    /** Sets the elevation in pixels. */
    public void a(float elevation) {
        actionBar.setElevation(elevation);
    }
}
