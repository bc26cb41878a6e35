/*
 * One line of dialogue: the localization key of its text, the id of the speaking role, the name of
 * the UI group that shows it, a delay before it appears, and whether it shows cover backgrounds
 * and a skip label.
 */
package cn.lorrolix.buildroom.entities;

public class Plot {
    private boolean canSkip = true;
    /**
     * Seconds passed to Actions.delay before the plot appears; the default 0.2f waits a fifth of a
     * second.
     */
    private float delay = 0.2f;
    private String key;
    private String role;
    private boolean showCoverBg = true;
    private String ui;

    public float getDelay() {
        return delay;
    }

    public String getKey() {
        return key;
    }

    public String getRole() {
        return role;
    }

    public String getUi() {
        return ui;
    }

    public boolean isCanSkip() {
        return canSkip;
    }

    public boolean isShowCoverBg() {
        return showCoverBg;
    }

    public void setCanSkip(boolean canSkip) {
        this.canSkip = canSkip;
    }

    public void setDelay(float delay) {
        this.delay = delay;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setShowCoverBg(boolean showCoverBg) {
        this.showCoverBg = showCoverBg;
    }

    public void setUi(String ui) {
        this.ui = ui;
    }
}
