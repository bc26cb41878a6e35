/*
 * Subclass of JigsawScreen whose constructor only hands the game upward.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;

public class JigsawScreen14 extends JigsawScreen {
	public JigsawScreen14(VGame game) {
		super(game);
	}
}
