/*
 * Records one step taken in a room: the step definition it follows, its numeric id, the chosen
 * index and a long finished value, all set and read through plain accessors.
 */
package cn.lorrolix.buildroom.entities;

public class BuildStep {
    private long finished;
    private int selectIndex;
    /**
     * Definition this step was made from, which carries the price, resources and plots.
     */
    private BuildStepDefine stepDefine;
    private int stepId;

    public long getFinished() {
        return finished;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public BuildStepDefine getStepDefine() {
        return stepDefine;
    }

    public int getStepId() {
        return stepId;
    }

    public void setFinished(long finished) {
        this.finished = finished;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public void setStepDefine(BuildStepDefine stepDefine) {
        this.stepDefine = stepDefine;
    }

    public void setStepId(int stepId) {
        this.stepId = stepId;
    }
}
