/*
 * Static helpers for a puzzle game and its Android host: screen navigation, judging a level's
 * JudgeState, building scene actors from definitions held in the ApiConfig singleton, reflective
 * guide checkers, weighted random picks and arc geometry, plus media page bundle comparison,
 * permission checks, logging and billing message building. The actor helpers share ApiConfig
 * state: preloadConfig and createGroup write definitions into its primary map, and findActor,
 * findActorOfType and createGroup read from that same map. preloadConfig also records loaded ids
 * in the secondary set. Guide helpers build a fresh checker on every call, so no checker state
 * carries between check and afterCheck.
 */
package app.guide.util;

import app.util.DistanceUtil;
import app.util.LogUtil;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.browse.MediaBrowser;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VUtil;
import cn.lorrolix.jigsaw.entities.JigsawDefine;
import cn.lorrolix.match3.core.enums.JudgeResult;
import cn.lorrolix.screens.JigsawScreen1;
import cn.lorrolix.screens.JigsawScreen10;
import cn.lorrolix.screens.JigsawScreen11;
import cn.lorrolix.screens.JigsawScreen12;
import cn.lorrolix.screens.JigsawScreen13;
import cn.lorrolix.screens.JigsawScreen14;
import cn.lorrolix.screens.JigsawScreen2;
import cn.lorrolix.screens.JigsawScreen3;
import cn.lorrolix.screens.JigsawScreen4;
import cn.lorrolix.screens.JigsawScreen5;
import cn.lorrolix.screens.JigsawScreen6;
import cn.lorrolix.screens.JigsawScreen7;
import cn.lorrolix.screens.JigsawScreen8;
import cn.lorrolix.screens.JigsawScreen9;
import cn.lorrolix.screens.MainScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.android.billingclient.api.i_2;
import com.google.android.gms.internal.play_billing.zzfa;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzfe;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzfh;
import com.google.android.gms.internal.play_billing.zzfj;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.guide.GuideChecker;
import app.action.ApiConfig;
import app.action.ActorFactory;
import app.action.WidgetXmlParser;
import app.judge.JudgeSlot;
import app.judge.JudgeState;
import app.scene.entry.ActorDefinition;
import app.scene.entry.EntryGroupAlt;

public class GameUtils {
	
	public static void goToMainScreen(){
		GameHolder.get().goScreen(MainScreen.class, null);
	}
	
	/**
	 * Picks the screen class from the section of the "jigsawDefine" entry and forwards the same
	 * params map to it.
	 */
	public static void goToJigsawScreen(Map<String,Object> params){
		JigsawDefine jd=VUtil.getObjectValue(params, "jigsawDefine",null,JigsawDefine.class);
		int section=1;
		if(jd!=null){
			section=jd.getSection();
		}
		// A missing define gives section 1, and any section outside 1 to 14 matches no case, so
		// both fall back to JigsawScreen1.
		Class<?> jigsawScreenClass=JigsawScreen1.class;
		switch(section){
		case 1:
			jigsawScreenClass=JigsawScreen1.class;
			break;
		case 2:
			jigsawScreenClass=JigsawScreen2.class;
			break;
		case 3:
			jigsawScreenClass=JigsawScreen3.class;
			break;
		case 4:
			jigsawScreenClass=JigsawScreen4.class;
			break;
		case 5:
			jigsawScreenClass=JigsawScreen5.class;
			break;
		case 6:
			jigsawScreenClass=JigsawScreen6.class;
			break;
		case 7:
			jigsawScreenClass=JigsawScreen7.class;
			break;
		case 8:
			jigsawScreenClass=JigsawScreen8.class;
			break;
		case 9:
			jigsawScreenClass=JigsawScreen9.class;
			break;
		case 10:
			jigsawScreenClass=JigsawScreen10.class;
			break;
		case 11:
			jigsawScreenClass=JigsawScreen11.class;
			break;
		case 12:
			jigsawScreenClass=JigsawScreen12.class;
			break;
		case 13:
			jigsawScreenClass=JigsawScreen13.class;
			break;
		case 14:
			jigsawScreenClass=JigsawScreen14.class;
			break;
		}
		GameHolder.get().goScreen(jigsawScreenClass, params);
	}
	/**
	 * True only when every target slot has current at least equal to target; an empty target list
	 * counts as complete.
	 */
	public static boolean isComplete(JudgeState judgeState){
		boolean complete=true;
		for(JudgeSlot desJudgeSlot:judgeState.targets){
			if(desJudgeSlot.current<desJudgeSlot.target){
				complete=false;
				break;
			}
		}
		return complete;
	}
	
	/**
	 * With moves left, a complete board gives reward and an incomplete one goOn. At zero or fewer
	 * moves, the result is success or fail.
	 */
	public static JudgeResult judgeResult(JudgeState judgeState){
		JudgeResult judgeResult=JudgeResult.goOn;
		if(judgeState.movesLeft>0){
			if(GameUtils.isComplete(judgeState)){
				judgeResult=JudgeResult.reward;
			}
		}else{
			if(GameUtils.isComplete(judgeState)){
				judgeResult=JudgeResult.success;
			}else{
				judgeResult=JudgeResult.fail;
			}
		}
		return judgeResult;
	}

	/**
	 * Builds a new actor from the definition stored under actorId on every call. Returns null when
	 * no definition is stored.
	 */
	public static Actor findActor(String actorId){
		Map defMap=(Map)ApiConfig.getInstance().primary;
		ActorDefinition definition=(ActorDefinition)defMap.get(actorId);
		Actor actor=null;
		if(definition!=null){
			actor=ActorFactory.createActor(definition, null);
		}
		return actor;
	}
	/**
	 * The cast is unchecked, so a type mismatch surfaces as ClassCastException where the caller
	 * assigns the result, not here.
	 */
	public static <T> T findActorOfType(String actorId,Class<T> type){
		Map defMap=(Map)ApiConfig.getInstance().primary;
		ActorDefinition definition=(ActorDefinition)defMap.get(actorId);
		T actor=null;
		if(definition!=null){
			actor=(T)ActorFactory.createActor(definition, null);
		}
		return actor;
	}
	
	/**
	 * Returns the midpoint of the segment shifted perpendicular to it by arch times its length;
	 * clock picks the side. Example: (0,0) to (0,10), arch 0.5, clock: d is 5 and the result is
	 * (5,5).
	 */
	public static Vector2 computeArcPoint(float x1,float y1,float x2,float y2,float arch,boolean clock){
		Vector2 p=new Vector2();
		float centerX = (x1 + x2) / 2;
		float centerY = (y1 + y2) / 2;
		float distance =  DistanceUtil.distance(x1, y1, x2, y2);
		float d=arch*distance;
		// Vertical and horizontal segments are handled first so the slope division below never
		// divides by zero.
		if (x1 == x2) {
			p.y = centerY;
			p.x = clock ? (centerX + d) : (centerX - d);
		} else if (y1 == y2) {
			p.x = centerX;
			p.y = clock ? (centerY + d) : (centerY - d);
		} else {
			// theta is the complement of the segment angle, so the offset (-d·cosθ, d·sinθ) is
			// perpendicular to the segment. Example: (0,0) to (10,10), arch 0.5: d≈7.07, the
			// centre is (5,5), and clock gives (0,10).
			double theta = Math.PI / 2 - Math.atan((y2 - y1) / (x2 - x1));
			if(clock){
				double ox= centerX - d * Math.cos(theta);
				double oy=centerY + d * Math.sin(theta);
				p.x = (float) ox;
				p.y = (float) oy;
			}else{
				double ox= centerX + d * Math.cos(theta);
				double oy=centerY - d * Math.sin(theta);
				p.x = (float) ox;
				p.y = (float) oy;
			}
		}
		return p;
	}
	
	/**
	 * Does nothing when the checker cannot be created.
	 */
	public static void runAfterCheck(String className) {
		GuideChecker checker=null;
		checker=createChecker(className);
		LogUtil.debug("GuideCheckerHelper.afterCheck() - className="+className+",checker="+checker);
		if(checker!=null){
			checker.afterCheck();
		}
	}

	/**
	 * Reports false when the checker cannot be created, so an unknown class name never passes the
	 * guide.
	 */
	public static boolean checkGuide(String className) {
		GuideChecker checker=null;
		boolean passed=false;
		checker=createChecker(className);
		LogUtil.debug("GuideCheckerHelper.check() - className="+className+",checker="+checker);
		if(checker!=null){
			passed=checker.check();
		}else{
			passed= false;
		}
		return passed;
	}

	/**
	 * Needs a public no-argument constructor. Reflection failures print a stack trace and return
	 * null, but a class that is not a GuideChecker throws ClassCastException out of this method.
	 */
	public static GuideChecker createChecker(String className){
		GuideChecker checker=null;
		try {
			Constructor<?> con=Class.forName(className).getConstructor();
			checker=(GuideChecker)con.newInstance();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return checker;
	}
	/**
	 * 根据id从配置中创建Group，配置中没有时先解析并缓存。
	 */
	public static Group createGroup(String groupId){
		// Group definitions share the primary map with actor definitions, so a groupId equal to an
		// actor name returns whatever entry is stored under it.
		ApiConfig conf=ApiConfig.getInstance();
		EntryGroupAlt eg=(EntryGroupAlt)((Map)conf.primary).get(groupId);
		if(eg==null){
			eg=WidgetXmlParser.parseGroupXml(groupId);
			((Map)conf.primary).put(groupId, eg);
		}
		Group group=(Group)ActorFactory.createActor(eg, null);
		return group;
	}
	/**
	 * The secondary set makes each configId parse once. Each child definition is stored under its
	 * name, and a later child with the same name replaces an earlier one.
	 */
	public static void preloadConfig(String configId){
		ApiConfig conf=ApiConfig.getInstance();
		if(!((Set)conf.secondary).contains(configId)){
			EntryGroupAlt eg=WidgetXmlParser.parseGroupXml(configId);
			// The id is marked loaded even when parsing yields null or no children, so it is not
			// parsed again.
			if(eg!=null&&eg.children!=null&&eg.children.size()>0){
				for(ActorDefinition def:eg.children){
					((Map)conf.primary).put(def.name, def);
				}
			}
			((Set)conf.secondary).add(configId);
		}
	}
	
	/**
	 * Picks a key with chance proportional to its weight; keys with weight zero or less are
	 * ignored. At least one positive weight is needed, or an exception is thrown. A null weight
	 * fails when it is unboxed.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static <T extends Comparable> T pickWeightedRandom(Map<T, Integer> probs){
		T selectedKey=null;
		List<T> keys=new ArrayList<T>();
		Map<T, Integer> validMap=new HashMap<>();
		int max=0;
		for(T key:probs.keySet()){
			Integer w=probs.get(key);
			if(w>0){
				max+=w;
				validMap.put(key, w);
				keys.add(key);
			}
		}
		// Sorting fixes the key order, so the same random number always maps to the same key
		// whatever the map's iteration order.
		Collections.sort(keys);
		int[] arr=new int[keys.size()];
		for(int i=0;i<keys.size();i++){
			T key=keys.get(i);
			if(i==0){
				arr[i]=validMap.get(key);
			}else{
				arr[i]=validMap.get(key)+arr[i-1];
			}
		}
		// Example: weights {A:1, B:3} give cumulative sums [1,4] and max 4. A draw of 0 picks A,
		// and draws 1 to 3 pick B.
		int rand=MathUtils.random(0, max-1);
		int index=0;
		for(int i=0;i<arr.length;i++){
			if(rand<arr[i]){
				index=i;
				break;
			}
		}
		selectedKey=keys.get(index);
		return selectedKey;
	}
	/**
	 * A missing bundle matches a bundle with neither the page nor the page size set. Otherwise
	 * both values, defaulting to -1, must be equal.
	 */
	public static boolean isSamePageBundle(Bundle oldQuery, Bundle newQuery) {
		if (oldQuery == newQuery) {
			return true;
		} else if (oldQuery == null) {
			return newQuery.getInt(MediaBrowser.EXTRA_PAGE, -1) == -1
				&& newQuery.getInt(MediaBrowser.EXTRA_PAGE_SIZE, -1) == -1;
		} else if (newQuery == null) {
			return oldQuery.getInt(MediaBrowser.EXTRA_PAGE, -1) == -1
				&& oldQuery.getInt(MediaBrowser.EXTRA_PAGE_SIZE, -1) == -1;
		} else {
			return oldQuery.getInt(MediaBrowser.EXTRA_PAGE, -1)
				== newQuery.getInt(MediaBrowser.EXTRA_PAGE, -1)
				&& oldQuery.getInt(MediaBrowser.EXTRA_PAGE_SIZE, -1)
				== newQuery.getInt(MediaBrowser.EXTRA_PAGE_SIZE, -1);
		}
	}
	/**
	 * Appends the class name, an opening brace and the identity hash in hex.
	 */
	public static void appendObjectSummary(Object obj,StringBuilder sb) {
		if (obj == null) {
			sb.append("null");
			return;
		}
		String name = obj.getClass().getSimpleName();
		// Anonymous classes have an empty simple name, so the binary name after the last dot is
		// used instead, such as Outer$1.
		if (name.length() <= 0) {
			name = obj.getClass().getName();
			int dot = name.lastIndexOf('.');
			if (dot > 0) {
				name = name.substring(dot+1);
			}
		}
		sb.append(name);
		sb.append('{');
		sb.append(Integer.toHexString(System.identityHashCode(obj)));
	}
	/**
	 * Returns PERMISSION_DENIED, PERMISSION_GRANTED or -2. The manifest permission is checked
	 * first, then any app op mapped to it.
	 */
	public static int checkAppOpPermission(Context context, String permission) {
		int pid = android.os.Process.myPid();
		int uid = android.os.Process.myUid();
		String packageName = context.getPackageName();
		int permissionCheck = context.checkPermission(permission, pid, uid);
		if (permissionCheck == PackageManager.PERMISSION_DENIED) {
			return PackageManager.PERMISSION_DENIED;
		}

		String op;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			op = AppOpsManager.permissionToOp(permission);
		} else {
			op = null;
		}
		// A permission with no app op, and every permission before API 23, is decided by the plain
		// permission check alone.
		if (op == null) {
			return PackageManager.PERMISSION_GRANTED;
		}
		// Falls back to the first package sharing this uid; with none, the permission is denied.
		if (packageName == null) {
			String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
			if (packageNames == null || packageNames.length <= 0) {
				return PackageManager.PERMISSION_DENIED;
			}
			packageName = packageNames[0];
		}

		int permissionCheckOp;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			permissionCheckOp = context.getSystemService(AppOpsManager.class)
				.noteProxyOpNoThrow(op, packageName);
		} else {
			permissionCheckOp = AppOpsManager.MODE_IGNORED;
		}
		if (permissionCheckOp != AppOpsManager.MODE_ALLOWED) {
			// denied by the app op
			return -2;
		}
		return PackageManager.PERMISSION_GRANTED;
	}
	/**
	 * Returns null when reading or decoding fails, including a null key, because every exception
	 * is caught and logged.
	 */
	public static Pixmap loadDecipheredPixmap(FileHandle handle, String key) {
		Pixmap pixmap=null;
		try {
			byte buffer[] = handle.readBytes();
			
			// only the first 24 bytes are XOR-ed with the key's hash
			int n = 0;
			for (int i=0; i < buffer.length; i++){
				if (++n <= 24){
					// The cast keeps only the low 8 bits of the XOR, so only the lowest byte of
					// the hash affects each byte.
					int j2=buffer[i] ^ key.hashCode();
					buffer[i] = (byte)j2;
				}else{
					buffer[i] = buffer[i];
				}
			}
			pixmap = new Pixmap(buffer, 0, buffer.length);
		} catch (Exception e) {
			e.printStackTrace();
			Gdx.app.log("FileDecipher", "decipherPixmap()- error,handle=" + handle, e);
		}
		return pixmap;
	}
	/**
	 * Nests an inner message built from item's a and b fields and what inside an outer message
	 * carrying code.
	 */
	public static zzfb buildBillingEvent(int what, int code, i_2 item) {
		zzfa builder = zzfb.zzv();
		zzfh eventBuilder = zzfj.zzv();
		eventBuilder.zzj(item.a);
		eventBuilder.zzi(item.b);
		eventBuilder.zzk(what);
		builder.zzi(eventBuilder);
		builder.zzj(code);
		return (zzfb) builder.zzc();
	}
	public static zzff buildResponseCode(int code) {
		zzfe builder = zzff.zzv();
		builder.zzi(code);
		return (zzff) builder.zzc();
	}
	/**
	 * True unless both are null or a.equals(b) holds.
	 */
	public static boolean isNotEqual(Object a, Object b) {
		return !((a == null && b == null) || (a != null && b != null && a.equals(b)));
	}
	/**
	 * Drops the message when the tag's level is above WARN.
	 */
	public static void logWarning(String tag, String mesg) {
		if (Log.isLoggable(tag, Log.WARN)) {
			Log.w(tag, mesg);
		}
	}
	/**
	 * By default tags log from INFO up, so verbose messages are dropped unless the tag's level is
	 * lowered.
	 */
	public static void logVerbose(String tag, String mesg) {
		if (Log.isLoggable(tag, Log.VERBOSE)) {
			Log.v(tag, mesg);
		}
	}
}
