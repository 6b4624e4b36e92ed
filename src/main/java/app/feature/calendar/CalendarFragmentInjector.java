package app.feature.calendar;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface CalendarFragmentInjector {
    void injectFragment7();
}
