/*
 * Builds the booster toast group by copying the loader's boosterToast layout and binding a counter
 * to its children. Scaling and rotation pivot on the bottom center.
 */
package toast.effects;

import app.ui.BaseGroup;
import app.ui.views.CounterBinder;
import app.util.GroupUtil;

import com.badlogic.gdx.utils.Align;

public class BoosterToastActor extends BaseGroup {

	
	public CounterBinder counter=new CounterBinder(1);
	
	public BoosterToastActor(){

		GroupUtil.copyGroupFromLoader(this, "boosterToast");
	
		counter.bindActors(this);

		setOrigin(Align.center | Align.bottom);
	}

}
