/*
 * Tracks the player's progress through a fixed series of build rooms, roomA to roomJ. A singleton
 * loads each room's step definitions from a JSON file and caches them. Per-room progress is kept
 * in a Preferences store as "history|current[|objectId]" strings. Those strings are parsed into
 * BuildRoom and BuildStep objects to compute status, the next step and the current room. Saves
 * write locally first, then push to the Bmob service when a user is logged in.
 */
package cn.lorrolix.buildroom.utils;

import a4.BmobHelper;

import b4.BmobConfig;

import cn.lorrolix.buildroom.entities.BuildRoomDefine;
import cn.lorrolix.buildroom.entities.BuildStatus;
import cn.lorrolix.buildroom.entities.BuildStep;
import cn.lorrolix.buildroom.entities.BuildStepDefine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.lorrolix.bmob.entity.BuildRoom;
import com.lorrolix.common.LorroLix;

import f.KeyUtils;

import login.LoginService;

import h7.JsonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.login.LoggedInService;

import r4.Logger;
import r4.PrefUtils;
import app.util.StringUtils;

import y2.GameContext;
import y2.SubmitRoomCallback;

public class BuildStepHelper {
	private static BuildStepHelper instance;
	public static final int UNLOCKED_LEVEL=0;
	/**
	 * Fixed room order, used to pick the default first room and the room that follows a finished
	 * one.
	 */
	private static final List<String> allRoomNames=new ArrayList<String>();
	public static final String TYPE_ANIMATION="Animation";
	public static final String TYPE_SPINE="SpineAnimation";
	public static final String TYPE_IMAGE="Image";
	public static final String TYPE_PARTICLE="Particle";
	public static final String TYPE_REPLACE="Replace";
	public static final String TYPE_REMOVE="Remove";
	static{
		allRoomNames.add("roomA");
		allRoomNames.add("roomB");
		allRoomNames.add("roomC");
		allRoomNames.add("roomD");
		allRoomNames.add("roomE");
		allRoomNames.add("roomF");
		allRoomNames.add("roomG");
		allRoomNames.add("roomH");
		allRoomNames.add("roomI");
		allRoomNames.add("roomJ");
	}

	
	/**
	 * One entry per room name. The value is "history|current", plus "|objectId" once the room has
	 * a remote id.
	 */
	private Preferences buildRoomPref = Gdx.app.getPreferences(BmobConfig.prefix + "_buildRoom");
	/**
	 * Cache of parsed room definitions keyed by room name; filled by load() and lazily by
	 * getBuildRoomDefine.
	 */
	private Map<String,BuildRoomDefine> roomMap=new HashMap<String, BuildRoomDefine>();

	private BuildStepHelper(){
	}
	public static synchronized BuildStepHelper getInstance() {
		if (instance == null) {
			instance=new BuildStepHelper();
			// Loading every room here means step definitions can be resolved as soon as the
			// singleton is returned.
			instance.load();
		}
		return instance;
	}
	private void load(){
		for(String roomName:allRoomNames){
			getBuildRoomDefine(roomName);
		}
	}
	/**
	 * Parses the "stepId:selectIndex:finished" form, for example "4:1:1" gives step 4, choice 1,
	 * finished 1. Returns null when the room has no current step.
	 */
	private BuildStep getCurrentStep(BuildRoom buildRoom) {
		String currentSteps2 = buildRoom.getCurrentSteps();
		if (StringUtils.isNotEmpty(currentSteps2)) {
			String[] arr = currentSteps2.split(":");
			int stepId = Integer.parseInt(arr[0]);
			int selectIndex = Integer.parseInt(arr[1]);
			Long finished = Long.parseLong(arr[2]);
			BuildStep buildStep = new BuildStep();
			buildStep.setStepId(stepId);
			buildStep.setSelectIndex(selectIndex);
			buildStep.setFinished(finished);
			buildStep.setStepDefine(getBuildStepDefine(buildRoom.getRoomName(), stepId));
			return buildStep;
		}
		return null;
	}
	
	
	private String getFilePath(String roomName) {
		return "buildrooms/" + roomName + ".json";
	}
	/**
	 * Parses history such as "3:0,5:2" into steps, skipping any entry that does not split into
	 * exactly two parts. The result is sorted by each step definition's Z value, so the last
	 * element is the step with the highest Z, not the one added last.
	 */
	private List<BuildStep> getHistorySteps(BuildRoom buildRoom){
		List<BuildStep> historySteps = new ArrayList<BuildStep>();
		String historySteps2 = buildRoom.getHistorySteps();
		if (StringUtils.isNotEmpty(historySteps2)) {
			String[] steps = historySteps2.split(",");
			for (String res : steps) {
				String[] arr = res.split(":");
				if (arr != null && arr.length == 2) {
					int stepId = Integer.parseInt(arr[0]);
					int selectIndex = Integer.parseInt(arr[1]);
					BuildStep buildStep = new BuildStep();
					buildStep.setStepId(stepId);
					buildStep.setSelectIndex(selectIndex);
					buildStep.setStepDefine(getBuildStepDefine(buildRoom.getRoomName(), stepId));
					historySteps.add(buildStep);
				}
			}
		} 
		//排序
		Collections.sort(historySteps, new Comparator<BuildStep>() {
			@Override
			public int compare(BuildStep o1, BuildStep o2) {
				return o1.getStepDefine().getZ()-o2.getStepDefine().getZ();
			}
		});
		return historySteps;
	}
	/**
	 * Chooses the room record with more history steps, so a tie returns b2. If either is null, the
	 * other is returned.
	 */
	private BuildRoom getLastestBuildRoom(BuildRoom b1,BuildRoom b2){
		if(b1==null){
			return b2;
		}
		if(b2==null){
			return b1;
		}
		List<BuildStep> historySteps = getHistorySteps(b1);
		List<BuildStep> historySteps2 = getHistorySteps(b2);
		//获取最新的步骤
		if(historySteps.size()>historySteps2.size()){
			return b1;
		}else{
			return b2;
		}
	}
	/**
	 * Returns the definition after the given one in list order, or null when it is the last. If no
	 * id matches, index1 stays 0 and the second definition is returned.
	 */
	private BuildStepDefine getNext(List<BuildStepDefine> buildStepDefines,BuildStepDefine buildStepDefine){
		int index1=0;
		for(int i=0;i<buildStepDefines.size();i++){
			BuildStepDefine bsd = buildStepDefines.get(i);
			if(bsd.getId()==buildStepDefine.getId()){
				index1=i;
				break;
			}
		}
		BuildStepDefine nextBuildStepDefine=null;
		if(index1<buildStepDefines.size()-1){
			nextBuildStepDefine=buildStepDefines.get(index1+1);
		}else{
			nextBuildStepDefine=null;
		}
		return nextBuildStepDefine;
	}

	/**
	 * Follows from the highest-Z history step. With no history, the room's first definition is the
	 * next step.
	 */
	private BuildStepDefine getNextBuildStepDefine(BuildRoom buildRoom, List<BuildStep> historySteps) {
		BuildRoomDefine buildRoomDefine = getBuildRoomDefine(buildRoom.getRoomName());
		List<BuildStepDefine> buildStepDefines = buildRoomDefine.getStepDefines();
		BuildStepDefine nextBuildStepDefine=null;
		if(historySteps!=null&&!historySteps.isEmpty()){
			BuildStep buildStep = historySteps.get(historySteps.size()-1);
			BuildStepDefine stepDefine = buildStep.getStepDefine();
			nextBuildStepDefine = getNext(buildStepDefines, stepDefine);
		}else{
			//默认返回第一个
			nextBuildStepDefine= buildStepDefines.get(0);
		}
		return nextBuildStepDefine;
	}

	private BuildRoom parse(String value) {
		if (value != null && !"".equals(value)) {
			// The limit of 1000 keeps trailing empty fields. So "3:0,5:2|" splits into two parts,
			// with an empty current step, instead of one.
			String[] split = value.split("\\|", 1000);
			if( split!=null){
				// Input that splits into one or more than three parts still yields a BuildRoom,
				// with no fields set.
				BuildRoom br = new BuildRoom();
				if (split.length == 2) {
					br.setHistorySteps(split[0]);
					br.setCurrentSteps(split[1]);
				}
				else if (split.length == 3) {
					br.setHistorySteps(split[0]);
					br.setCurrentSteps(split[1]);
					br.setObjectId(split[2]);
				}
				return br;
			}
		}
		return null;
	}

	/**
	 * Appends the step to the stored history and saves and submits it. The new record carries no
	 * current step, so the saved current part becomes empty.
	 */
	public void finishBuildStep(BuildStep buildStepDefine) {
		BuildRoom originBuildRoom = getBuildRoom(buildStepDefine.getStepDefine().
				getBuildRoomDefine().getRoomName());
		BuildRoom buildRoom = new BuildRoom();
		buildRoom.setObjectId(originBuildRoom.getObjectId());
		buildRoom.setRoomName(originBuildRoom.getRoomName());
		List<BuildStep> historySteps = getHistorySteps(originBuildRoom);
		historySteps.add(buildStepDefine);
		// 转换成字符串
		buildRoom.setHistorySteps(historySteps2String(historySteps));
		saveAndSubmitBuildRoom(buildRoom);
	}

	/**
	 * Joins steps as "stepId:selectIndex" separated by commas and trims the final comma. For
	 * example, (3,0),(5,2) gives "3:0,5:2", and an empty list gives "".
	 */
	private String historySteps2String(List<BuildStep> historySteps) {
		String res = "";
		for (BuildStep buildStep : historySteps) {
			res = res + buildStep.getStepId() + ":" + buildStep.getSelectIndex() + ",";
		}
		if (res.endsWith(",")) {
			res = res.substring(0, res.length() - 1);
		}
		return res;
	}


	/**
	 * Builds one record per key in the store, taking the room name from the key, since the stored
	 * string does not contain it.
	 */
	public List<BuildRoom> getAllBuildRooms(){
    	List<BuildRoom> res = new ArrayList<BuildRoom>();
    	Map<String, ?> all = buildRoomPref.get();
    	Set<String> keys = all.keySet();
    	for(String roomName:keys){
    		BuildRoom br = parse(PrefUtils.getString(buildRoomPref, roomName, null));
    		if(br!=null){
    			br.setRoomName(roomName);
    			res.add(br);
    		}
    	}
    	return res;
    }
	
	/**
	 * 获取某个building进行到哪个步骤
	 * 
	 * @param roomName
	 * @return
	 */
	public BuildRoom getBuildRoom(String roomName) {
		String str = PrefUtils.getString(buildRoomPref, roomName + "", null);
		BuildRoom buildRoom=null;
		// A room with nothing saved is treated as not started. It gets an empty record, so this
		// method does not return null.
		if (str == null || "".equals(str)) {
			// 默认第一步
			buildRoom=new BuildRoom();
		}else{
			buildRoom = parse(str);
		}
		buildRoom.setRoomName(roomName);
		return buildRoom;
	}

	public BuildRoomDefine getBuildRoomDefine(String buildRoomName){
		BuildRoomDefine roomDefine = roomMap.get(buildRoomName);
		if(roomDefine==null){
			String filePath = getFilePath(buildRoomName);
			String readFile = PrefUtils.readFile(filePath);
			JsonHelper jsonReader=new JsonHelper();
			// Each step definition is linked back to its room here. Later lookups of a step's room
			// name rely on this link.
			roomDefine = jsonReader.fromJson(readFile,BuildRoomDefine.class);
			List<BuildStepDefine> stepDefines = roomDefine.getStepDefines();
			for(BuildStepDefine define:stepDefines){
				define.setBuildRoomDefine(roomDefine);
			}
			roomMap.put(buildRoomName, roomDefine);
		}
		return roomDefine;
	}

	public BuildStatus getBuildStatus(String roomName) {
		BuildStatus buildStatus = new BuildStatus();
		BuildRoom buildRoom = getBuildRoom(roomName);
		BuildRoomDefine buildRoomDefine = getBuildRoomDefine(roomName);
		List<BuildStep> historySteps = getHistorySteps(buildRoom);
		BuildStepDefine nextBuildStepDefine = getNextBuildStepDefine(buildRoom, historySteps);
		buildStatus.setHistorySteps(historySteps);
		buildStatus.setNextStepDefine(nextBuildStepDefine);
		// 计算总进度
		int totalProgress = buildRoomDefine.getStepDefines().size();
		int currProgress = 0;
		if(historySteps!=null&&historySteps.size()>0){
			for(BuildStep buildStep:historySteps){
				for(BuildStepDefine buildStepDefine:buildRoomDefine.getStepDefines()){
					if(buildStep.getStepId()==buildStepDefine.getId()){
						currProgress+=1;
					}
				}
			}
		}
		int currPercent = (int) (currProgress * 1f *100/ (totalProgress * 1f));
		buildStatus.setBuildRoomDefine(buildRoomDefine);
		buildStatus.setTotalProgress(totalProgress);
		buildStatus.setCurrProgress(currProgress);
		buildStatus.setCurrPercent(currPercent);
		return buildStatus;
	}

	public BuildStepDefine getBuildStepDefine(String buildRoomName, int stepId){
		BuildRoomDefine define = getBuildRoomDefine(buildRoomName);
		return getBuildStepDefine(define, stepId);
	}
	
	/**
	 * Linear search by id; returns null for a null room or an unknown id.
	 */
	public BuildStepDefine getBuildStepDefine(BuildRoomDefine buildRoomDefine, int stepId) {
		if(buildRoomDefine!=null){
			for (BuildStepDefine buildStepDefine : buildRoomDefine.getStepDefines()) {
				if (buildStepDefine.getId() == stepId) {
					return buildStepDefine;
				}
			}
		}
		return null;
	}

	public String getCurrRoomName() {
		// Defaults to the first room when nothing has been saved yet.
		String currRoom = allRoomNames.get(0);
		List<String> roomNames = new ArrayList<String>(buildRoomPref.get().keySet());
		if(roomNames.size()>0){
			//取最后一个
			Collections.sort(roomNames);
			currRoom=roomNames.get(roomNames.size()-1);
			BuildStatus buildStatus = getBuildStatus(currRoom);
			if(buildStatus.isFinished()){//已经完成，就要下一个房间
				// A name not in allRoomNames gives -1 here, which leads to the first room. A
				// finished last room stays current.
				int index=allRoomNames.indexOf(currRoom);
				if(index<allRoomNames.size()-1){//还剩余房间
					currRoom=allRoomNames.get(index+1);
				}
			}
		}
		return currRoom;
	}

	/**
	 * Returns the first saved history step with the definition's id, or null if that step has not
	 * been built.
	 */
	public BuildStep getHistoryBuildStep(BuildStepDefine bsd){
		String roomName = bsd.getBuildRoomDefine().getRoomName();
		BuildRoom buildRoom = getBuildRoom(roomName);
		List<BuildStep> historySteps = getHistorySteps(buildRoom);
		for(BuildStep buildStep:historySteps){
			if(buildStep.getStepId()==bsd.getId()){
				return buildStep;
			}
		}
		return null;
	}

	/**
	 * Reads "x,y" saved by setRolePosition; returns null when no position has been stored for the
	 * role.
	 */
	public Vector2 getRolePosition(String roleName) {
		Vector2 position = null;
		String roleValue = PrefUtils.getString(GameContext.getInstance().prefs,
				KeyUtils.prefixed("position_", roleName), null);
		if (roleValue != null) {
			String[] roleValueArray = roleValue.split(",");
			position = new Vector2();
			position.set(Float.parseFloat(roleValueArray[0]), Float.parseFloat(roleValueArray[1]));
		}
		return position;
	}

	public boolean isBuildUnlocked() {

		// Compares the user's pass level against -1, not UNLOCKED_LEVEL.
		return GameContext.getInstance().getData().user.getPassLevel().intValue() >= -1;
	}

	public void saveAndSubmitBuildRoom(BuildRoom buildRoom) {
		// The local save happens first and always, so progress is kept even when the remote call
		// is skipped.
		saveBuildRoom(buildRoom);
		Logger.log("submitBuildRoom() - buildRoom=" + buildRoom);
		LoginService loginService = LorroLix.loginService;
		if (loginService != null && ((LoggedInService) loginService).isLoggedIn()) {
			// The user id is attached only for the remote call; saveBuildRoom does not store it.
			buildRoom.setUserId(GameContext.getInstance().getData().user.getObjectId());
			// A record with no remote id is created remotely, and SubmitRoomCallback gets that
			// same record. Otherwise the existing remote record is updated without a callback.
			if (buildRoom.getObjectId() == null) {
				Logger.log("submitBuildRoom() - begion,buildRoom=" + buildRoom);
				BmobHelper.service.saveBuildRoom(buildRoom, new SubmitRoomCallback(buildRoom));
			} else {
				BmobHelper.service.updateBuildRoom(buildRoom, null);
			}
		}
	}

	public void saveBuildRoom(BuildRoom buildRoom) {
		String roomName = buildRoom.getRoomName();
		// 保存到文件中去
		String historyStepsValue = getStringValue(buildRoom.getHistorySteps());
		String currentStepsValue = getStringValue(buildRoom.getCurrentSteps());

		String strToSave = historyStepsValue + "|" + currentStepsValue;
		if (buildRoom.getObjectId() != null) {
			strToSave = strToSave + "|" + buildRoom.getObjectId();
		}
		PrefUtils.putString(buildRoomPref, roomName, strToSave, true);
	}
	
	/**
	 * Merges an incoming record with the stored one, keeping whichever has more history steps. A
	 * tie keeps the incoming record. It writes locally only and does not submit.
	 */
	public void saveOrUpdateBuildRoom(BuildRoom buildRoom) {
		String roomName = buildRoom.getRoomName();
		//获取最新的支持
		BuildRoom lastestBuildRoom = getLastestBuildRoom(getBuildRoom(roomName), buildRoom);
		if(lastestBuildRoom!=null){
			// 保存到文件中去
			String historyStepsValue = getStringValue(lastestBuildRoom.getHistorySteps());
			String currentStepsValue = getStringValue(lastestBuildRoom.getCurrentSteps());
			String strToSave = historyStepsValue + "|" + currentStepsValue;
			if (lastestBuildRoom.getObjectId() != null) {
				strToSave = strToSave + "|" + lastestBuildRoom.getObjectId();
			}
			PrefUtils.putString(buildRoomPref, roomName, strToSave, true);
		}
	}
	
	private String getStringValue(String value) {
		if(value!=null){
			return value;
		}
		return "";
	}

	public void setRolePosition(String roleName, float posX, float posY) {
		String roleValue = posX + "," + posY;
		PrefUtils.putString(GameContext.getInstance().prefs,
				KeyUtils.prefixed("position_", roleName), roleValue, true);
	}

	public void updateBuildHistory(BuildStep buildStep) {
		BuildRoom originBuildRoom = getBuildRoom(buildStep.getStepDefine().
				getBuildRoomDefine().getRoomName());
		List<BuildStep> historySteps = getHistorySteps(originBuildRoom);
		// Every history entry with the same step id takes the new selection.
		for(BuildStep bs:historySteps){
			if(bs.getStepId()==buildStep.getStepId()){
				bs.setSelectIndex(buildStep.getSelectIndex());
			}
		}
		// Unlike finishBuildStep, this copy keeps the user id and the current step, so only the
		// history changes when it is saved and submitted.
		BuildRoom buildRoom = new BuildRoom();
		buildRoom.setObjectId(originBuildRoom.getObjectId());
		buildRoom.setUserId(originBuildRoom.getUserId());
		buildRoom.setRoomName(originBuildRoom.getRoomName());
		buildRoom.setCurrentSteps(originBuildRoom.getCurrentSteps());
		// 转换成字符串
		buildRoom.setHistorySteps(historySteps2String(historySteps));
		saveAndSubmitBuildRoom(buildRoom);
	}
}
