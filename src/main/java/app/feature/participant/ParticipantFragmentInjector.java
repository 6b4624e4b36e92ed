package app.feature.participant;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface ParticipantFragmentInjector {
    void injectFragment47();
}
