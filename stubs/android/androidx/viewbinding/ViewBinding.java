// Stand-in for androidx.viewbinding (part of the Android Gradle plugin's view binding, which no
// registry here serves): the interface that every generated binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
