/*
 * Supplies the default ViewModel factory of the activity that hosts a fragment, so view models
 * built with it use the activity's factory instead of the fragment's own.
 */
package app.circuitbreaker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentViewModels {
    public static ViewModelProvider.Factory getViewModelFactory(Fragment fragment, String errorMessage) {
        // requireActivity throws if the fragment is not attached to an activity.
        FragmentActivity activity = fragment.requireActivity();
        ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, errorMessage);
        return defaultViewModelProviderFactory;
    }
}
