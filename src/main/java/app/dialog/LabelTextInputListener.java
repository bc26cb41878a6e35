/*
 * Text input listener that writes accepted text into the value label of a TextEditDialog.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**文本输入成功后设置给label*/
public class LabelTextInputListener implements Input.TextInputListener {
	
	public final TextEditDialog dialog;
	
	public LabelTextInputListener(TextEditDialog dialog) {
		super();
		this.dialog = dialog;
	}



	/**
	 * The label update is posted with postRunnable so it runs inside the render loop. Canceling
	 * leaves the label unchanged.
	 */
	public void input(final String text) {
        Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				((Label)dialog.ui.valueLabel).setText(text);				
			}
		});
	}



	public void canceled () {

	}

	
}
