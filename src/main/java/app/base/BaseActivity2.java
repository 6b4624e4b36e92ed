/*
 * Groups several entry-point and marker interfaces, ApplicationInjector among them, into one
 * abstract type with no members.
 */
package app.base;

import component.ComponentMarker;
import retained.RetainedComponents;

public abstract class BaseActivity2 implements RetainedComponents.BuilderEntryPoint,
        dagger.hilt.android.internal.managers.c_2.a_2, dagger.hilt.android.internal.managers.g_2.a_2,
        ComponentMarker, ApplicationInjector {
}
