/*
 * Keeps eleven untyped slots and two aliases whose contents depend on how the object was built.
 * The int constructor, followed by bindActors, finds named scene2d actors in a group and files
 * them into the slots by variant. Codes 0 to 3 have their own layouts, and every other code shares
 * the default one. The five-argument constructor sets variant 5 and instead fills the slots with
 * wrapped dependencies, which zza() unwraps to create a zzeil. Callers reading a slot must cast it
 * to the type their variant stored there.
 */
package app.ui.views;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.zzbzz;
import com.google.android.gms.internal.ads.zzcjk;
import com.google.android.gms.internal.ads.zzdag;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzeil;
import com.google.android.gms.internal.ads.zzejf;
import com.google.android.gms.internal.ads.zzejg;
import com.google.android.gms.internal.ads.zzejl;
import com.google.android.gms.internal.ads.zzevr;
import com.google.android.gms.internal.ads.zzevs;
import com.google.android.gms.internal.ads.zzevu;
import com.google.android.gms.internal.ads.zzfac;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgwb;

import app.ui.DisableableButton;
import app.ui.IconButton;
import app.ui.SimpleProgressBar;
import app.ui.SpineActor;
import app.ui.TextureProgressBar;

// The Object slots are shared: each variant stores either bound actors or injected dependencies in them.
public class PuzzleBinder implements zzevu {
    /**
     * The field names match only what variant 0 stores; other variants put differently typed
     * actors or dependencies in the same slots.
     */
    public Object indexLabel;
    public Object progressLabel;
    public Object indexGroup;
    public Object pictureGroup;
    public Object progressGroup;
    public Object progressLabelGroup;
    public Object stateGroup;
    public Object circleImage;
    public Object circleBgImage;
    public Object frameImage;
    public Object jigsawImage;
    /** Variant 1 under the names its callers use: the star header and the content group. */
    public Object headerGroup;
    /**
     * headerGroup and contentGroup are set only by the variant 1 branch of bindActors, so other
     * variants leave them null. Assigning indexGroup or progressLabelGroup afterwards does not
     * update them.
     */
    public Object contentGroup;
    public final int variant;

    /**
     * Every slot stays null until bindActors fills it for this variant.
     */
    public PuzzleBinder(int variant) {
        this.variant = variant;
    }

    /**
     * progressGroup refers to this object. The context, zzq and unitId are kept unwrapped in
     * indexLabel, progressLabel and indexGroup so that zza() can pass them on.
     */
    public PuzzleBinder(q9_2 q9_2, Context parameterContext, String unitId, zzq parameterZzq,
                       zzcjk zzcjk) {
        this.variant = 5;
        this.progressGroup = this;
        this.pictureGroup = q9_2;
        this.indexLabel = parameterContext;
        this.progressLabel = parameterZzq;
        this.indexGroup = unitId;

        // The context and zzq go through zzgvp.zza so they can be handed to zzevs below as zzgwb
        // values.
        this.progressLabelGroup = zzgvp.zza(parameterContext);
        this.stateGroup = zzgvp.zza(parameterZzq);

        this.circleImage = zzgvn.zzc(new zzejg(((q9_2) this.pictureGroup).p));
        this.circleBgImage = zzgvn.zzc(zzejl.zza());
        this.frameImage = zzgvn.zzc(zzdag.zza());

        // jigsawImage is built last because zzevs takes the four slots assigned above along with
        // fields q and V of the q9_2; building it earlier would pass null slots.
        this.jigsawImage = zzgvn.zzc(
                new zzevs(
                        (zzgwb) this.progressLabelGroup,
                        ((q9_2) this.pictureGroup).q,
                        (zzgwb) this.stateGroup,
                        ((q9_2) this.pictureGroup).V,
                        (zzgwb) this.circleImage,
                        (zzgwb) this.circleBgImage,
                        zzfac.zza(),
                        (zzgwb) this.frameImage));
    }
    
    /**
     * Any code other than 0 to 3, including 5, takes the default branch, which on a
     * dependency-built object replaces the injected values. A missing name stores null, and an
     * actor of another type makes its cast throw ClassCastException.
     */
    public void bindActors(Group group) {
        switch (variant) {
            case 0:
                indexLabel = (Label) group.findActor("indexLabel");
                progressLabel = (Label) group.findActor("progressLabel");
                indexGroup = (Group) group.findActor("indexGroup");
                pictureGroup = (Group) group.findActor("pictureGroup");
                progressGroup = (Group) group.findActor("progressGroup");
                progressLabelGroup = (Group) group.findActor("progressLabelGroup");
                stateGroup = (Group) group.findActor("stateGroup");
                circleImage = (Image) group.findActor("circle");
                circleBgImage = (Image) group.findActor("circleBg");
                frameImage = (Image) group.findActor("frame");
                jigsawImage = (Image) group.findActor("jigsaw");
                break;
            case 1:
                // In this variant indexLabel holds an IconButton, progressLabel a
                // DisableableButton and jigsawImage a SpineActor.
                indexGroup = (Group) group.findActor("contentGroup");
                pictureGroup = (Group) group.findActor("fullGroup");
                progressGroup = (Group) group.findActor("roleGroup");
                progressLabelGroup = (Group) group.findActor("starGroup");
                stateGroup = (Group) group.findActor("tapItemsGroup");
                indexLabel = (IconButton) group.findActor("openMore");
                circleImage = (Image) group.findActor("star1");
                circleBgImage = (Image) group.findActor("star2");
                frameImage = (Image) group.findActor("star3");
                progressLabel = (DisableableButton) group.findActor("next");
                jigsawImage = (SpineActor) group.findActor("winStreak");
                // The aliases are copied after the lookups so they point to the groups just found;
                // copying them earlier would pick up the previous slot values.
                headerGroup = progressLabelGroup;
                contentGroup = indexGroup;
                break;
            case 2:
                indexLabel = (Label) group.findActor("numLabel1");
                progressLabel = (Label) group.findActor("numLabel2");
                indexGroup = (Group) group.findActor("buyGroup");
                pictureGroup = (Group) group.findActor("numGroup1");
                progressGroup = (Group) group.findActor("numGroup2");
                progressLabelGroup = (Group) group.findActor("savingCoinGroup");
                circleImage = (Image) group.findActor("coin");
                // In this variant stateGroup and circleBgImage hold DisableableButtons, and
                // frameImage holds a Label.
                stateGroup = (DisableableButton) group.findActor("buyLater");
                circleBgImage = (DisableableButton) group.findActor("buyNow");
                frameImage = (Label) group.findActor("infoLabel");
                jigsawImage = (SpineActor) group.findActor("moneyBox");
                break;
            case 3:
                indexLabel = (Label) group.findActor("levelLabel");
                progressLabel = (Label) group.findActor("moveLabel");
                // progressLabelGroup holds a Label here, and stateGroup holds an ImageButton.
                progressLabelGroup = (Label) group.findActor("scoreLabel");
                indexGroup = (Group) group.findActor("moveGroup");
                pictureGroup = (Group) group.findActor("starGroup");
                progressGroup = (Group) group.findActor("targetsGroup");
                circleImage = (Image) group.findActor("star1");
                circleBgImage = (Image) group.findActor("star2");
                frameImage = (Image) group.findActor("star3");
                stateGroup = (ImageButton) group.findActor("pause");
                jigsawImage = (TextureProgressBar) group.findActor("scoreProgress");
                break;
            default:
                // In the default layout circleImage holds a SimpleProgressBar, while circleBgImage
                // and frameImage hold Groups.
                circleImage = (SimpleProgressBar) group.findActor("movesProgress");
                indexLabel = (Label) group.findActor("levelLabel");
                indexGroup = (Group) group.findActor("goalGroup");
                pictureGroup = (Group) group.findActor("remindToast");
                progressGroup = (Group) group.findActor("reminderGroup");
                progressLabelGroup = (Group) group.findActor("roleGroup1");
                stateGroup = (Group) group.findActor("roleGroup2");
                circleBgImage = (Group) group.findActor("roleGroup3");
                frameImage = (Group) group.findActor("roleGroup4");
                progressLabel = (Label) group.findActor("infoLabel");
                jigsawImage = (SpineActor) group.findActor("goal");
                break;
        }
    }

    @Override
    public zzeil zza() {
        // These casts unwrap the values the five-argument constructor stored by calling zzb on its
        // zzgwb wrappers. On an object filled by bindActors they throw ClassCastException, and
        // null slots lead to NullPointerException.
        zzevr zzevrValue = (zzevr) ((zzgwb) jigsawImage).zzb();
        zzejf zzejfValue = (zzejf) ((zzgwb) circleImage).zzb();
        zzbzz zzbzzValue = ((q9_2) pictureGroup).b.a;
        zzgvw.zzb(zzbzzValue);
        // The context, zzq and unitId kept by the constructor come back here. The last argument
        // comes from calling zzb on field a0 of the q9_2 held in pictureGroup.
        return new zzeil((Context) indexLabel,
                (zzq) progressLabel,
                (String) indexGroup,
                zzevrValue,
                zzejfValue,
                zzbzzValue,
                (zzdqc) ((q9_2) pictureGroup).a0.zzb());
    }
}
