// Stand-in for the support library's action bar, which no registry we reach serves.
// Each call is handed on to the framework's action bar.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }

    /** Shows or hides the Up button. */
    public void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    /** Sets the elevation in pixels. */
    public void setElevation(float elevation) {
        actionBar.setElevation(elevation);
    }
}
