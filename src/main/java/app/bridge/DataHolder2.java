/*
 * Bundles many unrelated small adapters into one class: each constructor fixes type and fills the
 * untyped slots first and second, and each method casts those slots to the objects its role
 * expects, so each method must be called only on a holder of its own role. The shared getInstance
 * holder takes the default role and reads UserData's settings Preferences with a yyyyMMdd format.
 * Types 2 and 3 fill no slot until bindActors is called.
 */
package app.bridge;

import app.util.MiscUtils;
import app.ui.DisableableButton;
import app.analytics.Handler;
import model.GoalItem;
import app.board.GridCell;

import android.content.Context;
import android.view.MotionEvent;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import com.android.billingclient.api.z_2;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.common.api.internal.zaad;
import com.google.android.gms.internal.ads.zzamd;
import com.google.android.gms.internal.ads.zzbed;
import com.google.android.gms.internal.ads.zzcan;
import com.google.android.gms.internal.ads.zzcap;
import com.google.android.gms.internal.ads.zzdgx;
import com.google.android.gms.internal.ads.zzdlh;
import com.google.android.gms.internal.ads.zzfff;
import com.google.android.gms.internal.ads.zzffq;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzfm;
import com.google.android.gms.internal.play_billing.zzfu;
import com.google.android.gms.internal.play_billing.zzfv;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class DataHolder2 implements OnCompleteListener, zzamd, zzfvn, zzbed, Handler {

	public static DataHolder2 instance;

    // Selects the role of this holder; what first and second contain depends on it.
    public final int type;
    
    /**
     * Contents by type: 0 Preferences and DateFormat, 1 TextView and optional TextClassifier, 2
     * Label and Image, 3 close and confirm buttons, 4 cell list and goal list, 5 zzfm and z_2, 6
     * source and owner, 7 File and Context, 8 future and callback, 9 key and owner, 10 logger and
     * event, 11 scope and url.
     */
    public Object first;
	public Object second;
	
	public DataHolder2(TextView textView) {
		type = 1;
		first = textView;
	}

	public static synchronized DataHolder2 getInstance(){
		if(instance==null){
			instance = new DataHolder2(0);
		}
		return instance;
	}

	public DataHolder2(int type) {
		this.type = type;
		switch(type) {
		case 2:{
			break;
		}
		case 3:{
			break;
		}
		case 4:{
			first = new ArrayList();
			second = new ArrayList();
			break;
		}
		default:{
			second = new SimpleDateFormat("yyyyMMdd");
			first = UserData.getInstance().settingsPrefs;
			break;
		}
		}
	}
	
	/**
	 * The lottery is due when no lotteryDate is stored or when 86,400,000 ms have passed since it.
	 * Parsing a yyyyMMdd string gives that day's local midnight, so a date saved today turns due
	 * at the next midnight. Any exception is printed and answered as not due.
	 */
	public boolean isLotteryDue() {
		try{
			Preferences settingsPrefs = (Preferences)first;
			DateFormat dateFormat = (DateFormat) second;
			
			String lotteryDate = MiscUtils.getString(settingsPrefs, "lotteryDate", null);
			
			if(lotteryDate==null) {
				return true;
			}
			long time = dateFormat.parse(lotteryDate).getTime();
        	if((new Date().getTime()-time)>=24*60*60*1000) {
        		return true;
        	}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Type 2 takes the time label and booster image, and any other type takes the close and
	 * confirm buttons. An actor that is not found leaves its slot null.
	 */
	public void bindActors(Group g){
		switch(type) {
		case 2:{
			first = (Label)g.findActor("timeLabel");
			second = (Image)g.findActor("boosterimg");
			break;
		}
		default:{
			first = (ImageButton) g.findActor("close");
			second = (DisableableButton) g.findActor("confirm");
			break;
		}
		}
		
	}

	/**
	 * Returns the first cell in the type 4 list whose x equals row and y equals col, or null.
	 */
	public GridCell findRecord(int row,int col) {
		List<GridCell> data = (List<GridCell>) first;
		for (GridCell record : data) {
			if(record.x == row && record.y == col) {
				return record;
			}
		}
		return null;
	}


	/**
	 * Runs the same scan over the goal list in second, reporting only whether one matches.
	 */
	public boolean hasRecord(int row,int col) {
		GoalItem record = null;
		List<GoalItem> list = (List<GoalItem>) second;
		for (GoalItem _record : list) {
			if(_record.x == row && _record.y == col) {
				record = _record;
				break;
			}
		}
		return record != null;
	}

	/**
	 * Type 11: gets a child from the stored scope via zza, sets the stored url string with value
	 * on it via zze, and returns that child.
	 */
	@Override
	public zzg withValue(zzap value) {
        zzg child = ((zzg) this.first).zza();
        child.zze((String)this.second, value);
        return child;
    }

	@Override
	public JSONObject zza_3() {
		return null;
	}

	@Override
	public JSONObject zzb() {
		return null;
	}
	
	@Override
    public void zzd(MotionEvent event){
    }

    /**
     * Type 9: hands the fixed key to zzE on the owner's g, and skips the call while g is null.
     */
    @Override
    public void zzc(){
        zzdgx mediaView = ((zzdlh) this.second).g;
        String str = (String) this.first;
        if (mediaView != null) {
            mediaView.zzE(str);
        }
    }

	/**
	 * Type 7: creates the "volley" File in the cache directory on the first call and returns that
	 * same object afterwards; no directory is made here.
	 */
	@Override
	public File zza_4(){
		if(this.first == null){
			this.first = new File(((Context)this.second).getCacheDir(), "volley");
		}
		return (File)this.first;
	}

    /**
     * Type 1: second stays null unless it is assigned after construction, so the classifier
     * normally comes from the system TextClassificationManager, or NO_OP when that service is
     * absent.
     */
    public TextClassifier getTextClassifier() {
        final TextClassifier textClassifier = (TextClassifier) second;
        if (textClassifier != null) {
            return textClassifier;
        }
        final TextClassificationManager tcm = ((TextView) first).getContext().getSystemService(TextClassificationManager.class);
        if (tcm != null) {
            return tcm.getTextClassifier();
        } else {
            return TextClassifier.NO_OP;
        }
    }
    
    /**
     * Type 5: builds one zzfv record, adds the zzfm info when present and then args0, and passes
     * the record to the z_2. Any Throwable is reduced to one log line.
     */
    public void logBillingEvent(zzfb args0) {
		try {
			zzfu builder = zzfv.zzv();
			zzfm info = (zzfm)first;
			if (info != null) {
				builder.zzk(info);
			}
			builder.zzi(args0);
			((z_2)second).a((zzfv)builder.zzc());
		} catch (Throwable unused) {
			zzb.zzj("BillingLogger", "Unable to log.");
		}
	}
	
	/**
	 * Follows the same flow, attaching args0 through zzj rather than zzi.
	 */
	public void logBillingResult(zzff args0) {
		try {
			zzfu builder = zzfv.zzv();
			zzfm info = (zzfm)first;
			if (info != null) {
				builder.zzk(info);
			}
			builder.zzj(args0);
			((z_2)second).a((zzfv)builder.zzc());
		} catch (Throwable unused) {
			zzb.zzj("BillingLogger", "Unable to log.");
		}
	}

	public DataHolder2(zaad owner,TaskCompletionSource source) {
		type = 6;
		first = source;
		second = owner;
	}

	/**
	 * Removes the source from owner.b whatever the outcome of arg0.
	 */
	@Override
	public void onComplete(Task arg0) {
		zaad owner = (zaad)second;
		TaskCompletionSource source = (TaskCompletionSource)first;
		owner.b.remove(source);
	}

	public DataHolder2(zzcap future,zzcan callback) {
		type = 8;
		first = future;
		second = callback;
	}

	@Override
	public void zzb(Object event) {
		switch(type) {
		case 8:{
			zzcap future = (zzcap)first;
			future.zza(event);
			break;
		}
		}
	}

	/**
	 * Type 8 calls the callback's zza and drops t. Other types use the logger and event that type
	 * 10 stores, recording t with zzf(false) before logging.
	 */
	@Override
	public void zza(Throwable t) {
		switch(type) {
		case 8:{
			zzcan callback = (zzcan)second;
			callback.zza();
			break;
		}
		default:{
			zzffq logger = (zzffq)first;
			zzfff event = (zzfff)second;
			event.zzg(t);
			event.zzf(false);
			logger.zza(event);
			break;
		}
		}
	}

	public DataHolder2(zzdlh owner) {
		type = 9;
		second = owner;
		first = "_videoMediaView";
	}
	
	public DataHolder2(zzffq logger,zzfff event) {
		type = 10;
		first = logger;
		second = event;
	}

	public DataHolder2(zzg scope,String url) {
		type = 11;
		first = scope;
		second = url;
	}

	public DataHolder2(Context context,zzfm info) {
		type = 5;
		first = info;
		second = new z_2(context);
	}

	public DataHolder2(Context context) {
		type = 7;
		second = context;
		first = null;
	}
}
