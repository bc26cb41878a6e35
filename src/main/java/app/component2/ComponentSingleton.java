/*
 * One object adapts a single stored value, target, to many callback and supplier interfaces. Each
 * constructor stores its argument, or for the int constructor an object it builds, and fixes kind.
 * The interface methods cast target to the type they expect, so calling one on an instance built
 * around another type throws ClassCastException. Methods shared by several targets, such as
 * zza(Throwable), zzb(Object) and zza(), switch on kind to pick a branch. The static grid helpers
 * flood-fill a map of GridPoint2 to BoardElement and use no instance state.
 */
package app.component2;

import app.util.LogUtil;
import app.util.MiscUtils;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import app.bridge.RemoteConfigCallback;
import app.bridge.RemoteConfigStore;

import app.level.BoardElement;
import app.level.LevelBoard;

import cn.lorrolix.jigsaw.utils.PointListHelper;
import cn.lorrolix.restful.service.RemoteConfigService;

import com.badlogic.gdx.math.GridPoint2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzaz;
import com.google.android.gms.ads.internal.util.zzby;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzf;
import com.google.android.gms.ads.internal.zzl;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa;
import com.google.android.gms.ads.nonagon.signalgeneration.zzam;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.api.internal.zabz;
import com.google.android.gms.common.internal.zaj;
import com.google.android.gms.internal.ads.bn;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.fh;
import com.google.android.gms.internal.ads.pu;
import com.google.android.gms.internal.ads.w2_2;
import com.google.android.gms.internal.ads.zzalm;
import com.google.android.gms.internal.ads.zzalr;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbpy;
import com.google.android.gms.internal.ads.zzbtz;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzcas;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcox;
import com.google.android.gms.internal.ads.zzcoy;
import com.google.android.gms.internal.ads.zzddp;
import com.google.android.gms.internal.ads.zzddq;
import com.google.android.gms.internal.ads.zzdmo;
import com.google.android.gms.internal.ads.zzdnk;
import com.google.android.gms.internal.ads.zzdvd;
import com.google.android.gms.internal.ads.zzdxk;
import com.google.android.gms.internal.ads.zzejn;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzevl;
import com.google.android.gms.internal.ads.zzeyw;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfff;
import com.google.android.gms.internal.ads.zzfit;
import com.google.android.gms.internal.ads.zzfjw;
import com.google.android.gms.internal.ads.zzfok;
import com.google.android.gms.internal.ads.zzfpm;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzfya;
import com.google.android.gms.internal.ads.zzgfp;
import com.google.android.gms.internal.ads.zzgmi;
import com.google.android.gms.internal.ads.zzyr;
import com.google.android.gms.internal.ads.zzyx;

import supplier.ClockSupplier;

import callbacks.Callback;

import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import javax.crypto.NoSuchPaddingException;

public class ComponentSingleton implements Callback, ClockSupplier, zzalm, zzfvn, zaj, zabz, w2_2, zzfjw, SignalCallbacks, zzl, zzf, zzeju, fh, zzgfp, bn, pu {
    /**
     * Holds the one object this instance wraps; its runtime type depends on which constructor ran,
     * and methods cast it without checking.
     */
    public Object target;
    public static volatile ComponentSingleton instance;
    /**
     * Fixed by the constructor and read by the switch-based methods; the int constructor stores
     * its argument as is, so its values share one range with the typed constructors' values.
     */
    public final int kind;


    @Override
    public Iterator b(zzfpm splitter, CharSequence sequence) {
        return new ch(this, splitter, sequence);
    }

    /**
     * This method and the next two forward a SignalCallbacks result to the zzbpy target (kind 14);
     * a RemoteException from the forward is logged through zzbzt.zzh and not rethrown.
     */
    @Override
    public void onFailure(String reason) {
        try {
            ((zzbpy) target).zzf(reason);
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }

    @Override
    public void onFailure(AdError error) {
        try {
            ((zzbpy) target).zzg(error.zza());
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }

    @Override
    public void onSuccess(String params) {
        try {
            ((zzbpy) target).zze(params);
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }

    /**
     * Runs under the a_2 target's lock p: the result goes into n and the static f is called before
     * unlock, and finally releases the lock even when f throws.
     */
    @Override
    public void zaa(ConnectionResult connectionResult) {
        ((com.google.android.gms.common.api.internal.a_2)target).p.lock();
        try {
            ((com.google.android.gms.common.api.internal.a_2)target).n = connectionResult;
            com.google.android.gms.common.api.internal.a_2.f((com.google.android.gms.common.api.internal.a_2)target);
        } finally {
            ((com.google.android.gms.common.api.internal.a_2)target).p.unlock();
        }
    }

    /**
     * Same as zaa but records RESULT_SUCCESS; the bundle is not read.
     */
    @Override
    public void zab(Bundle bundle) {
        ((com.google.android.gms.common.api.internal.a_2)target).p.lock();
        try {
            ((com.google.android.gms.common.api.internal.a_2)target).n = ConnectionResult.RESULT_SUCCESS;
            com.google.android.gms.common.api.internal.a_2.f((com.google.android.gms.common.api.internal.a_2)target);
        } finally {
            ((com.google.android.gms.common.api.internal.a_2)target).p.unlock();
        }
    }

    @Override
    public void zac(int cause, boolean flag) {
        ((com.google.android.gms.common.api.internal.a_2)target).p.lock();
        try {
            // o alternates between calls: when clear, it is set and g gets onConnectionSuspended;
            // when set, it is cleared, cause and flag go to e.zac, and n and m are reset to null,
            // so two calls in a row take both branches once.
            if(((com.google.android.gms.common.api.internal.a_2)target).o) {
                ((com.google.android.gms.common.api.internal.a_2)target).o = false;
                ((com.google.android.gms.common.api.internal.a_2)target).e.zac(cause, flag);
                ((com.google.android.gms.common.api.internal.a_2)target).n = null;
                ((com.google.android.gms.common.api.internal.a_2)target).m = null;
            } else {
                ((com.google.android.gms.common.api.internal.a_2)target).o = true;
                ((com.google.android.gms.common.api.internal.a_2)target).g.onConnectionSuspended(cause);
            }
        } finally {
            ((com.google.android.gms.common.api.internal.a_2)target).p.unlock();
        }
    }

    /**
     * Makes the shared RemoteConfigStore.instance on first use, points target at it and sets a
     * refresh interval of 3600 seconds; loadRemoteConfigs2 casts target to that store, so this
     * must run first.
     */
    public void initRemoteConfig() {
        if (RemoteConfigStore.instance == null) {
            RemoteConfigStore.instance = new RemoteConfigStore();
        }
        this.target = RemoteConfigStore.instance;
        ((RemoteConfigStore)target).refreshIntervalSec = 3600;
    }

    // Reloads remote configs once the refresh interval has passed since the last load.
    public void loadRemoteConfigs2() {
        RemoteConfigStore store = (RemoteConfigStore) target;
        LogUtil.info("loadRemoteConfigs() - start");
        // A missing LAST_TIME reads as 0, so the elapsed time equals the current epoch
        // milliseconds and a store that never saved a time always loads.
        long lastTime = MiscUtils.getLong(store.prefs, "LAST_TIME", 0L);
        // The interval is in seconds and the timestamps in milliseconds, hence the factor 1000:
        // with 3600 the threshold is 3,600,000 ms, so a LAST_TIME 3,000,000 ms ago skips the load
        // and one 4,000,000 ms ago runs it.
        if (System.currentTimeMillis() - lastTime >= store.refreshIntervalSec * 1000) {
            LogUtil.info("innerLoadRemoteConfigs()");
            // Results go to a RemoteConfigCallback built around the same store rather than being
            // returned here.
            new RemoteConfigService().loadAllRemoteConfigs(new RemoteConfigCallback(store));
        }
    }

    /**
     * Used by a kind 6 instance: the ClockSupplier target's value is treated as a Context and its
     * package name returned, and a null name becomes a NullPointerException with the given
     * message.
     */
    @Override
    public Object get() {
        Object context = ((ClockSupplier)target).get();
        String packageName = ((Context)context).getPackageName();
        Objects.requireNonNull(packageName, "Cannot return null from a non-@Nullable @Provides method");
        return packageName;
    }

    /**
     * The constructor stored a slice, so this is the byte count that remained in the caller's
     * buffer at construction; a 100-byte buffer at position 40 gives 60.
     */
    @Override
    public long zza_3() {
        return ((ByteBuffer) target).capacity();
    }

    /**
     * Feeds bytes offset to offset + size - 1 of the stored region into every digest; offset 10
     * and size 5 set limit 15 and the slice holds bytes 10 to 14. offset + size must not exceed
     * the capacity, or limit() throws IllegalArgumentException.
     */
    @Override
    public void c(MessageDigest[] digesters, long offset, int size) {
        ByteBuffer mappedRegion;
        // Locking the shared buffer keeps the position, limit and slice steps of concurrent calls
        // from interleaving; the slice has its own position, so hashing happens outside the lock.
        synchronized(((ByteBuffer) target)) {
            ((Buffer)((ByteBuffer) target)).position((int)offset);
            ((Buffer)((ByteBuffer) target)).limit((int)offset + size);
            mappedRegion = ((ByteBuffer) target).slice();
        }

        // Each digest resets the one slice to position 0 first, because update consumes it to its
        // limit and a later digest would otherwise get no bytes.
        for (MessageDigest digest : digesters) {
            ((Buffer)mappedRegion).position(0);
            digest.update(mappedRegion);
        }
    }

    @Override
    public Object zza(String s) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return ((zzgmi) target).zza(s, null);
    }

    @Override
    public boolean isConnected() {
        return ((zabe) target).isConnected();
    }

    /**
     * Depth-first walk that adds target and everything reachable from it through passableNeighbors
     * to visited, which is both the output and the guard against cycles. The parameter target
     * shadows the instance field, which this static method never reads; recursion depth grows with
     * the size of the region.
     */
    public static void collectReachable(Map<GridPoint2, BoardElement> map, BoardElement target, int width, int height, int minY, int maxY, List<BoardElement> visited) {
        // A null element, one whose getMagicIfFree() is null, or one already in visited ends this
        // branch.
        if(target != null && target.getMagicIfFree() != null && !visited.contains(target)) {
            visited.add(target);
            Iterator iterator = passableNeighbors(map, target, width, height, minY, maxY).iterator();
            while(iterator.hasNext()) {
                BoardElement nb = (BoardElement)iterator.next();
                collectReachable(map, nb, width, height, minY, maxY, visited);
            }

        }
    }

    // Flood fill over adjacent matchable elements of the same type.
    public static void collectGroup(Map<GridPoint2, BoardElement> map, BoardElement element, int minX, int maxX, int minY, int maxY, List<BoardElement> group) {
        // A null element, a non-matchable element or one already in the group ends the branch, so
        // each element is added once.
        if(element != null && element.isMatchable() && !group.contains(element)) {
            group.add(element);
            ArrayList matches = new ArrayList();
            Iterator iterator = gridNeighbors(map, element, minX, maxX, minY, maxY).iterator();

            // The nested do-while loops skip null and non-matchable neighbours, and an exhausted
            // iterator starts the recursion into matches. For red A at (1,1) with red (1,2) and
            // blue (2,1) beside it, A is added, only (1,2) is recursed into, and blue never joins.
            while(true) {
                BoardElement neighbor;
                do {
                    do {
                        if(!iterator.hasNext()) {
                            for (Object match : matches) {
                                collectGroup(map, (BoardElement) match, minX, maxX, minY, maxY, group);
                            }

                            return;
                        }

                        neighbor = (BoardElement)iterator.next();
                    } while(neighbor == null);
                } while(!neighbor.isMatchable());

                // A same-type neighbour already in group is still collected here but returns at
                // once when recursed into.
                boolean SameType = element.getElementType() == neighbor.getElementType();
                if(SameType) {
                    matches.add(neighbor);
                }
            }
        }
    }

    // Existing cells orthogonally adjacent to the given one and inside the bounds.
    public static List<BoardElement> gridNeighbors(Map<GridPoint2, BoardElement> map, BoardElement cell, int minX, int maxX, int minY, int maxY) {
        GridPoint2 point = new GridPoint2(cell.posX, cell.posY);

        List<BoardElement> neighbors = new ArrayList<>();
        List<GridPoint2> points = new ArrayList<>();
        int x = point.x;
        int y = point.y;
        // Upper bounds are exclusive and lower bounds inclusive: with minY 0 and maxY 8, a cell at
        // y 7 gets only y 6 vertically, since 8 is not below 8. Points are tried as y + 1, y - 1,
        // x + 1, then x - 1, which fixes the result's order.
        if(y + 1 < maxY) {
            PointListHelper.addPoint(x, y + 1, points);
        }

        if(y - 1 >= minY) {
            PointListHelper.addPoint(x, y - 1, points);
        }

        if(x + 1 < maxX) {
            PointListHelper.addPoint(x + 1, y, points);
        }

        if(x - 1 >= minX) {
            PointListHelper.addPoint(x - 1, y, points);
        }

        Iterator iterator = points.iterator();

        while(iterator.hasNext()) {
            GridPoint2 candidate = (GridPoint2)iterator.next();
            // Positions with no element in the map are dropped, so a cell has between zero and
            // four neighbours.
            if(LevelBoard.getCell(map, candidate.x, candidate.y) != null) {
                neighbors.add(LevelBoard.getCell(map, candidate.x, candidate.y));
            }
        }

        return neighbors;
    }

    /**
     * Keeps the gridNeighbors entries that are non-null, have a non-null getMagicIfFree() and are
     * not settled, in the same order; both branches return the new list, so no neighbours yields
     * an empty one.
     */
    public static List<BoardElement> passableNeighbors(Map<GridPoint2, BoardElement> map, BoardElement cell, int minX, int maxX, int minY, int maxY) {
        ArrayList result = new ArrayList();
        List neighbors = gridNeighbors(map, cell, minX, maxX, minY, maxY);
        if(neighbors.size() > 0) {
            Iterator iterator = neighbors.iterator();

            while(true) {
                BoardElement neighbor;
                do {
                    do {
                        if(!iterator.hasNext()) {
                            return result;
                        }

                        neighbor = (BoardElement)iterator.next();
                    } while(neighbor == null);
                } while(neighbor.getMagicIfFree() == null);

                if (!neighbor.settled) {
                    result.add(neighbor);
                }
            }
        } else {
            return result;
        }
    }

    @Override
    public void zza(View view) {
    }

    @Override
    public void zza(zzalr request) {
        ((zzcal)target).zze(request);
    }

    /**
     * Failure handler chosen by kind; kinds other than 8, 15, 16, 18 and 20 ignore the throwable.
     */
    @Override
    public void zza(Throwable throwable) {
        switch(kind) {
            // For kind 15 the target is the String tag from the constructor, used as the label of
            // the report.
            case 15:
                zzt.zzo().zzu(throwable, (String) target);
                break;
            // Reports the failure, records an sgf event with the throwable's message as
            // sgf_reason, then logs it.
            case 8:
                zzaa signalGenerator = (zzaa)target;
                zzt.zzo().zzu(throwable, "SignalGeneratorImpl.initializeWebViewForSignalCollection");
                com.google.android.gms.ads.nonagon.signalgeneration.zzf.zzc(signalGenerator.p, signalGenerator.h, "sgf", new Pair("sgf_reason", throwable.getMessage()));
                zzbzt.zzh("Failed to initialize webview for loading SDKCore. ", throwable);
                break;
            // Sets b to -1; zzb(Object) sets 1 for the same kind on success.
            case 16:
                ((zzcas)target).b.set(-1);
                break;
            // Converts the throwable with zzaz.zzb and forwards it; a RemoteException from the
            // client is logged, not rethrown.
            case 20:
                try {
                    ((zzbtz)target).zze(zzaz.zzb(throwable));
                } catch (RemoteException e) {
                    zze.zzb("Ad service can't call client", e);
                }
                break;
            // Only with the zzfU flag on, and only if the whole message matches zzdvd.h, is
            // capture group 1 parsed as an int and passed to e.zzi.
            case 18:
                zzbbc flag = zzbbk.zzfU;
                Boolean enabled = (Boolean) zzba.zzc().zzb(flag);
                if(enabled) {
                    Matcher matcher = zzdvd.h.matcher(throwable.getMessage());
                    if(matcher.matches()) {
                        String code = matcher.group(1);
                        ((zzdvd)target).e.zzi(Integer.parseInt(code));
                    }
                }
                break;
        }
    }

    /**
     * Reports the code with the time elapsed since startTime: a start of 1000 and a current time
     * of 1250 give 250.
     */
    @Override
    public void zza(int code, long startTime) {
        ((zzfit) target).zzd(code, System.currentTimeMillis() - startTime);
    }

    /**
     * Success handler chosen by kind, pairing with zza(Throwable) and zza() for the kinds they
     * share.
     */
    @Override
    public void zzb(Object obj) {
        switch (kind) {
            // Every kind without its own case lands here and casts target to zzfff, which the kind
            // 25 constructor stores.
            default:
                ((zzfff)target).zzh();
                break;
            case 8:
                zzam result = (zzam)obj;
                zzbzt.zze("Initialized webview successfully for SDKCore.");
                break;
            // Builds a zzby from the zzcfb target's context, zzn().zza and the result cast to
            // String, then calls its zzb.
            case 13:
                new zzby(((zzcfb)target).getContext(), ((zzcfb)target).zzn().zza, (String) obj).zzb();
                break;
            case 15:
                break;
            case 16:
                ((zzcas)target).b.set(1);
                break;
            // Only with the zzfU flag on, the response's zzb.zzb.zze and zzf values go to e.zzi
            // and e.zzj, in that order.
            case 18:
                zzezr response = (zzezr)obj;
                zzbbc flag = zzbbk.zzfU;
                Boolean enabled = (Boolean) zzba.zzc().zzb(flag);
                if(enabled) {
                    ((zzdvd)target).e.zzi(response.zzb.zzb.zze);
                    ((zzdvd)target).e.zzj(response.zzb.zzb.zzf);
                }
                break;
            case 19:
                zzezr loaded = (zzezr)obj;
                ((zzdxk)target).a.zzb(loaded);
                break;
            case 20:
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor)obj;
                try {
                    ((zzbtz)target).zzf(descriptor);
                } catch (RemoteException e) {
                    zze.zzb("Ad service can't call client", e);
                }
                break;
            case 22:
                // The new value is stored and zzj called under the target's monitor, the same lock
                // zza() takes to clear m.
                zzddp ddp = (zzddp)obj;
                synchronized((zzejn) target) {
                    ((zzejn)target).m = ddp;
                    ((zzejn)target).m.zzj();
                }
                break;
            // Under the target's monitor, any previous zza gets zzb before it is replaced; the new
            // one gets the target through zzc, is wrapped in a zzcoy handed to i.zzl, and zzj is
            // called last.
            case 23:
                zzcox cox = (zzcox)obj;
                synchronized((zzevl) target) {
                    if(((zzevl)target).zza != null) {
                        ((zzevl)target).zza.zzb();
                    }

                    ((zzevl)target).zza = cox;
                    ((zzevl)target).zza.zzc((zzevl)target);
                    ((zzevl)target).i.zzl(new zzcoy(cox, (zzevl)target, ((zzevl)target).i, ((zzevl)target).k));
                    ((zzevl)target).zza.zzj();
                }
                break;
            // Stores the result in l and, when the zzdh flag is on, copies g into its zzd().zza
            // before zzj, all under the target's monitor, which zza() also takes.
            case 24:
                synchronized((zzeyw) target) {
                    ((zzeyw)target).l = (zzdmo)obj;
                    zzbbc zzbbc2 = zzbbk.zzdh;
                    Boolean dhEnabled = (Boolean) zzba.zzc().zzb(zzbbc2);
                    if(dhEnabled) {
                        ((zzdmo)obj).zzd().zza = ((zzeyw)target).g;
                    }

                    ((zzeyw)target).l.zzj();
                }
        }
    }

    @Override
    public void zzb() {
        ((zzddq)target).zzb().onAdClicked();
    }

    /**
     * Same elapsed-time report as zza(int, long), with the message added.
     */
    @Override
    public void zzb(int code, long startTime, String message) {
        ((zzfit) target).zze(code, System.currentTimeMillis() - startTime, message);
    }

    /**
     * Clears the field that zzb(Object) sets for kinds 22, 23 and 24, under the same monitor;
     * other kinds do nothing.
     */
    @Override
    public void zza() {
        switch (kind) {
            case 22:
                synchronized((zzejn) target) {
                    ((zzejn)target).m = null;
                }
                break;
            case 24:
                synchronized((zzeyw) target) {
                    ((zzeyw)target).l = null;
                }
                break;
            case 23:
                synchronized((zzevl) target) {
                    ((zzevl)target).zza = null;
                }
                break;
        }
    }

    @Override
    public void zzbj() {
        ((zzdnk)target).g.zzb();
    }

    @Override
    public void zzbk() {
        ((zzdnk)target).g.zzc();
    }

    /**
     * Calls zza on zzc() and then on zzf() of the zzddq target, in that order.
     */
    @Override
    public void zzc() {
        ((zzddq)target).zzc().zza();
        ((zzddq)target).zzf().zza();
    }

    /**
     * Reads the default display from the WindowManager target (kind 29) on each call and passes it
     * with callback.zza to zzyx.zzb.
     */
    @Override
    public void a(zzyr callback) {
        Display display = ((WindowManager)this.target).getDefaultDisplay();
        zzyx.zzb(callback.zza, display);
    }

    /**
     * Returns a read-only view of the set built by the int constructor; the view is live, so later
     * changes to the set show through it.
     */
    public Set<HeartbeatService> getItems() {
        synchronized((Set)target) {
            return Collections.unmodifiableSet((Set<? extends HeartbeatService>)target);
        }
    }

    /**
     * Each typed constructor stores its argument as target and fixes kind, which the switch
     * methods use to choose a branch.
     */
    public ComponentSingleton(ClockSupplier clockSupplier) {
        this.kind = 6;
        this.target = clockSupplier;
    }
    public ComponentSingleton(WindowManager windowManager) {
        this.kind = 29;
        this.target = windowManager;
    }
    public ComponentSingleton(zzcal zzcal2) {
        this.kind = 7;
        this.target = zzcal2;
    }

    public ComponentSingleton(zzaa zzaa){
        this.kind = 8;
        this.target = zzaa;
    }
    public ComponentSingleton(zabe zabe3) {
        this.kind = 9;
        this.target = zabe3;
    }
    public ComponentSingleton(com.google.android.gms.common.api.internal.a_2 connectionCallback33) {
        this.kind = 10;
        this.target = connectionCallback33;
    }
    /**
     * Keeps a slice, so c() moving position and limit leaves the caller's buffer alone, and offset
     * 0 maps to the caller's position at construction: a buffer at position 16 yields offset 0
     * reading its byte 16.
     */
    public ComponentSingleton(ByteBuffer byteBuffer) {
        this.kind = 11;
        this.target = byteBuffer.slice();
    }
    public ComponentSingleton(zzcfb zzcfb) {
        this.kind = 13;
        this.target = zzcfb;
    }
    public ComponentSingleton(zzbpy zzbpy) {
        this.kind = 14;
        this.target = zzbpy;
    }
    public ComponentSingleton(String tag) {
        this.kind = 15;
        this.target = tag;
    }
    public ComponentSingleton(zzcas zzcas) {
        this.kind = 16;
        this.target = zzcas;
    }
    public ComponentSingleton(zzdnk zzdnk) {
        this.kind = 17;
        this.target = zzdnk;
    }
    public ComponentSingleton(zzdvd zzdvd) {
        this.kind = 18;
        this.target = zzdvd;
    }
    public ComponentSingleton(zzdxk zzdxk) {
        this.kind = 19;
        this.target = zzdxk;
    }
    public ComponentSingleton(zzbtz zzbtz) {
        this.kind = 20;
        this.target = zzbtz;
    }
    public ComponentSingleton(zzddq zzddq) {
        this.kind = 21;
        this.target = zzddq;
    }
    public ComponentSingleton(zzejn zzejn) {
        this.kind = 22;
        this.target = zzejn;
    }
    public ComponentSingleton(zzevl zzevl) {
        this.kind = 23;
        this.target = zzevl;
    }
    public ComponentSingleton(zzeyw zzeyw) {
        this.kind = 24;
        this.target = zzeyw;
    }
    public ComponentSingleton(zzfff zzfff) {
        this.kind = 25;
        this.target = zzfff;
    }
    public ComponentSingleton(zzfit zzfit) {
        this.kind = 12;
        this.target = zzfit;
    }


    public ComponentSingleton(zzfok source) {
        this.kind = 26;
        this.target = source;
    }

    public ComponentSingleton(zzfya source) {
        this.kind = 27;
        this.target = source;
    }

    public ComponentSingleton(zzgmi source) {
        this.kind = 28;
        this.target = source;
    }


    /**
     * kind takes the argument as given; 1, 2, 4 and 5 build special targets and any other value, a
     * typed constructor's value included, gets an empty HashSet for getItems.
     */
    public ComponentSingleton(int topology) {
        this.kind = topology;

        switch (topology) {
            default:{
                this.target = new HashSet<>();
                return;
            }
            case 1: {
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // From API 28 Handler.createAsync exists; older versions reach the async
                // constructor through reflection.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = Handler.createAsync(mainLooper);
                } else {
                    try {
                        handler = (Handler) Handler.class
                                .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If reflection fails, a plain main-thread Handler is used after a
                        // warning.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // A failure thrown inside the constructor is unwrapped: RuntimeException
                        // and Error are rethrown as they are, any other cause wrapped in a
                        // RuntimeException.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                target = handler;
                return;
            }
            // target stays null for kind 2.
            case 2: {
                return;
            }

            // initRemoteConfig must run first, since loadRemoteConfigs2 casts target to the store
            // it installs.
            case 4:{
                initRemoteConfig();
                loadRemoteConfigs2();
                break;
            }
            // getItems needs a Set target, so it serves the HashSet kinds and not this map.
            case 5: {
                this.target = new ConcurrentHashMap<>();
                return;
            }
        }
    }
}
