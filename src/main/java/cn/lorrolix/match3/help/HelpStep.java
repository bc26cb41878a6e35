/*
 * One tutorial step as read from JSON: blocked cells, the target cell, a tip and an optional input
 * delegate.
 */
package cn.lorrolix.match3.help;

import java.util.Arrays;

public class HelpStep {
    /**
     * Board rows as text, top row first; each 'x' grays out that cell.
     */
    private String[] disabledArray;

    /**
     * Target cell in board units, used for the finger and the click area; null means neither is
     * shown.
     */
    private Pos pos;

    private Tip tip;

    private Delegate delegate;

    public Delegate getDelegate() {
        return delegate;
    }

    public String[] getDisabledArray() {
        return disabledArray;
    }

    public Pos getPos() {
        return pos;
    }

    public Tip getTip() {
        return tip;
    }


    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setDisabledArray(String[] disabledArray) {
        this.disabledArray = disabledArray;
    }

    public void setPos(Pos pos) {
        this.pos = pos;
    }

    public void setTip(Tip tip) {
        this.tip = tip;
    }

    @Override
    public String toString() {
        return "HelpStep{" +
                "disabledArray=" + Arrays.toString(disabledArray) +
                ", pos=" + pos +
                ", tip=" + tip +
                ", delegate=" + delegate +
                '}';
    }
}
