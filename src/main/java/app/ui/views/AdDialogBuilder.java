/*
 * Serves two roles selected by mode. It binds dialog actors from a scene group into six loosely
 * typed fields, and it gathers dependencies for a ba_2 through chained setters and zzh. Static
 * helpers find the first zztl item that matches the player state. rebuildResults recomputes
 * resultMap from sourceData and three candidate items, falling back to snapshots already held in
 * resultMap for items the new snapshot lacks. The same fields carry different kinds of object per
 * mode, so each caller must read them with the types its mode assigned.
 */
package app.ui.views;

import app.ui.DisableableButton;
import app.ui.NinePatchProgressBar;
import app.ui.ProgressBar;
import app.ui.SpineActor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.internal.ads.ba_2;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.zzcq;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzctz;
import com.google.android.gms.internal.ads.zzcu;
import com.google.android.gms.internal.ads.zzcuo;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzcx;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdep;
import com.google.android.gms.internal.ads.zzdeq;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzeft;
import com.google.android.gms.internal.ads.zzeho;
import com.google.android.gms.internal.ads.zzewd;
import com.google.android.gms.internal.ads.zzexa;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzfou;
import com.google.android.gms.internal.ads.zzfrr;
import com.google.android.gms.internal.ads.zzfrt;
import com.google.android.gms.internal.ads.zzfru;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zztl;

public class AdDialogBuilder implements zzdep {
    /**
     * Fixed at construction: the q9_2 constructor sets 6, the zzcu constructor sets 7, and the int
     * constructor takes any value; bindActors switches on it.
     */
    public final int mode;
    // Fields hold view actors or ad dependencies depending on mode.
    public Object titleLabel;
    public Object sourceData;
    public Object resultMap;
    public Object primaryItem;
    public Object fallbackItem;
    public Object secondaryItem;

    /**
     * zza and zzb overwrite resultMap and sourceData and return this so calls can be chained.
     */
    @Override
    public zzcuo zza(zzewd value) {
        resultMap = value;
        return this;
    }

    @Override
    public zzcuo zzb(zzexa value) {
        sourceData = value;
        return this;
    }

    /**
     * zzc, zzd and zze fill fallbackItem, primaryItem and secondaryItem, the three items zzh
     * requires, and each returns this for chaining.
     */
    @Override
    public zzdep zzc(zzeho value) {
        fallbackItem = value;
        return this;

    }

    @Override
    public zzdep zzd(zzdav value) {

        primaryItem = value;
        return this;
    }

    @Override
    public zzdep zze(zzcus value) {

        secondaryItem = value;
        return this;
    }

    /**
     * Reads titleLabel as the q9_2 stored by the mode-6 constructor. Before building ba_2 it
     * passes the three items to zzgvw.zzc with their classes, so zzd, zze and zzc should run
     * first. sourceData and resultMap are cast to zzexa and zzewd, the types that zzb and zza
     * store.
     */
    @Override
    public zzdeq zzh() {
        zzgvw.zzc((zzdav) primaryItem, zzdav.class);
        zzgvw.zzc((zzcus) secondaryItem, zzcus.class);
        zzgvw.zzc((zzeho) fallbackItem, zzeho.class);
        return new ba_2((q9_2) titleLabel, new zzcso(), new zzfbe(), new zzctz(), new zzdqp(), (zzdav) primaryItem, (zzcus) secondaryItem, zzeft.zza(), (zzeho) fallbackItem, null, (zzexa) sourceData, (zzewd) resultMap, null);
    }


    /**
     * Seeds sourceData and resultMap with zzfrr.zzl() and zzfru.zzd(), the list and map shapes
     * that rebuildResults and addItemIfAvailable read, and keeps period in titleLabel.
     */
    public AdDialogBuilder(zzcu period) {
        this.mode = 7;

        this.titleLabel = period;
        this.sourceData = zzfrr.zzl();
        this.resultMap = zzfru.zzd();

    }

    public AdDialogBuilder(int mode) {
        this.mode = mode;
    }

    public AdDialogBuilder(q9_2 component) {
        mode = 6;
        titleLabel = component;
    }

    /**
     * Returns the first list entry that matches the player state, or null. uid comes from
     * snapshot.zzf at the player's index unless snapshot.zzo() holds. nextIndex is computed only
     * when neither player.zzx() nor snapshot.zzo() holds, and it is -1 otherwise.
     */
    public static zztl findActiveItem(zzcq player, zzfrr list, zztl last, zzcu period) {
        zzcx snapshot = player.zzn();
        int index = player.zze();
        Object uid;
        if (snapshot.zzo()) {
            uid = null;
        } else {
            uid = snapshot.zzf(index);
        }
        int nextIndex;
        if (!player.zzx() && !snapshot.zzo()) {
            nextIndex = snapshot.zzd(index, period, false).zzc(zzfn.zzo(player.zzk()));
        } else {
            nextIndex = -1;
        }
        for (int i = 0; i < list.size(); i++) {
            zztl item = (zztl) list.get(i);
            if (matchesItem(item, uid, player.zzx(), player.zzb(), player.zzc(), nextIndex)) {
                return item;
            }
        }
        // last is tried only when list is empty; a non-empty list with no match returns null even
        // if last would match.
        if (list.isEmpty() && last != null && matchesItem(last, uid, player.zzx(), player.zzb(), player.zzc(), nextIndex)) {
            return last;
        }
        return null;
    }

    /**
     * With flag true an item matches on zzb == index and zzc == subIndex; with flag false it needs
     * zzb == -1 and zze == nextIndex. For example, flag false with nextIndex 3 accepts an item
     * with zzb -1 and zze 3 but rejects one with zzb 0. A null target matches no item whose equals
     * keeps the Object contract.
     */
    public static boolean matchesItem(zztl item, Object target, boolean flag, int index, int subIndex, int nextIndex) {

        return item.zza.equals(target)
                && (flag ? item.zzb == index && item.zzc == subIndex : item.zzb == -1 && item.zze == nextIndex);
    }

    /**
     * Each mode assigns all six fields from actors looked up by name, and any mode other than 0 to
     * 4, including 6 and 7, takes the default branch. Which actor lands in which field is set only
     * by these cases; for example, mode 0 puts close in secondaryItem and confirm in fallbackItem.
     */
    public void bindActors(Group group) {
        switch (mode) {
            case 0:
                Label titleLabel = (Label) group.findActor("descLabel");
                this.titleLabel = titleLabel;
                Label sourceData = (Label) group.findActor("titleLabel");
                this.sourceData = sourceData;
                Group resultMap = (Group) group.findActor("helpGroup");
                this.resultMap = resultMap;
                Image primaryItem = (Image) group.findActor("img");
                this.primaryItem = primaryItem;
                ImageButton fallbackItem = (ImageButton) group.findActor("close");
                this.secondaryItem = fallbackItem;
                DisableableButton secondaryItem = (DisableableButton) group.findActor("confirm");
                this.fallbackItem = secondaryItem;
                break;
            case 1:
                ProgressBar primaryItem2 = (ProgressBar) group.findActor("progressBar");
                this.primaryItem = primaryItem2;
                Label titleLabel2 = (Label) group.findActor("hpLabel");
                this.titleLabel = titleLabel2;
                Label sourceData2 = (Label) group.findActor("nameLabel");
                this.sourceData = sourceData2;
                Group resultMap2 = (Group) group.findActor("progressGroup");
                this.resultMap = resultMap2;
                Group fallbackItem2 = (Group) group.findActor("reminderGroup");
                this.secondaryItem = fallbackItem2;
                Group secondaryItem2 = (Group) group.findActor("spineGroup");
                this.fallbackItem = secondaryItem2;

                break;
            case 2:
                Label titleLabel3 = (Label) group.findActor("textLabel");
                this.titleLabel = titleLabel3;
                Label sourceData3 = (Label) group.findActor("msgLabel");
                this.sourceData = sourceData3;
                Group resultMap3 = (Group) group.findActor("msgGroup");
                this.resultMap = resultMap3;

                Group fallbackItem3 = (Group) group.findActor("textGroup");
                this.secondaryItem = fallbackItem3;
                Image primaryItem3 = (Image) group.findActor("close");
                this.primaryItem = primaryItem3;
                DisableableButton secondaryItem3 = (DisableableButton) group.findActor("submit");
                this.fallbackItem = secondaryItem3;
                break;
            case 3:
                Label titleLabel4 = (Label) group.findActor("numLabel");
                this.titleLabel = titleLabel4;
                Group resultMap4 = (Group) group.findActor("progressGroup");
                this.resultMap = resultMap4;

                Group sourceData4 = (Group) group.findActor("roleGroup");
                this.sourceData = sourceData4;
                Image fallbackItem4 = (Image) group.findActor("img");
                this.primaryItem = fallbackItem4;
                NinePatchProgressBar primaryItem4 = (NinePatchProgressBar) group.findActor("progressBar");
                this.fallbackItem = primaryItem4;
                SpineActor secondaryItem4 = (SpineActor) group.findActor("role");
                this.secondaryItem = secondaryItem4;
                break;
            case 4:
                Label titleLabel5 = (Label) group.findActor("progressLabel");
                this.titleLabel = titleLabel5;
                Group resultMap5 = (Group) group.findActor("bottomGroup");
                this.resultMap = resultMap5;
                Group primaryItem5 = (Group) group.findActor("contentGroup");
                this.sourceData = primaryItem5;
                Group secondaryItem5 = (Group) group.findActor("progressGroup");
                this.primaryItem = secondaryItem5;
                Group fallbackItem5 = (Group) group.findActor("titleGroup");
                this.fallbackItem = fallbackItem5;
                ImageButton primaryItem6 = (ImageButton) group.findActor("close");
                this.secondaryItem = primaryItem6;
                break;
            // This branch also overwrites the dependency fields on instances built with mode 6 or
            // 7.
            default:
                Label titleLabel6 = (Label) group.findActor("rewardLabel");
                this.titleLabel = titleLabel6;
                Image primaryItem7 = (Image) group.findActor("facebook");
                this.primaryItem = primaryItem7;
                Image resultMap6 = (Image) group.findActor("google");
                this.sourceData = resultMap6;
                ImageButton primaryItem8 = (ImageButton) group.findActor("close");
                this.secondaryItem = primaryItem8;
                DisableableButton sourceData5 = (DisableableButton) group.findActor("facebookLogin");
                this.fallbackItem = sourceData5;
                DisableableButton primaryItem9 = (DisableableButton) group.findActor("googleLogin");
                this.resultMap = primaryItem9;
                break;
        }
    }

    /**
     * With an empty sourceData it tries secondaryItem first. It then tries fallbackItem unless
     * zzfou.zza holds for it against secondaryItem, and then primaryItem unless zzfou.zza holds
     * against either earlier item. Otherwise it tries every sourceData entry in order and adds
     * primaryItem only if sourceData does not contain it.
     */
    public void rebuildResults(zzcx snapshot) {
        zzfrt builder = new zzfrt();
        if (((zzfrr) sourceData).isEmpty()) {
            addItemIfAvailable(builder, (zztl) secondaryItem, snapshot);
            if (!zzfou.zza(((zztl) fallbackItem), ((zztl) secondaryItem))) {
                addItemIfAvailable(builder, (zztl) fallbackItem, snapshot);
            }

            if (!zzfou.zza(((zztl) primaryItem), ((zztl) secondaryItem)) && !zzfou.zza(((zztl) primaryItem), ((zztl) fallbackItem))) {
                addItemIfAvailable(builder, (zztl) primaryItem, snapshot);
            }
        } else {
            for (int i = 0; i < ((zzfrr) sourceData).size(); i++) {
                addItemIfAvailable(builder, (zztl) ((zzfrr) sourceData).get(i), snapshot);
            }
            if (!((zzfrr) sourceData).contains(((zztl) primaryItem))) {
                addItemIfAvailable(builder, ((zztl) primaryItem), snapshot);
            }
        }
        // resultMap is replaced only after all items are added, because addItemIfAvailable reads
        // the previous map for its fallback snapshots.
        resultMap = builder.zzc();
    }

    /**
     * A null item adds nothing. When snapshot.zza(item.zza) is not -1 the item is added with
     * snapshot. Otherwise it is added with its entry in the current resultMap, and it is dropped
     * if that entry is null.
     */
    public void addItemIfAvailable(zzfrt builder, zztl item, zzcx snapshot) {
        if (item == null) {
            return;
        }
        if (snapshot.zza(item.zza) != -1) {
            builder.zza(item, snapshot);
        } else {
            // Fall back to the snapshot stored for this item earlier
            zzcx cached = (zzcx) ((zzfru) resultMap).get(item);
            if (cached != null) {
                builder.zza(item, cached);
            }
        }
    }
}
