package app.widgets;

/**
 * Holds the lottery button's Spine actor ("spine"), which LotteryButton looks up and casts itself.
 */
public class ComponentSingleton {
    public final int kind;
    /**
     * Null until assigned; readers cast it to the Spine actor type.
     */
    public Object spine;

    public ComponentSingleton(int kind) {
        this.kind = kind;
    }
}
