/*
 * Lists the booster kinds. Each has a short code, image keys for its on and off states, keys for
 * its name and description, and a price. The six-argument constructor marks every entry as basic
 * except boosterAll, which passes false explicitly. getBoosterType maps a stored code back to its
 * constant.
 */
package cn.lorrolix.pk.core.entity;

public enum BoosterType {
	boosterEnergy("B1", "gamePK/boosterEnergy", "gamePK/boosterEnergyOff", "vpk/pk_booster_description_1", "vpk/pk_booster_description_1", 100),
    boosterFreeze("B2", "gamePK/boosterFreeze", "gamePK/boosterFreezeOff", "vpk/pk_booster_description_2", "vpk/pk_booster_description_2", 200),
    boosterBlackWhite("B3", "gamePK/boosterBlackWhite", "gamePK/boosterBlackWhiteOff", "vpk/pk_booster_description_3", "vpk/pk_booster_description_3", 200),
    boosterRefresh("B4", "gamePK/boosterRefresh", "gamePK/boosterRefreshOff", "vpk/pk_booster_description_4", "vpk/pk_booster_description_4", 200),
    boosterMagicWand("B5", "gamePK/boosterMagicWand", "gamePK/boosterMagicWandOff", "vpk/pk_booster_description_5", "vpk/pk_booster_description_5", 400),
    /**
     * This is the only entry that is not basic, and it uses the same image key for both its on and
     * off states.
     */
    boosterAll("B6", "gamePK/boosterAll", "gamePK/boosterAll", "vpk/pk_booster_description_all", "vpk/pk_booster_description_all", 1650, false);

    /**
     * This shorthand constructor defaults basic to true.
     */
    BoosterType(String code, String image, String imageOff, String name, String desc, int price) {
		this(code,image,imageOff,name,desc,price, true);
	}

    /**
     * The lookup calls equals on each constant's code, so a null argument is handled, and any
     * unknown code falls back to boosterEnergy rather than null. For example, "B9" returns
     * boosterEnergy.
     */
    public static BoosterType getBoosterType(String code) {
        for (BoosterType b : BoosterType.values()) {
            if (b.code.equals(code)) {
                return b;
            }
        }
        return boosterEnergy;
    }

    private BoosterType(String code, String image, String imageOff, String name, String desc, int price, boolean basic) {
        this.code = code;
        this.image = image;
        this.imageOff = imageOff;
        this.name = name;
        this.desc = desc;
        this.price = price;
        this.basic = basic;
    }

    public String code;
    public String image;
    public String imageOff;
    /**
     * In every constant, name and desc hold the same key string.
     */
    public String name;
    public String desc;
	public int price;
	public boolean basic;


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

}
