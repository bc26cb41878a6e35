/*
 * Snapshot of a room's build progress: the room definition, the steps already taken, the step
 * definition that comes next, and progress counters. Completion is derived only from comparing the
 * current and total progress counters.
 */
package cn.lorrolix.buildroom.entities;

import java.util.List;

public class BuildStatus {
    private BuildRoomDefine buildRoomDefine;
    /**
     * Stored on its own and not computed here from currProgress and totalProgress, so whoever sets
     * the counters must set this too.
     */
    private int currPercent;
    private int currProgress;
    private List<BuildStep> historySteps;
    private BuildStepDefine nextStepDefine;
    private int totalProgress;

    public BuildRoomDefine getBuildRoomDefine() {
        return buildRoomDefine;
    }

    public int getCurrPercent() {
        return currPercent;
    }

    public int getCurrProgress() {
        return currProgress;
    }

    public List<BuildStep> getHistorySteps() {
        return historySteps;
    }

    public BuildStepDefine getNextStepDefine() {
        return nextStepDefine;
    }

    public int getTotalProgress() {
        return totalProgress;
    }

    /**
     * Reports finished once currProgress reaches or passes totalProgress, e.g. 5 of 5 or 6 of 5;
     * with both counters still zero it also reports finished.
     */
    public boolean isFinished() {
        return currProgress >= totalProgress;
    }

    public void setBuildRoomDefine(BuildRoomDefine buildRoomDefine) {
        this.buildRoomDefine = buildRoomDefine;
    }

    public void setCurrPercent(int currPercent) {
        this.currPercent = currPercent;
    }

    public void setCurrProgress(int currProgress) {
        this.currProgress = currProgress;
    }

    public void setHistorySteps(List<BuildStep> historySteps) {
        this.historySteps = historySteps;
    }

    public void setNextStepDefine(BuildStepDefine nextStepDefine) {
        this.nextStepDefine = nextStepDefine;
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
    }
}
