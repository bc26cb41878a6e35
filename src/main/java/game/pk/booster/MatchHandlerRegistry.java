/*
 * Handles taps and registers the follow-up steps for PK boards. onElementClicked turns a tap into
 * an explosion. It returns early when no lives remain or cells are still unsettled. It then either
 * merges a magic element's collected set into a new combo element or explodes a plain group of at
 * least two. addDropHandlers and addExplodeHandlers append follow-up steps to handlers.primary,
 * and the drop list depends on comboTimer and the model's locked, stopped and animating flags.
 */
package game.pk.booster;

import app.bridge.ActorHolder;
import app.evrirex.ActivatedBlockEffect;
import app.evrirex.BallGenerateStep;
import app.evrirex.BossAbsorbEffect;
import app.evrirex.BossAttackStep;
import app.evrirex.BreadEffect;
import app.evrirex.BalloonEffect;
import app.evrirex.LinkedBounceEffect;
import app.evrirex.ColumnFallStep;
import app.evrirex.ElementDropStep;
import app.evrirex.EffectStep;
import app.evrirex.FallEffect;
import app.evrirex.HelperSpawnEffect;
import app.evrirex.LinkedBlockerStep;
import app.evrirex.LinkedIdleStep;
import app.evrirex.JellyEffect;
import app.evrirex.GlassEffect;
import app.evrirex.FlowerEffect;
import app.evrirex.LinkedPopEffect;
import app.evrirex.PopcornEffect;
import app.evrirex.CoverEffect;
import app.component2.ComponentSingleton;
import app.level.BoardElement;
import app.level.result.GameScreen2;
import app.model.MatchEffect;
import app.match.handlers.CascadeHandler;
import app.match.handlers.ElementExploder;
import app.match.handlers.HelpController;
import app.match3.magic.SameTypeMagic;
import app.pk.PKGameContext;
import app.pk.PKLevelState;
import app.util.LogUtil;
import app.util.SoundManager;
import app.util.StageUtil;

import autoplay.AutoPlayHandler;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

import game.element.SameElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MatchHandlerRegistry extends CascadeHandler {
    public MatchHandlerRegistry(GameScreen2 gameScreen) {
        super(gameScreen);
    }


    @Override
    public void onElementClicked(BoardElement actor) {
        // The element's level must be a PKLevelState; opponentLives, the busy lists and the cell
        // grid are all read from it.
        PKLevelState state = (PKLevelState) actor.level;

        //如果无法继续被点击，给出一个提示文本
        if (state.opponentLives <= 0) {
            //播放禁用音效
            PKGameContext ctx = (PKGameContext) game.context.getGameContext();
            SoundManager.playSound("game/sound.nomore.moves");
            // The reminder plays at the board group's centre, converted from local to stage
            // coordinates; a 600×800 group, for example, anchors at local (300, 400).
            Group g = (Group) ctx.board.group;
            Vector2 vector2 = new Vector2(g.getWidth() / 2, g.getHeight() / 2);
            vector2 = g.localToStageCoordinates(vector2);
            StageUtil.addSpineToStage("pk/noMovesReminder", "idle", vector2.x, vector2.y, ctx.getStage());
            return;
        }
        // 只要有未落定的，跳过
        if (!state.parallel && (state.explodes.size() > 0 || state.movingCells.size() > 0))
            return;
        // An element with a free magic collects its set through collectReachable within the
        // state's bounds; otherwise the else branch collects a plain group.
        if (actor.getMagicIfFree() != null) {
            List<BoardElement> matched = new ArrayList<>();
            ComponentSingleton.collectReachable(
                    state.cells, actor, state.minX, state.maxX, state.minY, state.maxY, matched);
            if (androidx.appcompat.widget.g_2.isNotEmpty(matched)) {
                // toFront draws the tapped element above its siblings.
                actor.toFront();
                state.animating = true;
                HashMap<String, String> maps;
                // If the holder lacks primary or tertiary, there is no combo, and the collected
                // elements explode as a normal match.
                ActorHolder holder = state.controller.createComboElement(actor, matched);
                if (holder == null || holder.primary == null || holder.tertiary == null) {
                    state.animating = true;
                    MatchEffect effect = state.addExplodeInfo(actor, matched, false);
                    ElementExploder exploder = (ElementExploder) this.game.exploder;
                    exploder.explodeMatch(effect);
                } else {
                    // Each collected element stops taking input, bounces away toward the tertiary
                    // element's cell over 0.2 s and removes itself. Its grid cell is emptied at
                    // once so that later checks see the gap.
                    for (BoardElement element : matched) {
                        element.setTouchable(Touchable.disabled);
                        element.bounceAway(false, ((BoardElement) holder.tertiary).posX, ((BoardElement) holder.tertiary).posY, .2f, Actions.removeActor());
                        state.putCell(element.posX, element.posY, null);
                    }
                    maps = new HashMap<>();
                    // The new element's type comes from primary's code, and its cell comes from
                    // tertiary's position.
                    maps.put("elements", ((ElementType) holder.primary).code);
                    final BoardElement spawned = game.createAndAddElement(((BoardElement) holder.tertiary).posX, ((BoardElement) holder.tertiary).posY, maps);
                    final ActorHolder holder2 = holder;
                    // It stays hidden and marked settled until the sequence below reveals it and
                    // passes the effect to handleAction.
                    spawned.setVisible(false);
                    spawned.settled = true;
                    float delay = 1.66f;
                    // By default the merge effect plays first, and the element appears 0.4 s after
                    // that.
                    RunnableAction checkAction = Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            playMergeEffect(holder2, matched);
                            spawned.addAction(Actions.delay(.4f, Actions.visible(true)));
                        }
                    });
                    // A SameElement with a secondary type skips the merge effect and the 1.66 s
                    // wait, and its SameTypeMagic takes holder.secondary as secondElement.
                    if (spawned instanceof SameElement) {
                        if (holder.secondary != null) {
                            delay = 0;
                            ((SameTypeMagic) ((SameElement) spawned).magic).secondElement = (ElementType) holder.secondary;
                            checkAction = Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    spawned.addAction(Actions.delay(0, Actions.visible(true)));
                                }
                            });
                        }
                    }
                    List<BoardElement> generates = new ArrayList<>(Arrays.asList(spawned));
                    state.animating = true;
                    MatchEffect effect = state.addExplodeInfo(actor, generates, false);
                    // Default timing: the element is revealed at 0.4 + 0.4 = 0.8 s, and
                    // handleAction runs at 0.4 + 1.66 = 2.06 s. The SameElement path with a
                    // secondary type does both at 0.4 s. settled is cleared just before
                    // handleAction.
                    game.addAction(Actions.sequence(
                            Actions.delay(.4f), checkAction, Actions.delay(delay), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    spawned.settled = false;
                                    game.handleAction(effect);
                                }
                            })
                    ));
                }
            }
            // Help is hidden after every magic tap, even one that collected nothing.
            HelpController ctrl = (HelpController) this.game.helpController;
            ctrl.hideHelp();
        }else {
            List<BoardElement> matched = new ArrayList<>();
            ComponentSingleton.collectGroup(
                    state.cells, actor, state.minX, state.maxX, state.minY, state.maxY, matched);
            // A plain tap needs at least two collected elements. With fewer, including none, only
            // the tapped actor's explode runs and addExplodeInfo isn't called.
            if (androidx.appcompat.widget.g_2.isNotEmpty(matched)&&matched.size()>=2) {
                state.animating = true;
                MatchEffect effect = state.addExplodeInfo(actor, matched, false);
                ElementExploder exploder = (ElementExploder) this.game.exploder;
                exploder.explodeMatch(effect);
                HelpController ctrl = (HelpController) this.game.helpController;
                ctrl.hideHelp();
            }else {
                actor.explode();
            }
        }
    }

    /**
     * Example: comboTimer 1400, not stopped or locked, animating. CoverEffect is skipped because
     * it needs a value under 1300, while BossAttackStep (under 1500) and EffectStep 12 (under
     * 10100) are added. When locked, eight unconditional steps remain, plus EffectStep 12 if its
     * own condition holds.
     */
    @Override
    public void addDropHandlers() {
        LogUtil.debug("addHandlersAfterAllElementsDropFinished()");
        ((List) handlers.primary).add(new EffectStep(this.game, 9));
        ((List) handlers.primary).add(new AutoPlayHandler(this.game, 4));
        ((List) handlers.primary).add(new GlassEffect(this.game));
        ((List) handlers.primary).add(new FallEffect(this.game));
        ((List) handlers.primary).add(new ElementDropStep(this.game));
        ((List) handlers.primary).add(new ColumnFallStep(this.game));
        if (model.comboTimer < 1300 && !model.stopped && !model.locked && model.animating) {
            ((List) handlers.primary).add(new CoverEffect(this.game));
        }
        // Ball generation, JellyEffect and AutoPlayHandler 16 are all left out while the model is
        // locked.
        if (!model.locked) {
            ((List) handlers.primary).add(new BallGenerateStep(this.game));
        }
        ((List) handlers.primary).add(new BalloonEffect(this.game));
        if (model.comboTimer < 1500 && !model.locked && model.animating) {
            ((List) handlers.primary).add(new BossAttackStep(this.game));
        }
        if (!model.locked)
            ((List) handlers.primary).add(new JellyEffect(this.game));
        if (!model.locked)
            ((List) handlers.primary).add(new AutoPlayHandler(this.game, 16));
        if (model.comboTimer < 10100 && model.animating) {
            ((List) handlers.primary).add(new EffectStep(this.game, 12));
        }
        ((List) handlers.primary).add(new AutoPlayHandler(this.game, 14));
    }

    /**
     * Registers nineteen steps with no conditions, in the order written, through a raw List cast
     * of handlers.primary.
     */
    @Override
    public void addExplodeHandlers() {
        LogUtil.debug("addHandlersAfterAllElementsExplodeFinished()");
        ((List) handlers.primary).add(new ActivatedBlockEffect(this.game));
        ((List) handlers.primary).add(new LinkedIdleStep(this.game));
        ((List) handlers.primary).add(new LinkedBounceEffect(this.game));
        ((List) handlers.primary).add(new LinkedPopEffect(this.game));
        ((List) handlers.primary).add(new LinkedBlockerStep(this.game));
        ((List) handlers.primary).add(new EffectStep(this.game, 11));
        ((List) handlers.primary).add(new PopcornEffect(this.game));
        ((List) handlers.primary).add(new BreadEffect(this.game));
        ((List) handlers.primary).add(new EffectStep(this.game, 6));
        ((List) handlers.primary).add(new EffectStep(this.game, 4));
        ((List) handlers.primary).add(new BossAbsorbEffect(this.game));
        ((List) handlers.primary).add(new AutoPlayHandler(this.game, 11));
        ((List) handlers.primary).add(new HelperSpawnEffect(this.game));
        ((List) handlers.primary).add(new FlowerEffect(this.game));
        ((List) handlers.primary).add(new AutoPlayHandler(this.game, 10));
        ((List) handlers.primary).add(new EffectStep(this.game, 1));
        ((List) handlers.primary).add(new EffectStep(this.game, 14));
        ((List) handlers.primary).add(new AutoPlayHandler(this.game, 9));
        ((List) handlers.primary).add(new AutoPlayHandler(this.game, 7));
    }

}
