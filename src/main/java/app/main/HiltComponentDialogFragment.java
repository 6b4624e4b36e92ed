package app.main;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the Hilt_ dialog fragment classes: its component comes from the host activity's component, its
 * view models from the app's view-model factory. A fragment with injected fields overrides inject().
 */
public abstract class HiltComponentDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;

    public HiltComponentDialogFragment() {
        super();
    }

    public HiltComponentDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
