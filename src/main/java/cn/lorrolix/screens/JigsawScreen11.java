/*
 * Subclass of JigsawScreen whose constructor only hands the game upward.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;

public class JigsawScreen11 extends JigsawScreen {
	public JigsawScreen11(VGame game) {
		super(game);
	}
}
