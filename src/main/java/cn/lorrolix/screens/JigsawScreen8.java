/*
 * Subclass of JigsawScreen whose constructor only hands the game upward.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;

public class JigsawScreen8 extends JigsawScreen {

	public JigsawScreen8(VGame game) {
		super(game);
	}
}
