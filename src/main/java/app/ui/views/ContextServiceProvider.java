/*
 * Serves three roles selected by kind. bindActors fills nine untyped slots with actors found by
 * name. The nine-supplier constructor lets get() assemble an EventHub from nine suppliers. The
 * q9_2 constructor wires a chain of providers that zza resolves. Each role leaves the slots with
 * different types, so get() and zza work only on instances built by their matching constructor.
 */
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

public class ContextServiceProvider implements ClockSupplier, zzexl {
    /**
     * Set to 5 by the supplier constructor, 6 by the q9_2 constructor, or any value given to the
     * int constructor. bindActors switches on it, while get() and zza rely only on what the slots
     * hold.
     */
    public final int kind;

    // The slots hold actors, providers or ad dependencies depending on kind.
    public Object firstSlot;

    public Object secondSlot;

    public Object thirdSlot;

    public Object fourthSlot;

    public Object fifthSlot;

    public Object sixthSlot;

    public Object seventhSlot;

    public Object eighthSlot;

    public Object ninthSlot;

    /**
     * Builds its providers in dependency order. Context, data and key are wrapped with zzgvp.zza
     * because later steps cast them to zzgwb. sixthSlot and sharedProvider come next because
     * combinedProvider consumes both, and ninthSlot is built last from all of them.
     */
    public ContextServiceProvider(q9_2 component, Context context, String key, zzq data, zzcki listener) {
        this.kind = 6;
        // secondSlot points at this instance itself, and nothing later in this constructor reads
        // it.
        this.secondSlot = this;
        this.firstSlot = component;
        this.thirdSlot = zzgvp.zza(context);
        this.fourthSlot = zzgvp.zza(data);
        this.fifthSlot = zzgvp.zza(key);
        zzgwb loggingProvider = ((q9_2) this.firstSlot).p;
        this.sixthSlot = zzgvn.zzc(new zzejg(loggingProvider));
        zzgwb adFactoryProvider = ((q9_2) this.firstSlot).F0;
        zzgwb sharedProvider = zzgvn.zzc(new zzeyj(adFactoryProvider));
        this.seventhSlot = sharedProvider;
        zzgwb contextProvider = (zzgwb) this.thirdSlot;
        zzgwb transportFactory = ((q9_2) this.firstSlot).q;
        zzgwb frameworkMonitoringProvider = ((q9_2) this.firstSlot).V;
        zzgwb cacheProvider = (zzgwb) this.sixthSlot;
        zzfac factoryInstance = zzfac.zza();
        // combinedProvider is stored in eighthSlot and also passed to zzejo below, so both slots
        // share the same wrapped instance.
        zzgwb combinedProvider = zzgvn.zzc(new zzexj(contextProvider, transportFactory, frameworkMonitoringProvider, cacheProvider, sharedProvider, factoryInstance));
        this.eighthSlot = combinedProvider;
        // ninthSlot takes the context, data and key providers, combinedProvider, sixthSlot,
        // sharedProvider and three app-component providers, in the order the zzejo constructor
        // lists them.
        this.ninthSlot = zzgvn.zzc(new zzejo(contextProvider, (zzgwb) this.fourthSlot, (zzgwb) this.fifthSlot, combinedProvider, (zzgwb) this.sixthSlot, sharedProvider, ((q9_2) this.firstSlot).j, ((q9_2) this.firstSlot).W, ((q9_2) this.firstSlot).a0));
    }

    @Override
    public zzejn zza() {
        return (zzejn) ((zzgwb) this.ninthSlot).zzb();
    }

    public ContextServiceProvider(int kind) {
        this.kind = kind;
    }

    /**
     * Every case assigns all nine slots, and kinds outside 0 to 3, including 5 and 6, take the
     * default branch, so calling this on a supplier or provider-chain instance replaces its
     * providers. Assignment order does not follow slot order; for instance, kind 2 puts bw in
     * firstSlot and bf in secondSlot.
     */
    public void bindActors(Group group) {
        switch (kind) {
            case 0:
                Label numLabel = (Label) group.findActor("numLabel");
                firstSlot = numLabel;
                Group numGroup = (Group) group.findActor("numGroup");
                secondSlot = numGroup;
                Group openGroup = (Group) group.findActor("openGroup");
                thirdSlot = openGroup;
                Image bgOff = (Image) group.findActor("bgOff");
                fourthSlot = bgOff;
                Image bgOn = (Image) group.findActor("bgOn");
                fifthSlot = bgOn;
                Image boosterAdd = (Image) group.findActor("boosterAdd");
                sixthSlot = boosterAdd;
                Image unlimited = (Image) group.findActor("unlimited");
                seventhSlot = unlimited;
                ImageButton boosterImg = (ImageButton) group.findActor("boosterImg");
                eighthSlot = boosterImg;
                ImageButton boosterLocked = (ImageButton) group.findActor("boosterLocked");
                ninthSlot = boosterLocked;
                break;
            case 1:
                Label coinsLabel = (Label) group.findActor("coinsLabel");
                firstSlot = coinsLabel;
                Label timeLabel = (Label) group.findActor("timeLabel");
                sixthSlot = timeLabel;
                DisableableButton buy = (DisableableButton) group.findActor("buy");
                seventhSlot = buy;
                // eighthSlot holds the origPriceLabel actor, while the timeLabel actor is in
                // sixthSlot.
                Label timeLabel1 = (Label) group.findActor("origPriceLabel");
                eighthSlot = timeLabel1;
                Label tagLabel = (Label) group.findActor("tagLabel");
                ninthSlot = tagLabel;
                Group tagGroup = (Group) group.findActor("tagGroup");
                secondSlot = tagGroup;
                Group timeGroup = (Group) group.findActor("timeGroup");
                thirdSlot = timeGroup;
                Image image = (Image) group.findActor("img");
                fourthSlot = image;
                Image tagBg = (Image) group.findActor("tagBg");
                fifthSlot = tagBg;
                break;
            case 2:
                Group trophyBf = (Group) group.findActor("bf");
                secondSlot = trophyBf;
                Group trophyBsf = (Group) group.findActor("bsf");
                thirdSlot = trophyBsf;
                Group trophyBw = (Group) group.findActor("bw");
                firstSlot = trophyBw;
                Group trophyCp = (Group) group.findActor("cp");
                fifthSlot = trophyCp;
                Group trophyLw = (Group) group.findActor("lw");
                sixthSlot = trophyLw;
                Group trophyPw = (Group) group.findActor("pw");
                seventhSlot = trophyPw;
                Group trophyTrw = (Group) group.findActor("trw");
                eighthSlot = trophyTrw;
                Group trophyTw = (Group) group.findActor("tw");
                ninthSlot = trophyTw;
                // fourthSlot receives the Image named new, the only non-Group actor in kind 2.
                Image newsZ = (Image) group.findActor("new");
                fourthSlot = newsZ;
                break;
            case 3:
                ProgressBar progressBar = (ProgressBar) group.findActor("progressBar");
                eighthSlot = progressBar;
                Label hpLabel = (Label) group.findActor("hpLabel");
                firstSlot = hpLabel;
                Label levelLabel = (Label) group.findActor("levelLabel");
                ninthSlot = levelLabel;
                Group levelGroup = (Group) group.findActor("levelGroup");
                secondSlot = levelGroup;
                Group progressGroup = (Group) group.findActor("progressGroup");
                thirdSlot = progressGroup;
                Image bg = (Image) group.findActor("bg");
                fourthSlot = bg;
                Image img = (Image) group.findActor("img");
                fifthSlot = img;
                Image levelBg = (Image) group.findActor("levelBg");
                sixthSlot = levelBg;
                Image ok = (Image) group.findActor("ok");
                seventhSlot = ok;
                break;
            // Binds four labels and five images, with nameLabel in eighthSlot and petHeadImg in
            // ninthSlot.
            default:
                Label addNumLabel = (Label) group.findActor("addNumLabel");
                firstSlot = addNumLabel;
                Label decrNumLabel = (Label) group.findActor("decrNumLabel");
                secondSlot = decrNumLabel;
                Label numLabel1 = (Label) group.findActor("numLabel");
                thirdSlot = numLabel1;
                Label nameLabel = (Label) group.findActor("nameLabel");
                eighthSlot = nameLabel;
                Image bg1 = (Image) group.findActor("bg");
                fourthSlot = bg1;
                Image cup = (Image) group.findActor("cup");
                fifthSlot = cup;
                Image headFrame = (Image) group.findActor("headFrame");
                sixthSlot = headFrame;
                Image headImg = (Image) group.findActor("headImg");
                seventhSlot = headImg;
                Image petHeadImg = (Image) group.findActor("petHeadImg");
                ninthSlot = petHeadImg;
                break;
        }
    }

    @Override
    public Object get() {
        Context context = (Context) ((ClockSupplier) firstSlot).get();
        EventStore eventStore = (EventStore) ((ClockSupplier) secondSlot).get();
        Clock clock = (Clock) ((ClockSupplier) thirdSlot).get();
        EventQueue eventQueue = (EventQueue) ((ClockSupplier) fourthSlot).get();

        Executor executor = (Executor) ((ClockSupplier) fifthSlot).get();
        EventEncoder eventEncoder = (EventEncoder) ((ClockSupplier) sixthSlot).get();
        // seventhSlot and eighthSlot both yield a SchedulingClock and are passed to EventHub in
        // that order, so swapping the suppliers swaps the two clocks.
        SchedulingClock schedulingClock = (SchedulingClock) ((ClockSupplier) seventhSlot).get();
        SchedulingClock schedulingClock1 = (SchedulingClock) ((ClockSupplier) eighthSlot).get();

        ClockConfig clockConfig = (ClockConfig) ((ClockSupplier) ninthSlot).get();

        return new EventHub(context, eventStore, clock, eventQueue, executor, eventEncoder, schedulingClock, schedulingClock1, clockConfig);
    }

    /**
     * Stores the nine suppliers in slot order without calling them; they are read only when get()
     * runs, so a null supplier fails there rather than here.
     */
    public ContextServiceProvider(ClockSupplier provider, ClockSupplier provider2, ClockSupplier provider3, ClockSupplier provider4, ClockSupplier provider5, ClockSupplier provider6, ClockSupplier provider7, ClockSupplier provider8, ClockSupplier provider9) {
        this.kind = 5;

        this.firstSlot = provider;
        this.secondSlot = provider2;
        this.thirdSlot = provider3;
        this.fourthSlot = provider4;
        this.fifthSlot = provider5;
        this.sixthSlot = provider6;
        this.seventhSlot = provider7;
        this.eighthSlot = provider8;
        this.ninthSlot = provider9;
    }

}
