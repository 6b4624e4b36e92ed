/*
 * Injects fragments and supplies their view model factory. Each typed inject method copies the
 * application component's configBridge into one fragment class. getHiltInternalFactoryFactory()
 * defers to the activity-retained component, so fragments use the same view model key set as their
 * activity. The object keeps only the two references passed to its constructor.
 */
package app.base;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import nu.veldezo.event_core.feature.about.AboutBottomSheetFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.callera.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;

public final class FragmentInjectors extends BaseFeature {
    public final ApplicationComponent singletonComponent;

    public final ActivityRetainedComponentImpl activityImpl;

    public FragmentInjectors(ApplicationComponent singletonComponent, ActivityRetainedComponentImpl activityImpl) {
        this.singletonComponent = singletonComponent;
        this.activityImpl = activityImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a new factory in ActivityRetainedComponentImpl and nothing is cached
        // here, so a view model key added there is seen by fragments with no change in this class.
        return activityImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectEventDetailBottomSheetFragment(EventDetailBottomSheetFragment fragment) {
        // The fragment class is in another package, so configBridge must stay a public field for
        // this direct assignment to compile.
        fragment.configBridge = singletonComponent.configBridge.get();
    }

    @Override
    public void injectSettingsFragment(SettingsFragment fragment) {
        // Calling this twice overwrites the field with whatever the provider returns at that
        // moment.
        fragment.configBridge = singletonComponent.configBridge.get();
    }

    @Override
    public void injectAboutBottomSheetFragment(AboutBottomSheetFragment fragment) {
        fragment.configBridge = singletonComponent.configBridge.get();
    }

    @Override
    public void injectEventsOverviewFragment(EventsOverviewFragment fragment) {
        // Follows the same one-field pattern as the other typed methods; another dependency for
        // this fragment would be one more assignment here, read from singletonComponent.
        fragment.configBridge = singletonComponent.configBridge.get();
    }

    @Override
    public void injectEventFilterBottomSheetFragment(EventFilterBottomSheetFragment fragment) {
        fragment.configBridge = singletonComponent.configBridge.get();
    }

    @Override
    public void injectTimelineFragment(TimelineFragment fragment) {
        fragment.configBridge = singletonComponent.configBridge.get();
    }

    @Override
    public void injectFragment1() {

    }

    @Override
    public void injectFragment2() {

    }

    @Override
    public void injectFragment3() {

    }

    @Override
    public void injectFragment4() {

    }

    @Override
    public void injectFragment5() {

    }

    @Override
    public void injectFragment6() {

    }

    @Override
    public void injectFragment7() {

    }

    @Override
    public void injectFragment8() {

    }

    @Override
    public void injectFragment9() {

    }

    @Override
    public void injectFragment10() {

    }

    @Override
    public void injectFragment11() {

    }

    @Override
    public void injectFragment12() {

    }

    @Override
    public void injectFragment13() {

    }

    @Override
    public void injectFragment14() {

    }

    @Override
    public void injectFragment15() {

    }

    @Override
    public void injectFragment16() {

    }

    @Override
    public void injectFragment17() {

    }

    @Override
    public void injectFragment18() {

    }

    @Override
    public void injectFragment19() {

    }

    @Override
    public void  injectFragment20() {

    }

    @Override
    public void injectFragment21() {

    }

    @Override
    public void injectFragment22() {

    }

    @Override
    public void injectFragment23() {

    }

    @Override
    public void injectFragment24() {

    }

    @Override
    public void injectFragment25() {

    }

    @Override
    public void injectFragment26() {

    }

    @Override
    public void injectFragment27() {

    }

    @Override
    public void injectFragment28() {

    }

    @Override
    public void injectFragment29() {

    }

    @Override
    public void injectFragment30() {

    }

    @Override
    public void injectFragment31() {

    }

    @Override
    public void injectFragment32() {

    }

    @Override
    public void injectFragment33() {

    }

    @Override
    public void injectFragment34() {

    }

    @Override
    public void injectFragment35() {

    }

    @Override
    public void injectFragment36() {

    }

    @Override
    public void injectFragment37() {

    }

    @Override
    public void injectFragment38() {

    }

    @Override
    public void injectFragment39() {

    }

    @Override
    public void injectFragment40() {

    }

    @Override
    public void injectFragment41() {

    }

    @Override
    public void injectFragment42() {

    }

    @Override
    public void injectFragment43() {

    }

    @Override
    public void injectFragment44() {

    }

    @Override
    public void injectFragment45() {

    }

    @Override
    public void injectFragment46() {

    }

    @Override
    public void injectFragment47() {

    }

    @Override
    public void injectFragment48() {

    }

    @Override
    public void injectFragment49() {

    }

    @Override
    public void inject() {

    }

    @Override
    public void injectFragment50() {

    }

    @Override
    public void injectFragment51() {

    }

    @Override
    public void injectFragment52() {

    }

    @Override
    public void injectFragment53() {

    }

    @Override
    public void injectFragment54() {

    }

    @Override
    public void injectFragment55() {

    }

    @Override
    public void injectFragment56() {

    }

    @Override
    public void injectFragment57() {

    }

    @Override
    public void injectFragment58() {

    }

    @Override
    public void injectFragment59() {

    }

    @Override
    public void injectFragment60() {

    }

    @Override
    public void injectFragment61() {

    }

    @Override
    public void injectFragment62() {

    }

    @Override
    public void injectFragment63() {

    }

    @Override
    public void injectFragment64() {

    }

    @Override
    public void injectFragment65() {

    }

    @Override
    public void injectFragment66() {

    }

    @Override
    public void injectFragment67() {

    }
}
