/*
 * Describes what a level requires to be passed: a move limit and a list of target slots that are
 * looked up by their type name.
 */
package cn.lorrolix.match3.core.entity;

import app.judge.JudgeSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * 过关条件
 */
public class PassCondition {
	
	/**步数限制*/
	public int moveLimit;
	
	/**目标集合*/
	public List<JudgeSlot> targets = new ArrayList<JudgeSlot>();
	
	/**
	 * Linear scan that returns the first slot whose type equals name; a null name throws
	 * NullPointerException.
	 */
	public JudgeSlot getTarget(String name){
		for (JudgeSlot judgeSlot : targets) {
			if(name.equals(judgeSlot.type))return judgeSlot;
		}
		return null;
	}
	
	public boolean hasTarget(String name){
		return getTarget(name) != null;
	}

	public List<JudgeSlot> getTargets() {
		return targets;
	}

	public void setTargets(List<JudgeSlot> targets) {
		this.targets = targets;
	}

	public int getMoveLimit() {
		return moveLimit;
	}

	public void setMoveLimit(int moveLimit) {
		this.moveLimit = moveLimit;
	}

	/**
	 * 通过名称查找相应的未完成的Target的id，没有则返回0
	 */
	public int findUnfinishedTargetId(String targetName){
		// Example: a matching unfinished slot with id 3 gives 3, while a finished slot or no match
		// gives 0, so an id of 0 reads the same as absence.
		JudgeSlot judgeSlot = getTarget(targetName);
		if(judgeSlot != null && !judgeSlot.isFinished()){
			return judgeSlot.id;
		}
		return 0;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("PassCondition");
		sb.append("{, moveLimit=").append(moveLimit);
		sb.append(", targets=").append(targets);
		sb.append('}');
		return sb.toString();
	}

}
