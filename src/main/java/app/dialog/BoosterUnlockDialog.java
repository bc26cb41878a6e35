/*
 * Shows the booster passed to the constructor. Its image comes from the region named by
 * boosterType.image, and its name and description are looked up in the localization by the
 * booster's keys. The layout must hold an Image named boosterImage and Labels named nameLabel and
 * descLabel, since initUI casts them directly.
 */
package app.dialog;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.util.GdxUtils;
import app.util.GroupUtil;

/** 新道具解锁: the booster unlocked at this level, its name and what it does. */
public class BoosterUnlockDialog extends PopDialog {

	public BoosterType boosterType;

	public BoosterUnlockDialog(BoosterType boosterType) {
		this.boosterType = boosterType;
	}

	@Override
	public void bindUI() {
		GroupUtil.copyGroupFromCache(this, "ui/dialog/booster_unlock_dialog.xml");
	}

	@Override
	public void initUI() {
		((Image) findActor("boosterImage")).setDrawable(GdxUtils.getRegionDrawable(boosterType.image));
		((Label) findActor("nameLabel")).setText(LorroLix.localization.getString(boosterType.name));
		((Label) findActor("descLabel")).setText(LorroLix.localization.getString(boosterType.desc));
	}
}
