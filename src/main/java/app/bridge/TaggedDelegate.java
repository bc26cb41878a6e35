/*
 * Routes callbacks from many interfaces through one class, with each instance built for one role.
 * A constructor stores the wrapped object in target and fixes a type code. Most methods cast
 * target to the one class they need, so they only work on an instance built with the matching
 * constructor. Three methods, zzb(Object), zza() and zza(Throwable), choose their branch by type.
 * Instances of type 1 or 5 keep a HashMap from AccessTokenAppIdPair to SessionEventsState behind
 * synchronized methods. The shared instance from getInstance holds settings preferences that
 * getPreferentialTimeLeft reads and writes.
 */
package app.bridge;

import app.util.MiscUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;

import game.element.LineMagic;
import game.element.MatchableElement;

import com.badlogic.gdx.Preferences;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.PersistedEvents;
import com.facebook.appevents.SessionEventsState;
import com.facebook.internal.AttributionIdentifiers;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig_ConfigValue;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.zzw;
import com.google.android.gms.ads.internal.util.zzaz;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.auth.zzl;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabz;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.internal.ads.ee;
import com.google.android.gms.internal.ads.mg;
import com.google.android.gms.internal.ads.pg;
import com.google.android.gms.internal.ads.zzamd;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbki;
import com.google.android.gms.internal.ads.zzbqz;
import com.google.android.gms.internal.ads.zzbuc;
import com.google.android.gms.internal.ads.zzbwp;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcno;
import com.google.android.gms.internal.ads.zzcpd;
import com.google.android.gms.internal.ads.zzcrf;
import com.google.android.gms.internal.ads.zzdmo;
import com.google.android.gms.internal.ads.zzdnj;
import com.google.android.gms.internal.ads.zzdvz;
import com.google.android.gms.internal.ads.zzedp;
import com.google.android.gms.internal.ads.zzeil;
import com.google.android.gms.internal.ads.zzejq;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzevx;
import com.google.android.gms.internal.ads.zzeww;
import com.google.android.gms.internal.ads.zzezc;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfau;
import com.google.android.gms.internal.ads.zzfbv;
import com.google.android.gms.internal.ads.zzfcg;
import com.google.android.gms.internal.ads.zzfch;
import com.google.android.gms.internal.ads.zzfio;
import com.google.android.gms.internal.ads.zzfjw;
import com.google.android.gms.internal.ads.zzfko;
import com.google.android.gms.internal.ads.zzfms;
import com.google.android.gms.internal.ads.zzfmt;
import com.google.android.gms.internal.ads.zzfnd;
import com.google.android.gms.internal.ads.zzfne;
import com.google.android.gms.internal.ads.zzfnf;
import com.google.android.gms.internal.ads.zzfng;
import com.google.android.gms.internal.ads.zzfni;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzfwb;
import com.google.android.gms.internal.ads.zzgdh;
import com.google.android.gms.internal.common.zzo;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.dispatch.AppContextHolder;

import app.level.LevelBoard;
import app.level.BoardElement;

import callback.DelegateListener;
import inject.ClockSupplier;
import view.ActiveViewListener;
import guard.CrashGuard;
import clock.SchedulingClock;
import lifecycle.LifecycleCallback;

/**
 * Multi-purpose callback adapter: {@link #type} tells which kind of object {@link #target}
 * holds and how each callback acts on it.
 */
@SuppressWarnings({"rawtypes", "SameParameterValue", "unchecked"})
public class TaggedDelegate implements DelegateListener, ClockSupplier, zzfng, zzfjw, ActiveViewListener, zabz, OnDelegateCreatedListener, zzamd, zzfko, InitializationCompleteCallback, zzfvn, zzbqz, zzeju, zzfcg, zzfmt {

    // Set on the first getInstance call and reused afterwards; it is built with type 0, so its
    // target is the settings preferences from the default branch of the int constructor.
    public static TaggedDelegate instance;

    // Held as Object and cast at each use, so a method called on an instance of the wrong type
    // fails with ClassCastException.
    public Object target;

    // Fixed at construction and read only by the switches in zzb(Object), zza() and
    // zza(Throwable); the other methods depend on the caller having used the matching constructor.
    public final int type;

    // Type 6: get() asks this supplier for the clock it puts in the scheduler config.
    public TaggedDelegate(ClockSupplier target) {
        type = 6;
        this.target = target;
    }

    public TaggedDelegate(Activity target) {
        type = 3;
        this.target = target;
    }

    public TaggedDelegate(LevelBoard target) {
        type = 4;
        this.target = target;
    }

    // Type 24: both zza(zzfch) and zzb(zzfbv) view this target as a zzevx, so it must also be one.
    public TaggedDelegate(zzeww target) {
        type = 24;
        this.target = target;
    }

    // Type 12: zza_4 returns this file unchanged.
    public TaggedDelegate(File target) {
        type = 12;
        this.target = target;
    }

    // Type 13: zza(File) forwards its checks to this target.
    public TaggedDelegate(zzfio target) {
        type = 13;
        this.target = target;
    }

    // Type 14: both initialization callbacks forward to this target.
    public TaggedDelegate(zzbki target) {
        type = 14;
        this.target = target;
    }

    // Type 15: zzb(Object) and zza(Throwable) both remove this target from zzbwp.l, so the entry
    // goes on success and on failure alike.
    public TaggedDelegate(zzfwb target) {
        type = 15;
        this.target = target;
    }

    public TaggedDelegate(zzcno target) {
        type = 17;
        this.target = target;
    }

    // Type 18: zzc(), zzb() and zza(int, int, int, int) act on this target's fields.
    public TaggedDelegate(zzdnj target) {
        type = 18;
        this.target = target;
    }

    public TaggedDelegate(zzdvz target) {
        type = 19;
        this.target = target;
    }

    public TaggedDelegate(zzbuc target) {
        type = 20;
        this.target = target;
    }

    // Type 21: only the default branch of zza(Throwable) reads this target; zzb(Object) for type
    // 21 uses only its argument.
    public TaggedDelegate(zzedp target) {
        type = 21;
        this.target = target;
    }

    // Type 22: zzb(Object) replaces field l under this target's lock, and zza() clears it.
    public TaggedDelegate(zzeil target) {
        type = 22;
        this.target = target;
    }

    public TaggedDelegate(zzejq target) {
        type = 23;
        this.target = target;
    }

    // Type 25: has no case of its own and reaches the default branches of zzb(Object) and zza(),
    // which cast target to zzezc.
    public TaggedDelegate(zzezc target) {
        type = 25;
        this.target = target;
    }

    // Type 26: zzd, zzc(zzfni), zza(zzfni) and zzb(zzfms) all use this target.
    public TaggedDelegate(pg target) {
        type = 26;
        this.target = target;
    }

    public TaggedDelegate(zzgdh target) {
        type = 27;
        this.target = target;
    }

    public TaggedDelegate(zzo target) {
        type = 28;
        this.target = target;
    }

    // Types 1 and 5 get an empty HashMap, which the event-state methods need. Types 2 and 29 leave
    // target null. Type 16 stores a label that zza(Throwable) passes along with the error. Any
    // other code, including the 0 used by getInstance, stores UserData's settings preferences.
    public TaggedDelegate(int type) {
        this.type = type;
        switch (type) {
            case 1, 5 -> target = new HashMap<>();
            case 2 -> {
            }
            case 16 -> target = "ActiveViewListener.callActiveViewJs";
            case 29 -> {
            }
            default -> target = UserData.getInstance().settingsPrefs;
        }
    }

    // Synchronized on the class, so concurrent first calls still create only one instance.
    public static synchronized TaggedDelegate getInstance() {
        if (instance == null) instance = new TaggedDelegate(0);
        return instance;
    }

    // For each key, fetches or creates its SessionEventsState and appends that key's events in
    // list order. A key whose state cannot be created is skipped with its events. Re-entering the
    // synchronized getOrCreateAppEventsLogger from here is allowed, because Java monitors are
    // reentrant.
    public synchronized void addPersistedEvents(PersistedEvents persistedEvents) {
        for (Map.Entry<AccessTokenAppIdPair, List<AppEvent>> entry : persistedEvents.entrySet()) {
            SessionEventsState logger = getOrCreateAppEventsLogger(entry.getKey());
            if (logger == null) {
                continue;
            }
            for(AppEvent event: entry.getValue()) {
                logger.addEvent(event);
            }
        }
    }

    // Needs nothing from target, so it works on an instance of any type: the element must pass
    // LevelBoard.isSelectable and be either a MatchableElement or a LineMagic.
    public boolean isEligible(BoardElement item) {
        return LevelBoard.isSelectable(item) && (item instanceof MatchableElement || item instanceof LineMagic);
    }

    // Returns null for an unknown key; needs a Map target, so only types 1 and 5 can use it.
    public synchronized SessionEventsState getAppEventsLogger(AccessTokenAppIdPair accessTokenAppIdPair) {
        return (SessionEventsState) ((Map) target).get(accessTokenAppIdPair);
    }

    // Sums the accumulatedEvents sizes over all stored states. A state that CrashGuard flags, or
    // whose read throws, counts as zero and does not stop the sum. Example: states holding 2 and 5
    // events plus one flagged state give 7.
    public synchronized int countEvents() {
        int count = 0;
        for (SessionEventsState logger : ((Map<AccessTokenAppIdPair, SessionEventsState>) target).values()) {
            int size;
            // Pending event count, read under the state's lock and through the crash shield
            synchronized (logger) {
                if (CrashGuard.isObjectCrashing(logger)) {
                    size = 0;
                } else {
                    try {
                        size = logger.accumulatedEvents.size();
                    } catch (Throwable e) {
                        CrashGuard.handleThrowable(e, logger);
                        // Zero lets the loop go on to the remaining states after a failure.
                        size = 0;
                    }
                }
            }
            count += size;
        }
        return count;
    }

    // Treats "preferentialTime" as a deadline in epoch milliseconds. When it is unset (0) or
    // already past, a new deadline 86,400,000 ms (24 hours) ahead is stored. Example: a deadline
    // one hour ahead yields about 3,600,000 ms formatted; a deadline passed by 5 ms is reset and
    // yields about 86,400,000. Needs a Preferences target, as getInstance provides.
    public String getPreferentialTimeLeft() {
        long time = MiscUtils.getLong((Preferences) target, "preferentialTime", 0L);
        if (time == 0 || time - System.currentTimeMillis() <= 0) {
            time = System.currentTimeMillis() + 86400000;
            MiscUtils.putLong((Preferences) target, "preferentialTime", time, true);
        }

        // Reads the clock again, so the result can fall a few milliseconds short of the stored
        // difference.
        return MiscUtils.formatDuration(time - System.currentTimeMillis());
    }

    // Returns the stored state when present. Otherwise it builds one from the application
    // context's attribution identifiers and the anonymous device GUID. It returns null when no
    // identifiers are available.
    public synchronized SessionEventsState getOrCreateAppEventsLogger(AccessTokenAppIdPair accessTokenAppIdPair) {
        SessionEventsState accountKitLoggerImpl = getAppEventsLogger(accessTokenAppIdPair);
        if (accountKitLoggerImpl == null) {
            Context appContext = AppContextHolder.getApplicationContext();
            AttributionIdentifiers attributionIdentifiers = AttributionIdentifiers.getAttributionIdentifiers(appContext);
            if (attributionIdentifiers != null) {
                accountKitLoggerImpl = new SessionEventsState(attributionIdentifiers, AppEventsLogger.Companion.getAnonymousAppDeviceGUID(appContext));
            }
        }
        // Nothing is stored in this case, so a later call for the same key tries creation again.
        if (accountKitLoggerImpl == null) {
            return null;
        }

        ((Map) target).put(accessTokenAppIdPair, accountKitLoggerImpl);
        return accountKitLoggerImpl;
    }

    // Returns the HashMap's live key view rather than a copy, so it reflects later additions;
    // iterating it happens outside this method's lock.
    public synchronized Set<AccessTokenAppIdPair> getAccessTokenKeys() {
        return ((java.util.Map<AccessTokenAppIdPair, SessionEventsState>) target).keySet();
    }

    // Builds the scheduler config from the clock that the type-6 target supplies. DEFAULT gets
    // 30000 and 86400000, HIGHEST gets 1000 and 86400000, and VERY_LOW gets 86400000 twice plus
    // the DEVICE_IDLE flag, each pair passed to the builder's b and c in that order.
    @Override
    public Object get() {
        SchedulingClock clock = (SchedulingClock) ((ClockSupplier) target).get();

        // Each Priority constant needs an entry here, or the check further down throws.
        Map<Priority, SchedulerConfig.ConfigValue> configMap = new HashMap<>();
        configMap.put(
                Priority.DEFAULT,
                SchedulerConfig.ConfigValue.builder()
                        .b(30000L)
                        .c(86400000L)
                        .build());
        configMap.put(
                Priority.HIGHEST,
                SchedulerConfig.ConfigValue.builder()
                        .b(1000L)
                        .c(86400000L)
                        .build());

        // VERY_LOW is built step by step because its flags are set directly on the builder's field
        // after a cast. The cast assumes builder() returns the AutoValue builder class and fails
        // otherwise.
        SchedulerConfig.ConfigValue.Builder veryLowBuilder = SchedulerConfig.ConfigValue.builder();
        veryLowBuilder.b(86400000L);
        veryLowBuilder.c(86400000L);
        // A one-element set, wrapped so it cannot be modified afterwards.
        Set<SchedulerConfig.Flag> flags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(SchedulerConfig.Flag.DEVICE_IDLE)));
        AutoValue_SchedulerConfig_ConfigValue.Builder flagsBuilder = (AutoValue_SchedulerConfig_ConfigValue.Builder) veryLowBuilder;
        Objects.requireNonNull(flags, "Null flags");
        flagsBuilder.flags = flags;
        configMap.put(Priority.VERY_LOW, flagsBuilder.build());

        // The clock is only checked once the configs are built, and a null clock throws
        // NullPointerException with this message.
        Objects.requireNonNull(clock, "missing required property: clock");
        // Passes only when the three keys put above equal the number of Priority constants; a
        // constant with no entry makes this throw.
        if (configMap.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap<>();
        return new AutoValue_SchedulerConfig(clock, configMap);
    }

    // Needs a type-11 target. It first stores the delegate in helper.a, because each
    // LifecycleCallback taken from helper.c runs with helper.a. The callbacks run in iteration
    // order. Afterwards c is emptied and b set to null, so queued callbacks run once.
    @Override
    public void onDelegateCreated(LifecycleDelegate delegate) {
        DeferredLifecycleHelper helper = (DeferredLifecycleHelper) target;
        helper.a = delegate;
        Iterator iterator = helper.c.iterator();
        while (iterator.hasNext()) {
            ((LifecycleCallback) iterator.next()).run(((DeferredLifecycleHelper) target).a);
        }
        ((DeferredLifecycleHelper) target).c.clear();
        ((DeferredLifecycleHelper) target).b = null;
    }

    // A RemoteException from the target is logged through zzbzt.zzh with an empty message and not
    // rethrown; onInitializationSucceeded does the same.
    @Override
    public void onInitializationFailed(String msg) {
        try {
            ((zzbki) target).zze(msg);
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }

    @Override
    public void onInitializationSucceeded() {
        try {
            ((zzbki) target).zzf();
        } catch (RemoteException e2) {
            zzbzt.zzh("", e2);
        }
    }

    // Needs a type-10 target. It holds the target's lock p while storing the result in m and
    // calling the static f. The finally block releases p even when f throws.
    @Override // com.google.android.gms.common.api.internal.zabz
    public void zaa(ConnectionResult connectionResult) {
        ((com.google.android.gms.common.api.internal.a_2) target).p.lock();
        try {
            ((com.google.android.gms.common.api.internal.a_2) target).m = connectionResult;
            com.google.android.gms.common.api.internal.a_2.f(((com.google.android.gms.common.api.internal.a_2) target));
        } finally {
            ((com.google.android.gms.common.api.internal.a_2) target).p.unlock();
        }
    }

    // Under lock p, an absent l takes the given bundle as-is, which may be null. An existing l
    // absorbs the new keys, and colliding keys are overwritten. Example: l holding x, given x and
    // y, ends with the given x and y. Then m is set to success and f runs.
    @Override // com.google.android.gms.common.api.internal.zabz
    public void zab(Bundle bundle) {
        ((com.google.android.gms.common.api.internal.a_2) target).p.lock();
        try {
            com.google.android.gms.common.api.internal.a_2 client = ((com.google.android.gms.common.api.internal.a_2) target);
            Bundle existing = client.l;
            if (existing == null) {
                client.l = bundle;
            } else if (bundle != null) {
                existing.putAll(bundle);
            }
            ((com.google.android.gms.common.api.internal.a_2) target).m = ConnectionResult.RESULT_SUCCESS;
            com.google.android.gms.common.api.internal.a_2.f((com.google.android.gms.common.api.internal.a_2) target);


        } finally {
            ((com.google.android.gms.common.api.internal.a_2) target).p.unlock();
        }
    }

    // When o is false and n is a successful result, sets o and reports the suspension to h.
    // Otherwise it clears o, n and m and forwards i and z to e. Example: a first call with a
    // successful n sets o. A second call then sees o set and takes the forwarding path.
    @Override // com.google.android.gms.common.api.internal.zabz
    public void zac(int i, boolean z) {
        ((com.google.android.gms.common.api.internal.a_2) target).p.lock();
        try {
            com.google.android.gms.common.api.internal.a_2 client = ((com.google.android.gms.common.api.internal.a_2) target);
            ConnectionResult result;
            // Short-circuiting means result is only assigned when o is false.
            if (client.o || (result = client.n) == null || !result.isSuccess()) {
                ((com.google.android.gms.common.api.internal.a_2) target).o = false;
                ((com.google.android.gms.common.api.internal.a_2) target).e.zac(i, z);
                ((com.google.android.gms.common.api.internal.a_2) target).n = null;
                ((com.google.android.gms.common.api.internal.a_2) target).m = null;
                return;
            }
            ((com.google.android.gms.common.api.internal.a_2) target).o = true;
            ((com.google.android.gms.common.api.internal.a_2) target).h.onConnectionSuspended(i);
        } finally {
            ((com.google.android.gms.common.api.internal.a_2) target).p.unlock();
        }
    }

    // Unpacks the request as an ee and passes its b, its a and a null third argument to the
    // target's zzb.
    @Override
    public zzfwb zza(zzfch request) {
        return ((zzevx) (zzeww) target).zzb(((ee) request).b, (((ee) request).a), null);
    }

    // Handles a success: obj's class depends on type. Type 16 ignores it. Types without a case,
    // including 25, reach the default branch, which needs a zzezc target and a zzdmo argument.
    @Override
    public void zzb(Object obj) {
        switch (type) {
            case 15:
                zzbwp.l.remove((zzfwb) target);
                break;
            case 16:
                break;
            case 17:
                // Type 17 expects a String. The last argument is 2 when zzt.zzo().zzx accepts the
                // target's c, else 1.
                String str = (String) obj;
                ((zzcno) target).k.zzc(((zzcno) target).j.zzd(((zzcno) target).h, ((zzcno) target).i, false, "", str, ((zzcno) target).i.zzc), zzt.zzo().zzx(((zzcno) target).c) ? 2 : 1);
                break;
            case 19:
                ((zzdvz) target).c.zzb((zzezr) obj);
                break;
            case 21:
                ((zzcpd) obj).zzj();
                break;
            case 20:
                try {
                    ((zzbuc) target).zzf((ParcelFileDescriptor) obj);
                } catch (RemoteException e2) {
                    zze.zzb("Service can't call client", e2);
                }
                break;
            case 22:
                zzcpd ad = (zzcpd) obj;
                // The target's lock keeps the swap atomic with zza(), which clears l. The previous
                // l gets zzb before it is replaced, and the new one gets zzj.
                synchronized (((zzeil) target)) {
                    if (((zzeil) target).l != null) {
                        ((zzeil) target).l.zzb();
                    }
                    ((zzeil) target).l = ad;
                    ((zzeil) target).l.zzj();
                }
                break;
            case 23:
                // Stores the result's zzl() in the target's c before calling zzj on the result,
                // both under the target's lock.
                synchronized ((zzejq) target) {
                    ((zzejq) target).c = ((zzcrf) obj).zzl();
                    ((zzcrf) obj).zzj();
                }
                break;
            default:
                // Stores the ad in g. When the zzbbk.zzdh setting read through zzba.zzc() is true,
                // it copies the target's f into the ad's zzd().zza before calling zzj.
                zzdmo loadedAd = (zzdmo) obj;
                synchronized ((zzezc) target) {
                    ((zzezc) target).g = loadedAd;
                    if (((Boolean) zzba.zzc().zzb(zzbbk.zzdh)).booleanValue()) {
                        loadedAd.zzd().zza = ((zzezc) target).f;
                    }
                    ((zzezc) target).g.zzj();
                }
        }
    }

    @Override
    public void zzc() {
        zzdnj listener = (zzdnj) target;
        listener.m.zza();
    }

    // Three outcomes. With no service.a it only logs, and callback is never called. A request
    // whose zzg() is null makes it log and call callback with a zzfnf built with 8160. Otherwise
    // an mg wrapping the service, a new TaskCompletionSource, the request and callback goes to
    // service.a.zzs along with the same source.
    @Override
    public void zzd(zzfnd request, zzfng callback) {
        pg service = (pg) target;
        if (service.a == null) {
            pg.c.zza("error: %s", "Play Store not found.");
        } else if (request.zzg() == null) {
            pg.c.zza("Failed to convert OverlayDisplayShowRequest when to create a new session: appId cannot be null.");
            zzfne builder = zzfnf.zzc();
            builder.zzb(8160);
            callback.zza(builder.zzc());
        } else {
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            service.a.zzs(new mg(service, taskCompletionSource, request, callback, taskCompletionSource), taskCompletionSource);
        }
    }

    // The four arguments are ignored; only the target's c.zzc() is called.
    @Override
    public void zza(int i, int i2, int i3, int i4) {
        ((zzdnj) target).c.zzc();
    }

    // Type 7: zza(zzfnf) reads and updates this target.
    public TaggedDelegate(zzw target) {
        type = 7;
        this.target = target;
    }

    // Type 8: zza(int, long) and zzb(int, long, String) report through this target's j.
    public TaggedDelegate(zzi target) {
        type = 8;
        this.target = target;
    }

    // Type 9: zza(IBinder) sends this request.
    public TaggedDelegate(AccountChangeEventsRequest target) {
        type = 9;
        this.target = target;
    }

    // Type 10: zaa, zab and zac all act on this target under its lock p.
    public TaggedDelegate(com.google.android.gms.common.api.internal.a_2 target) {
        type = 10;
        this.target = target;
    }

    // Sends the type-9 request through the interface from zze.zzb(iBinder). The response goes to
    // zzl.d before its events are returned. RemoteException and IOException reach the caller.
    @Override
    public Object zza(IBinder iBinder) throws RemoteException, IOException {
        AccountChangeEventsResponse response = com.google.android.gms.internal.auth.zze.zzb(iBinder)
                .zzh((AccountChangeEventsRequest) target);
        zzl.d(response);
        return response.getEvents();
    }

    // Differs from zza(zzfni, zzfng) only in passing 1 instead of 2 to the target's a.
    @Override
    public void zzc(zzfni request, zzfng callback) {
        ((pg) target).a(request, callback, 1);
    }

    public TaggedDelegate(DeferredLifecycleHelper target) {
        type = 11;
        this.target = target;
    }

    // Type 22 clears l under the target's lock. Type 23 only takes and releases its lock. Any
    // other type must hold a zzezc and has its g cleared.
    @Override
    public void zza() {
        switch (type) {
            case 22:
            synchronized ((zzeil) target) {
                ((zzeil) target).l = null;
            }
            break;
            case 23:
                synchronized ((zzejq) target) {
                }
                break;
            default:
                synchronized ((zzezc) target) {
                    ((zzezc) target).g = null;
                }
        }
    }

    // Needs a type-7 target. A non-empty info.zzb() is stored in the overlay's field a unless the
    // zzbbk.zzjN setting is true. Then info.zza() picks the action, and unlisted codes do nothing.
    @Override
    public void zza(zzfnf info) {
        zzw overlay = (zzw) target;
        // Throws NullPointerException here when target is null, before any field is touched.
        overlay.getClass();
        if (!TextUtils.isEmpty(info.zzb()) && !((Boolean) zzba.zzc().zzb(zzbbk.zzjN)).booleanValue()) {
            overlay.a = info.zzb();
        }
        switch (info.zza()) {
            case 8152:
                overlay.a("onLMDOverlayOpened");
                break;
            case 8153:
                overlay.a("onLMDOverlayClicked");
                break;
            case 8155:
                overlay.a("onLMDOverlayClose");
                break;
            case 8157:
                overlay.a = null;
                overlay.b = null;
                overlay.e = false;
                break;
            case 8160:
            case 8161:
            case 8162:
                // Example: code 8161 calls the overlay's b with {"error": "8161"}; 8160 is also
                // the code zzd reports when appId is missing.
                HashMap hashMap = new HashMap();
                hashMap.put("error", String.valueOf(info.zza()));
                overlay.b("onLMDOverlayFailedToOpen", hashMap);
                break;
            default:
        }
    }

    @Override
    public void zza(zzfni request, zzfng callback) {
        ((pg) target).a(request, callback, 2);
    }

    // Reports now minus timeSpent, so timeSpent is taken as a start time in milliseconds. Example:
    // a start 250 ms ago sends 250.
    @Override
    public void zza(int source, long timeSpent) {
        ((zzi) target).j.zzd(source, System.currentTimeMillis() - timeSpent);
    }

    // Handles a failure by type. Type 20 sends the converted error to the zzbuc and logs a
    // RemoteException. Type 15 removes its entry. Type 16 reports with its label. Types 17 and 19
    // ignore it. Others need a zzedp target.
    @Override
    public void zza(Throwable throwable) {
        switch (type) {
            case 20:
                try {
                    ((zzbuc) target).zze(zzaz.zzb((Throwable) throwable));
                } catch (RemoteException e2) {
                    zze.zzb("Service can't call client", e2);
                }
                break;
            case 15:
                zzbwp.l.remove((zzfwb) target);
                break;
            case 16:
                zzt.zzo().zzt((Throwable) throwable, (String) target);
                break;
            case 17:
            case 19:
                break;
            default:
                // Maps the throwable to an error through the target's a. The error goes to the
                // target's d, and zzfau.zzb then gets error.zza with the label
                // "DelayedBannerAd.onFailure".
                com.google.android.gms.ads.internal.client.zze error = ((zzedp) target).a.zzd().zza(throwable);
                ((zzedp) target).d.zza(error);
                zzfau.zzb(error.zza, throwable, "DelayedBannerAd.onFailure");
        }
    }

    // A GeneralSecurityException becomes false; other unchecked exceptions still reach the caller.
    @Override
    public boolean zza(File file) {
        try {
            return ((zzfio) target).zza(file);
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    // Counterpart of zza(int, int, int, int): this one calls c.zza() on the same zzdnj.
    @Override
    public void zzb() {
        ((zzdnj) target).c.zza();
    }

    // Computes the same now-minus-start span as zza(int, long) and adds the message.
    @Override
    public void zzb(int source, long timeSpent, String message) {
        ((zzi) target).j.zze(source, System.currentTimeMillis() - timeSpent, message);
    }

    // Returns nothing: the result of the target's zza() is written into the argument's zza field.
    @Override
    public void zzb(zzfbv userInfo) {
        userInfo.zza = ((zzevx) (zzeww) target).zza();
    }

    // Same path as zzd without its appId check, so every request goes to service.a when it is
    // present.
    @Override
    public void zzb(zzfms request, zzfng callback) {
        pg service = (pg) target;
        if (service.a == null) {
            pg.c.zza("error: %s", "Play Store not found.");
        } else {
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            service.a.zzs(new mg(service, taskCompletionSource, request, callback, taskCompletionSource), taskCompletionSource);
        }
    }

    // Needs a type-12 instance; any other target fails the cast.
    @Override
    public File zza_4() {
        return (File) target;
    }
}
