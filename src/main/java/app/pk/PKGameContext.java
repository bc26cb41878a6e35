package app.pk;

import cn.lorrolix.pk.core.ui.game.PkGameScreen;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.pk.target.BoosterTarget;

/**
 * The four sides of a PK battle: the player and the teammate, and the two opponents on the left
 * and right that attack boosters are sent to.
 */
public class PKGameContext {

	public PKGameViewImpl view;
	/** The player's board. */
	public PkGameScreen.Board board;
	public PkGameScreen playerGame;
	public PkGameScreen opponentGame;
	public PkGameScreen leftGame;
	public PkGameScreen rightGame;
	public BoosterTarget leftTarget;
	public BoosterTarget rightTarget;

	public PKGameContext(PKGameViewImpl view) {
		this.view = view;
		ImageButtonNode hud = view.hud;
		// PKGameScreen puts the player and the teammate in opponentA/B and the two computer
		// players in playerA/B.
		playerGame = hud.opponentAAvatar;
		opponentGame = hud.opponentBAvatar;
		leftGame = hud.playerAAvatar;
		rightGame = hud.playerBAvatar;
		// The side panels themselves serve as the booster targets.
		leftTarget = leftGame;
		rightTarget = rightGame;
		board = playerGame.board;
		// The player's board is tied to the board view shown on screen.
		board.group = view.boardView.board;
	}

	public Stage getStage() {
		return view.getStage();
	}
}
