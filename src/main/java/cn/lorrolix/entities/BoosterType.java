/*
 * Defines three boosters as constants, each fixing a code, an image path, name and description
 * keys, a single price, prices for bundles of five and ten, and the level where it unlocks;
 * getters cover every field except price5 and price10.
 */
package cn.lorrolix.entities;

/**类型*/
public enum BoosterType {
	/*key	图片	名字	描述 价格	5个价格 10个价格  解锁关卡*/
	boosterRemoveOne("removeOne", "interface/boosterRemoveOne", "vgame/booster_removeOne", "vgame/booster_removeOne_desc", 250, 1000, 1600, 4),
	boosterBomb("bomb", "interface/boosterBomb", "vgame/booster_bomb","vgame/booster_bomb_desc", 450, 2000, 3500, 9),
	boosterCross("cross", "interface/boosterCross", "vgame/booster_cross","vgame/booster_cross_desc", 450, 2000, 3500, 15),
	;

    public String code;
    public String name;
    public String image;
    public String desc;
    /**
     * Bundle prices are totals for the bundle, so a bomb costs 450 alone, 2000 for five (400 each)
     * and 3500 for ten (350 each).
     */
    public int price,price5,price10,unlockedLevel;

    BoosterType(String code, String image, String nameKey, String descKey, int price, int price5, int price10, int unlockedLevel) {
        this.code = code;
        this.image = image;
        this.name = nameKey;
        this.desc = descKey;
        this.price = price;
        this.price5 = price5;
        this.price10 = price10;
        this.unlockedLevel = unlockedLevel;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getUnlockedLevel() {
        return unlockedLevel;
    }
}
