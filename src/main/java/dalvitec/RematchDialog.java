package dalvitec;

import cn.lorrolix.pk.core.utils.PKHelper;
import cn.lorrolix.pk.core.utils.PKLevelDataReaderAgent;

import app.pk.PkLevelDialog;
import app.util.GroupUtil;

/** 再战: the PK level last played, again, with new opponents. */
public class RematchDialog extends PkLevelDialog {

	public RematchDialog() {
		// The level is the play count, at least 1, so zero plays still loads level 1.
		super(new PKLevelDataReaderAgent().getLevelData(Math.max(1, PKHelper.getInstance().getPKInfo().getPlayTimes())));
	}

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/pk_rematch_dialog.xml");
	}
}
