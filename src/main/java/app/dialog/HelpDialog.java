package app.dialog;

import cn.lorrolix.frame.PopDialog;

import app.util.GroupUtil;

/**
 * 关卡帮助: the level's own help page, ui/help/help_&lt;level&gt;.xml (its "close" closes it).
 * type is the kind of help last shown (0: level help).
 */
public class HelpDialog extends PopDialog {

	public static int type;
	public int level;

	public HelpDialog(int level) {
		this.level = level;
	}

	@Override
	public void bindUI() {
		// type is static, shared by every instance, and set to 0 on each bind.
		type = 0;
		GroupUtil.copyGroupFromCache(this, "ui/help/help_" + level + ".xml");
	}
}
