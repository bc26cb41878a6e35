/*
 * Variant of BaseDialog whose show and hide play named preset actions instead of the built-in
 * fades.
 */
package cn.lorrolix.frame;

import app.util.MiscUtils;

import com.badlogic.gdx.graphics.Color;

import java.util.HashMap;

public abstract class PopDialog extends BaseDialog {

	public PopDialog(){
		this(true);
	}
	
	public PopDialog(boolean showGrayBg){
		this.showGrayBg=showGrayBg;
	}

	@Override
	public void show(){
		setCanTouch(true);
		setColor(Color.CLEAR);
		MiscUtils.addPresetAction(this, "action_dialog/DialogShow");
	}

	@Override
	public void hide(final Runnable runnable){
		setCanTouch(false);
		if (grayBg!=null) grayBg.setVisible(false);
		HashMap<String,Object> map=new HashMap<>();
		// The defined action receives this runnable under "r.runnable"; it runs the caller's
		// callback and then removes the dialog.
		map.put("r.runnable", new Runnable() {
			
			@Override
			public void run() {
				if (runnable!=null) {
					runnable.run();
				}
				remove();
			}
		});
		MiscUtils.addDefinedAction(this, "action_dialog/DialogHide",map);
	}
}
