/*
 * Screen shown while another screen's resources load; it only keeps a reference to that target
 * screen.
 */
package cn.lorrolix.frame;

public class VLoadingScreen extends VScreen{
	public VScreen loadScreen;

	public VLoadingScreen(VGame game) {
		super(game);
	}
	
	public VScreen getLoadScreen() {
		return loadScreen;
	}

	public void setLoadScreen(VScreen loadScreen) {
		this.loadScreen = loadScreen;
	}
}
