/*
 * Lists coin packs and other offers, each with a produceId, an image path, a count, an original
 * and a selling price, and two display flags; each constant either sells at one price or carries a
 * separate discounted price.
 */
package cn.lorrolix.entities;

/**金币类型*/
public enum BuyCoinType {
    /*key	图片	金币数 原价	售价	最受欢迎	性价比最高*/
    coins1("blastwings_coins1", "common/coins1", 1000, 0.99F, false, false),
    coins2("blastwings_coins2", "common/coins2", 5500, 4.99F, false, false),
    coins3("blastwings_coins3", "common/coins3", 12000, 9.99F, true, false),
    coins4("blastwings_coins4", "common/coins4", 26000, 19.99F, false, false),
    coins5("blastwings_coins5", "common/coins5", 100000, 49.99F, false, false),
    coins6("blastwings_coins6", "common/coins6", 250000, 99.99F, false, true),

    weekly("blastwings_weekly", "common/coins1", 10000, 7.99F, 3.99F, false, false),
    monthly("blastwings_monthly", "common/coins1", 26000, 19.99F, 9.99F, false, false),
    yearly("blastwings_yearly", "common/coins1", 36500, 99.99F, 49.99F, false, false),
    passLevel("blastwings_passlevel", "common/coins1", 1, 0.99F, false, false),
    savingCoin("blastwings_saving_coin", "interface/savingCoins", 5000, 4.99F, 2.99F, false, false),
    beginnerPack("blastwings_beginner_pack", "common/coins1", 1, 0.99F, false, false),
    doubleReward("blastwings_double_reward", "common/coins1", 1, 0.99F, false, false),

    ;

    public String produceId;
    public String imageName;
    public int count;
    public float origPrice;
    public float price;
    /**
     * popular is set only on coins3, and best only on coins6.
     */
    public boolean popular;
    public boolean best;

    /**
     * Passes price as both origPrice and price, so these entries show no discount; for example,
     * coins1 has origPrice = price = 0.99.
     */
    BuyCoinType(String produceId, String imageName, int count, float price, boolean popular, boolean best){
        this(produceId, imageName, count, price, price, popular, best);
    }

    /**
     * Takes origPrice before price; weekly, for instance, lists 7.99 as origPrice and sells at
     * 3.99.
     */
    BuyCoinType(String produceId, String imageName, int count, float origPrice, float price, boolean popular, boolean best){
        this.produceId = produceId;
        this.imageName = imageName;
        this.count = count;
        this.origPrice = origPrice;
        this.price = price;
        this.popular = popular;
        this.best = best;
    }
}
