/*
 * The object plays one of two roles, set by the mode fixed at construction. In modes 0 to 3, bind
 * fills the eight untyped slots with actors looked up by name in a scene2d group. In modes 4 and
 * 5, the slots hold collaborators: the eight-source constructor sets up zza, zzb and zzc, and each
 * of those starts from baseParams and adds keys from one or two more slots. The component
 * constructor chains providers from the component's fields into slot8, which zza_3 reads. Every
 * slot is typed Object, so each reader casts, and a slot must hold the type its reader expects or
 * the cast throws ClassCastException.
 */
package app.ui.views;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.zzaol;
import com.google.android.gms.internal.ads.zzaqu;
import com.google.android.gms.internal.ads.zzarj;
import com.google.android.gms.internal.ads.zzark;
import com.google.android.gms.internal.ads.zzars;
import com.google.android.gms.internal.ads.zzary;
import com.google.android.gms.internal.ads.zzasa;
import com.google.android.gms.internal.ads.zzcja;
import com.google.android.gms.internal.ads.zzeug;
import com.google.android.gms.internal.ads.zzeve;
import com.google.android.gms.internal.ads.zzevg;
import com.google.android.gms.internal.ads.zzevl;
import com.google.android.gms.internal.ads.zzevm;
import com.google.android.gms.internal.ads.zzewy;
import com.google.android.gms.internal.ads.zzfac;
import com.google.android.gms.internal.ads.zzfiv;
import com.google.android.gms.internal.ads.zzfjm;
import com.google.android.gms.internal.ads.zzfks;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgwb;

import app.ui.DisableableButton;
import app.ui.IconButton;
import app.ui.SpineActor;

import java.util.HashMap;
import java.util.Map;

// The slots hold popup actors (modes 0-3), signal sources (mode 4) or providers (mode 5).
public class AnalyticsReporter implements zzfks, zzeug {
    /**
     * Fixed for the object's life: the int constructor stores any value, the eight-source
     * constructor sets 4 and the component constructor sets 5.
     */
    public final int mode;

    /**
     * Leaves every slot null until bind runs. Modes 0 to 2 have their own bind cases, and every
     * other value, 3 included, takes the default layout.
     */
    public AnalyticsReporter(int mode) {
        this.mode = mode;
    }

    /**
     * Untyped so one set of fields can serve every mode; what each slot holds depends on the mode
     * and, for actor modes, on which bind case ran.
     */
    public Object slot1;
    public Object slot2;
    public Object slot3;
    public Object slot4;
    public Object slot5;
    public Object slot6;
    public Object slot7;
    public Object slot8;

    /**
     * The readers cast slot1, slot2 and slot4 without a null check, so those three must be
     * non-null before any map is built. slot3, slot5, slot6, slot7 and slot8 may be null, which
     * only drops their keys.
     */
    public AnalyticsReporter(zzfiv appInfo, zzfjm deviceSignals, zzary touchTimes, zzark userPresence, zzaqu networkInfo, zzasa visibilityInfo, zzars touchStats, zzarj viewState) {
        mode = 4;
        slot1 = appInfo;
        slot2 = deviceSignals;
        slot3 = touchTimes;
        slot4 = userPresence;
        slot5 = networkInfo;
        slot6 = visibilityInfo;
        slot7 = touchStats;
        slot8 = viewState;
    }

    /**
     * findActor returns null when no descendant has the name, so a missing actor leaves its slot
     * null, while an actor of another class throws ClassCastException at the cast. Slots a case
     * does not name keep their earlier value.
     */
    public void bind(Group group) {
        switch (mode) {
            case 0:
                slot1 = (Label) group.findActor("numLabel");
                slot2 = (Label) group.findActor("infoLabel");
                slot3 = (Group) group.findActor("numGroup");
                slot4 = (IconButton) group.findActor("buy");
                slot5 = (Image) group.findActor("boosterImg");
                slot6 = (Image) group.findActor("itemBg");
                slot7 = (Image) group.findActor("numBg");
                slot8 = (Image) group.findActor("off");
                break;
            case 1:
                slot1 = (Label) group.findActor("levelLabel");
                slot2 = (Label) group.findActor("nameLabel");
                slot3 = (Group) group.findActor("levelGroup");
                slot5 = (Image) group.findActor("bg");
                slot6 = (Image) group.findActor("img");
                slot7 = (Image) group.findActor("levelBg");
                slot8 = (Image) group.findActor("tagImg");
                slot4 = (ImageButton) group.findActor("lock");
                break;
            case 2:
                slot2 = (ImageButton) group.findActor("close");
                slot3 = (ImageButton) group.findActor("leaderboard");
                slot4 = (ImageButton) group.findActor("next");
                slot5 = (ImageButton) group.findActor("prev");
                slot6 = (DisableableButton) group.findActor("buy");
                slot7 = (DisableableButton) group.findActor("play");
                slot1 = (Label) group.findActor("label_help_info");
                slot8 = (SpineActor) group.findActor("spine");
                break;
            // slot3 gets the first content group and slot2 the second, so slot numbers do not
            // follow the numbers in the names.
            default:
                slot3 = (Group) group.findActor("contentGroup1");
                slot2 = (Group) group.findActor("contentGroup2");
                slot4 = (Group) group.findActor("contentGroup3");
                slot5 = (Group) group.findActor("contentGroup4");
                slot6 = (ImageButton) group.findActor("close");
                slot7 = (DisableableButton) group.findActor("cancel");
                slot1 = (Label) group.findActor("titleLabel");
                slot8 = (SpineActor) group.findActor("spine");
                break;
        }
    }

    // Parameters shared by all signal maps.
    public Map baseParams() {
        // A new map on each call, so zza, zzb and zzc can add their own keys without affecting one
        // another's results.
        HashMap map = new HashMap<>();
        // Calls zzb() on the slot2 source, while zzb below separately calls zza() on the same
        // source.
        zzaol info = ((zzfjm) slot2).zzb();
        map.put("v", ((zzfiv) slot1).zzb());
        map.put("gms", ((zzfiv) slot1).zzc());
        map.put("int", info.zzh());
        map.put("up", ((zzark) slot4).a);
        // A fresh Throwable captures the call stack at the moment this map is built; it is stored
        // as a value, not thrown.
        map.put("t", new Throwable());
        zzars touchStats = (zzars) slot7;
        // The eight touch keys are added together or not at all, depending only on whether slot7
        // is set.
        if (touchStats != null) {
            map.put("tcq", touchStats.zzc());
            map.put("tpq", ((zzars) slot7).zzg());
            map.put("tcv", ((zzars) slot7).zzd());
            map.put("tpv", ((zzars) slot7).zzh());
            map.put("tchv", ((zzars) slot7).zzb());
            map.put("tphv", ((zzars) slot7).zzf());
            map.put("tcc", ((zzars) slot7).zza());
            map.put("tpc", ((zzars) slot7).zze());
        }
        return map;
    }

    @Override
    public zzevl zza_3() {
        // Reads slot8 as the provider the component constructor builds, so this serves mode-5
        // objects; on the eight-source path, slot8 holds the zzarj source instead.
        return (zzevl) ((zzgwb) slot8).zzb();
    }

    @Override
    public Map zzb() {
        Map map = baseParams();
        zzaol info = ((zzfjm) slot2).zza();
        map.put("gai", ((zzfiv) slot1).zzd());
        map.put("did", info.zzg());
        // Stores one less than zzal(): a result of 1 is stored as 0, and 3 as 2.
        map.put("dst", info.zzal() - 1);
        map.put("doo", info.zzai());
        zzaqu networkInfo = (zzaqu) slot5;
        // When slot5 is null the nt key is left out entirely rather than mapped to null; the same
        // holds for vs and vf with slot6.
        if (networkInfo != null) {
            map.put("nt", networkInfo.zza());
        }
        zzasa visibilityInfo = (zzasa) slot6;
        if (visibilityInfo != null) {
            map.put("vs", visibilityInfo.zzc());
            map.put("vf", ((zzasa) slot6).zzb());
        }
        return map;
    }

    @Override
    public Map zzc() {
        Map map = baseParams();
        // On the eight-source path slot8 is the viewState argument, so vst appears only when that
        // argument was non-null.
        zzarj viewState = (zzarj) slot8;
        if (viewState != null) {
            map.put("vst", viewState.zza());
        }
        return map;
    }

    // Wires the providers from the component's bindings.
    public AnalyticsReporter(q9_2 component, Context context, String value, zzcja extra) {
        // slot2 points back at this object. The remaining slots are filled in this order because
        // each later provider is built from earlier ones.
        mode = 5;
        slot2 = this;
        slot1 = component;
        slot3 = zzgvp.zza(context);
        slot4 = zzgvp.zza(value);
        zzgwb contextProvider = (zzgwb) slot3;
        q9_2 graph = (q9_2) slot1;
        zzgwb sourceProvider = graph.F0;
        zzgwb extraSourceProvider = graph.G0;
        // Must be set before the zzevg provider below, which reads it back from slot5.
        slot5 = new zzewy(contextProvider, sourceProvider, extraSourceProvider);
        zzgwb sharedSourceProvider = graph.F0;
        // One object shared three ways: it goes into slot6, into the zzevg provider, and, read
        // back from slot6, into the zzevm provider.
        zzgwb cachedProvider = zzgvn.zzc(new zzeve(sharedSourceProvider));
        slot6 = cachedProvider;
        zzgwb contextProvider2 = (zzgwb) slot3;
        q9_2 graph2 = (q9_2) slot1;
        zzgwb firstGraphProvider = graph2.q;
        zzgwb secondGraphProvider = graph2.V;
        zzgwb loaderProvider = (zzgwb) slot5;
        zzfac factory = zzfac.zza();
        zzgwb thirdGraphProvider = graph2.j;
        // The result goes into slot7 and is also passed straight into the zzevm provider, so slot8
        // ends up depending on every earlier slot except slot2.
        zzgwb signalsProvider = zzgvn.zzc(new zzevg(contextProvider2, firstGraphProvider, secondGraphProvider, loaderProvider, cachedProvider, factory, thirdGraphProvider));
        slot7 = signalsProvider;
        q9_2 graph3 = (q9_2) slot1;
        zzgwb secondGraphProvider2 = graph3.V;
        zzgwb contextProvider3 = (zzgwb) slot3;
        zzgwb valueProvider = (zzgwb) slot4;
        zzgwb cachedProvider2 = (zzgwb) slot6;
        zzgwb thirdGraphProvider2 = graph3.j;
        zzgwb fourthGraphProvider = graph3.a0;
        slot8 = zzgvn.zzc(new zzevm(secondGraphProvider2, contextProvider3, valueProvider, signalsProvider, cachedProvider2, thirdGraphProvider2, fourthGraphProvider));
    }

    @Override
    public Map zza() {
        Map map = baseParams();
        // On the eight-source path slot3 is the touchTimes argument; lts is added only when it is
        // non-null.
        zzary touchTimes = (zzary) slot3;
        if (touchTimes != null) {
            map.put("lts", touchTimes.zza());
        }
        return map;
    }
}
