/*
 * Subclass of JigsawScreen whose constructor only hands the game upward.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;

public class JigsawScreen7 extends JigsawScreen {

	public JigsawScreen7(VGame game) {
		super(game);
	}
}
