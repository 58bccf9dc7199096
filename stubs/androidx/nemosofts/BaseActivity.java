/*
 * Stand-in for the maker's UI library androidx.nemosofts, which no registry serves: written from its callers.
 */
package androidx.nemosofts;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity every screen extends: an AppCompatActivity that shows the layout its screen names in F().
 */
public abstract class BaseActivity extends ui.MovieDetailsView {

    /**
     * The layout resource of the screen, set as its content in onCreate.
     */
    public abstract int F();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(F());
    }
}
