/*
 * Builds a graph of providers once, in the five-argument constructor, and hands out its end
 * product through zza. The constructor turns the request source, request config and app component
 * into providers. It collects config fields into three zzgvz sets and feeds all of these into a
 * zzcte assembly. It then wraps a zzcqq built from that assembly and the request params. Fields
 * keep every intermediate so later steps can read them back, and zza only resolves the last one.
 */
package app.ui.views;

import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.x9_2;
import com.google.android.gms.internal.ads.zzcjo;
import com.google.android.gms.internal.ads.zzcpd;
import com.google.android.gms.internal.ads.zzcql;
import com.google.android.gms.internal.ads.zzcqm;
import com.google.android.gms.internal.ads.zzcqn;
import com.google.android.gms.internal.ads.zzcqo;
import com.google.android.gms.internal.ads.zzcqp;
import com.google.android.gms.internal.ads.zzcqq;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcrv;
import com.google.android.gms.internal.ads.zzcrw;
import com.google.android.gms.internal.ads.zzcrx;
import com.google.android.gms.internal.ads.zzcry;
import com.google.android.gms.internal.ads.zzcte;
import com.google.android.gms.internal.ads.zzcvc;
import com.google.android.gms.internal.ads.zzcwi;
import com.google.android.gms.internal.ads.zzcwv;
import com.google.android.gms.internal.ads.zzcwz;
import com.google.android.gms.internal.ads.zzczr;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

public class AdComponent implements zzcqm {
    /**
     * Points at this instance itself after the five-argument constructor; the no-argument
     * constructor leaves it and every other field null.
     */
    public Object owner;

    public Object appComponent;

    public Object requestConfig;

    public Object requestParams;

    public Object sourceProvider;

    public Object sourceInfoProvider;

    public Object keyset;

    public Object keysetProvider;

    public Object signalKeyset;

    public Object signalKeysetProvider;

    public Object sourceExtrasProvider;

    public Object timingProvider;

    public Object signalSourceProvider;

    public Object sharedProvider;

    public Object pairKeyset;

    public Object pairKeysetProvider;

    public Object assembledProvider;

    public Object paramsProvider;

    public Object paramsPairProvider;

    public Object resultProvider;

    public AdComponent(q9_2 appComponent, x9_2 requestConfig, zzcru requestSource, zzcqn requestParams, zzcjo dependencyFactory) {
        this.owner = this;
        this.appComponent = appComponent;
        this.requestConfig = requestConfig;
        this.requestParams = requestParams;
        this.sourceProvider = new zzcry(requestSource);
        this.sourceInfoProvider = new zzcrv(requestSource);
        // The two counts passed to zzgvz.zza match the calls that follow: no zzb and two zza calls
        // here, four zzb and three zza in the next builder, and one of each in the third.
        zzgvy keysetBuilder = zzgvz.zza(0, 2);
        keysetBuilder.zza(((x9_2) this.requestConfig).C2);
        keysetBuilder.zza(((x9_2) this.requestConfig).D2);
        zzgvz keyset = keysetBuilder.zzc();
        this.keyset = keyset;
        this.keysetProvider = zzgvn.zzc(new zzcwi(keyset));
        zzgvy signalKeysetBuilder = zzgvz.zza(4, 3);
        signalKeysetBuilder.zzb(((x9_2) this.requestConfig).T2);
        signalKeysetBuilder.zzb(((x9_2) this.requestConfig).U2);
        signalKeysetBuilder.zzb(((x9_2) this.requestConfig).V2);
        signalKeysetBuilder.zza(((x9_2) this.requestConfig).g3);
        signalKeysetBuilder.zza(((x9_2) this.requestConfig).h3);
        signalKeysetBuilder.zza(((x9_2) this.requestConfig).i3);
        signalKeysetBuilder.zzb(((x9_2) this.requestConfig).W2);
        zzgvz signalKeyset = signalKeysetBuilder.zzc();
        this.signalKeyset = signalKeyset;
        // Each zzgvz set is stored both raw and wrapped in a provider, and only the wrapped forms
        // feed assembledProvider.
        this.signalKeysetProvider = zzgvn.zzc(new zzcwv(signalKeyset));
        this.sourceExtrasProvider = new zzcrw(requestSource);
        // The same zzcrx instance is kept in timingProvider and also passed straight into zzcvc.
        zzcrx timing = new zzcrx(requestSource);
        this.timingProvider = timing;
        this.signalSourceProvider = new zzcvc((zzgwb) this.sourceInfoProvider, (zzgwb) this.sourceExtrasProvider, ((x9_2) this.requestConfig).o1, timing, ((x9_2) this.requestConfig).o);
        this.sharedProvider = zzgvn.zzc(zzczr.zza());
        zzgvy pairKeysetBuilder = zzgvz.zza(1, 1);
        pairKeysetBuilder.zza(((x9_2) this.requestConfig).k3);
        pairKeysetBuilder.zzb(((x9_2) this.requestConfig).l3);
        zzgvz pairKeyset = pairKeysetBuilder.zzc();
        this.pairKeyset = pairKeyset;
        this.pairKeysetProvider = new zzcwz(pairKeyset);
        // Every provider passed here must already exist, so this step stays after the source, set,
        // signal-source and shared providers are built.
        this.assembledProvider = new zzcte(
                (zzgwb) this.sourceProvider,
                (zzgwb) this.sourceInfoProvider,
                (zzgwb) this.keysetProvider,
                (zzgwb) this.signalKeysetProvider,
                ((x9_2) this.requestConfig).j3,
                (zzgwb) this.signalSourceProvider,
                (zzgwb) this.sharedProvider,
                (zzgwb) this.pairKeysetProvider
        );
        this.paramsProvider = new zzcqp(requestParams);
        zzcqo pair = new zzcqo(requestParams);
        this.paramsPairProvider = pair;
        // Built last because it consumes assembledProvider, the zzcqp provider and the zzcqo pair;
        // the whole chain is wrapped by zzgvn.zzc.
        this.resultProvider = zzgvn.zzc(new zzcqq(
                (zzgwb) this.assembledProvider,
                (zzgwb) this.paramsProvider,
                pair,
                ((q9_2) this.appComponent).q
        ));
    }

    @Override
    public zzcpd zza() {
        // Resolves the end of the provider chain on each call, casts it to zzcql and passes it to
        // zzgvw.zzb before returning it as a zzcpd.
        zzcql activity2d = (zzcql) ((zzgwb) this.resultProvider).zzb();
        zzgvw.zzb(activity2d);
        return activity2d;
    }

    /**
     * Sets no fields, while zza needs the provider chain that only the five-argument constructor
     * builds.
     */
    public AdComponent() {
    }
}
