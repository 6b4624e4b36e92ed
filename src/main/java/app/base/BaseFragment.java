package app.base;

/**
 * Also has no members; it only combines the listed marker and manager interfaces.
 */
public abstract class BaseFragment implements di.component.RetainedComponentMarker,
    dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3,
    di.component.GeneratedComponentMarker {
}
