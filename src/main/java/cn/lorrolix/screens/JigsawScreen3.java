/*
 * Subclass of JigsawScreen whose constructor only hands the game upward.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;

public class JigsawScreen3 extends JigsawScreen {
	public JigsawScreen3(VGame game) {
		super(game);
	}
}
