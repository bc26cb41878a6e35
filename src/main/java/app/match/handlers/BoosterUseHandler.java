/*
 * Applies one of three boosters to a tapped element: it checks that the board is idle, plays the
 * booster's Spine animation at the cell center, and collects the target plus any cells the
 * booster's magic reaches. It records all of them as one explosion on the shared LevelBoard. After
 * a 0.5-second delay the explosion is passed to the game, and the booster's state value is set to
 * 1. The ad callbacks do nothing here.
 */
package app.match.handlers;

import androidx.appcompat.widget.g_2;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.match3.core.enums.MagicType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

import app.level.BoardElement;
import app.level.LevelBoard;
import app.level.MagicEffect;
import app.level.result.GameScreen2;
import app.board.MagicFactory;
import app.ui.SelfRemovingSpineActor;
import app.util.SoundManager;
import app.model.MatchEffect;
import controllers.BoosterHandler;

/**
 * 道具使用处理器
 */
public class BoosterUseHandler implements BoosterHandler {
    public GameScreen2 game;
    public LevelBoard model;

    /**
     * The board is taken from game.gameData once, so both fields point at the same LevelBoard for
     * the handler's lifetime.
     */
    public BoosterUseHandler(GameScreen2 game) {
        this.game = game;
        this.model = game.gameData;
    }

    /**
     * 使用道具
     */
    @Override
    public void useBooster(BoardElement targetElement, String boosterCode) {
    	   // Codes other than the three handled boosters return silently, with no state change.
    	   if (!boosterCode.equals(BoosterType.boosterRemoveOne.code) &&
                   !boosterCode.equals(BoosterType.boosterCross.code)
                   && !boosterCode.equals(BoosterType.boosterBomb.code)) {
               return;
           }

        // Any pending work drops the tap without consuming the booster: the board must be ready,
        // unlocked, not settling, checking or over, and both the explode and moving queues must be
        // empty.
        boolean flag = model.ready && !model.locked && !model.settling && !model.over && !model.checking
                && model.explodes.size()<=0 && model.movingCells.size()<=0;
        if(!flag){
            return;
        }

        // If the target cannot move, nothing happens and the method returns without starting an
        // animation.
        if (targetElement.canMove()) {
            // animating is raised before anything is queued, and only on this path.
            model.animating = true;

            final List<BoardElement> list = new ArrayList<>();
            // magicType stays null for the remove-one booster, so that booster clears only the
            // target cell.
            MagicType magicType = null;
            // 十字消：水平方向 + 垂直方向
            if (boosterCode.equals(BoosterType.boosterCross.code)) {
                // The cross booster adds only the "explodeH" animation; which cells it affects
                // comes from the cross magic below.
                SoundManager.playSound("game/sound.explode.horizontal");
                magicType = MagicType.cross;
                //水平消除Spine动画
                Actor hSpineActor=new SelfRemovingSpineActor("game/boosterCross","explodeH");
                Vector2 point = game.getCellCenterOnStage(targetElement.posX,targetElement.posY);
                hSpineActor.setPosition(point.x,point.y,Align.center);
                game.getStage().addActor(hSpineActor);
            }
            // 炸弹
            else if (boosterCode.equals(BoosterType.boosterBomb.code)) {
                magicType = MagicType.bomb;
                SoundManager.playSound("game/sound.explode.grid");
                Actor spine=new SelfRemovingSpineActor("game/boosterBomb","explode");
                Vector2 point = game.getCellCenterOnStage(targetElement.posX,targetElement.posY);
                spine.setPosition(point.x,point.y,Align.center);
                game.getStage().addActor(spine);
            }
            else if (boosterCode.equals(BoosterType.boosterRemoveOne.code)) {
                Actor spine=new SelfRemovingSpineActor("game/boosterRemoveOne","explode");
                Vector2 point = game.getCellCenterOnStage(targetElement.posX,targetElement.posY);
                spine.setPosition(point.x,point.y,Align.center);
                game.getStage().addActor(spine);
            }

            // The target is flagged and listed first, so it is the origin and always part of the
            // explosion.
            targetElement.state.flag=true;
            list.add(targetElement);

            // 收集受影响的额外元素
            if (magicType != null) {
                MagicEffect magic = MagicFactory.createMagic(magicType);
                // The magic reports cells from the board and target; a null or empty result leaves
                // only the target in the list.
                List<GridPoint2> cells = magic.getAffectedCells(model.cells, targetElement, model);
                if (cells != null && cells.size() > 0) {
                    for (GridPoint2 cell : cells) {
                        BoardElement element = model.getCellAt(cell.x, cell.y);
                        // Empty cells, immovable elements and elements already listed are skipped,
                        // so a magic that also returns the target's own cell does not add it
                        // twice.
                        if (element != null && element.canMove() && !list.contains(element)) {
                            element.state.flag=true;
                            list.add(element);
                        }
                    }
                }
            }

            if (g_2.isNotEmpty(list)) {
                final MatchEffect effect = model.addExplodeInfo(targetElement, list, true);
                effect.createSpecial=false;

                // The 0.5-second delay lets the Spine animation play before the explosion is
                // handled; the state value is set only when the delayed run fires.
                game.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        game.handleAction(effect);
                        game.context.getStateHandler().setValue(boosterCode, 1);
                    }
                })));
            }

        }

    }

    @Override
    public void showInterstitial(String placement, Runnable layer) {
    }

    @Override
    public void showRewardedAd(String placement, Runnable runnable) {
    }
}
