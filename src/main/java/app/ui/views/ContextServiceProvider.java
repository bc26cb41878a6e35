package app.ui.views;

import android.content.Context;

import app.ui.DisableableButton;
import app.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.zzcki;
import com.google.android.gms.internal.ads.zzejg;
import com.google.android.gms.internal.ads.zzejn;
import com.google.android.gms.internal.ads.zzejo;
import com.google.android.gms.internal.ads.zzexj;
import com.google.android.gms.internal.ads.zzexl;
import com.google.android.gms.internal.ads.zzeyj;
import com.google.android.gms.internal.ads.zzfac;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgwb;

import app.provider.ClockSupplier;
import app.store.EventStore;
import app.events.EventHub;
import app.events.EventQueue;
import app.clock.Clock;
import app.clock.ClockConfig;
import app.encoding.EventEncoder;
import app.scheduling.SchedulingClock;

import java.util.concurrent.Executor;

/**
 * One class serving several roles picked by kind: 0 to 3 and any other value bind scene actors, 5
 * builds an EventHub from nine suppliers, 6 wires ad dependencies. Only the matching methods are
 * valid for a given kind.
 */
public class ContextServiceProvider implements ClockSupplier, zzexl {
    public final int kind;

    // The slots hold actors, providers or ad dependencies depending on kind.
    public Object appComponent;

    public Object storageProvider;

    public Object contextProvider;

    public Object configProvider;

    public Object executorProvider;

    public Object cacheProvider;

    public Object headerProvider;

    public Object loaderProvider;

    public Object resultProvider;

    public ContextServiceProvider(q9_2 component, Context context, String key, zzq data, zzcki listener) {
        // Kind 6 stores the component in appComponent and itself in storageProvider; the remaining slots
        // hold providers built in order, because later ones read earlier slots.
        this.kind = 6;
        this.storageProvider = this;
        this.appComponent = component;
        this.contextProvider = zzgvp.zza(context);
        this.configProvider = zzgvp.zza(data);
        this.executorProvider = zzgvp.zza(key);
        zzgwb loggingProvider = ((q9_2) this.appComponent).p;
        this.cacheProvider = zzgvn.zzc(new zzejg(loggingProvider));
        zzgwb adFactoryProvider = ((q9_2) this.appComponent).F0;
        // A single wrapped provider is passed to both combinedProvider and resultProvider so they get
        // the same instance, not two separate ones.
        zzgwb sharedProvider = zzgvn.zzc(new zzeyj(adFactoryProvider));
        this.headerProvider = sharedProvider;
        zzgwb contextProvider = (zzgwb) this.contextProvider;
        zzgwb transportFactory = ((q9_2) this.appComponent).q;
        zzgwb frameworkMonitoringProvider = ((q9_2) this.appComponent).V;
        zzgwb cacheProvider = (zzgwb) this.cacheProvider;
        zzfac factoryInstance = zzfac.zza();
        // Needs cacheProvider to be filled already, since cacheProvider is read from it.
        zzgwb combinedProvider = zzgvn.zzc(new zzexj(contextProvider, transportFactory, frameworkMonitoringProvider, cacheProvider, sharedProvider, factoryInstance));
        this.loaderProvider = combinedProvider;
        this.resultProvider = zzgvn.zzc(new zzejo(contextProvider, (zzgwb) this.configProvider, (zzgwb) this.executorProvider, combinedProvider, (zzgwb) this.cacheProvider, sharedProvider, ((q9_2) this.appComponent).j, ((q9_2) this.appComponent).W, ((q9_2) this.appComponent).a0));
    }

    @Override
    public zzejn zza() {
        // Valid only for kind 6; for other kinds resultProvider holds an actor or a supplier, and the
        // cast fails.
        return (zzejn) ((zzgwb) this.resultProvider).zzb();
    }

    /**
     * Makes an empty holder; for actor-binding kinds, bindActors must be called before any slot is
     * read.
     */
    public ContextServiceProvider(int kind) {
        this.kind = kind;
    }

    /**
     * Each kind maps its own actor names onto the nine slots, so a slot's meaning depends on kind.
     * findActor gives null for a missing name, and the cast throws when a found actor has another
     * type. Every kind other than 0 to 3, 5 and 6 included, ends up in the default branch.
     */
    public void bindActors(Group group) {
        switch (kind) {
            case 0:
                Label numLabel = (Label) group.findActor("numLabel");
                appComponent = numLabel;
                Group numGroup = (Group) group.findActor("numGroup");
                storageProvider = numGroup;
                Group openGroup = (Group) group.findActor("openGroup");
                contextProvider = openGroup;
                Image bgOff = (Image) group.findActor("bgOff");
                configProvider = bgOff;
                Image bgOn = (Image) group.findActor("bgOn");
                executorProvider = bgOn;
                Image boosterAdd = (Image) group.findActor("boosterAdd");
                cacheProvider = boosterAdd;
                Image unlimited = (Image) group.findActor("unlimited");
                headerProvider = unlimited;
                ImageButton boosterImg = (ImageButton) group.findActor("boosterImg");
                loaderProvider = boosterImg;
                ImageButton boosterLocked = (ImageButton) group.findActor("boosterLocked");
                resultProvider = boosterLocked;
                break;
            case 1:
                Label coinsLabel = (Label) group.findActor("coinsLabel");
                appComponent = coinsLabel;
                Label timeLabel = (Label) group.findActor("timeLabel");
                cacheProvider = timeLabel;
                DisableableButton buy = (DisableableButton) group.findActor("buy");
                headerProvider = buy;
                // The actor named origPriceLabel is stored in loaderProvider, whatever the local
                // variable name suggests.
                Label timeLabel1 = (Label) group.findActor("origPriceLabel");
                loaderProvider = timeLabel1;
                Label tagLabel = (Label) group.findActor("tagLabel");
                resultProvider = tagLabel;
                Group tagGroup = (Group) group.findActor("tagGroup");
                storageProvider = tagGroup;
                Group timeGroup = (Group) group.findActor("timeGroup");
                contextProvider = timeGroup;
                Image image = (Image) group.findActor("img");
                configProvider = image;
                Image tagBg = (Image) group.findActor("tagBg");
                executorProvider = tagBg;
                break;
            case 2:
                Group trophyBf = (Group) group.findActor("bf");
                storageProvider = trophyBf;
                Group trophyBsf = (Group) group.findActor("bsf");
                contextProvider = trophyBsf;
                Group trophyBw = (Group) group.findActor("bw");
                appComponent = trophyBw;
                Group trophyCp = (Group) group.findActor("cp");
                executorProvider = trophyCp;
                Group trophyLw = (Group) group.findActor("lw");
                cacheProvider = trophyLw;
                Group trophyPw = (Group) group.findActor("pw");
                headerProvider = trophyPw;
                Group trophyTrw = (Group) group.findActor("trw");
                loaderProvider = trophyTrw;
                Group trophyTw = (Group) group.findActor("tw");
                resultProvider = trophyTw;
                Image newsZ = (Image) group.findActor("new");
                configProvider = newsZ;
                break;
            case 3:
                ProgressBar progressBar = (ProgressBar) group.findActor("progressBar");
                loaderProvider = progressBar;
                Label hpLabel = (Label) group.findActor("hpLabel");
                appComponent = hpLabel;
                Label levelLabel = (Label) group.findActor("levelLabel");
                resultProvider = levelLabel;
                Group levelGroup = (Group) group.findActor("levelGroup");
                storageProvider = levelGroup;
                Group progressGroup = (Group) group.findActor("progressGroup");
                contextProvider = progressGroup;
                Image bg = (Image) group.findActor("bg");
                configProvider = bg;
                Image img = (Image) group.findActor("img");
                executorProvider = img;
                Image levelBg = (Image) group.findActor("levelBg");
                cacheProvider = levelBg;
                Image ok = (Image) group.findActor("ok");
                headerProvider = ok;
                break;
            default:
                Label addNumLabel = (Label) group.findActor("addNumLabel");
                appComponent = addNumLabel;
                Label decrNumLabel = (Label) group.findActor("decrNumLabel");
                storageProvider = decrNumLabel;
                Label numLabel1 = (Label) group.findActor("numLabel");
                contextProvider = numLabel1;
                Label nameLabel = (Label) group.findActor("nameLabel");
                loaderProvider = nameLabel;
                Image bg1 = (Image) group.findActor("bg");
                configProvider = bg1;
                Image cup = (Image) group.findActor("cup");
                executorProvider = cup;
                Image headFrame = (Image) group.findActor("headFrame");
                cacheProvider = headFrame;
                Image headImg = (Image) group.findActor("headImg");
                headerProvider = headImg;
                Image petHeadImg = (Image) group.findActor("petHeadImg");
                resultProvider = petHeadImg;
                break;
        }
    }

    @Override
    public Object get() {
        Context context = (Context) ((ClockSupplier) appComponent).get();
        EventStore eventStore = (EventStore) ((ClockSupplier) storageProvider).get();
        Clock clock = (Clock) ((ClockSupplier) contextProvider).get();
        EventQueue eventQueue = (EventQueue) ((ClockSupplier) configProvider).get();

        Executor executor = (Executor) ((ClockSupplier) executorProvider).get();
        EventEncoder eventEncoder = (EventEncoder) ((ClockSupplier) cacheProvider).get();
        SchedulingClock schedulingClock = (SchedulingClock) ((ClockSupplier) headerProvider).get();
        // The seventh and eighth suppliers both give SchedulingClock, so swapping them compiles
        // but passes the arguments the other way round.
        SchedulingClock schedulingClock1 = (SchedulingClock) ((ClockSupplier) loaderProvider).get();

        ClockConfig clockConfig = (ClockConfig) ((ClockSupplier) resultProvider).get();

        return new EventHub(context, eventStore, clock, eventQueue, executor, eventEncoder, schedulingClock, schedulingClock1, clockConfig);
    }

    /**
     * Slot n gets provider n, and get() relies on exactly that order.
     */
    public ContextServiceProvider(ClockSupplier provider, ClockSupplier provider2, ClockSupplier provider3, ClockSupplier provider4, ClockSupplier provider5, ClockSupplier provider6, ClockSupplier provider7, ClockSupplier provider8, ClockSupplier provider9) {
        this.kind = 5;

        this.appComponent = provider;
        this.storageProvider = provider2;
        this.contextProvider = provider3;
        this.configProvider = provider4;
        this.executorProvider = provider5;
        this.cacheProvider = provider6;
        this.headerProvider = provider7;
        this.loaderProvider = provider8;
        this.resultProvider = provider9;
    }

}
