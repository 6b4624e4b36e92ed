package app.feature.leaderboard;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface LeaderboardFragmentInjector {
    void injectFragment36();
}
