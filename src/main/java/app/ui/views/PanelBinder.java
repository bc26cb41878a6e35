/*
 * Keeps seven untyped slots whose contents depend on which constructor built the object. The int
 * constructor, followed by bindActors, finds named scene2d actors in a group and files them into
 * slots by variant. Codes 0 to 3 have their own layouts, and every other code shares the default
 * one. The q9_2 constructor sets variant 6 and acts as a builder: the zz setters each fill one
 * slot and return this, and zzh casts the slots back to build an l9_2. The three-argument
 * constructor sets variant 7 and wires a dependency graph at once, which zza() then reads.
 */
package app.ui.views;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.internal.ads.l9_2;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.zzcpa;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzctz;
import com.google.android.gms.internal.ads.zzcuo;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdfh;
import com.google.android.gms.internal.ads.zzdfl;
import com.google.android.gms.internal.ads.zzdfm;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzeft;
import com.google.android.gms.internal.ads.zzewd;
import com.google.android.gms.internal.ads.zzexa;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.consent_sdk.f_2;
import com.google.android.gms.internal.consent_sdk.g_2;
import com.google.android.gms.internal.consent_sdk.h_2;
import com.google.android.gms.internal.consent_sdk.zzao;
import com.google.android.gms.internal.consent_sdk.zzaz;
import com.google.android.gms.internal.consent_sdk.zzbe;
import com.google.android.gms.internal.consent_sdk.zzbf;
import com.google.android.gms.internal.consent_sdk.zzbs;
import com.google.android.gms.internal.consent_sdk.zzbx;
import com.google.android.gms.internal.consent_sdk.zzbz;
import com.google.android.gms.internal.consent_sdk.zzcd;
import com.google.android.gms.internal.consent_sdk.zzdm;
import com.google.android.gms.internal.consent_sdk.zzdn;
import com.google.android.gms.internal.consent_sdk.zzdp;
import com.google.android.gms.internal.consent_sdk.zzdr;

import app.ui.IconButton;
import app.ui.TextureProgressBar;

import java.util.HashMap;

// The Object slots are shared: each variant stores either bound actors or injected dependencies in them.
public class PanelBinder implements zzdfl, zzaz {
    public Object firstImage;
    public Object secondImage;
    public Object thirdImage;
    public Object fourthImage;
    public Object primaryLabel;
    public Object secondaryLabel;
    public Object thirdLabel;
    /**
     * bindActors switches on this value, so a variant 6 or 7 object passed to it takes the default
     * branch.
     */
    public final int variant;

    /**
     * primaryLabel keeps app for zzh, while every other slot stays null until a setter fills it.
     */
    public PanelBinder(q9_2 app) {
        this.variant = 6;
        primaryLabel = app;
	}

    /**
     * Each setter stores its argument in one slot and returns this, so calls can be chained.
     * Calling a setter again replaces the earlier value.
     */
    @Override
	public zzcuo zza(zzewd thirdLabel){
		this.thirdLabel = thirdLabel;
        return this;
	}

    @Override
    public zzcuo zzb(zzexa parmA){
		this.secondaryLabel = parmA;
        return this;
	}

    @Override
    public zzdfl zzc(zzcpa zzcpa){
		this.fourthImage = zzcpa;
        return this;
	}
    @Override
    public zzdfl zzd(zzdfh zzdfh){
		this.thirdImage = zzdfh;
        return this;
	}

    @Override
    public zzdfl zze(zzdav zzdav){
		this.firstImage = zzdav;
        return this;
	}

    @Override
    public zzdfl zzf(zzcus zzcus){
		this.secondImage = zzcus;
        return this;
	}

    /**
     * Variant 5 starts with empty HashMaps in secondImage and thirdImage, and every other code
     * starts with null slots. bindActors has no case 5, so its default branch later assigns images
     * to both of these slots.
     */
    public PanelBinder(int variant) {
        this.variant = variant;
        if (variant != 5) {
            return;
        }
        secondImage = new HashMap<>();
        thirdImage = new HashMap<>();
    }

    /**
     * secondaryLabel refers back to this object, and primaryLabel keeps component, whose fields c,
     * d, e, j and k feed the objects built below.
     */
    public PanelBinder(f_2 component, zzbs zzbs, zzao zzao) {
        this.variant = 7;
        secondaryLabel = this;
        primaryLabel = component;
        thirdLabel = zzdn.zza(new zzbz(component.c));
        firstImage = zzdp.zza(zzbs);
        // secondImage is created empty at this point because zzcd, and through it zzbx, take it as
        // an argument. The zzbf passed to zzdm.zza at the end needs fourthImage, so that call must
        // come last.
        secondImage = new zzdm();
        thirdImage = new zzcd(((f_2) primaryLabel).c, (zzdr) thirdLabel, g_2.a, h_2.a,
                ((f_2) primaryLabel).j, ((f_2) primaryLabel).k,
                (zzdm) secondImage, ((f_2) primaryLabel).d);
        fourthImage = new zzbx((zzdr) thirdLabel, g_2.a, (zzcd) thirdImage);
        zzdm.zza((zzdm) secondImage, zzdn.zza(new zzbf(((f_2) primaryLabel).c,
                ((f_2) primaryLabel).e,
                (zzdr) thirdLabel,
                ((f_2) primaryLabel).d,
                (zzdr) firstImage,
                (zzbx) fourthImage)));
	}
    
    /**
     * A missing name stores null, and a found actor of another type makes its explicit cast throw
     * ClassCastException. Readers must cast each slot back to the type its variant stored.
     */
    public void bindActors(Group group) {
        switch (variant) {
            case 0:
                primaryLabel = (Label) group.findActor("rankLabel");
                secondaryLabel = (Label) group.findActor("timeLabel");
                thirdLabel = (Label) group.findActor("nameLabel");
                firstImage = (Image) group.findActor("crownImg");
                secondImage = (Image) group.findActor("headImg");
                thirdImage = (Image) group.findActor("rowBg");
                fourthImage = (Image) group.findActor("timelabelBg");
                break;
            case 1:
                // In this variant the label slots hold Groups and fourthImage holds a
                // TextureProgressBar.
                secondaryLabel = (Group) group.findActor("contentGroup");
                thirdLabel = (Group) group.findActor("titleGroup");
                firstImage = (Image) group.findActor("bg");
                secondImage = (Image) group.findActor("contentBg");
                thirdImage = (Image) group.findActor("loading");
                primaryLabel = (Label) group.findActor("label_no_data");
                fourthImage = (TextureProgressBar) group.findActor("progressBar");
                break;
    		case 2:
		    	primaryLabel = (IconButton) group.findActor("quit");
                secondaryLabel = (IconButton) group.findActor("retry");
                firstImage = (Image) group.findActor("musicOff");
                secondImage = (Image) group.findActor("musicOn");
                thirdImage = (Image) group.findActor("soundOff");
                fourthImage = (Image) group.findActor("soundOn");
                thirdLabel = (ImageButton) group.findActor("close");
                break;
    		case 3:
    		    primaryLabel = (Label) group.findActor("numLabel");
                secondaryLabel = (Label) group.findActor("nameLabel");
                firstImage = (Image) group.findActor("bg");
                secondImage = (Image) group.findActor("cup");
                thirdImage = (Image) group.findActor("headFrame");
                fourthImage = (Image) group.findActor("headImg");
                thirdLabel = (Image) group.findActor("petHeadImg");
                break;
    		default:
    		    // This branch serves code 4 and every code without its own case, including 5, 6
    		    // and 7. Here secondaryLabel and thirdLabel hold Groups.
    		    primaryLabel = (Label) group.findActor("numLabel");
                secondaryLabel = (Group) group.findActor("offGroup");
                thirdLabel = (Group) group.findActor("onGroup");
                firstImage = (Image) group.findActor("doubleTag");
                secondImage = (Image) group.findActor("img");
                thirdImage = (Image) group.findActor("offImg");
                fourthImage = (Image) group.findActor("onImg");
                break;
        }
    }

    @Override
    public zzbe zza() {
        // This method reads through secondImage, which in the variant 7 object is the zzdm that
        // the constructor filled last. An Image or HashMap in that slot makes the cast throw
        // ClassCastException.
        return (zzbe) ((zzdr) secondImage).zzb();
    }

    @Override
    public zzdfm zzh() {
        // These four slots come from zze, zzf, zzd and zzc, so those setters need to have run for
        // the slots to be non-null.
        zzgvw.zzc((zzdav) firstImage, zzdav.class);
        zzgvw.zzc((zzcus) secondImage, zzcus.class);
        zzgvw.zzc((zzdfh) thirdImage, zzdfh.class);
        zzgvw.zzc((zzcpa) fourthImage, zzcpa.class);
        // secondaryLabel and thirdLabel come from zzb and zza without the check above, so they are
        // null if those setters were never called. The other arguments are fresh objects or nulls
        // that are not taken from slots.
        return new l9_2(
                (q9_2) primaryLabel,
                (zzcpa) fourthImage,
                (zzdfh) thirdImage,
                new zzcso(),
                new zzfbe(),
                new zzctz(),
                new zzdqp(),
                (zzdav) firstImage,
                (zzcus) secondImage,
                zzeft.zza(),
                null,
                (zzexa) secondaryLabel,
                (zzewd) thirdLabel,
                null);
    }
}
