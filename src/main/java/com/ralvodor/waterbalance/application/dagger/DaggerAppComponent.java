/*
 * Builds and hands out the object graph for the app's Android entry points: the application, two
 * activities and ten support fragments each get either a dispatching injector or a freshly
 * assembled presenter. Builder validates and defaults three modules, the private constructor
 * passes them to initialize, and initialize stores twelve providers whose get() each returns a new
 * subcomponent builder. When an entry point is injected, its class is looked up in a
 * class-to-provider map; the matching subcomponent builder is seeded with the instance, built, and
 * asked to inject it. Fragment lookups go through the map held by the MainActivity subcomponent.
 * Every presenter is assembled on demand from DAOs, network helpers and AppModule values obtained
 * through fresh provider calls, and none of them is kept afterwards.
 */
package com.ralvodor.waterbalance.application.dagger;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.ralvodor.waterbalance.application.WaterReminderApp;
import com.ralvodor.waterbalance.application.WaterReminderApp_MembersInjector;
import com.ralvodor.waterbalance.database.AppDatabase;
import com.ralvodor.waterbalance.database.dao.DailyDrinkDao;
import com.ralvodor.waterbalance.database.dao.DailyReminderDao;
import com.ralvodor.waterbalance.database.dao.DrinkDao;
import com.ralvodor.waterbalance.database.dao.RecentDrinkDao;
import com.ralvodor.waterbalance.network.WeatherApi;
import com.ralvodor.waterbalance.screen.history.HistoryFragment;
import com.ralvodor.waterbalance.screen.history.HistoryFragment_MembersInjector;
import com.ralvodor.waterbalance.screen.history.dagger.HistoryFragmentModule;
import com.ralvodor.waterbalance.screen.history.dagger.HistoryFragmentModule_ProvidePresenterFactory;
import com.ralvodor.waterbalance.screen.history.structure.HistoryPresenter;
import com.ralvodor.waterbalance.screen.home.dialog.detail.DrinksDetailFragment;
import com.ralvodor.waterbalance.screen.home.dialog.detail.DrinksDetailFragment_MembersInjector;
import com.ralvodor.waterbalance.screen.home.dialog.detail.dagger.DrinksDetailFragmentModule;
import com.ralvodor.waterbalance.screen.home.dialog.detail.dagger.DrinksDetailFragmentModule_ProvidePresenterFactory;
import com.ralvodor.waterbalance.screen.home.dialog.detail.structure.DrinksDetailPresenter;
import com.ralvodor.waterbalance.screen.home.dialog.main.DrinksFragment;
import com.ralvodor.waterbalance.screen.home.dialog.main.DrinksFragment_MembersInjector;
import com.ralvodor.waterbalance.screen.home.dialog.main.dagger.DrinksFragmentModule;
import com.ralvodor.waterbalance.screen.home.dialog.main.dagger.DrinksFragmentModule_ProvidePresenterFactory;
import com.ralvodor.waterbalance.screen.home.dialog.main.structure.DrinksPresenter;
import com.ralvodor.waterbalance.screen.home.main.HomeFragment;
import com.ralvodor.waterbalance.screen.home.main.HomeFragment_MembersInjector;
import com.ralvodor.waterbalance.screen.home.main.dagger.HomeFragmentModule;
import com.ralvodor.waterbalance.screen.home.main.dagger.HomeFragmentModule_ProvidePresenterFactory;
import com.ralvodor.waterbalance.screen.home.main.structure.HomePresenter;
import com.ralvodor.waterbalance.screen.intro.IntroActivity;
import com.ralvodor.waterbalance.screen.intro.IntroActivity_MembersInjector;
import com.ralvodor.waterbalance.screen.intro.dagger.IntroActivityModule;
import com.ralvodor.waterbalance.screen.intro.dagger.IntroActivityModule_ProvidePresenterFactory;
import com.ralvodor.waterbalance.screen.intro.structure.IntroPresenter;
import com.ralvodor.waterbalance.screen.main.MainActivity;
import com.ralvodor.waterbalance.screen.main.MainActivity_MembersInjector;
import com.ralvodor.waterbalance.screen.remind.add.RemindAddEditFragment;
import com.ralvodor.waterbalance.screen.remind.add.RemindAddEditFragment_MembersInjector;
import com.ralvodor.waterbalance.screen.remind.add.dagger.RemindAddEditFragmentModule;
import com.ralvodor.waterbalance.screen.remind.add.dagger.RemindAddEditFragmentModule_ProvidePresenterFactory;
import com.ralvodor.waterbalance.screen.remind.add.structure.RemindAddEditPresenter;
import com.ralvodor.waterbalance.screen.remind.choose.ChooseSoundFragment;
import com.ralvodor.waterbalance.screen.remind.choose.ChooseSoundFragment_MembersInjector;
import com.ralvodor.waterbalance.screen.remind.choose.dagger.ChooseSoundFragmentModule;
import com.ralvodor.waterbalance.screen.remind.choose.dagger.ChooseSoundFragmentModule_ProvidePresenterFactory;
import com.ralvodor.waterbalance.screen.remind.choose.structure.ChooseSoundPresenter;
import com.ralvodor.waterbalance.screen.remind.main.RemindFragment;
import com.ralvodor.waterbalance.screen.remind.main.RemindFragment_MembersInjector;
import com.ralvodor.waterbalance.screen.remind.main.dagger.ReminderFragmentModule;
import com.ralvodor.waterbalance.screen.remind.main.dagger.ReminderFragmentModule_ProvidePresenterFactory;
import com.ralvodor.waterbalance.screen.remind.main.structure.ReminderPresenter;
import com.ralvodor.waterbalance.screen.remind.sound.RemindSoundFragment;
import com.ralvodor.waterbalance.screen.remind.sound.RemindSoundFragment_MembersInjector;
import com.ralvodor.waterbalance.screen.remind.sound.dagger.RemindSoundFragmentModule;
import com.ralvodor.waterbalance.screen.remind.sound.dagger.RemindSoundFragmentModule_ProvidePresenterFactory;
import com.ralvodor.waterbalance.screen.remind.sound.structure.RemindSoundPresenter;
import com.ralvodor.waterbalance.screen.settings.main.SettingsFragment;
import com.ralvodor.waterbalance.screen.settings.main.SettingsFragment_MembersInjector;
import com.ralvodor.waterbalance.screen.settings.main.dagger.SettingsFragmentModule;
import com.ralvodor.waterbalance.screen.settings.main.dagger.SettingsFragmentModule_ProvideSettingsPresenterFactory;
import com.ralvodor.waterbalance.screen.settings.main.structure.SettingsPresenter;
import com.ralvodor.waterbalance.screen.settings.recommended.RecommendedFragment;
import com.ralvodor.waterbalance.screen.settings.recommended.RecommendedFragment_MembersInjector;
import com.ralvodor.waterbalance.screen.settings.recommended.dagger.RecommendedFragmentModule;
import com.ralvodor.waterbalance.screen.settings.recommended.dagger.RecommendedFragmentModule_ProvidePresenterFactory;
import com.ralvodor.waterbalance.util.ConnectivityInfo;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * After construction an instance holds only the three modules and the twelve builder providers. It
 * keeps no database, DAO, HTTP client or presenter, so every injection walks the provider methods
 * again; whether repeated calls yield shared objects is decided inside the modules, not here.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Copied from Builder in initialize. Builder.build puts a new DatabaseModule here when none
     * was given, so it is never null once the component exists.
     */
    private DatabaseModule databaseModule;
    /**
     * The only module Builder.build insists on; it supplies the Context, alarm helper and Rx
     * schedulers that the database, connectivity and presenter getters below pass on.
     */
    private AppModule appModule;
    /**
     * Like databaseModule, replaced by a new NetworkModule in Builder.build when not set, so the
     * network getters can dereference it without a check.
     */
    private NetworkModule networkModule;
    /**
     * Each of the twelve provider fields below returns a brand-new subcomponent builder from every
     * get(). That matters because a builder stores the seed instance, so reusing one would mix
     * state between two activities or fragments. The two activity providers feed this class's
     * activity map; the ten fragment providers are read only by MainActivitySubcomponentImpl.
     */
    private Provider<BuildersModule_BindMainActivity.MainActivitySubcomponent.Builder>
            mainActivitySubcomponentBuilderProvider;
    private Provider<BuildersModule_BindIntroActvity.IntroActivitySubcomponent.Builder>
            introActivitySubcomponentBuilderProvider;
    private Provider<BuildersModule_BindingRemindFragment.RemindFragmentSubcomponent.Builder>
            remindFragmentSubcomponentBuilderProvider;
    private Provider<BuildersModule_BindingRemindAddEditFragment.RemindAddEditFragmentSubcomponent.Builder>
            remindAddEditFragmentSubcomponentBuilderProvider;
    private Provider<BuildersModule_BindingRemindSoundFragment.RemindSoundFragmentSubcomponent.Builder>
            remindSoundFragmentSubcomponentBuilderProvider;
    private Provider<BuildersModule_BindingHomeFragment.HomeFragmentSubcomponent.Builder>
            homeFragmentSubcomponentBuilderProvider;
    private Provider<BuildersModule_BindingDrinksFragment.DrinksFragmentSubcomponent.Builder>
            drinksFragmentSubcomponentBuilderProvider;
    private Provider<BuildersModule_BindingDrinksDetailFragment.DrinksDetailFragmentSubcomponent.Builder>
            drinksDetailFragmentSubcomponentBuilderProvider;
    private Provider<BuildersModule_BindingHistoryFragment.HistoryFragmentSubcomponent.Builder>
            historyFragmentSubcomponentBuilderProvider;
    private Provider<BuildersModule_BindingSettingsFragment.SettingsFragmentSubcomponent.Builder>
            settingsFragmentSubcomponentBuilderProvider;
    private Provider<BuildersModule_BindingRecommendedFragment.RecommendedFragmentSubcomponent.Builder>
            recommendedFragmentSubcomponentBuilderProvider;
    private Provider<BuildersModule_BindingChooseSoundFragment.ChooseSoundFragmentSubcomponent.Builder>
            chooseSoundFragmentSubcomponentBuilderProvider;

    /**
     * Private, so the only route in is Builder.build, which has already rejected a missing
     * AppModule and filled in the optional modules before this runs.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Entry point for callers: chain appModule (required) and optionally databaseModule or
     * networkModule, then call build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns the activity dispatch table with exactly two entries, MainActivity and
     * IntroActivity. An activity of any other class is not served by this table.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
    getMapOfClassOfAndProviderOfFactoryOf() {
        // The builder works with raw Provider values, so the finished map is cast to the
        // wildcard-typed map the dispatcher expects, hence the unchecked warning suppression
        // above. The size hint of 2 matches the two put calls.
        return (Map) MapBuilder
                .<Class<? extends Activity>, Provider>newMapBuilder(2)
                .put(MainActivity.class, mainActivitySubcomponentBuilderProvider)
                .put(IntroActivity.class, introActivitySubcomponentBuilderProvider)
                .build();
    }

    /**
     * Creates a new dispatcher around a newly built map on every call. It is called only from
     * injectWaterReminderApp, so in practice it runs once per application injection.
     */
    private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Obtains the Context from AppModule and passes it with databaseModule to the database
     * provider. Nothing is cached here, so each DAO getter below triggers one more provider call
     * for the database and one more for the Context.
     */
    private AppDatabase getAppDatabase() {
        return DatabaseModule_ProvideDatabaseFactory
                .proxyProvideDatabase(databaseModule, AppModule_ProvideContextFactory
                        .proxyProvideContext(appModule));
    }

    /**
     * Each of the four DAO getters follows the same shape: fetch the database through
     * getAppDatabase, then ask DatabaseModule for the DAO on it. As a result a presenter needing
     * three DAOs causes three database provider calls.
     */
    private DrinkDao getDrinkDao() {
        return DatabaseModule_ProvideDrinkDaoFactory
                .proxyProvideDrinkDao(databaseModule, getAppDatabase());
    }

    /**
     * Same pattern as getDrinkDao; used by the intro, reminder, reminder add/edit, home, settings
     * and choose-sound presenters.
     */
    private DailyReminderDao getDailyReminderDao() {
        return DatabaseModule_ProvidesDailyReminderDaoFactory
                .proxyProvidesDailyReminderDao(databaseModule, getAppDatabase());
    }

    /**
     * Same pattern; only the home and drinks-detail presenters take this DAO.
     */
    private RecentDrinkDao getRecentDrinkDao() {
        return DatabaseModule_ProvidesRecentDrinkDaoFactory
                .proxyProvidesRecentDrinkDao(databaseModule, getAppDatabase());
    }

    /**
     * Same pattern; used by the home, drinks-detail and history presenters.
     */
    private DailyDrinkDao getDailyDrinkDao() {
        return DatabaseModule_ProvidesDailyDrinkDaoFactory
                .proxyProvidesDailyDrinkDao(databaseModule, getAppDatabase());
    }

    /**
     * Like getAppDatabase, asks AppModule for the Context anew and hands it to NetworkModule; only
     * the home presenter uses the result.
     */
    private ConnectivityInfo getConnectivityInfo() {
        return NetworkModule_ProvideConnectivityInfoFactory
                .proxyProvideConnectivityInfo(networkModule, AppModule_ProvideContextFactory
                        .proxyProvideContext(appModule));
    }

    /**
     * Builds the chain from the inside out: NetworkModule first provides a logging interceptor,
     * which is then passed into the client provider. Both calls repeat each time this getter runs.
     */
    private OkHttpClient getOkHttpClient() {
        return NetworkModule_ProvideOkHttpClientFactory
                .proxyProvideOkHttpClient(networkModule, NetworkModule_ProvideHttpLoggingInterceptorFactory
                        .proxyProvideHttpLoggingInterceptor(networkModule));
    }

    /**
     * Depends on getOkHttpClient, so one call here means three NetworkModule provider calls in
     * order: interceptor, client, then the weather API.
     */
    private WeatherApi getWeatherApi() {
        return NetworkModule_ProvideWeatherApiFactory
                .proxyProvideWeatherApi(networkModule, getOkHttpClient());
    }

    /**
     * Fills in every provider before copying the modules. The order is harmless because none of
     * the get() bodies reads a module; modules are touched only later, when a subcomponent builds
     * a presenter, which cannot happen before this constructor has returned.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Provider for the main activity's subcomponent builder; DispatchingAndroidInjector calls
        // get() once per MainActivity injection and receives a fresh, empty builder each time.
        mainActivitySubcomponentBuilderProvider = new Provider<BuildersModule_BindMainActivity.MainActivitySubcomponent
                .Builder>() {
            @Override
            public BuildersModule_BindMainActivity.MainActivitySubcomponent.Builder get() {
                return new MainActivitySubcomponentBuilder();
            }
        };
        // Same as above for IntroActivity. The builder type comes from
        // BuildersModule_BindIntroActvity, whose spelling must stay as it is to match that
        // declared interface.
        introActivitySubcomponentBuilderProvider = new Provider<BuildersModule_BindIntroActvity
                .IntroActivitySubcomponent.Builder>() {
            @Override
            public BuildersModule_BindIntroActvity.IntroActivitySubcomponent.Builder get() {
                return new IntroActivitySubcomponentBuilder();
            }
        };
        // The ten fragment providers from here on follow the same one-line pattern; none holds
        // state, so adding a fragment means adding a field, a provider here and an entry in
        // MainActivitySubcomponentImpl's map.
        remindFragmentSubcomponentBuilderProvider = new Provider<BuildersModule_BindingRemindFragment
                .RemindFragmentSubcomponent.Builder>() {
            @Override
            public BuildersModule_BindingRemindFragment.RemindFragmentSubcomponent.Builder get() {
                return new RemindFragmentSubcomponentBuilder();
            }
        };
        remindAddEditFragmentSubcomponentBuilderProvider = new Provider<BuildersModule_BindingRemindAddEditFragment
                .RemindAddEditFragmentSubcomponent.Builder>() {
            @Override
            public BuildersModule_BindingRemindAddEditFragment.RemindAddEditFragmentSubcomponent.Builder get() {
                return new RemindAddEditFragmentSubcomponentBuilder();
            }
        };
        remindSoundFragmentSubcomponentBuilderProvider = new Provider<BuildersModule_BindingRemindSoundFragment
                .RemindSoundFragmentSubcomponent.Builder>() {
            @Override
            public BuildersModule_BindingRemindSoundFragment.RemindSoundFragmentSubcomponent.Builder get() {
                return new RemindSoundFragmentSubcomponentBuilder();
            }
        };
        homeFragmentSubcomponentBuilderProvider = new Provider<BuildersModule_BindingHomeFragment
                .HomeFragmentSubcomponent.Builder>() {
            @Override
            public BuildersModule_BindingHomeFragment.HomeFragmentSubcomponent.Builder get() {
                return new HomeFragmentSubcomponentBuilder();
            }
        };
        drinksFragmentSubcomponentBuilderProvider = new Provider<BuildersModule_BindingDrinksFragment
                .DrinksFragmentSubcomponent.Builder>() {
            @Override
            public BuildersModule_BindingDrinksFragment.DrinksFragmentSubcomponent.Builder get() {
                return new DrinksFragmentSubcomponentBuilder();
            }
        };
        drinksDetailFragmentSubcomponentBuilderProvider = new Provider<BuildersModule_BindingDrinksDetailFragment
                .DrinksDetailFragmentSubcomponent.Builder>() {
            @Override
            public BuildersModule_BindingDrinksDetailFragment.DrinksDetailFragmentSubcomponent.Builder get() {
                return new DrinksDetailFragmentSubcomponentBuilder();
            }
        };
        historyFragmentSubcomponentBuilderProvider = new Provider<BuildersModule_BindingHistoryFragment
                .HistoryFragmentSubcomponent.Builder>() {
            @Override
            public BuildersModule_BindingHistoryFragment.HistoryFragmentSubcomponent.Builder get() {
                return new HistoryFragmentSubcomponentBuilder();
            }
        };
        settingsFragmentSubcomponentBuilderProvider = new Provider<BuildersModule_BindingSettingsFragment
                .SettingsFragmentSubcomponent.Builder>() {
            @Override
            public BuildersModule_BindingSettingsFragment.SettingsFragmentSubcomponent.Builder get() {
                return new SettingsFragmentSubcomponentBuilder();
            }
        };
        recommendedFragmentSubcomponentBuilderProvider = new Provider<BuildersModule_BindingRecommendedFragment
                .RecommendedFragmentSubcomponent.Builder>() {
            @Override
            public BuildersModule_BindingRecommendedFragment.RecommendedFragmentSubcomponent.Builder get() {
                return new RecommendedFragmentSubcomponentBuilder();
            }
        };
        chooseSoundFragmentSubcomponentBuilderProvider = new Provider<BuildersModule_BindingChooseSoundFragment
                .ChooseSoundFragmentSubcomponent.Builder>() {
            @Override
            public BuildersModule_BindingChooseSoundFragment.ChooseSoundFragmentSubcomponent.Builder get() {
                return new ChooseSoundFragmentSubcomponentBuilder();
            }
        };
        // The modules are copied last; from this point on the getters above and the inner
        // subcomponents, which reach them through DaggerAppComponent.this, can use them.
        this.databaseModule = builder.databaseModule;
        this.appModule = builder.appModule;
        this.networkModule = builder.networkModule;
    }

    /**
     * Injects the application object; the only member set on it is its activity dispatcher.
     */
    @Override
    public void inject(WaterReminderApp targetApp) {
        injectWaterReminderApp(targetApp);
    }

    /**
     * Hands the application a dispatcher built over the two-entry activity map and returns the
     * same instance unchanged otherwise.
     */
    private WaterReminderApp injectWaterReminderApp(WaterReminderApp instance) {
        WaterReminderApp_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfActivity());
        return instance;
    }

    /**
     * Subcomponent for MainActivity. It takes no module of its own; its job is to give the
     * activity a dispatcher for the ten support fragments, which reuses the fragment builder
     * providers of the enclosing component.
     */
    private final class MainActivitySubcomponentImpl implements BuildersModule_BindMainActivity.MainActivitySubcomponent {
        /**
         * The builder carries only the seed instance, which this class does not need, so the
         * constructor stores nothing.
         */
        private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
        }

        /**
         * The fragment dispatch table, holding ten entries keyed by fragment class. It is built
         * only inside this subcomponent; IntroActivitySubcomponentImpl builds none, so fragment
         * injection through these entries is reached via a MainActivity's dispatcher.
         */
        @SuppressWarnings("unchecked")
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
            // Same raw-map cast as the activity table; the size hint of 10 matches the ten put
            // calls that follow. Each value points back to a provider field of the enclosing
            // component.
            return (Map) MapBuilder
                    .<Class<? extends Fragment>, Provider>newMapBuilder(10)
                    .put(RemindFragment.class, DaggerAppComponent.this.remindFragmentSubcomponentBuilderProvider)
                    .put(RemindAddEditFragment.class, DaggerAppComponent.this.remindAddEditFragmentSubcomponentBuilderProvider)
                    .put(RemindSoundFragment.class, DaggerAppComponent.this.remindSoundFragmentSubcomponentBuilderProvider)
                    .put(HomeFragment.class, DaggerAppComponent.this.homeFragmentSubcomponentBuilderProvider)
                    .put(DrinksFragment.class, DaggerAppComponent.this.drinksFragmentSubcomponentBuilderProvider)
                    .put(DrinksDetailFragment.class, DaggerAppComponent.this.drinksDetailFragmentSubcomponentBuilderProvider)
                    .put(HistoryFragment.class, DaggerAppComponent.this.historyFragmentSubcomponentBuilderProvider)
                    .put(SettingsFragment.class, DaggerAppComponent.this.settingsFragmentSubcomponentBuilderProvider)
                    .put(RecommendedFragment.class, DaggerAppComponent.this.recommendedFragmentSubcomponentBuilderProvider)
                    .put(ChooseSoundFragment.class, DaggerAppComponent.this.chooseSoundFragmentSubcomponentBuilderProvider)
                    .build();
        }

        /**
         * Built anew on each call, and only injectMainActivity calls it, so each MainActivity
         * injection gets its own dispatcher and map.
         */
        private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
        }

        /**
         * Called by the activity dispatcher after it has seeded and built this subcomponent for
         * the given activity.
         */
        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        /**
         * Sets the activity's fragment dispatcher and returns the same instance; nothing else on
         * MainActivity is injected here.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            MainActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
            return instance;
        }
    }

    /**
     * Subcomponent for IntroActivity; it holds the activity's module and supplies a new presenter
     * on each injection.
     */
    private final class IntroActivitySubcomponentImpl implements BuildersModule_BindIntroActvity.IntroActivitySubcomponent {
        /**
         * Copied from the builder, which defaults it to a new IntroActivityModule, so it is
         * non-null whenever getIntroPresenter runs.
         */
        private IntroActivityModule introActivityModule;

        private IntroActivitySubcomponentImpl(IntroActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Passes, in this order, the module, the drink DAO, the daily reminder DAO, the alarm
         * helper and the Rx schedulers. The order must match the module's provider signature; the
         * two DAO calls each go through getAppDatabase, so one injection makes two database
         * provider calls.
         */
        private IntroPresenter getIntroPresenter() {
            return IntroActivityModule_ProvidePresenterFactory
                    .proxyProvidePresenter(introActivityModule, DaggerAppComponent.this.getDrinkDao(), DaggerAppComponent
                            .this.getDailyReminderDao(), AppModule_ProvideAlarmHelperFactory
                            .proxyProvideAlarmHelper(DaggerAppComponent.this.appModule), AppModule_ProvideRxSchedulersFactory
                            .proxyProvideRxSchedulers(DaggerAppComponent.this.appModule));
        }

        /**
         * Only step of setup; the seed instance in the builder is not copied.
         */
        private void initialize(IntroActivitySubcomponentBuilder builder) {
            this.introActivityModule = builder.introActivityModule;
        }

        @Override
        public void inject(IntroActivity activity) {
            injectIntroActivity(activity);
        }

        /**
         * Sets a freshly built presenter on the activity, so recreating the activity and injecting
         * again yields a different presenter object.
         */
        private IntroActivity injectIntroActivity(IntroActivity instance) {
            IntroActivity_MembersInjector.injectPresenter(instance, getIntroPresenter());
            return instance;
        }
    }

    /**
     * Subcomponent for RemindFragment; its module class is named ReminderFragmentModule, unlike
     * the fragment.
     */
    private final class RemindFragmentSubcomponentImpl implements BuildersModule_BindingRemindFragment.RemindFragmentSubcomponent {
        private ReminderFragmentModule reminderFragmentModule;

        private RemindFragmentSubcomponentImpl(RemindFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Arguments are the module, the daily reminder DAO, the Rx schedulers and then the alarm
         * helper. The last two appear in the opposite order from getIntroPresenter, so each call
         * must follow its own module's signature rather than copying a neighbour.
         */
        private ReminderPresenter getReminderPresenter() {
            return ReminderFragmentModule_ProvidePresenterFactory
                    .proxyProvidePresenter(reminderFragmentModule, DaggerAppComponent.this.getDailyReminderDao(), AppModule_ProvideRxSchedulersFactory
                            .proxyProvideRxSchedulers(DaggerAppComponent.this.appModule), AppModule_ProvideAlarmHelperFactory
                            .proxyProvideAlarmHelper(DaggerAppComponent.this.appModule));
        }

        /**
         * Stores the module that the builder guaranteed is non-null.
         */
        private void initialize(RemindFragmentSubcomponentBuilder builder) {
            this.reminderFragmentModule = builder.reminderFragmentModule;
        }

        @Override
        public void inject(RemindFragment fragment) {
            injectRemindFragment(fragment);
        }

        /**
         * One presenter per injection; the presenter is owned by the fragment from here on, since
         * this subcomponent keeps no reference.
         */
        private RemindFragment injectRemindFragment(RemindFragment instance) {
            RemindFragment_MembersInjector.injectPresenter(instance, getReminderPresenter());
            return instance;
        }
    }

    /**
     * Subcomponent for RemindAddEditFragment; its presenter needs only the daily reminder DAO and
     * schedulers.
     */
    private final class RemindAddEditFragmentSubcomponentImpl implements BuildersModule_BindingRemindAddEditFragment.RemindAddEditFragmentSubcomponent {
        private RemindAddEditFragmentModule remindAddEditFragmentModule;

        private RemindAddEditFragmentSubcomponentImpl(RemindAddEditFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * One database provider call per injection, through getDailyReminderDao.
         */
        private RemindAddEditPresenter getRemindAddEditPresenter() {
            return RemindAddEditFragmentModule_ProvidePresenterFactory
                    .proxyProvidePresenter(remindAddEditFragmentModule, DaggerAppComponent.this.getDailyReminderDao(), AppModule_ProvideRxSchedulersFactory
                            .proxyProvideRxSchedulers(DaggerAppComponent.this.appModule));
        }

        /**
         * Copies the module defaulted by the builder.
         */
        private void initialize(RemindAddEditFragmentSubcomponentBuilder builder) {
            this.remindAddEditFragmentModule = builder.remindAddEditFragmentModule;
        }

        @Override
        public void inject(RemindAddEditFragment fragment) {
            injectRemindAddEditFragment(fragment);
        }

        /**
         * Sets a new presenter on the given fragment and returns the same fragment.
         */
        private RemindAddEditFragment injectRemindAddEditFragment(RemindAddEditFragment instance) {
            RemindAddEditFragment_MembersInjector.injectPresenter(instance, getRemindAddEditPresenter());
            return instance;
        }
    }

    /**
     * Subcomponent for RemindSoundFragment.
     */
    private final class RemindSoundFragmentSubcomponentImpl implements BuildersModule_BindingRemindSoundFragment.RemindSoundFragmentSubcomponent {
        private RemindSoundFragmentModule remindSoundFragmentModule;

        private RemindSoundFragmentSubcomponentImpl(RemindSoundFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Unlike the other reminder screens, this presenter receives the drink DAO, not the daily
         * reminder DAO, along with the schedulers.
         */
        private RemindSoundPresenter getRemindSoundPresenter() {
            return RemindSoundFragmentModule_ProvidePresenterFactory
                    .proxyProvidePresenter(remindSoundFragmentModule, DaggerAppComponent.this.getDrinkDao(), AppModule_ProvideRxSchedulersFactory
                            .proxyProvideRxSchedulers(DaggerAppComponent.this.appModule));
        }

        /**
         * Copies the module defaulted by the builder.
         */
        private void initialize(RemindSoundFragmentSubcomponentBuilder builder) {
            this.remindSoundFragmentModule = builder.remindSoundFragmentModule;
        }

        @Override
        public void inject(RemindSoundFragment fragment) {
            injectRemindSoundFragment(fragment);
        }

        /**
         * Sets a new presenter on the given fragment and returns the same fragment.
         */
        private RemindSoundFragment injectRemindSoundFragment(RemindSoundFragment instance) {
            RemindSoundFragment_MembersInjector.injectPresenter(instance, getRemindSoundPresenter());
            return instance;
        }
    }

    /**
     * Subcomponent for HomeFragment, the one with the widest dependency set.
     */
    private final class HomeFragmentSubcomponentImpl implements BuildersModule_BindingHomeFragment.HomeFragmentSubcomponent {
        private HomeFragmentModule homeFragmentModule;

        private HomeFragmentSubcomponentImpl(HomeFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Seven values follow the module: recent-drink, daily-drink, drink and daily-reminder
         * DAOs, connectivity info, weather API and schedulers. Traced through the getters, one
         * injection makes four database provider calls, five Context calls (four via the DAOs, one
         * via connectivity) and one interceptor, client and API call each.
         */
        private HomePresenter getHomePresenter() {
            return HomeFragmentModule_ProvidePresenterFactory
                    .proxyProvidePresenter(homeFragmentModule, DaggerAppComponent.this.getRecentDrinkDao(), DaggerAppComponent.this
                            .getDailyDrinkDao(), DaggerAppComponent.this.getDrinkDao(), DaggerAppComponent.this.getDailyReminderDao(), DaggerAppComponent
                            .this.getConnectivityInfo(), DaggerAppComponent.this.getWeatherApi(), AppModule_ProvideRxSchedulersFactory
                            .proxyProvideRxSchedulers(DaggerAppComponent.this.appModule));
        }

        /**
         * Copies the module defaulted by the builder.
         */
        private void initialize(HomeFragmentSubcomponentBuilder builder) {
            this.homeFragmentModule = builder.homeFragmentModule;
        }

        @Override
        public void inject(HomeFragment fragment) {
            injectHomeFragment(fragment);
        }

        /**
         * Sets a new presenter on the given fragment and returns the same fragment.
         */
        private HomeFragment injectHomeFragment(HomeFragment instance) {
            HomeFragment_MembersInjector.injectPresenter(instance, getHomePresenter());
            return instance;
        }
    }

    /**
     * Subcomponent for DrinksFragment.
     */
    private final class DrinksFragmentSubcomponentImpl implements BuildersModule_BindingDrinksFragment.DrinksFragmentSubcomponent {
        private DrinksFragmentModule drinksFragmentModule;

        private DrinksFragmentSubcomponentImpl(DrinksFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Needs only the drink DAO and schedulers, so one database provider call per injection.
         */
        private DrinksPresenter getDrinksPresenter() {
            return DrinksFragmentModule_ProvidePresenterFactory
                    .proxyProvidePresenter(drinksFragmentModule, DaggerAppComponent.this.getDrinkDao(), AppModule_ProvideRxSchedulersFactory
                            .proxyProvideRxSchedulers(DaggerAppComponent.this.appModule));
        }

        /**
         * Copies the module defaulted by the builder.
         */
        private void initialize(DrinksFragmentSubcomponentBuilder builder) {
            this.drinksFragmentModule = builder.drinksFragmentModule;
        }

        @Override
        public void inject(DrinksFragment fragment) {
            injectDrinksFragment(fragment);
        }

        /**
         * Sets a new presenter on the given fragment and returns the same fragment.
         */
        private DrinksFragment injectDrinksFragment(DrinksFragment instance) {
            DrinksFragment_MembersInjector.injectPresenter(instance, getDrinksPresenter());
            return instance;
        }
    }

    /**
     * Subcomponent for DrinksDetailFragment.
     */
    private final class DrinksDetailFragmentSubcomponentImpl implements BuildersModule_BindingDrinksDetailFragment.DrinksDetailFragmentSubcomponent {
        private DrinksDetailFragmentModule drinksDetailFragmentModule;

        private DrinksDetailFragmentSubcomponentImpl(DrinksDetailFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Takes the drink, daily-drink and recent-drink DAOs in that order, then schedulers; the
         * three DAO getters mean three database provider calls per injection.
         */
        private DrinksDetailPresenter getDrinksDetailPresenter() {
            return DrinksDetailFragmentModule_ProvidePresenterFactory
                    .proxyProvidePresenter(drinksDetailFragmentModule, DaggerAppComponent.this.getDrinkDao(), DaggerAppComponent
                            .this.getDailyDrinkDao(), DaggerAppComponent.this.getRecentDrinkDao(), AppModule_ProvideRxSchedulersFactory
                            .proxyProvideRxSchedulers(DaggerAppComponent.this.appModule));
        }

        /**
         * Copies the module defaulted by the builder.
         */
        private void initialize(DrinksDetailFragmentSubcomponentBuilder builder) {
            this.drinksDetailFragmentModule = builder.drinksDetailFragmentModule;
        }

        @Override
        public void inject(DrinksDetailFragment fragment) {
            injectDrinksDetailFragment(fragment);
        }

        /**
         * Sets a new presenter on the given fragment and returns the same fragment.
         */
        private DrinksDetailFragment injectDrinksDetailFragment(DrinksDetailFragment instance) {
            DrinksDetailFragment_MembersInjector.injectPresenter(instance, getDrinksDetailPresenter());
            return instance;
        }
    }

    /**
     * Subcomponent for HistoryFragment.
     */
    private final class HistoryFragmentSubcomponentImpl implements BuildersModule_BindingHistoryFragment.HistoryFragmentSubcomponent {
        private HistoryFragmentModule historyFragmentModule;

        private HistoryFragmentSubcomponentImpl(HistoryFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Reads from the daily-drink DAO only, plus schedulers.
         */
        private HistoryPresenter getHistoryPresenter() {
            return HistoryFragmentModule_ProvidePresenterFactory
                    .proxyProvidePresenter(historyFragmentModule, DaggerAppComponent.this.getDailyDrinkDao(), AppModule_ProvideRxSchedulersFactory
                            .proxyProvideRxSchedulers(DaggerAppComponent.this.appModule));
        }

        /**
         * Copies the module defaulted by the builder.
         */
        private void initialize(HistoryFragmentSubcomponentBuilder builder) {
            this.historyFragmentModule = builder.historyFragmentModule;
        }

        @Override
        public void inject(HistoryFragment fragment) {
            injectHistoryFragment(fragment);
        }

        /**
         * Sets a new presenter on the given fragment and returns the same fragment.
         */
        private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
            HistoryFragment_MembersInjector.injectPresenter(instance, getHistoryPresenter());
            return instance;
        }
    }

    /**
     * Subcomponent for SettingsFragment.
     */
    private final class SettingsFragmentSubcomponentImpl implements BuildersModule_BindingSettingsFragment.SettingsFragmentSubcomponent {
        private SettingsFragmentModule settingsFragmentModule;

        private SettingsFragmentSubcomponentImpl(SettingsFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * The module's provider here is called provideSettingsPresenter rather than
         * providePresenter; arguments are the daily reminder DAO, schedulers and alarm helper, the
         * same order as the reminder screen.
         */
        private SettingsPresenter getSettingsPresenter() {
            return SettingsFragmentModule_ProvideSettingsPresenterFactory
                    .proxyProvideSettingsPresenter(settingsFragmentModule, DaggerAppComponent.this.getDailyReminderDao(), AppModule_ProvideRxSchedulersFactory
                            .proxyProvideRxSchedulers(DaggerAppComponent.this.appModule), AppModule_ProvideAlarmHelperFactory
                            .proxyProvideAlarmHelper(DaggerAppComponent.this.appModule));
        }

        /**
         * Copies the module defaulted by the builder.
         */
        private void initialize(SettingsFragmentSubcomponentBuilder builder) {
            this.settingsFragmentModule = builder.settingsFragmentModule;
        }

        @Override
        public void inject(SettingsFragment fragment) {
            injectSettingsFragment(fragment);
        }

        /**
         * Sets a new presenter on the given fragment and returns the same fragment.
         */
        private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            SettingsFragment_MembersInjector.injectPresenter(instance, getSettingsPresenter());
            return instance;
        }
    }

    /**
     * Subcomponent for RecommendedFragment; its presenter depends on nothing but its own module,
     * so there is no separate presenter getter.
     */
    private final class RecommendedFragmentSubcomponentImpl implements BuildersModule_BindingRecommendedFragment.RecommendedFragmentSubcomponent {
        private RecommendedFragmentModule recommendedFragmentModule;

        private RecommendedFragmentSubcomponentImpl(RecommendedFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Copies the module defaulted by the builder.
         */
        private void initialize(RecommendedFragmentSubcomponentBuilder builder) {
            this.recommendedFragmentModule = builder.recommendedFragmentModule;
        }

        @Override
        public void inject(RecommendedFragment fragment) {
            injectRecommendedFragment(fragment);
        }

        /**
         * Builds the presenter inline from the module alone; no DAO, database or AppModule call
         * happens for this screen.
         */
        private RecommendedFragment injectRecommendedFragment(RecommendedFragment instance) {
            RecommendedFragment_MembersInjector.injectPresenter(instance, RecommendedFragmentModule_ProvidePresenterFactory
                    .proxyProvidePresenter(recommendedFragmentModule));
            return instance;
        }
    }

    /**
     * Subcomponent for ChooseSoundFragment.
     */
    private final class ChooseSoundFragmentSubcomponentImpl implements BuildersModule_BindingChooseSoundFragment.ChooseSoundFragmentSubcomponent {
        private ChooseSoundFragmentModule chooseSoundFragmentModule;

        private ChooseSoundFragmentSubcomponentImpl(ChooseSoundFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Uses the daily reminder DAO and schedulers, so one database provider call per injection.
         */
        private ChooseSoundPresenter getChooseSoundPresenter() {
            return ChooseSoundFragmentModule_ProvidePresenterFactory
                    .proxyProvidePresenter(chooseSoundFragmentModule, DaggerAppComponent.this.getDailyReminderDao(), AppModule_ProvideRxSchedulersFactory
                            .proxyProvideRxSchedulers(DaggerAppComponent.this.appModule));
        }

        /**
         * Copies the module defaulted by the builder.
         */
        private void initialize(ChooseSoundFragmentSubcomponentBuilder builder) {
            this.chooseSoundFragmentModule = builder.chooseSoundFragmentModule;
        }

        @Override
        public void inject(ChooseSoundFragment fragment) {
            injectChooseSoundFragment(fragment);
        }

        /**
         * Sets a new presenter on the given fragment and returns the same fragment.
         */
        private ChooseSoundFragment injectChooseSoundFragment(ChooseSoundFragment instance) {
            ChooseSoundFragment_MembersInjector.injectPresenter(instance, getChooseSoundPresenter());
            return instance;
        }
    }

    /**
     * Collects the three top-level modules before the component exists; only AppModule has no
     * default.
     */
    public static final class Builder {
        private DatabaseModule databaseModule;
        private AppModule appModule;
        private NetworkModule networkModule;

        private Builder() {
        }

        /**
         * Checks the required module before defaulting the others. Example:
         * builder().appModule(m).build() leaves databaseModule and networkModule null until the
         * two branches below create new ones, while builder().build() without appModule throws
         * IllegalStateException naming AppModule.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (databaseModule == null) {
                this.databaseModule = new DatabaseModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            return new DaggerAppComponent(this);
        }

        /**
         * Preconditions.checkNotNull throws on null, so a null argument fails here instead of
         * being left for build to report or replace.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Optional; a non-null module given here stops build from creating a default one. A null
         * argument is rejected rather than treated as unset.
         */
        public Builder databaseModule(DatabaseModule databaseModule) {
            this.databaseModule = Preconditions.checkNotNull(databaseModule);
            return this;
        }

        /**
         * Optional in the same way as databaseModule; null is rejected immediately.
         */
        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

    }

    /**
     * Builder for the MainActivity subcomponent; it has no module to configure, only the activity
     * being injected.
     */
    private final class MainActivitySubcomponentBuilder extends BuildersModule_BindMainActivity.MainActivitySubcomponent.Builder {
        private MainActivity seedInstance;

        private MainActivitySubcomponentBuilder() {
        }

        /**
         * The seed instance is mandatory; without seedInstance having been called first, build
         * throws IllegalStateException naming MainActivity.
         */
        @Override
        public BuildersModule_BindMainActivity.MainActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
            }
            return new MainActivitySubcomponentImpl(this);
        }

        /**
         * Called by the dispatching injector with the activity it is about to inject; a null
         * activity is rejected straight away.
         */
        @Override
        public void seedInstance(MainActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for the IntroActivity subcomponent. Nothing in this class assigns
     * introActivityModule except build's default, so every subcomponent it builds gets a new
     * IntroActivityModule.
     */
    private final class IntroActivitySubcomponentBuilder extends BuildersModule_BindIntroActvity.IntroActivitySubcomponent.Builder {
        private IntroActivityModule introActivityModule;

        private IntroActivity seedInstance;

        private IntroActivitySubcomponentBuilder() {
        }

        /**
         * Defaults the module first, then requires the seed; a missing seed throws
         * IllegalStateException even though the module was already filled in.
         */
        @Override
        public BuildersModule_BindIntroActvity.IntroActivitySubcomponent build() {
            if (introActivityModule == null) {
                this.introActivityModule = new IntroActivityModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(IntroActivity.class.getCanonicalName() + " must be set");
            }
            return new IntroActivitySubcomponentImpl(this);
        }

        /**
         * Records the activity; null is rejected before build can run.
         */
        @Override
        public void seedInstance(IntroActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for the RemindFragment subcomponent; like the other fragment builders below, it
     * supplies a new module in build and requires the fragment as its seed.
     */
    private final class RemindFragmentSubcomponentBuilder extends BuildersModule_BindingRemindFragment.RemindFragmentSubcomponent.Builder {
        private ReminderFragmentModule reminderFragmentModule;

        private RemindFragment seedInstance;

        private RemindFragmentSubcomponentBuilder() {
        }

        /**
         * Example: a builder whose seedInstance was never called gets a new ReminderFragmentModule
         * and then throws IllegalStateException naming RemindFragment.
         */
        @Override
        public BuildersModule_BindingRemindFragment.RemindFragmentSubcomponent build() {
            if (reminderFragmentModule == null) {
                this.reminderFragmentModule = new ReminderFragmentModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(RemindFragment.class.getCanonicalName() + " must be set");
            }
            return new RemindFragmentSubcomponentImpl(this);
        }

        /**
         * Records the fragment to inject; null is rejected.
         */
        @Override
        public void seedInstance(RemindFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for the RemindAddEditFragment subcomponent; the module is created in build since
     * nothing else sets it.
     */
    private final class RemindAddEditFragmentSubcomponentBuilder
            extends BuildersModule_BindingRemindAddEditFragment.RemindAddEditFragmentSubcomponent.Builder {
        private RemindAddEditFragmentModule remindAddEditFragmentModule;

        private RemindAddEditFragment seedInstance;

        private RemindAddEditFragmentSubcomponentBuilder() {
        }

        /**
         * Same order as the other builders: default the module, then insist on the seed.
         */
        @Override
        public BuildersModule_BindingRemindAddEditFragment.RemindAddEditFragmentSubcomponent build() {
            if (remindAddEditFragmentModule == null) {
                this.remindAddEditFragmentModule = new RemindAddEditFragmentModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(RemindAddEditFragment.class.getCanonicalName() + " must be set");
            }
            return new RemindAddEditFragmentSubcomponentImpl(this);
        }

        /**
         * Records the fragment to inject; null is rejected.
         */
        @Override
        public void seedInstance(RemindAddEditFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for the RemindSoundFragment subcomponent.
     */
    private final class RemindSoundFragmentSubcomponentBuilder
            extends BuildersModule_BindingRemindSoundFragment.RemindSoundFragmentSubcomponent.Builder {
        private RemindSoundFragmentModule remindSoundFragmentModule;

        private RemindSoundFragment seedInstance;

        private RemindSoundFragmentSubcomponentBuilder() {
        }

        /**
         * Creates the module if absent, then fails with IllegalStateException if no fragment was
         * seeded.
         */
        @Override
        public BuildersModule_BindingRemindSoundFragment.RemindSoundFragmentSubcomponent build() {
            if (remindSoundFragmentModule == null) {
                this.remindSoundFragmentModule = new RemindSoundFragmentModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(RemindSoundFragment.class.getCanonicalName() + " must be set");
            }
            return new RemindSoundFragmentSubcomponentImpl(this);
        }

        /**
         * Records the fragment to inject; null is rejected.
         */
        @Override
        public void seedInstance(RemindSoundFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for the HomeFragment subcomponent.
     */
    private final class HomeFragmentSubcomponentBuilder extends BuildersModule_BindingHomeFragment.HomeFragmentSubcomponent.Builder {
        private HomeFragmentModule homeFragmentModule;

        private HomeFragment seedInstance;

        private HomeFragmentSubcomponentBuilder() {
        }

        /**
         * Creates the module if absent, then fails with IllegalStateException if no fragment was
         * seeded.
         */
        @Override
        public BuildersModule_BindingHomeFragment.HomeFragmentSubcomponent build() {
            if (homeFragmentModule == null) {
                this.homeFragmentModule = new HomeFragmentModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
            }
            return new HomeFragmentSubcomponentImpl(this);
        }

        /**
         * Records the fragment to inject; null is rejected.
         */
        @Override
        public void seedInstance(HomeFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for the DrinksFragment subcomponent.
     */
    private final class DrinksFragmentSubcomponentBuilder
            extends BuildersModule_BindingDrinksFragment.DrinksFragmentSubcomponent.Builder {
        private DrinksFragmentModule drinksFragmentModule;

        private DrinksFragment seedInstance;

        private DrinksFragmentSubcomponentBuilder() {
        }

        /**
         * Creates the module if absent, then fails with IllegalStateException if no fragment was
         * seeded.
         */
        @Override
        public BuildersModule_BindingDrinksFragment.DrinksFragmentSubcomponent build() {
            if (drinksFragmentModule == null) {
                this.drinksFragmentModule = new DrinksFragmentModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(DrinksFragment.class.getCanonicalName() + " must be set");
            }
            return new DrinksFragmentSubcomponentImpl(this);
        }

        /**
         * Records the fragment to inject; null is rejected.
         */
        @Override
        public void seedInstance(DrinksFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for the DrinksDetailFragment subcomponent.
     */
    private final class DrinksDetailFragmentSubcomponentBuilder
            extends BuildersModule_BindingDrinksDetailFragment.DrinksDetailFragmentSubcomponent.Builder {
        private DrinksDetailFragmentModule drinksDetailFragmentModule;

        private DrinksDetailFragment seedInstance;

        private DrinksDetailFragmentSubcomponentBuilder() {
        }

        /**
         * Creates the module if absent, then fails with IllegalStateException if no fragment was
         * seeded.
         */
        @Override
        public BuildersModule_BindingDrinksDetailFragment.DrinksDetailFragmentSubcomponent build() {
            if (drinksDetailFragmentModule == null) {
                this.drinksDetailFragmentModule = new DrinksDetailFragmentModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(DrinksDetailFragment.class.getCanonicalName() + " must be set");
            }
            return new DrinksDetailFragmentSubcomponentImpl(this);
        }

        /**
         * Records the fragment to inject; null is rejected.
         */
        @Override
        public void seedInstance(DrinksDetailFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for the HistoryFragment subcomponent.
     */
    private final class HistoryFragmentSubcomponentBuilder extends BuildersModule_BindingHistoryFragment.HistoryFragmentSubcomponent.Builder {
        private HistoryFragmentModule historyFragmentModule;

        private HistoryFragment seedInstance;

        private HistoryFragmentSubcomponentBuilder() {
        }

        /**
         * Creates the module if absent, then fails with IllegalStateException if no fragment was
         * seeded.
         */
        @Override
        public BuildersModule_BindingHistoryFragment.HistoryFragmentSubcomponent build() {
            if (historyFragmentModule == null) {
                this.historyFragmentModule = new HistoryFragmentModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(HistoryFragment.class.getCanonicalName() + " must be set");
            }
            return new HistoryFragmentSubcomponentImpl(this);
        }

        /**
         * Records the fragment to inject; null is rejected.
         */
        @Override
        public void seedInstance(HistoryFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for the SettingsFragment subcomponent.
     */
    private final class SettingsFragmentSubcomponentBuilder extends BuildersModule_BindingSettingsFragment.SettingsFragmentSubcomponent.Builder {
        private SettingsFragmentModule settingsFragmentModule;

        private SettingsFragment seedInstance;

        private SettingsFragmentSubcomponentBuilder() {
        }

        /**
         * Creates the module if absent, then fails with IllegalStateException if no fragment was
         * seeded.
         */
        @Override
        public BuildersModule_BindingSettingsFragment.SettingsFragmentSubcomponent build() {
            if (settingsFragmentModule == null) {
                this.settingsFragmentModule = new SettingsFragmentModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(SettingsFragment.class.getCanonicalName() + " must be set");
            }
            return new SettingsFragmentSubcomponentImpl(this);
        }

        /**
         * Records the fragment to inject; null is rejected.
         */
        @Override
        public void seedInstance(SettingsFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for the RecommendedFragment subcomponent; its module is the sole input to that
     * screen's presenter.
     */
    private final class RecommendedFragmentSubcomponentBuilder
            extends BuildersModule_BindingRecommendedFragment.RecommendedFragmentSubcomponent.Builder {
        private RecommendedFragmentModule recommendedFragmentModule;

        private RecommendedFragment seedInstance;

        private RecommendedFragmentSubcomponentBuilder() {
        }

        /**
         * Creates the module if absent, then fails with IllegalStateException if no fragment was
         * seeded.
         */
        @Override
        public BuildersModule_BindingRecommendedFragment.RecommendedFragmentSubcomponent build() {
            if (recommendedFragmentModule == null) {
                this.recommendedFragmentModule = new RecommendedFragmentModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(RecommendedFragment.class.getCanonicalName() + " must be set");
            }
            return new RecommendedFragmentSubcomponentImpl(this);
        }

        /**
         * Records the fragment to inject; null is rejected.
         */
        @Override
        public void seedInstance(RecommendedFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for the ChooseSoundFragment subcomponent, the last entry in the fragment map.
     */
    private final class ChooseSoundFragmentSubcomponentBuilder
            extends BuildersModule_BindingChooseSoundFragment.ChooseSoundFragmentSubcomponent.Builder {
        private ChooseSoundFragmentModule chooseSoundFragmentModule;

        private ChooseSoundFragment seedInstance;

        private ChooseSoundFragmentSubcomponentBuilder() {
        }

        /**
         * Creates the module if absent, then fails with IllegalStateException if no fragment was
         * seeded.
         */
        @Override
        public BuildersModule_BindingChooseSoundFragment.ChooseSoundFragmentSubcomponent build() {
            if (chooseSoundFragmentModule == null) {
                this.chooseSoundFragmentModule = new ChooseSoundFragmentModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(ChooseSoundFragment.class.getCanonicalName() + " must be set");
            }
            return new ChooseSoundFragmentSubcomponentImpl(this);
        }

        /**
         * Records the fragment to inject; null is rejected.
         */
        @Override
        public void seedInstance(ChooseSoundFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }
}
