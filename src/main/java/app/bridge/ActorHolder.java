/*
 * Bundles many unrelated behaviours into one class: the final kind field, fixed by whichever
 * constructor ran, picks the branch each method takes, and three untyped slots named tertiary,
 * primary and secondary hold that branch's collaborators. Kinds 17, 18 and 19 pass an adapter's
 * ad-load result to a listener and store the loaded ad on a holder. Other kinds bind scene actors
 * by name, answer board-cell lookups, create transports, or build and read a seven-day check-in
 * reward table. The builder methods zza/zzb must run before zzc or zzc_3, and every method casts
 * the slots, so each only works on an instance whose constructor or setters put the matching types
 * there.
 */
package app.bridge;

import app.util.MiscUtils;
import app.util.StringUtils;

import android.content.Context;
import android.os.RemoteException;

import app.model.BoardCell;
import cn.lorrolix.reward.RewardType;
import reward.tapcard.Reward;
import reward.tapcard.RewardPool;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.nonagon.signalgeneration.zzae;
import com.google.android.gms.ads.nonagon.signalgeneration.zzg;
import com.google.android.gms.ads.nonagon.signalgeneration.zzh;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.events.ChangeListener;
import com.google.android.gms.drive.events.OnChangeListener;
import com.google.android.gms.drive.events.zzj;
import com.google.android.gms.internal.ads.ea;
import com.google.android.gms.internal.ads.j6_2;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.z9_2;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbjf;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzbpg;
import com.google.android.gms.internal.ads.zzbpm;
import com.google.android.gms.internal.ads.zzbps;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzdrk;
import com.google.android.gms.internal.ads.zzdrl;
import com.google.android.gms.internal.ads.zzebc;
import com.google.android.gms.internal.ads.zzebe;
import com.google.android.gms.internal.ads.zzfgj;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.drive.zzch;
import com.google.android.gms.internal.drive.zzee;

import h5.t_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ActorHolder implements MediationAdLoadCallback, zzdrk, zzg, zzfvn {

    // Selects which of the combined behaviours this instance provides.
    public final int kind;

    /**
     * Lazily created shared instance; getInstance builds it with kind 0, which takes the default
     * branch of the int constructor and so holds the daily reward table.
     */
    public static ActorHolder controller;

    /**
     * Holds a listener, a preferences store, a lookup map, an encoding set or a parent object,
     * depending on kind.
     */
    public Object tertiary;

    /**
     * Holds an ad wrapper source, a context, a date formatter, a codec factory or a drive id,
     * depending on kind.
     */
    public Object primary;

    /**
     * Holds the ad holder, a reward list, codec settings or a registered listener wrapper,
     * depending on kind.
     */
    public Object secondary;

    /**
     * Synchronized so concurrent first calls cannot create two instances, which would each read
     * preferences and build their own reward table.
     */
    public static synchronized ActorHolder getInstance() {
        if (controller == null) {
            controller = new ActorHolder(0);
        }
        return controller;
    }

    /**
     * Kind 18 relays app-open ad loads: secondary receives the loaded ad and tertiary is the
     * listener told about success or failure.
     */
    public ActorHolder(zzbqh zzbqhVar, zzbpg zzbpgVar, zzboe zzboeVar) {
        this.kind = 18;
        this.secondary = zzbqhVar;
        this.tertiary = zzbpgVar;
        this.primary = zzboeVar;
    }

    /**
     * Forwards the error's zza() value to the kind's listener through zzf; a RemoteException is
     * only logged, so the caller never sees it. Kind 19, and any kind other than 17 or 18, takes
     * the default branch with a zzbps listener.
     */
    @Override
    public void onFailure(AdError adError) {
        switch (kind) {
            case 17:
                try {
                    ((zzbpm) this.tertiary).zzf(adError.zza());
                    return;
                } catch (RemoteException e10) {
                    zzbzt.zzh("", e10);
                    return;
                }
            case 18:
                try {
                    ((zzbpg) this.tertiary).zzf(adError.zza());
                    return;
                } catch (RemoteException e11) {
                    zzbzt.zzh("", e11);
                    return;
                }
            default:
                try {
                    ((zzbps) this.tertiary).zzf(adError.zza());
                    return;
                } catch (RemoteException e12) {
                    zzbzt.zzh("", e12);
                    return;
                }
        }
    }

    /**
     * Wraps the message in an AdError with code 0 and domain "undefined" and passes it to the
     * AdError overload, so string and object failures reach the listener the same way.
     */
    @Override
    public void onFailure(String str) {
        switch (kind) {
            case 17:
                onFailure(new AdError(0, str, "undefined"));
                return;
            case 18:
                onFailure(new AdError(0, str, "undefined"));
                return;
            default:
                onFailure(new AdError(0, str, "undefined"));
                return;
        }
    }

    /**
     * For each ad kind the loaded object is cast to that kind's ad type and stored on the zzbqh
     * holder (field e for interstitial, g for app-open, f for rewarded) before the listener's zzg
     * is called. A j6_2 built from primary is returned even when zzg throws.
     */
    @Override
    public Object onSuccess(Object obj) {
        // The local copy shadows the field; the switch below reads this local.
        int kind = this.kind;
        j6_2 j6;
        switch (kind) {
            case 17:
                MediationInterstitialAd mediationInterstitialAd = (MediationInterstitialAd) obj;
                // A null ad is reported to the listener through zze instead of being stored, and
                // null is returned, so no j6_2 is built.
                if (mediationInterstitialAd == null) {
                    zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        ((zzbpm) this.tertiary).zze("Adapter returned null.");
                        return null;
                    } catch (RemoteException e10) {
                        zzbzt.zzh("", e10);
                        return null;
                    }
                }
                // Storing the ad before calling zzg means it is already on the holder when the
                // listener is notified.
                try {
                    ((zzbqh) this.secondary).e = mediationInterstitialAd;
                    ((zzbpm) this.tertiary).zzg();
                } catch (RemoteException e11) {
                    zzbzt.zzh("", e11);
                }
                j6 = new j6_2((zzboe) this.primary);
                return j6;
            case 18:
                MediationAppOpenAd mediationAppOpenAd = (MediationAppOpenAd) obj;
                if (mediationAppOpenAd == null) {
                    zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        ((zzbpg) this.tertiary).zze("Adapter returned null.");
                        return null;
                    } catch (RemoteException e12) {
                        zzbzt.zzh("", e12);
                        return null;
                    }
                }
                // Same order as the interstitial branch, but the app-open ad goes into field g.
                try {
                    ((zzbqh) this.secondary).g = mediationAppOpenAd;
                    ((zzbpg) this.tertiary).zzg();
                } catch (RemoteException e13) {
                    zzbzt.zzh("", e13);
                }
                j6 = new j6_2((zzboe) this.primary);
                return j6;
            default:
                MediationRewardedAd mediationRewardedAd = (MediationRewardedAd) obj;
                if (mediationRewardedAd == null) {
                    zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        ((zzbps) this.tertiary).zze("Adapter returned null.");
                        return null;
                    } catch (RemoteException e14) {
                        zzbzt.zzh("", e14);
                        return null;
                    }
                }
                // Same order again; the rewarded ad goes into field f.
                try {
                    ((zzbqh) this.secondary).f = mediationRewardedAd;
                    ((zzbps) this.tertiary).zzg();
                } catch (RemoteException e15) {
                    zzbzt.zzh("", e15);
                }
                j6 = new j6_2((zzboe) this.primary);
                return j6;
        }
    }

    /**
     * Failures of this callback are ignored; only successful results in zzb are acted on.
     */
    @Override
    public void zza(Throwable th) {
    }

    /**
     * The result is a String. When zzD().zzaj is false it goes straight to zzfgj.zzc and nothing
     * is recorded; otherwise a zzebe with the current time, zzP().zzb, the string and a mode value
     * is passed to zzebc.zzd.
     */
    @Override
    public void zzb(Object obj) {
        String str = (String) obj;
        if (!((zzcfb) this.tertiary).zzD().zzaj) {
            ((zzfgj) this.primary).zzc(str, null);
            return;
        }
        long jCurrentTimeMillis = zzt.zzB().currentTimeMillis();
        String str2 = ((zzcfb) this.tertiary).zzP().zzb;
        // Mode starts at 1 and becomes 2 either when zzx reports true for the context, or when the
        // zzfZ flag is on and zzD().zzT is set; for example, flag on but zzT false keeps 1.
        int i10 = 1;
        if (!zzt.zzo().zzx(((zzcfb) this.tertiary).getContext())) {
            zzbbc zzbbcVar = zzbbk.zzfZ;
            if (((Boolean) zzba.zzc().zzb(zzbbcVar)).booleanValue() && ((zzcfb) this.tertiary).zzD().zzT) {
                i10 = 2;
            }
        } else {
            i10 = 2;
        }
        ((zzebc) this.secondary).zzd(new zzebe(jCurrentTimeMillis, str2, str, i10));
    }

    /**
     * Builder step: store the zzcus that zzc_3 later passes to ea.
     */
    @Override
    public zzg zza(zzcus zzcusVar) {
        this.primary = zzcusVar;
        return this;
    }

    /**
     * Builder step: store the zzae that zzc_3 later passes to ea.
     */
    @Override
    public zzg zzb(zzae zzaeVar) {
        this.secondary = zzaeVar;
        return this;
    }

    /**
     * Both builder slots are checked with zzgvw.zzc against their expected classes before use, so
     * zza(zzcus) and zzb(zzae) must be called first; tertiary must be the q9_2 from the
     * two-argument constructor.
     */
    @Override
    public zzh zzc_3() {
        zzgvw.zzc((zzcus) this.primary, zzcus.class);
        zzgvw.zzc((zzae) this.secondary, zzae.class);
        return new ea((q9_2) this.tertiary, (zzae) this.secondary, new zzcso(), new zzdqp(), (zzcus) this.primary, null, null, null);
    }

    /**
     * getClass() makes a null argument throw NullPointerException here rather than later in zzc.
     */
    @Override
    public zzdrk zza(zzbjf zzbjfVar) {
        zzbjfVar.getClass();
        this.secondary = zzbjfVar;
        return this;
    }

    /**
     * Same null check as above; the context is stored in primary for zzc.
     */
    @Override
    public zzdrk zzb(Context context) {
        context.getClass();
        this.primary = context;
        return this;
    }

    /**
     * Requires zzb(Context) and zza(zzbjf) to have been called; builds z9_2 from the q9_2 in
     * tertiary and the two stored values.
     */
    @Override
    public zzdrl zzc() {
        zzgvw.zzc((Context) this.primary, Context.class);
        zzgvw.zzc((zzbjf) this.secondary, zzbjf.class);
        return new z9_2((q9_2) this.tertiary, (Context) this.primary, (zzbjf) this.secondary);
    }

    /**
     * Kind 17 relays interstitial ad loads, with a zzbpm listener in tertiary.
     */
    public ActorHolder(zzbqh zzbqhVar, zzbpm zzbpmVar, zzboe zzboeVar) {
        this.kind = 17;
        this.secondary = zzbqhVar;
        this.tertiary = zzbpmVar;
        this.primary = zzboeVar;
    }

    /**
     * Kind 19 relays rewarded ad loads; onFailure and onSuccess reach it through their default
     * branches.
     */
    public ActorHolder(zzbqh zzbqhVar, zzbps zzbpsVar, zzboe zzboeVar) {
        this.kind = 19;
        this.secondary = zzbqhVar;
        this.tertiary = zzbpsVar;
        this.primary = zzboeVar;
    }

    /**
     * Keeps the caller's kind so one constructor serves several builder roles; both branches only
     * store the q9_2 in tertiary.
     */
    public ActorHolder(q9_2 q9_2Var, int i10) {
        this.kind = i10;
        switch (i10) {
            case 21:
                this.tertiary = q9_2Var;
                return;
            default:
                this.tertiary = q9_2Var;
                return;
        }
    }

    /**
     * Kind 22 backs zzb(Object): tertiary supplies flags and context, primary gets the direct path
     * and secondary gets the recorded zzebe.
     */
    public ActorHolder(zzcfb zzcfbVar, zzfgj zzfgjVar, zzebc zzebcVar) {
        this.kind = 22;
        this.tertiary = zzcfbVar;
        this.primary = zzfgjVar;
        this.secondary = zzebcVar;
    }

    /**
     * Kind 23: checkState throws IllegalStateException unless zzj.zza(1, driveId) holds. The
     * listener is adapted through a method reference, wrapped in a zzee with the client's looper
     * and application context, and zzf(1) is called on the wrapper before the constructor returns.
     */
    public ActorHolder(zzch zzchVar, OnChangeListener onChangeListener, DriveId driveId) {
        this.kind = 23;
        Preconditions.checkState(zzj.zza(1, driveId));
        this.tertiary = onChangeListener;
        this.primary = driveId;
        zzee zzeeVar = new zzee(zzchVar.getLooper(), zzchVar.getApplicationContext(), 1, (ChangeListener) onChangeListener::onChange);
        this.secondary = zzeeVar;
        zzeeVar.zzf(1);
    }

    /**
     * Fills the three slots with child actors looked up by name, using a different name triple for
     * each kind 1 to 11. Kind 12 and any other kind use contentGroup, close and confirm.
     * Group.findActor returns null for a missing name, so a slot can end up null.
     */
    public void bindActors(Group group) {
        switch (kind) {
            case 1:
                tertiary = group.findActor("p1");
                primary = group.findActor("p2");
                secondary = group.findActor("p3");
                break;
            case 2:
                tertiary = group.findActor("timeLabel");
                primary = group.findActor("infoLabel");
                secondary = group.findActor("spine");
                break;
            case 3:
                tertiary = group.findActor("contentGroup");
                primary = group.findActor("img");
                secondary = group.findActor("close");
                break;
            case 4:
                tertiary = group.findActor("accept");
                primary = group.findActor("privacyPolicy");
                secondary = group.findActor("termsOfUse");
                break;
            case 5:
                tertiary = group.findActor("delete");
                primary = group.findActor("levelLabel");
                secondary = group.findActor("close");
                break;
            case 6:
                tertiary = group.findActor("textLabel");
                primary = group.findActor("confirm");
                secondary = group.findActor("skip");
                break;
            case 7:
                tertiary = group.findActor("scrollGroup");
                primary = group.findActor("next");
                secondary = group.findActor("prev");
                break;
            case 8:
                tertiary = group.findActor("timeLabel");
                primary = group.findActor("giftImg");
                secondary = group.findActor("giftSpine");
                break;
            case 9:
                tertiary = group.findActor("quit");
                primary = group.findActor("resume");
                secondary = group.findActor("info");
                break;
            case 10:
                tertiary = group.findActor("contentGroup");
                primary = group.findActor("bg");
                secondary = group.findActor("direct");
                break;
            case 11:
                tertiary = group.findActor("roleGroup");
                primary = group.findActor("skillReadyGroup");
                secondary = group.findActor("use");
                break;
            default:
                tertiary = group.findActor("contentGroup");
                primary = group.findActor("close");
                secondary = group.findActor("confirm");
                break;
        }
    }

    /**
     * Kind 25 only stores a byte array and two strings; no method shown reads them.
     */
    public ActorHolder(byte[] bArr, String str, String str2) {
        this.kind = 25;
        this.tertiary = bArr;
        this.primary = str;
        this.secondary = str2;
    }

    /**
     * Two-level lookup: tertiary maps a name to a map keyed by grid point. Null comes back both
     * when the name is unknown and when no cell is stored under that point.
     */
    public BoardCell getElementAt(String etName, GridPoint2 gridPoint) {
        Map<GridPoint2, BoardCell> map = ((Map<String, Map<GridPoint2, BoardCell>>)tertiary).get(etName);
        if(map!=null){
            return map.get(gridPoint);
        }
        return null;
    }

    /**
     * Compares each cell's own position field with the given point rather than looking it up by
     * key, so it still finds a cell whose key differs from its position. The first match in the
     * key set's iteration order wins, and null means no match.
     */
    public BoardCell findElementByPosition(String etName, GridPoint2 gridPoint) {
        Map<GridPoint2, BoardCell> map = ((Map<String, Map<GridPoint2, BoardCell>>)tertiary).get(etName);
        for(GridPoint2 gp2 : map.keySet()){
            BoardCell e = map.get(gp2);
            if(e.position.x == gridPoint.x && e.position.y == gridPoint.y){
                return e;
            }
        }
        return null;
    }

    /**
     * Only encodings in the Set from the kind 15 constructor are accepted; any other encoding
     * throws IllegalArgumentException listing the supported set. On success the transport is built
     * from the codec factory in primary and the settings in secondary.
     */
    public e5.d_2 getTransport(String name, e5.b_2 encoding, e5.c_2 transformer) {
        if (!((Set) tertiary).contains(encoding)) {
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.",
                    encoding, (Set) tertiary));
        }
        return new h5.s_2<>((h5.r_2) primary, name, encoding, transformer, (t_2) secondary);
    }

    /**
     * Only kind 13 has a custom form, printing tertiary, primary and secondary as element,
     * createElementType and projectionElementType; every other kind uses Object's default.
     */
    public String toString() {
        switch (kind){
            case 13:
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("CreateObject{");
                stringBuilder.append("element=");
                stringBuilder.append(tertiary);
                stringBuilder.append(", createElementType=");
                stringBuilder.append(primary);
                stringBuilder.append(", projectionElementType=");
                stringBuilder.append(secondary);
                stringBuilder.append('}');
                return stringBuilder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kind 15 backs getTransport: the supported encodings, the factory that builds the transport,
     * and its settings.
     */
    public ActorHolder(Set set, h5.r_2 codecFactory, t_2 codecSettings) {
        this.kind = 15;
        this.tertiary = set;
        this.primary = codecFactory;
        this.secondary = codecSettings;
    }

    /**
     * Reads the "dailyCheckIn" entry from the Preferences in tertiary, defaulting to null; a null
     * or empty value gives an empty list.
     */
    public List<String> getDailyCheckIns(){
        List<String> dateList = new ArrayList<>();
        String ymds = MiscUtils.getString((Preferences) tertiary, "dailyCheckIn", null);
        if (StringUtils.isNotEmpty(ymds)) {
            // Values are comma-separated: "x,y" yields two entries, and split drops trailing
            // empties, so "x,y," yields the same two. A value without a comma is added whole as
            // one entry.
            if (ymds.contains(",")) {
                String[] ymd = ymds.split(",");
                for (String ymdStr : ymd) {
                    dateList.add(ymdStr);
                }
            } else {
                dateList.add(ymds);
            }
        }
        return dateList;
    }

    /**
     * Day is a zero-based index into the seven pools in secondary; any day outside 0 to 6 falls
     * back to index 0. For example, day 3 gives the fourth pool (200 coins, boosterA, boosterB)
     * and day 9 gives the first pool.
     */
    public RewardPool getDayReward(int day) {
        RewardPool rewardPool = (RewardPool) ((List) this.secondary).get(0);
        if (day >= 0 && day < 7) {
            rewardPool = (RewardPool) ((List) this.secondary).get(day);
        }
        return rewardPool;
    }

    /**
     * Kinds 1 to 14 and 24 only record the kind and leave all slots null until bindActors or other
     * setters fill them. Every other kind, including the 0 used by getInstance, builds the
     * check-in state below.
     */
    public ActorHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                return;
            case 24:
                return;
            default:
                // The formatter gives eight-digit year-month-day strings; tertiary takes the
                // settings preferences that getDailyCheckIns reads.
                this.primary = new SimpleDateFormat("yyyyMMdd");
                this.secondary = new ArrayList<>();
                this.tertiary = UserData.getInstance().settingsPrefs;
                // Pools are numbered 1 to 7 and appended in that order, so list index equals
                // number minus one, which getDayReward relies on.
                RewardPool rewardPool = new RewardPool(1);
                RewardPool rewardPool2 = new RewardPool(2);
                RewardPool rewardPool3 = new RewardPool(3);
                RewardPool rewardPool4 = new RewardPool(4);
                RewardPool rewardPool5 = new RewardPool(5);
                RewardPool rewardPool6 = new RewardPool(6);
                RewardPool rewardPool7 = new RewardPool(7);
                // Coins grow 100, 200, 200, 200, 300, 400, 500 across the week, and the extra
                // items grow from one to four; day 7 adds all three boosters and a 30-minute
                // unlimited life.
                List<Reward> rewards1 = new ArrayList<>();
                rewards1.add(new Reward(RewardType.coin, 100));
                rewards1.add(new Reward(RewardType.boosterA, 1));

                List<Reward> rewards2 = new ArrayList<>();
                rewards2.add(new Reward(RewardType.coin, 200));
                rewards2.add(new Reward(RewardType.boosterB, 1));

                List<Reward> rewards3 = new ArrayList<>();
                rewards3.add(new Reward(RewardType.coin, 200));
                rewards3.add(new Reward(RewardType.boosterC, 1));
                rewards3.add(new Reward(RewardType.unlimitedLife30Min, 1));

                List<Reward> rewards4 = new ArrayList<>();
                rewards4.add(new Reward(RewardType.coin, 200));
                rewards4.add(new Reward(RewardType.boosterA, 1));
                rewards4.add(new Reward(RewardType.boosterB, 1));

                List<Reward> rewards5 = new ArrayList<>();
                rewards5.add(new Reward(RewardType.coin, 300));
                rewards5.add(new Reward(RewardType.boosterA, 1));
                rewards5.add(new Reward(RewardType.boosterC, 1));

                List<Reward> rewards6 = new ArrayList<>();
                rewards6.add(new Reward(RewardType.coin, 400));
                rewards6.add(new Reward(RewardType.boosterA, 1));
                rewards6.add(new Reward(RewardType.boosterB, 1));
                rewards6.add(new Reward(RewardType.boosterC, 1));

                List<Reward> rewards7 = new ArrayList<>();
                rewards7.add(new Reward(RewardType.coin, 500));
                rewards7.add(new Reward(RewardType.boosterA, 1));
                rewards7.add(new Reward(RewardType.boosterB, 1));
                rewards7.add(new Reward(RewardType.boosterC, 1));
                rewards7.add(new Reward(RewardType.unlimitedLife30Min, 1));

                // Each pool gets its list only after the lists are built; the pools are then added
                // to secondary in day order.
                rewardPool.rewards = rewards1;
                rewardPool2.rewards = rewards2;
                rewardPool3.rewards = rewards3;
                rewardPool4.rewards = rewards4;
                rewardPool5.rewards = rewards5;
                rewardPool6.rewards = rewards6;
                rewardPool7.rewards = rewards7;

                ((List) this.secondary).add(rewardPool);
                ((List) this.secondary).add(rewardPool2);
                ((List) this.secondary).add(rewardPool3);
                ((List) this.secondary).add(rewardPool4);
                ((List) this.secondary).add(rewardPool5);
                ((List) this.secondary).add(rewardPool6);
                ((List) this.secondary).add(rewardPool7);
                // The int constructor returns here after all seven pools have been added to
                // secondary.
                return;
        }
    }

}
