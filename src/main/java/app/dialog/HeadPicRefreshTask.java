/*
 * Runnable that refreshes the given profile dialog's head picture when run, used as the picker's
 * change callback.
 */
package app.dialog;

public class HeadPicRefreshTask implements Runnable {
	
	public final ProfileDialog dialog;

	public HeadPicRefreshTask(ProfileDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.refreshHeadPic();
	}

}
