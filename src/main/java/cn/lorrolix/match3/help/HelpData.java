/*
 * Root of a help JSON file: the ordered tutorial steps, plus init to prepare their delegate
 * paddings after loading.
 */
package cn.lorrolix.match3.help;

import java.util.Arrays;

public class HelpData {

    private HelpStep[] steps;


    public HelpStep[] getSteps() {
        return steps;
    }

    /**
     * Must run after JSON loading so each delegate's paddings are parsed; null or empty steps are
     * accepted, and it returns this for chaining.
     */
    public HelpData init(){
        if(this.steps != null && this.steps.length > 0){
            for (HelpStep helpStep : steps) {
                if (helpStep.getDelegate() != null) {
                    helpStep.getDelegate().initPadding();

                }
            }
        }
        return this;
    }

    public void setSteps(HelpStep[] steps) {
        this.steps = steps;
    }

    @Override
    public String toString() {
        return "HelpData [steps=" + Arrays.toString(steps) + "]";
    }

}
