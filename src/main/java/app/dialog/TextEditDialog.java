package app.dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.util.GroupUtil;
import app.util.SoundManager;

/** A text field: "edit" opens the system text input, whose result LabelTextInputListener shows. */
public class TextEditDialog extends PopDialog {

	public static class Views {
		public Actor valueLabel, editButton;
	}

	public Views ui = new Views();

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/text_edit_dialog.xml");
	}

	@Override
	public void initUI() {
		ui.valueLabel = findActor("valueLabel");
		ui.editButton = findActor("edit");
	}

	@Override
	public void bindListeners() {
		bindClickListener(ui.editButton, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				Gdx.input.getTextInput(new LabelTextInputListener(TextEditDialog.this), "",
						((Label) ui.valueLabel).getText().toString(), "");
			}
		});
	}
}
