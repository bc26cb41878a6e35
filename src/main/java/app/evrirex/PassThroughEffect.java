/*
 * Chain step at order 90 that does nothing and hands the context straight to the next step.
 */
package app.evrirex;

import app.action.ApiConfig;
import app.level.result.GameScreen2;

import java.util.Map;

/**
 * 空效果
 * <p>
 * 直接交给下一个链节点
 */
public class PassThroughEffect extends BoardEffect {
    public PassThroughEffect(GameScreen2 g) {
        super(g);
        order = 90;
    }

    @Override
    public void execute(Map<String, Object> context, ApiConfig m) {
        m.proceed(context);
    }
}
