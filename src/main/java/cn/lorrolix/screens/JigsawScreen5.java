/*
 * Subclass of JigsawScreen whose constructor only hands the game upward.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;

public class JigsawScreen5 extends JigsawScreen {

	public JigsawScreen5(VGame game) {
		super(game);
	}
}
