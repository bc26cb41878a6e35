package toast.effects;

import app.guide.util.GameUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 获得金币效果
 */
public class CoinEffect extends FlyingObjectsEffect {

    /**
     * Flies the given number of coin actors. Each actor comes from a separate GameUtils lookup of
     * the name coin.
     */
    public CoinEffect(int coins) {
        super(coins);
    }
    @Override
    public Actor getObject() {
        return GameUtils.findActor("coin");
    }

}
