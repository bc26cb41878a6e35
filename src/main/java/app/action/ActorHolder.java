/*
 * Serves as one holder class whose four Object fields mean different things depending on mode,
 * which each constructor fixes. Modes 1 to 5 hold four actors that bindActors looks up by name in
 * a scene2d Group. Mode 6 maps cache keys to waiting requests, so only one request per key is sent
 * at a time. Mode 7 collects a context, key and config through chained setters and builds a
 * PuzzleBinder; mode 8 asks an adapter to show content by format; mode 9 sizes two flag arrays
 * from its source. Each method casts the fields to one mode's types, so callers must match methods
 * to mode.
 */
package app.action;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.zzaku;
import com.google.android.gms.internal.ads.zzakz;
import com.google.android.gms.internal.ads.zzali;
import com.google.android.gms.internal.ads.zzalu;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbpv;
import com.google.android.gms.internal.ads.zzcvv;
import com.google.android.gms.internal.ads.zzcwa;
import com.google.android.gms.internal.ads.zzdex;
import com.google.android.gms.internal.ads.zzdey;
import com.google.android.gms.internal.ads.zzevt;
import com.google.android.gms.internal.ads.zzevu;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzvk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;

import app.ui.views.PuzzleBinder;

import app.ui.DisableableButton;
import app.ui.IconButton;
import app.ui.SpineActor;

/**多种用途共用的持有者，字段的含义由 mode 决定*/
public class ActorHolder implements zzevt, zzdey {

    /**
     * Fixed at construction; bindActors branches on it, while the other methods rely on a
     * particular value without checking it.
     */
    public final int mode;

    public Object primary;

    public Object secondary;

    public Object tertiary;

    public Object quaternary;

    /**
     * Mode 7: primary holds the component that zzd later hands to PuzzleBinder; the other fields
     * stay null until zza, zzb and zzc fill them.
     */
    public ActorHolder(q9_2 component) {
        this.mode = 7;
        this.primary = component;
    }

    /**
     * Mode 6: primary maps cache keys to waiting lists, secondary is the owner whose zzb runs when
     * queueing fails, tertiary is the queue waiting requests are resent on, and quaternary holds
     * the listener.
     */
    public ActorHolder(zzaku owner, BlockingQueue blockingQueue, zzakz listener) {
        this.mode = 6;
        this.primary = new HashMap();
        this.quaternary = listener;
        this.secondary = owner;
        this.tertiary = blockingQueue;
    }

    public ActorHolder(int i) {
        this.mode = i;
        // 模式 1~5 的字段由 bindActors 填充，其余模式使用四个映射表
        if (i < 1 || i > 5) {
            this.primary = new HashMap();
            this.secondary = new HashMap();
            this.tertiary = new HashMap();
            this.quaternary = new HashMap();
        }
    }

    /**
     * Each lookup is cast to the expected widget type, so an actor with the right name but a
     * different class throws ClassCastException, while a missing name leaves the field null. Mode
     * 5 and any mode without its own case use the default names.
     */
    public void bindActors(Group group) {
        switch (this.mode) {
            case 1:
                this.primary = (Label) (group.findActor("numLabel"));
                this.secondary = (IconButton) group.findActor("watchAd");
                this.tertiary = (IconButton) group.findActor("buy");
                this.quaternary = (Image) group.findActor("img");
                return;
            case 2:
                this.primary = (Group) (group.findActor("titleGroup"));
                this.secondary = (DisableableButton) group.findActor("receive");
                this.tertiary = (Label) group.findActor("titleLabel");
                this.quaternary = (SpineActor) group.findActor("gift");
                return;
            case 3:
                this.primary = (Label) group.findActor("levelLabel");
                this.secondary = (ImageButton) group.findActor("close");
                this.tertiary = (DisableableButton) group.findActor("pass");
                this.quaternary = (DisableableButton) group.findActor("retry");
                return;
            case 4:
                this.primary = (Image) group.findActor("image");
                this.secondary = (ImageButton) group.findActor("close");
                this.tertiary = (DisableableButton) group.findActor("quit");
                this.quaternary = (DisableableButton) group.findActor("resume");
                return;
            default:
                this.primary = (Label) group.findActor("numLabel");
                this.secondary = (Group) group.findActor("seedGroup");
                this.tertiary = (Image) group.findActor("bg");
                this.quaternary = (Image) group.findActor("seedImg");
                return;
        }
    }

    /**
     * Removing the entry clears the in-flight mark for the key. If requests were waiting, the
     * first is sent and the rest are put back, so the key stays marked. For a waiting list [B, C],
     * B goes onto the queue and the map keeps [C]; with no waiters the key is gone, and the next
     * request for it is sent at once.
     */
    public synchronized void dispatchWaiting(zzali request) {
        String cacheKey = request.zzj();
        List list = (List) ((Map) this.primary).remove(cacheKey);
        if (list != null && !list.isEmpty()) {
            if (zzalu.zzb) {
                zzalu.zzd("%d waiting requests for cacheKey=%s; resend to network", Integer.valueOf(list.size()), cacheKey);
            }
            zzali nextRequest = (zzali) list.remove(0);
            ((Map) this.primary).put(cacheKey, list);
            // Sets the request's n field while synchronized on its h object, the same step
            // holdIfInFlight takes for a new request.
            synchronized (nextRequest.h) {
                nextRequest.n = this;
            }
            try {
                ((BlockingQueue) this.tertiary).put(nextRequest);
            } catch (InterruptedException e) {
                // The interrupt status is restored so callers can still see it, and the owner's
                // zzb is called; the request already taken from the list is not put back.
                zzalu.zzb("Couldn't add request to queue. %s", e.toString());
                Thread.currentThread().interrupt();
                ((zzaku) this.secondary).zzb();
            }
        }
    }

    /**
     * Returns true when the request is parked behind one already in flight for the same key, and
     * false when the caller should send it. A key mapped to null means one request is in flight
     * with no waiters: the first request A stores key to null and gets false; a later B finds the
     * key, gets list [B] and true.
     */
    public synchronized boolean holdIfInFlight(zzali request) {
        String cacheKey = request.zzj();
        if (((Map) this.primary).containsKey(cacheKey)) {
            List list = (List) ((Map) this.primary).get(cacheKey);
            if (list == null) {
                list = new ArrayList();
            }
            request.zzm("waiting-for-response");
            list.add(request);
            ((Map) this.primary).put(cacheKey, list);
            if (zzalu.zzb) {
                zzalu.zza("Request for cacheKey=%s is in flight, putting on hold.", cacheKey);
            }
            return true;
        }
        ((Map) this.primary).put(cacheKey, null);
        synchronized (request.h) {
            request.n = this;
        }
        if (zzalu.zzb) {
            zzalu.zza("new request, sending to network %s", cacheKey);
        }
        return false;
    }

    @Override // com.google.android.gms.internal.ads.zzevt
    public zzevt zza(zzq config) {
        // zza, zzb and zzc are the mode 7 builder steps; each rejects null with
        // NullPointerException and returns this for chaining, and all three must run before zzd
        // casts the fields.
        Objects.requireNonNull(config);
        this.quaternary = config;
        return this;
    }

    @Override // com.google.android.gms.internal.ads.zzevt
    public zzevt zzb(String key) {
        Objects.requireNonNull(key);
        this.tertiary = key;
        return this;
    }

    @Override // com.google.android.gms.internal.ads.zzevt
    public zzevt zzc(Context context) {
        Objects.requireNonNull(context);
        this.secondary = context;
        return this;
    }

    @Override // com.google.android.gms.internal.ads.zzevt
    public zzevu zzd() {
        // Passes each field to zzgvw.zzc with its expected class before building the PuzzleBinder
        // from primary and the three values set by the builder steps.
        zzgvw.zzc((Context) this.secondary, Context.class);
        zzgvw.zzc((String) this.tertiary, String.class);
        zzgvw.zzc((zzq) this.quaternary, zzq.class);
        return new PuzzleBinder((q9_2) this.primary, (Context) this.secondary, (String) this.tertiary, (zzq) this.quaternary, null);
    }

    /**
     * Mode 8: primary is the config whose zzZ is checked after showing, secondary is the adapter,
     * tertiary is the ad format that picks the show call, and quaternary starts null.
     */
    public ActorHolder(zzezf config, zzbpv adapter, AdFormat adFormat) {
        this.mode = 8;
        this.quaternary = null;
        this.primary = config;
        this.secondary = adapter;
        this.tertiary = adFormat;
    }

    @Override // com.google.android.gms.internal.ads.zzdey
    public void zza(boolean flag, Context context, zzcvv callback) throws zzdex {
        boolean shown = false;
        try {
            AdFormat adFormat = AdFormat.BANNER;
            // The format ordinal picks the adapter call: 1 uses zzs, 2 uses zzt and 6 uses zzr.
            // Any other ordinal leaves shown false and ends in "Adapter failed to show", and any
            // throwable from the adapter is wrapped in zzdex.
            int ordinal = ((AdFormat) this.tertiary).ordinal();
            if (ordinal != 1) {
                if (ordinal == 2) {
                    shown = ((zzbpv) this.secondary).zzt(ObjectWrapper.wrap(context));
                } else if (ordinal == 6) {
                    shown = ((zzbpv) this.secondary).zzr(ObjectWrapper.wrap(context));
                }
            } else {
                shown = ((zzbpv) this.secondary).zzs(ObjectWrapper.wrap(context));
            }
        } catch (Throwable error) {
            throw new zzdex(error);
        }
        if (!shown) {
            throw new zzdex("Adapter failed to show.");
        }
        // After a successful show, quaternary's zza runs only when quaternary is set, the flag
        // read through zzba is false and the config's zzZ is 2.
        if (((zzcwa) this.quaternary) != null) {
            if (!((Boolean) zzba.zzc().zzb(zzbbk.zzbs)).booleanValue() && ((zzezf) this.primary).zzZ == 2) {
                ((zzcwa) this.quaternary).zza();
            }
        }
    }

    /**
     * Mode 9: the two new arrays have source.zzc entries each, all false; the flags array passed
     * in is stored as given.
     */
    public ActorHolder(zzvk source, boolean[] flags) {
        this.mode = 9;
        this.primary = source;
        this.secondary = flags;
        int i = source.zzc;
        this.tertiary = new boolean[i];
        this.quaternary = new boolean[i];
    }
}
