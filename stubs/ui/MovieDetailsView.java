/*
 * Replacement for the activity base type that the app's shrinker merged under the name ui.MovieDetailsView, which the
 * merged library piece com/bumptech/glide/d_2 takes in n(activity): an AppCompatActivity whose window is laid out edge
 * to edge.
 */
package ui;

public abstract class MovieDetailsView extends androidx.appcompat.app.AppCompatActivity {
}
