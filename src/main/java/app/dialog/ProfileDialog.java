/*
 * Profile dialog for the current user. It loads the user each time it opens, fills name, levels,
 * score, coins and ID only for a logged-in user, and requests the rank position asynchronously.
 * The name label and edit button open a text editor. The head image and frame open a picture
 * picker that refreshes the picture on change, while the ID label and copy button copy the ID.
 * Logout hides the dialog first, then logs out and returns to the menu screen.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.MenuScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.bridge.ToastDialogHelper;
import app.bridge.UserData;
import app.login.LoggedInService;
import app.net.ServiceRegistry;
import app.text.MessageUtils;
import app.ui.DisableableButton;
import app.ui.views.DialogBinder;
import user.GameUser;
import app.util.GdxUtils;
import app.util.GroupUtil;
import app.util.SoundManager;

public class ProfileDialog extends BaseDialog {

    public DialogBinder ui = new DialogBinder(1);

    public GameUser userData;

    public int counter = 0;

    public ProfileDialog() {

    }

    @Override
    public void bindListeners() {
        // 退出登录
        ((DisableableButton) ui.logoutButton).addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                // Logout and the screen switch run in the hide callback, after the dialog has
                // closed. Without a loginService the dialog just closes.
                hide(new Runnable() {
                    public void run() {
                        if(LorroLix.loginService!=null){
                            ((LoggedInService) LorroLix.loginService).logout(null);
                            GameHolder.get().goScreen(MenuScreen.class);
                        }
                    }
                });
                super.clicked(event, x, y);
            }
        });

        // 修改名字
        ((Label) ui.nameLabel).addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                editName(ProfileDialog.this);
            }
        });
        ((ImageButton) ui.editNameButton).addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                editName(ProfileDialog.this);
            }
        });

        // 调出更换头像对话框
        ui.headImage.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                openHeadPicPicker(ProfileDialog.this);
            }
        });
        ui.headFrame.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                openHeadPicPicker(ProfileDialog.this);
            }
        });

        // 复制ID
        ((ImageButton) ui.copyIdButton).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                copyUserId(ProfileDialog.this);
            }
        });
        ui.idLabel.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                copyUserId(ProfileDialog.this);
            }
        });

    }

    @Override
    public void bindUI() {
        GroupUtil.copyGroupFromCache(this, "ui/dialog/profile_dialog.xml");
        // The binder runs after the layout copy so it can find the actors just added to this
        // group.
        ui.bind(this);
    }

    @Override
    public void initProperties() {
        counter = 0;
        // A fresh snapshot is taken on each initialization, and initUI and copyUserId read from
        // it.
        userData = UserData.getInstance().loadCurrentUser();
    }

    @Override
    public void initUI() {
        // Nothing is filled in for a user who is not logged in; the labels keep whatever the
        // layout file gave them.
        if (userData.isLoggedIn()) {
            String name = userData.user.getDisplayName();
            // A missing display name shows as an empty label.
            if (name == null) {
                name = "";
            }
            ((Label) ui.nameLabel).setText(name);
            ui.passLevelLabel.setText(""
                            + userData.user.getPassLevel());
            ui.challengeLevelLabel.setText(""
                            + userData.user.getChallengeLevel());
            ((Label) ui.scoreLabel).setText(""
                            + userData.user.getScore());
            ui.coinLabel.setText(""
                            + userData.user.getCoin());
            ui.idLabel.setText("ID: "
                            + userData.user.getId());

            ((Label) ui.rankLabel).setText("loading...");
            if (userData.isLoggedIn()) {
                int userId = userData.user.getId();
                Integer crack = userData.user.getCrack();
                // A null crack value or any value other than 1 counts as false, and the flag is
                // passed to the rank lookup.
                boolean isCrack = crack == null ? false : crack.intValue() == 1;
                ServiceRegistry.userService.getUserRankPosition(userId, isCrack, new RankPositionCallback(this));
            }

            refreshHeadPic();
        }
    }

    public final void refreshHeadPic() {
        // Reads the user afresh rather than from userData, so a picture chosen in the picker after
        // this dialog opened is picked up. Only names starting with "head" for which
        // GdxUtils.hasRegion is true are applied, so "head3" becomes "common/head3". Anything else
        // keeps the current image.
        String headPicName = UserData.getInstance().loadCurrentUser().user.getHeadPicFileName();
        if (headPicName != null && headPicName.startsWith("head")) {
            String resName = MessageUtils.concat("common/", headPicName);
            if (GdxUtils.hasRegion(resName)) {
                ui.headImage.setDrawable(GdxUtils.getRegionDrawable(resName));
            }
        }
    }

    @Override
    public String getGrayBgImageName() {
        return "common/grayBg3";
    }

    public static void copyUserId(ProfileDialog dialog) {
        // Copies the ID from the snapshot loaded in initProperties, then confirms with a toast on
        // the dialog's stage.
        Gdx.app.getClipboard().setContents("" + dialog.userData.user.getId());
        ToastDialogHelper.showDialog(LorroLix.localization.getString("vstring/msg_copied"), dialog.getStage());
    }

    /**
     * 调出更换头像对话框
     */
    public static void openHeadPicPicker(ProfileDialog dialog) {
        ((HeadPicDialog) new HeadPicDialog().build(dialog.getStage())).changeCallback = new HeadPicRefreshTask(dialog);
    }

    /**
     * Opens a TextEditDialog on the same stage, titled with the edit string and seeded with the
     * name label's text. NameInputListener receives the result.
     */
    public static void editName(ProfileDialog dialog) {
        NameInputListener listener = new NameInputListener(dialog);
        new TextEditDialog(LorroLix.localization.getString("vstring/title_edit"), ((Label) dialog.ui.nameLabel).getText().toString(), listener).build(dialog.getStage());
    }
}
