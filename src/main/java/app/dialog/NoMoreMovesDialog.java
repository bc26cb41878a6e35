package app.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.level.LevelBoard;

/**
 * 步数用完: the same +3/+5/+10 offer when the moves run out; closing it without buying loses the
 * level (the caller's close callback).
 */
public class NoMoreMovesDialog extends AddMovesDialog {

	public Runnable onAddThree, onAddFive, onAddTen;

	public NoMoreMovesDialog(LevelBoard levelData) {
		super(levelData);
	}

	@Override
	public String getLayoutPath() {
		return "ui/dialog/no_more_moves_dialog.xml";
	}

	@Override
	public void initUI() {
		super.initUI();
		((Label) findActor("levelLabel")).setText(LorroLix.localization.format("vstring/game_level", moves.level));
	}

	@Override
	public Runnable getCallback(int i) {
		// 0 gives onAddThree and 1 gives onAddFive; any other index gives onAddTen.
		return i == 0 ? onAddThree : (i == 1 ? onAddFive : onAddTen);
	}
}
