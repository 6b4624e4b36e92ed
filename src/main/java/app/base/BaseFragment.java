/*
 * Declares no members. It joins the Hilt activity-retained component with its activity-builder and
 * lifecycle entry points into one abstract type.
 */
package app.base;

public abstract class BaseFragment implements dagger.hilt.android.components.ActivityRetainedComponent,
    dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
