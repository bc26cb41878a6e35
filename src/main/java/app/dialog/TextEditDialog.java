/*
 * Text editing pop-up. The constructor stores the title, the starting value and the listener.
 * initUI fills the title and value labels from the cached layout. bindListeners wires the edit and
 * ok buttons and a key listener. The value label holds the working text: typed keys and the system
 * input both change it, and ok reads it back.
 */
package app.dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.util.GroupUtil;
import app.util.SoundManager;

/**
 * A text field under a title: typed keys edit the value, "edit" opens the system text input, whose result
 * LabelTextInputListener shows; "ok" hands the value to listener.
 */
public class TextEditDialog extends PopDialog {

	public static class Views {
		public Actor valueLabel, editButton, okButton;
	}

	public Views ui = new Views();
	public String title, value;
	public Input.TextInputListener listener;

	public TextEditDialog(String title, String value, Input.TextInputListener listener) {
		this.title = title;
		this.value = value;
		this.listener = listener;
	}

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/text_edit_dialog.xml");
	}

	@Override
	public void initUI() {
		((Label) findActor("titleLabel")).setText(title);
		ui.valueLabel = findActor("valueLabel");
		((Label) ui.valueLabel).setText(value);
		ui.editButton = findActor("edit");
		ui.okButton = findActor("ok");
	}

	@Override
	public void bindListeners() {
		bindClickListener(ui.editButton, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				// The system input opens on the label's current text, with an empty title and
				// hint; LabelTextInputListener gets the result.
				Gdx.input.getTextInput(new LabelTextInputListener(TextEditDialog.this), "",
						((Label) ui.valueLabel).getText().toString(), "");
			}
		});
		bindClickListener(ui.okButton, new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				// The text is read at the tap, and listener.input gets it only after the dialog
				// has hidden.
				final String value = ((Label) ui.valueLabel).getText().toString();
				hide(new Runnable() {
					@Override
					public void run() {
						listener.input(value);
					}
				});
			}
		});
		addListener(new InputListener() {
			@Override
			public boolean keyTyped(InputEvent event, char character) {
				Label label = (Label) ui.valueLabel;
				String value = label.getText().toString();
				// Backspace drops the last character and leaves empty text as it is; other
				// characters below space and DEL (127) are dropped.
				if (character == '\b') {
					label.setText(value.isEmpty() ? value : value.substring(0, value.length() - 1));
				} else if (character >= ' ' && character != 127) {
					label.setText(value + character);
				}
				// Every typed key counts as handled, including the ignored ones.
				return true;
			}
		});
		// keyTyped only reaches this dialog while it holds keyboard focus; getStage() must not be
		// null, so the dialog must be on a stage before bindListeners runs.
		getStage().setKeyboardFocus(this);
	}
}
