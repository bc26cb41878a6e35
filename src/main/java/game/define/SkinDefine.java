/*
 * Data holder for a purchasable skin and its display and selection state.
 */
package game.define;

public class SkinDefine {
    public String name;
    public String image;
    public Integer price;
    public boolean locked;
    public boolean visible;
    public boolean selected;
    public String description;
}
