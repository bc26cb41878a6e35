/*
 * Handles taps on the add-moves button: it plays a click sound, opens an AddMovesDialog for the
 * level board and gives the dialog three callbacks. Each callback asks the screen's stage holder
 * to show 3, 5 or 10 added moves. When that display completes, the board's settling flag is
 * cleared and ready is set.
 */
package app.level.result;

import app.dialog.AddMovesDialog;
import app.level.StageHolder;
import app.util.SoundManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class MovesViewClickListener extends ClickListener {
	public final MovesView view;

	public MovesViewClickListener(MovesView view) {
		this.view = view;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("common/sound.button.click");
		Stage stage = view.getStage();
		// The sound has already played, so a tap while off-stage or with a locked board is heard
		// but opens nothing.
		if(stage == null || view.moves.locked){
			return;
		}
		AddMovesDialog dialog = new AddMovesDialog(view.moves).build(stage);
		Runnable callback3 = new Runnable() {
			@Override
			public void run() {
				// The stage holder must be a GameScreen2 for the cast below to succeed.
				StageHolder holder = view.screen.getStageHolder();
				Runnable completeRunnable = new Runnable() {
					@Override
					public void run() {
						// Runs after the add-moves display finishes and returns the board to not
						// settling and ready.
						view.moves.settling = false;
						view.moves.ready = true;
					}
				};
				((GameScreen2) holder).showAddMoves(3, completeRunnable);
			}
		};
		Runnable callback5 = new Runnable() {
			@Override
			public void run() {
				StageHolder holder = view.screen.getStageHolder();
				Runnable completeRunnable = new Runnable() {
					@Override
					public void run() {
						view.moves.settling = false;
						view.moves.ready = true;
					}
				};
				((GameScreen2) holder).showAddMoves(5, completeRunnable);
			}
		};
		Runnable callback10 = new Runnable() {
			@Override
			public void run() {
				StageHolder holder = view.screen.getStageHolder();
				Runnable completeRunnable = new Runnable() {
					@Override
					public void run() {
						view.moves.settling = false;
						view.moves.ready = true;
					}
				};
				((GameScreen2) holder).showAddMoves(10, completeRunnable);
			}
		};
		dialog.threeMovesCallback = callback3;
		dialog.fiveMovesCallback = callback5;
		dialog.tenMovesCallback = callback10;
	}
}
