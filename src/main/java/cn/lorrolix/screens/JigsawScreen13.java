/*
 * Subclass of JigsawScreen whose constructor only hands the game upward.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;

public class JigsawScreen13 extends JigsawScreen {

	public JigsawScreen13(VGame game) {
		super(game);
	}
}
