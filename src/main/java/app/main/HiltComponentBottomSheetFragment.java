/*
 * Gives bottom sheet fragments a Hilt fragment component, a one-time inject() hook and an optional
 * fixed content layout. onAttach calls inject() only on the first attach, guarded by the injected
 * flag, so a subclass's field injection runs once even if the fragment is attached again. The
 * component manager is created on the first generatedComponent() call and reused afterwards.
 * Default view-model creation goes through Hilt's fragment factory, which wraps the factory the
 * superclass would give.
 */
package app.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the Hilt_ bottom sheet classes: its component comes from the host activity's component, its
 * view models from the app's view-model factory. The sheet inflates the layout it is given. A
 * fragment with injected fields overrides inject().
 */
public abstract class HiltComponentBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;
    /**
     * Zero means no layout, and onCreateView then falls back to the superclass's view.
     */
    public final int contentLayoutId;

    public HiltComponentBottomSheetFragment() {
        this(0);
    }

    public HiltComponentBottomSheetFragment(int contentLayoutId) {
        super();
        this.contentLayoutId = contentLayoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return contentLayoutId != 0 ? inflater.inflate(contentLayoutId, container, false)
                : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The flag is set before inject() runs and is never cleared, so attaching again after a
        // detach does not inject a second time.
        if (!injected) {
            injected = true;
            inject();
        }
    }

    protected void inject() {
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new FragmentComponentManager(this);
        }
        return componentManager.generatedComponent();
    }
}
