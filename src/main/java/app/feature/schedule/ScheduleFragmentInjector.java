package app.feature.schedule;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface ScheduleFragmentInjector {
    void injectFragment57();
}
