/*
 * Sells three move packs for coins, built from the parallel arrays MOVES and PRICES. initUI finds
 * one button per pack by the name "add" plus its move count and labels it. bindListeners wires
 * each button to buy with its index. buy pays through NotEnoughCoinDialog.pay and only closes with
 * the pack's callback from getCallback, which subclasses override, when payment succeeds.
 */
package app.dialog;

import cn.lorrolix.frame.PopDialog;

import app.level.LevelBoard;
import app.ui.DisableableButton;
import app.util.GroupUtil;
import app.util.SoundManager;

/**
 * 加步数: +3, +5 or +10 moves for coins. A bought option closes the dialog and runs its callback,
 * which adds the moves to the board.
 */
public class AddMovesDialog extends PopDialog {

	/**
	 * MOVES[i] and PRICES[i] describe the same pack, so both arrays must keep the same length;
	 * buttons is sized from MOVES.
	 */
	public static final int[] MOVES = {3, 5, 10};
	public static final int[] PRICES = {300, 450, 800};

	public LevelBoard moves;
	public Runnable threeMovesCallback, fiveMovesCallback, tenMovesCallback;
	public DisableableButton[] buttons = new DisableableButton[MOVES.length];

	public AddMovesDialog(LevelBoard moves) {
		this.moves = moves;
	}

	public String getLayoutPath() {
		return "ui/dialog/add_moves_dialog.xml";
	}

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, getLayoutPath());
	}

	@Override
	public void initUI() {
		for (int i = 0; i < MOVES.length; i++) {
			buttons[i] = findActor("add" + MOVES[i]);
			buttons[i].label.setText("+" + MOVES[i] + "  " + PRICES[i]);
		}
	}

	/** The callback of option i (0: +3, 1: +5, 2: +10). */
	public Runnable getCallback(int i) {
		// Any index other than 0 or 1 falls to the +10 callback.
		return i == 0 ? threeMovesCallback : (i == 1 ? fiveMovesCallback : tenMovesCallback);
	}

	@Override
	public void bindListeners() {
		for (int i = 0; i < MOVES.length; i++) {
			final int index = i;
			bindClickListener(buttons[i], new Runnable() {
				@Override
				public void run() {
					if (!canTouch) return;
					SoundManager.playSound("common/sound.button.click");
					buy(index);
				}
			});
		}
	}

	public void buy(int index) {
		if (!NotEnoughCoinDialog.pay(getStage(), PRICES[index])) return;
		hide(getCallback(index));
	}
}
