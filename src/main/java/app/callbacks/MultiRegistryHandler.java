/*
 * Gathers several small callbacks behind one class whose mode picks the behavior. They cover
 * window-insets padding for the web and themed screens, a media consumer that releases an object,
 * an ID3 frame filter, and Firebase component factories. A group of static helpers always throw,
 * building exception messages from a tag and values. An instance given a mode from the other
 * method's range falls to that method's default branch.
 */
package app.callbacks;

import android.view.View;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import firebase.registrars.ExecutorsRegistrar;
import firebase.registrars.TransportRegistrar;
import firebase.registrars.FirebaseInstallationsRegistrar;
import com.lantabex.activity.WebActivity;
import com.lantabex.activity.ui.BlackPantherActivity;
import com.lantabex.activity.ui.ChristmasActivity;
import com.lantabex.activity.ui.GlossyActivity;
import com.lantabex.activity.ui.HalloweenActivity;
import com.lantabex.activity.ui.MovieUiActivity;
import com.lantabex.activity.ui.OneUIActivity;
import com.lantabex.activity.ui.PlayBoxActivity;
import com.lantabex.activity.ui.RamadanActivity;
import com.lantabex.activity.ui.SportsActivity;
import com.lantabex.activity.ui.VUIActivity;
import com.lantabex.activity.ui.VibeUIActivity;

import java.util.ConcurrentModificationException;
import java.util.concurrent.ScheduledExecutorService;

public final class MultiRegistryHandler implements OnApplyWindowInsetsListener, androidx.media3.common.util.Consumer, t9.a_2, androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate, com.google.firebase.components.ComponentFactory {

    /**
     * Values 0 to 10, plus the default, pick the activity branch in onApplyWindowInsets. Values 22
     * to 26, plus the default, pick the factory in create. evaluate, accept and h ignore it.
     */
    public final int mode;

    public MultiRegistryHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsets) {
        // Every branch pads the view with the insets for type mask 519 and returns the same insets
        // object, so they are not consumed and stay available to child views. setPadding replaces
        // any padding the view already had.
        switch (mode) {
            case 0: {
                int requestId = WebActivity.WEB_REQUEST_ID;
                Insets systemInsets = windowInsets.getInsets(519);
                view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                return windowInsets;
            }
            case 1: {
                int tab = BlackPantherActivity.defaultTab;
                Insets systemInsets = windowInsets.getInsets(519);
                view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                return windowInsets;
            }
            case 2: {
                int tab = ChristmasActivity.defaultTab;
                Insets systemInsets = windowInsets.getInsets(519);
                view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                return windowInsets;
            }
            case 3: {
                int tab = GlossyActivity.defaultTab;
                Insets systemInsets = windowInsets.getInsets(519);
                view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                return windowInsets;
            }
            case 4: {
                int tab = HalloweenActivity.defaultTab;
                Insets systemInsets = windowInsets.getInsets(519);
                view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                return windowInsets;
            }
            case 5: {
                int tab = MovieUiActivity.defaultTab;
                Insets systemInsets = windowInsets.getInsets(519);
                view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                return windowInsets;
            }
            case 6: {
                int tab = OneUIActivity.defaultTab;
                Insets systemInsets = windowInsets.getInsets(519);
                view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                return windowInsets;
            }
            case 7: {
                int tab = PlayBoxActivity.defaultTab;
                Insets systemInsets = windowInsets.getInsets(519);
                view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                return windowInsets;
            }
            case 8: {
                int tab = RamadanActivity.defaultTab;
                Insets systemInsets = windowInsets.getInsets(519);
                view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                return windowInsets;
            }
            case 9: {
                int tab = SportsActivity.defaultTab;
                Insets systemInsets = windowInsets.getInsets(519);
                view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                return windowInsets;
            }
            case 10: {
                int tab = VUIActivity.defaultTab;
                Insets systemInsets = windowInsets.getInsets(519);
                view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                return windowInsets;
            }
            default: {
                int tab = VibeUIActivity.defaultTab;
                Insets systemInsets = windowInsets.getInsets(519);
                view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
                return windowInsets;
            }
        }
    }

    /**
     * The body is empty, so the value passed in is ignored.
     */
    @Override
    public final void h(t9.b_2 value) {
    }

    /**
     * Casts the argument to t2.z0_2 and calls release on its b member; any other type throws
     * ClassCastException.
     */
    @Override
    public final void accept(Object object) {
        ((t2.z0_2) object).b.release();
    }

    @Override
    public final Object create(com.google.firebase.components.ComponentContainer container) {
        // Modes 22 to 24 return the value of one of three lazies on ExecutorsRegistrar, cast to
        // ScheduledExecutorService. 25 returns the Firebase UI executor, and 26 delegates to
        // FirebaseInstallationsRegistrar. Every other mode, including 0 to 11, goes to
        // TransportRegistrar.c.
        switch (mode) {
            case 22: {
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            }
            case 23: {
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            }
            case 24: {
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            }
            case 25: {
                com.google.firebase.components.Lazy lazy = ExecutorsRegistrar.a;
                return com.google.firebase.concurrent.UiExecutor.INSTANCE;
            }
            case 26: {
                return FirebaseInstallationsRegistrar.a(container);
            }
            default: {
                return TransportRegistrar.c(container);
            }
        }
    }

    // Accepts the ID3 frames "COMM" and "MLLT" (any three-letter id prefix for version 2)
    @Override
    public final boolean evaluate(int version, int first, int second, int third, int fourth) {
        // Version 3 with 67, 79, 77, 77 passes, but with 67, 79, 77, 0 it fails. Version 2 with
        // 77, 76, 76 passes whatever the fourth value is. Any other id returns false.
        return first == 67 && second == 79 && third == 77 && (fourth == 77 || version == 2)
                || first == 77 && second == 76 && third == 76 && (fourth == 84 || version == 2);
    }

    /**
     * Each helper from here on always throws and never returns, so code after a call to one of
     * them is not reached. Messages are built with a StringBuilder that starts from tag.
     */
    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void throwIllegalStateWithInt(int value, String tag) {
        throw new IllegalStateException(new StringBuilder(tag).append(value).toString());
    }

    /**
     * The message is tag, then the object's string form, then a closing double quote. For example,
     * tag Invalid value: " with 5 gives Invalid value: "5".
     */
    public static void throwIllegalArgument(Object obj, String tag) {
        throw new IllegalArgumentException(new StringBuilder(tag).append(obj).append('"').toString());
    }

    public static void throwFragmentError(Object obj1, String tag, Object obj2) {
        // Wraps tag plus both objects in an androidx.fragment.app.d0_2, passing 11 as its second
        // argument.
        throw new androidx.fragment.app.d0_2(new StringBuilder(tag).append(obj1).append(obj2).toString(), 11);
    }

    public static void throwIllegalStateWithParts(String tag, Object obj0, Object obj1, Object obj2, Object obj3) {
        // Joins tag and four values with no separators. For example, "range ", 1, "..", 5 and ""
        // give "range 1..5".
        throw new IllegalStateException(new StringBuilder(tag).append(obj0).append(obj1).append(obj2).append(obj3).toString());
    }

    public static void propagate(Throwable throwable) {
        // A failure delivering a message on another thread ends that thread
        throw new RuntimeException(throwable);
    }

    public static void throwWrapped(Throwable throwable) {
        // Makes the throwable the cause of an unchecked RuntimeException, so a checked exception
        // can leave a method that does not declare it.
        throw new RuntimeException(throwable);
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void throwIllegalStateWithValue(Object value, String tag) {
        // Same message shape as throwIllegalStateWithInt, but it accepts any object and appends
        // its string form.
        throw new IllegalStateException(new StringBuilder(tag).append(value).toString());
    }
}
