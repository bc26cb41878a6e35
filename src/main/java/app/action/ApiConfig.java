/*
 * One class serves many unrelated roles, chosen by the constructor and recorded in kind, with two
 * untyped slots, primary and secondary, whose meaning differs per kind. In kind 12 it is a
 * Reed-Solomon encoder: it keeps a growing cache of generator polynomials over a Galois field and
 * appends error-correction symbols to a data array. In kind 3 it runs a chain of request steps,
 * each of which can call proceed to hand on. In kind 5 it relays mediation banner load results to
 * an adapter. Other kinds forward file contents, future results, failures and keyed lookups to the
 * objects they were built with.
 */
package app.action;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.drive.events.OpenFileCallback;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.j6_2;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzbpj;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcrm;
import com.google.android.gms.internal.ads.zzcrn;
import com.google.android.gms.internal.ads.zzcro;
import com.google.android.gms.internal.ads.zzcrp;
import com.google.android.gms.internal.ads.zzcrt;
import com.google.android.gms.internal.ads.zzdsn;
import com.google.android.gms.internal.ads.zzdtt;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzfvr;
import com.google.android.gms.internal.ads.zzfwb;
import com.google.android.gms.internal.drive.zzbi;
import com.google.android.gms.internal.drive.zzfh;
import com.google.android.gms.internal.measurement.zzo;
import com.google.android.gms.measurement.internal.zzfp;

import app.bridge.RequestStep;
import app.bridge.MultiTask;

import app.drive.LoadCallback;
import app.drive.OpenFileHolder;

import app.match3.magic.HelperMagic;

import app.reedsolomon.GaloisField;
import app.reedsolomon.GaloisPoly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import app.level.BoardElement;

/**
 * Every method casts primary and secondary to the types its kind's constructor stored, so calling
 * a method on an instance of another kind fails with a ClassCastException.
 */
public class ApiConfig implements MediationAdLoadCallback, zzfvn, LoadCallback, zzo {
    
    /**
     * Set once by a constructor; toString, zzb and zza(Throwable) switch on it, and zzb sends
     * every kind except 6 and 7 to its default branch.
     */
    public final int kind;
    public Object primary;
    public Object secondary;

    /** Kind 2 (REST parameters): the service URLs by key (the map in primary) and the API key. */
    public Map<String, String> urls;
    public String apiKey;
    public static final int DEFAULT_TIMEOUT = 10000;

    /**
     * Built lazily with kind 0, so the int constructor gives it a HashMap primary and a HashSet
     * secondary; synchronized so concurrent first calls create only one instance.
     */
    public static ApiConfig instance;
    public static synchronized ApiConfig getInstance() {
        if (instance == null) {
            instance = new ApiConfig(0);
        }
        return instance;
    }

    public ApiConfig(zzbpj adapter, zzboe bannerSource) {
        this.kind = 5;
        this.primary = adapter;
        this.secondary = bannerSource;
    }

    @Override
    public void deliverContents(Object obj) {
        OpenFileHolder openFileHolder = (OpenFileHolder) this.primary;
        zzfh openRequest = (zzfh) this.secondary;
        OpenFileCallback openFileCallback = (OpenFileCallback) obj;
        Objects.requireNonNull(openFileHolder);
        openFileCallback.onContents(new zzbi(openRequest.c));
        openFileHolder.resourceClient.cancelOpenFileCallback(openFileHolder.listenerToken);
    }

    /**
     * Cache entry d is the product of (x + α^(i+generatorBase)) for i from 0 to d-1, and entry 0
     * is the constant 1 seeded by the kind 12 constructor, so the list is never empty. For
     * example, with two entries cached and degree 3, the loop runs for d = 2 and 3, multiplying in
     * α^(1+base) and then α^(2+base). Requests at or below the cached size only read the list.
     */
    public GaloisPoly getGeneratorPoly(int degree) {
        if (degree >= ((List)secondary).size()) {
            GaloisPoly lastPoly = ((List<GaloisPoly>)secondary).get(((List<GaloisPoly>)secondary).size() - 1);
            for (int d = ((List)secondary).size(); d <= degree; d++) {
                GaloisPoly nextPoly = new GaloisPoly((GaloisField)primary, new int[]{ 1, (((GaloisField)primary).expTable[d - 1 + ((GaloisField)primary).generatorBase]) });
                if (lastPoly.field.equals(nextPoly.field)) {
                    if (!lastPoly.isZero() && !nextPoly.isZero()) {
                        int[] aCoefficients = lastPoly.coefficients;
                        int aLength = aCoefficients.length;
                        int[] bCoefficients = nextPoly.coefficients;
                        int bLength = bCoefficients.length;
                        // Schoolbook product: a product of lengths a and b has a + b - 1
                        // coefficients, and XOR is addition because the field has characteristic
                        // 2, which also makes x - α equal to x + α.
                        int[] product = new int[aLength + bLength - 1];
                        for (int i = 0; i < aLength; i++) {
                            int aCoeff = aCoefficients[i];
                            for (int j = 0; j < bLength; j++) {
                                product[i + j] = lastPoly.field.multiply(aCoeff, bCoefficients[j]) ^ product[i + j];
                            }
                        }
                        lastPoly = new GaloisPoly(lastPoly.field, product);
                    } else {
                        // A zero factor makes the whole product zero, and the zero polynomial is
                        // cached in its place.
                        lastPoly = lastPoly.field.zero;
                    }

                    ((List<GaloisPoly>)this.secondary).add(lastPoly);
                } else {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
            }
        }
        return ((List<GaloisPoly>)this.secondary).get(degree);
    }
    /**
     * For kind 3, emptying the pending steps makes the next runNextHandler go straight to the
     * final handler.
     */
    public void clearItems() {
        ((List)primary).clear();
    }
    /**
     * dataBytes holds the data followed by ecBytes slots that are overwritten with the remainder
     * of data·x^ecBytes divided by the generator of degree ecBytes. For example, length 10 with
     * ecBytes 4 leaves 6 data symbols at indices 0 to 5 and fills indices 6 to 9.
     */
    public void appendErrorCorrection(int[] dataBytes, int ecBytes) {
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int dataBytesOffset = dataBytes.length - ecBytes;
        // Zero or a negative offset means the error-correction count covers the whole array or
        // more.
        if (dataBytesOffset <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        GaloisPoly generator = getGeneratorPoly(ecBytes);
        int[] infoCoefficients = new int[dataBytesOffset];
        System.arraycopy(dataBytes, 0, infoCoefficients, 0, dataBytesOffset);

        GaloisPoly info = new GaloisPoly((GaloisField)this.primary, infoCoefficients).multiplyByMonomial(ecBytes, 1);

        GaloisPoly quotient;
        GaloisPoly remainder;
        if (info.field.equals(generator.field)) {
            if (generator.isZero()) {
                throw new IllegalArgumentException("Divide by 0");
            }

            quotient = info.field.zero;
            GaloisPoly denominator = generator;
            int denominatorLeadingTerm = denominator.getCoefficient(denominator.getDegree());
            GaloisField infoField = info.field;
            Objects.requireNonNull(infoField);
            if (denominatorLeadingTerm == 0) {
                throw new ArithmeticException();
            }
            // multiplicative inverse of the leading term, via the log/exp tables
            int inverseDenominatorLeadingTerm = infoField.expTable[infoField.size - infoField.logTable[denominatorLeadingTerm] - 1];

            remainder = info;
            // Each pass cancels the remainder's leading term by subtracting the generator shifted
            // by degreeDifference and scaled, so the degree falls until it is below the
            // generator's or the remainder is zero.
            while (remainder.getDegree() >= generator.getDegree() && !remainder.isZero()) {
                int degreeDifference = remainder.getDegree() - generator.getDegree();
                int scale = info.field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseDenominatorLeadingTerm);
                GaloisPoly term = generator.multiplyByMonomial(degreeDifference, scale);
                GaloisField gf = info.field;
                Objects.requireNonNull(gf);
                if (degreeDifference < 0) {
                    throw new IllegalArgumentException();
                }

                GaloisPoly iterationQuotient;
                // A nonzero scale gives a monomial of degree degreeDifference whose only nonzero
                // coefficient is the first array entry.
                if (scale == 0) {
                    iterationQuotient = gf.zero;
                } else {
                    int[] coefficients = new int[degreeDifference + 1];
                    coefficients[0] = scale;
                    iterationQuotient = new GaloisPoly(gf, coefficients);
                }

                quotient = quotient.addOrSubtract(iterationQuotient);
                remainder = remainder.addOrSubtract(term);
            }

            // The quotient is accumulated but only the remainder is used below.
            GaloisPoly[] quotientAndRemainder = {quotient, remainder};
            remainder = quotientAndRemainder[1];
        } else {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }

        int[] remainderCoefficients = remainder.coefficients;
        // The remainder has fewer than ecBytes coefficients when its high terms are zero. For
        // example, 3 coefficients with ecBytes 4 writes one zero at the offset and copies the
        // remainder right after it.
        int numZeroCoefficients = ecBytes - remainderCoefficients.length;
        for (int i = 0; i < numZeroCoefficients; i++) {
            dataBytes[dataBytesOffset + i] = 0;
        }
        System.arraycopy(remainderCoefficients, 0, dataBytes, dataBytesOffset + numZeroCoefficients, remainderCoefficients.length);
    }
    /**
     * The final handler in secondary runs once the step list is empty; when it is null the message
     * is dropped.
     */
    public void runHandler(Map<String, Object> message) {
        if ((RequestStep) secondary != null) {
            ((RequestStep)secondary).handle(message, this);
        }
    }
    /**
     * Steps are removed from the front, so each runs at most once per instance, and each receives
     * this instance so it can call proceed to continue the chain.
     */
    public void runNextHandler(Map<String, Object> message) {
        if (((List<RequestStep>)primary).size() > 0) {
            RequestStep handler = ((List<RequestStep>)primary).remove(0);
            handler.handle(message, this);
        } else {
            runHandler(message);
        }
    }

    /**
     * Kind 3: a step hands the chain on to the next step.
     */
    public void proceed(Map<String, Object> message) {
        runNextHandler(message);
    }

    @Override
    public void onFailure(AdError adError) {
        try {
            ((zzbpj)primary).zzf(adError.zza());
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }

    @Override
    public Object onSuccess(Object obj) {

        j6_2 mediationBannerAdapter;
        MediationBannerAd mediationBannerAd = (MediationBannerAd) obj;
        if (mediationBannerAd == null) {
            zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                ((zzbpj) primary).zze("Adapter returned null.");
            } catch (RemoteException e) {
                zzbzt.zzh("", e);
            }
            mediationBannerAdapter = null;
        } else {
            try {
                ((zzbpj) primary).zzg(ObjectWrapper.wrap(mediationBannerAd.getView()));
            } catch (RemoteException e2) {
                zzbzt.zzh("", e2);
            }
            mediationBannerAdapter = new j6_2((zzboe) secondary);
        }
        return mediationBannerAdapter;
    }

    @Override
    public String toString() {
        // Only kind 2 has a custom form, printing apiKey and the parameter map.
        switch (kind) {
            case 2:
                 return "RestfulParams{restApiKey='" + apiKey + "', paraMap=" + primary + '}';
        }
        return super.toString();
    }


    @Override
    public String zza(String str) {
        return (((Map)((zzfp) secondary).b.get((String)primary)) == null || !((Map)((zzfp) secondary).b.get((String)primary)).containsKey(str)) ? null : (String)((Map) ((zzfp)secondary).b.get((String)primary)).get(str);
    }

    @Override
    public void zzb(Object obj) {
        switch (kind) {
            case 6:
                zzcrm result = (zzcrm) obj;
                zzcrt owner = (zzcrt) secondary;
                List list = result.zza;
                zzfvn callback = (zzfvn) primary;
                if (list == null || list.isEmpty()) {
                    owner.a.execute(new zzcrn(callback));
                    return;
                }
                // chain each step after the previous one, recovering from failures along the way
                zzfwb chain = zzfvr.zzh(null);
                for (zzfwb step : (List<zzfwb>) list) {
                    chain = zzfvr.zzm(zzfvr.zzf(chain, Throwable.class, new zzcro(callback), owner.a),
                            new zzcrp(owner, callback, step), owner.a);
                }
                zzfvr.zzq(chain, new MultiTask(owner, callback), owner.a);
                return;
            case 7:
                ((zzcfb) obj).zzad((String) this.primary, (zzbii) this.secondary);
                return;
        }

        ((zzdsn) obj).zze();
        ((zzdtt)secondary).f.zzk((String)this.primary);

    }

    /**
     * The owner goes into secondary and the callback into primary, the reverse of the parameter
     * order.
     */
    public ApiConfig(zzcrt owner, zzfvn callback) {
        this.kind = 6;
        this.secondary = owner;
        this.primary = callback;
    }

    public ApiConfig(zzdtt service, String str) {
        this.kind = 8;
        this.secondary = service;
        this.primary = str;
    }

    @Override
    public void onFailure(String str) {
        onFailure(new AdError(0, str, "undefined"));
    }

    public ApiConfig(zzfp store, String str) {
        this.kind = 11;
        this.secondary = store;
        this.primary = str;
    }
    public ApiConfig(OpenFileHolder openFileHolder, zzfh openRequest) {
        this.kind = 10;
        this.primary = openFileHolder;
        this.secondary = openRequest;
    }

    public ApiConfig(String str, zzbii handler) {
        this.kind = 7;
        this.primary = str;
        this.secondary = handler;
    }

    @Override
    public void zza(Throwable th) {
        switch (kind) {
            case 6:
                ((zzfvn) this.primary).zza(th);
                zzcrt.a((zzcrt) this.secondary);
            return;
        }
    }

    public ApiConfig(UUID uuid, byte[] bytes) {
        this.kind = 4;
        this.primary = uuid;
        this.secondary = bytes;
    }

    public ApiConfig(BoardElement boardElement, HelperMagic helperMagic) {
        this.kind = 1;
        this.primary = boardElement;
        this.secondary = helperMagic;
    }

    /**
     * Kind 2 stores one HashMap as both primary and urls, so entries added through either are
     * visible through both. Kind 3 gets an empty step list and no final handler, and kind 9 leaves
     * both slots null.
     */
    public ApiConfig(int k) {
        this.kind = k;
        if (k != 2) {
            if (k != 3) {
                if (k != 9) {
                    this.primary = new HashMap();
                    this.secondary = new HashSet();
                    return;
                } else {
                    return;
                }
            }
            primary = new ArrayList(3);
            return;
        }
        primary = new HashMap();
        urls = (Map<String, String>) primary;
    }

    /**
     * Seeding entry 0 with the constant 1 gives getGeneratorPoly a last entry to multiply from at
     * every degree.
     */
    public ApiConfig(GaloisField field) {
        this.kind = 12;
        this.primary = field;
        this.secondary = new ArrayList<GaloisPoly>();
        ((List<GaloisPoly>)this.secondary).add(new GaloisPoly(field, new int[]{1}));
    }
}
