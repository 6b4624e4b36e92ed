package app.feature.timetable;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface TimetableFragmentInjector {
    void injectFragment66();
}
