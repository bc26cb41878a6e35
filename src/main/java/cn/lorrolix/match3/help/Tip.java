/*
 * Tip text for a step, given as a localization key plus its vertical position.
 */
package cn.lorrolix.match3.help;

public class Tip {
    private String key;

    /**
     * Y position of the tip group within the 720x1280 container.
     */
    private float textY;

    public String getKey() {
        return key;
    }

    public float getTextY() {
        return textY;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTextY(float textY) {
        this.textY = textY;
    }

    @Override
    public String toString() {
        return "Tip{" +
                "key='" + key + '\'' +
                ", textY=" + textY +
                '}';
    }
}
