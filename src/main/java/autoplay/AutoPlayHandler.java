/*
 * Runs the automated player as a set of board steps. Each AutoPlayHandler carries one mode and an
 * order value, and execute runs the step for that mode on the shared board and game state. Most
 * steps call action.proceed(map) to pass control on. Steps that start an explosion or a fall, or
 * that play the hinted move, return without proceeding, and so does the mode 0 check while the
 * board is settling. Mode 0 judges the level and moves to the next test level through AutoPlay
 * once the board is over, completed, or past 80 moves. Mode 1 plays the move the hint finder
 * suggests. The remaining modes clear help, bees, bosses, boosters, plant chains, cages and
 * bubbles, refill the board, and reshuffle it when no match is left.
 */
package autoplay;

import match.hint.HintFinder;

import app.util.LogUtil;
import app.util.SoundManager;

import game.element.BarrierElement;
import game.element.BossElement;
import game.element.LockedJarElement;
import game.element.BallProducerElement;
import game.element.EggProducerElement;
import game.element.StripedCandy;
import game.element.PlantLeaf;
import game.element.Plant;
import game.element.DelegatingElement;
import game.element.BubbleProducerElement;
import game.element.HedgehogElement;
import game.element.Hive;
import game.element.AnimalElement;

import cn.lorrolix.match3.core.enums.JudgeResult;
import cn.lorrolix.match3.core.enums.MagicType;
import cn.lorrolix.match3.core.enums.TargetType;
import cn.lorrolix.match3.help.HelpContainer;
import cn.lorrolix.pk.core.entity.BoosterType;
import cn.lorrolix.pk.core.ui.game.PkGameScreen;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;

import element.actors.BeeView;
import element.actors.HedgehogActor;
import element.actors.HedgehogLoopListener;

import app.model.MatchEffect;
import model.MoveResult;
import app.judge.JudgeSlot;

import app.match.handlers.HelpController;
import app.match.handlers.CascadeHandler;
import app.match.handlers.BoardFiller;
import app.match.handlers.ElementExploder;
import app.match.handlers.ReshuffleController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.effects.TargetGoalItem;
import app.effects.ResetStateTask;
import app.effects.RoleActor;
import app.effects.SetStateFiveTask;

import app.level.result.GameScreen2;
import app.level.result.DialogView;
import app.level.result.MovesView;

import app.ui.SpineActor;

import app.level.BoardElement;
import app.level.Bubble;

import app.evrirex.BoardEffect;
import app.board.MagicFactory;
import app.guide.util.GameUtils;
import app.pk.PKLevelState;
import app.pk.booster.BoosterUse;
import app.board2.LayerGroup;
import app.action.ApiConfig;

public class AutoPlayHandler extends BoardEffect {

    /**
     * Picks the case run in execute; any value without its own case there, such as 16, runs the
     * default case.
     */
    public int mode;

    /**
     * Each mode selects one step of the board loop in execute and sets the order for that step.
     * Unknown modes fall back to mode 0 with order 10400.
     */
    public AutoPlayHandler(GameScreen2 game, int mode) {
        super(game);
        this.mode = mode;
        // Modes 12 and 16 share order 10000.
        switch (mode) {
            case 1: {
                this.order = 10500;
                break;
            }
            case 2: {
                this.order = 10250;
                break;
            }
            case 3: {
                this.order = 5;
                break;
            }
            case 4: {
                this.order = 1108;
                break;
            }
            case 5: {
                this.order = 1120;
                break;
            }
            case 6: {
                this.order = 1200;
                break;
            }
            case 7: {
                this.order = 400;
                break;
            }
            case 8: {
                this.order = 75;
                break;
            }
            case 9: {
                this.order = 300;
                break;
            }
            case 10: {
                this.order = 150;
                break;
            }
            case 11: {
                this.order = 120;
                break;
            }
            case 12: {
                this.order = 10000;
                break;
            }
            case 13: {
                this.order = 69;
                break;
            }
            case 14: {
                this.order = 10300;
                break;
            }
            case 15: {
                this.order = 72;
                break;
            }
            case 16: {
                this.order = 10000;
                break;
            }
            default: {
                this.mode = 0;
                this.order = 10400;
            }
        }
    }

    /**
     * Takes order as given, with no mapping from mode, so any mode value is kept even if
     * execute has no case for it.
     */
    public AutoPlayHandler(GameScreen2 game, int comboTime, int mode) {
        super(game);
        this.mode = mode;
        this.order = comboTime;
    }

    /**
     * A cell counts as free only when it has no blocker, its element (if any) can move and is none
     * of the listed fixed kinds, and its road piece is not hidden. fillBubbles uses this to limit
     * where bubbles spread around a match.
     */
    public boolean isFreeCell(GridPoint2 p) {
        if (this.board.getBlocker(p.x, p.y) != null) {
            return false;
        }
        BoardElement e = this.board.getCellAt(p.x, p.y);
        if (e != null && !e.canMove()) {
            return false;
        }
        if (e != null && (e instanceof Hive ||
                e instanceof BubbleProducerElement ||
                e instanceof BallProducerElement ||
                e instanceof EggProducerElement ||
                e instanceof LockedJarElement ||
                e instanceof DelegatingElement ||
                e instanceof AnimalElement)) {
            return false;
        }
        return !this.board.getRoadPiece(p.x, p.y).hidden;
    }

    /**
     * Acts only once the bee target exists and is finished. It then closes each hive that is still
     * open, playing "close" once and then looping "closed". Setting closed stops later calls from
     * replaying the animation.
     */
    public void collectBees() {
        JudgeSlot target = this.board.levelData.getPassCondition().getTarget(TargetType.bee.code);
        if (target != null && target.isFinished()) {
            List<BoardElement> hives = this.board.controller.getElementsOfClass(Hive.class);
            if (hives.size() > 0) {
                for (BoardElement b : hives) {
                    Hive hive = (Hive) b;
                    if (!hive.closed) {
                        BeeView beeView = (BeeView) hive.effect;
                        // The skeleton is reset to its setup pose before the close animation is
                        // set on track 0.
                        beeView.actorView.skeleton.setToSetupPose();
                        beeView.actorView.setTrackAnimation(0, "close", false);
                        beeView.actorView.addAnimation(0, "closed", true, 0.0f);
                        hive.closed = true;
                    }
                }
            }
        }
    }

    /**
     * Only a free animal on a cell that has a skin counts as a usable booster.
     */
    public boolean isUsableBooster(BoardElement element) {
        boolean boosterSkin = false;
        if ((element instanceof AnimalElement)) {
            AnimalElement a = (AnimalElement) element;
            if (a.isFree()) {
                boosterSkin = this.board.uiSkin.hasRecord(a.posX, a.posY);
            }
        }
        return boosterSkin;
    }

    /**
     * Returns the first usable animal in the order getElementsOfClass gives, or null. Mode 6
     * explodes the returned tile.
     */
    public AnimalElement findBoosterTile() {
        List<BoardElement> hedgehogs = this.board.controller.getElementsOfClass(AnimalElement.class);
        if (hedgehogs.size() > 0) {
            for (BoardElement e : hedgehogs) {
                if (this.isUsableBooster(e)) {
                    return (AnimalElement) e;
                }
            }
        }
        return null;
    }

    /**
     * Collects bosses whose count has reached 0 or below and marks each one triggered as it goes.
     * For example, counts 2, 0 and -1 yield the last two. Mode 5 explodes them together.
     */
    public List<BoardElement> findCountdownTiles() {
        List<BoardElement> bossList = new ArrayList<BoardElement>();
        for (BoardElement b : this.board.controller.getElementsOfClass(BossElement.class)) {
            BossElement boss = (BossElement) b;
            if (boss.count > 0) continue;
            boss.state.triggered = true;
            bossList.add(b);
        }
        return bossList;
    }

    /**
     * Returns waiting hedgehogs to normal, except those whose explodeNum equals the board's
     * current totalMoves. For example, with explodeNum 7 a hedgehog stays waiting at totalMoves 7
     * and is reset at 8. A reset clears waiting, zeroes explodeNum and plays "return" with a loop
     * listener.
     */
    public void explodeWaitingTiles() {
        List<BoardElement> hedgehogs = this.board.controller.getElementsOfClass(HedgehogElement.class);
        if (hedgehogs.size() > 0) {
            for (BoardElement b : hedgehogs) {
                HedgehogElement e = (HedgehogElement) b;

                if (e.waiting) {
                    // Logs every waiting hedgehog, including those that stay waiting on this call.
                    LogUtil.info("=======================================" + "e.getExplodeNum()=" + e.explodeNum + ",model.explodeNum=" + this.board.totalMoves);
                }

                if (!e.waiting || e.explodeNum == this.board.totalMoves) continue;
                e.waiting = false;
                e.explodeNum = 0;
                HedgehogActor effect = (HedgehogActor) e.effect;
                effect.actorView.setAnimation(0, "return", false, false).setListener(new HedgehogLoopListener(effect));
            }
        }
    }

    /**
     * Returns the whole cage list only when every cage is broken, and the empty list when there
     * are no cages. If any cage is unbroken it returns null, so callers must check for null.
     */
    public List<BoardElement> findReadyCages() {
        List<BoardElement> cageList = this.board.controller.getElementsOfClass(BarrierElement.class);
        boolean allBroken = true;
        for (BoardElement cage : cageList) {
            BarrierElement brcage = (BarrierElement) cage;
            if (brcage.broken) continue;
            allBroken = false;
            break;
        }
        if (allBroken) {
            return cageList;
        }
        return null;
    }

    /**
     * Returns the first group whose contains() matches striped, or null when no group holds it.
     */
    public List<StripedCandy> findGroupContaining(List<List<StripedCandy>> groupList, StripedCandy striped) {
        for (List<StripedCandy> group : groupList) {
            if (!group.contains(striped)) continue;
            return group;
        }
        return null;
    }

    /**
     * Builds one group per Plant: the plant itself, then each PlantLeaf reached by following the
     * direction of the current piece, stopping at null or at any element that is not a leaf. For
     * example, a plant at A pointing to leaf B, which points to leaf C, which points to an empty
     * cell, gives [A, B, C].
     */
    public List<List<StripedCandy>> buildChainGroups() {
        ArrayList<List<StripedCandy>> groupList = new ArrayList<List<StripedCandy>>();
        List<BoardElement> plantList = this.board.controller.getElementsOfClass(Plant.class);
        if (plantList.size() > 0) {
            for (BoardElement b : plantList) {
                Plant plant = (Plant) b;
                ArrayList<StripedCandy> group = new ArrayList<StripedCandy>();
                group.add(plant);
                for (BoardElement s = plant.getNeighbor(plant.direction); s != null && s instanceof PlantLeaf; s = ((PlantLeaf) s).getNeighbor(((PlantLeaf) s).direction)) {
                    PlantLeaf leaf = (PlantLeaf) s;
                    group.add(leaf);
                }
                groupList.add(group);
            }
        }
        return groupList;
    }

    /**
     * Replaces each given candy with every member of its chain group. It keeps first-seen order,
     * drops duplicates, and skips candies that belong to no group. For example, input [C] with the
     * group [A, B, C] gives [A, B, C]. The groups are rebuilt from the board on each call.
     */
    public List<StripedCandy> expandChains(List<StripedCandy> sList) {
        ArrayList<StripedCandy> strList = new ArrayList<StripedCandy>();
        List<List<StripedCandy>> groupList = this.buildChainGroups();
        for (StripedCandy s : sList) {
            List<StripedCandy> ss = this.findGroupContaining(groupList, s);
            if (ss == null) continue;
            for (StripedCandy sss : ss) {
                if (strList.contains(sss)) continue;
                strList.add(sss);
            }
        }
        return strList;
    }

    public void fillBubbles() {
        ArrayList<GridPoint2> pList = new ArrayList<GridPoint2>();
        for (BoardElement e : this.board.matchCells) {
            // Gathers the cells a bomb centred on each matched element would reach, keeping only
            // free cells and skipping positions already gathered.
            List<GridPoint2> blist = MagicFactory.createMagic(MagicType.bomb).getAffectedCells(this.board.cells, e, this.board);
            if (blist == null || blist.size() <= 0) continue;
            for (GridPoint2 p : blist) {
                if (pList.contains(p) || !this.isFreeCell(p)) continue;
                pList.add(p);
            }
        }
        // The matched cells themselves are added without the free-cell check.
        for (BoardElement b : this.board.matchCells) {
            BoardElement e = b;
            GridPoint2 gp = new GridPoint2(e.posX, e.posY);
            if (pList.contains(gp)) continue;
            pList.add(gp);
        }
        TargetGoalItem goal = this.game.context.getBoardController().findTargetGoal(TargetType.bubble.code);
        // Bubbles are placed only when the level has a bubble target and the bubble layer exists;
        // otherwise the gathered cells are discarded.
        if (goal != null) {

            LayerGroup bubbleLayer = this.game.bubbleLayer;
            if (bubbleLayer==null) {
                return;
            }
            // 判断是否还有泡泡
            int total = 0;
            for (GridPoint2 pos : pList) {
                Bubble blocker = bubbleLayer.levelData.getBlocker(pos.x, pos.y);
                if (blocker == null) {    // 没有泡泡，重新创建
                    // A bubble is created only where none exists, and it is registered in the
                    // layer's blocker map under the same GridPoint2 key.
                    Bubble bubble = new Bubble(pos.x, pos.y, bubbleLayer.game);
                    ((Map) bubbleLayer.levelData.blockers).put(pos, bubble);
                    // Position is the grid coordinate times 76.0f, so cell (2,3) lands at (152,
                    // 228).
                    bubble.setPosition((float) pos.x * 76.0f, (float) pos.y * 76.0f);
                    // The bubble starts invisible at scale 0, then fades in over 0.1 s while
                    // scaling 1.3 → 0.9 → 1.0 over 0.4 s in all.
                    bubble.setScale(0.0f);
                    bubble.getColor().a = 0.0f;
                    bubble.addAction(Actions.sequence(Actions.parallel(Actions.alpha(1.0f, 0.1f),
                            Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.2f), Actions.scaleTo(0.9f, 0.9f, 0.1f),
                                    Actions.scaleTo(1.0f, 1.0f, 0.1f)))));
                    bubbleLayer.addActor(bubble);
                    total++;
                }
            }

            // The goal's current count rises by the number of bubbles created, which is 0 when
            // every gathered cell already had one.
            goal.item.current+=total;
            goal.refreshLabel();
        }

    }

    /**
     * Runs the step for this handler's mode. Calling action.proceed(map) passes control on; a case
     * that returns without calling it does not pass control on from here.
     */
    @Override
    public void execute(Map map, ApiConfig action) {
        switch (this.mode) {
            case 0: {
                LogUtil.debug(AutoPlayHandler.class.getName());
                // over is set when a reshuffle fails in mode 12 or the default case, and it ends
                // the level with the reason "refresh".
                if (this.board.over) {
                    AutoPlay.logLevelResult(false, "refresh", this.board);
                    ((CascadeHandler) this.view).handlers.clearItems();
                    AutoPlay.goToNextLevel2(this.board.level);
                } else if (!this.board.settling) {
                    JudgeResult result = JudgeResult.goOn;
                    // Only a complete level changes the result, and it changes it to reward.
                    if (GameUtils.isComplete(this.board.levelInfo)) {
                        result = JudgeResult.reward;
                    }
                    int moves = this.board.stats.moves;
                    // This 80-move cap is checked before completion. A level completed at 80 or
                    // more moves is therefore logged as overTestMoves.
                    if (moves >= 80) {
                        AutoPlay.logLevelResult(false, "overTestMoves", this.board);
                        ((CascadeHandler) this.view).handlers.clearItems();
                        AutoPlay.goToNextLevel2(this.board.level);
                    } else if (result != JudgeResult.success && result != JudgeResult.reward) {
                        // ready lets mode 1 collect a full role once the board is idle.
                        this.board.ready = true;
                        action.proceed(map);
                    } else {
                        // Locking the board makes mode 2 hide the moves warning and stops mode 12
                        // and the default case from counting reshuffle moves.
                        this.board.locked = true;
                        // For example, with a move limit of 20, finishing in 23 moves is logged as
                        // passed with reason "overMoves".
                        if (moves <= this.board.levelData.getPassCondition().getMoveLimit()) {
                            AutoPlay.logLevelResult(true, "sucess", this.board);
                        } else {
                            AutoPlay.logLevelResult(true, "overMoves", this.board);
                        }
                        ((CascadeHandler) this.view).handlers.clearItems();
                        AutoPlay.goToNextLevel2(this.board.level);
                    }
                }
                return;
            }
            case 1: {
                LogUtil.debug(AutoPlayHandler.class.getName());
                DialogView diaView = (DialogView) this.game.context.getDialogView();
                RoleActor role = diaView.role != null && diaView.role.isFull() ? diaView.role : null;
                // A full role is collected only when the board is fully idle: ready, not settling
                // or locked, with no pending explosions or moving cells. No move is played on that
                // call.
                if (role != null && this.board.ready && !this.board.settling && !this.board.locked && this.board.explodes.size() == 0 && this.board.movingCells.size() == 0) {
                    ((DialogView) this.game.context.getDialogView()).collectRole(role);
                    return;
                }
                HintFinder matchFinder = (HintFinder) this.game.matchFinder;
                // The hinted move is played by removing its element from the board. Incrementing
                // stats.moves feeds mode 0's 80-move cap and its move-limit check.
                MoveResult move = matchFinder.findHint(this.board.cells, this.board.minX, this.board.maxX, this.board.minY, this.board.maxY);
                if (move != null) {
                    move.element.removeFromBoard();
                    this.board.stats.moves += 1;
                    LogUtil.debug("AutoPlayHandler() - level=" + this.board.level + ",moves=" + this.board.stats.moves + ",score=" + this.board.levelInfo.score);
                } else {
                    // When no hint is found the step only logs, and it does not proceed in either
                    // branch.
                    LogUtil.debug(AutoPlayHandler.class.getName() + ",不可能啊！>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                }
                return;
            }
            case 2: {
                // With the board locked, an active warning is hidden. Otherwise, 5 or fewer moves
                // left shows it once, playing "enter" then looping "idle", and more than 5 hides
                // it if active. For example, 5 left shows it and 6 left hides it.
                if (this.board.locked) {
                    if (((MovesView) this.game.context.getMovesView()).active) {
                        this.game.context.getBoardController().stopWarning();
                        ((MovesView) this.game.context.getMovesView()).hide();
                    }
                } else if (this.board.levelInfo.movesLeft <= 5) {
                    if (!((MovesView) this.game.context.getMovesView()).active) {
                        MovesView movesView = (MovesView) this.game.context.getMovesView();
                        movesView.active = true;
                        movesView.setVisible(true);
                        ((SpineActor) movesView.controller.primary).setAnimation("enter", false);
                        ((SpineActor) movesView.controller.primary).addAnimation(0, "idle", true, 0.0f);
                        this.game.context.getBoardController().startWarning();
                    }
                } else if (this.board.levelInfo.movesLeft > 5 && ((MovesView) this.game.context.getMovesView()).active) {
                    ((MovesView) this.game.context.getMovesView()).hide();
                    this.game.context.getBoardController().stopWarning();
                }
                action.proceed(map);
                return;
            }
            case 3: {
                LogUtil.debug(AutoPlayHandler.class.getName());
                HelpController hc = (HelpController) this.game.helpController;
                HelpContainer hp = hc.board.helpContainer;
                // The current help and the target points are cleared only when a help container
                // exists.
                if (hp != null) {
                    hp.clearCurrHelp();
                    hc.board.targetPoints = null;
                }
                action.proceed(map);
                return;
            }
            case 4: {
                this.collectBees();
                action.proceed(map);
                return;
            }
            case 5: {
                LogUtil.debug(AutoPlayHandler.class.getName());
                // All bosses at count 0 or below explode as one match, and the step proceeds only
                // when there are none.
                List<BoardElement> bossList = this.findCountdownTiles();
                if (bossList.size() > 0) {
                    MatchEffect matchEffect = this.board.addExplodeInfo(null, bossList, true);
                    ((ElementExploder) this.game.exploder).explodeMatch(matchEffect);
                } else {
                    action.proceed(map);
                }
                return;
            }
            case 6: {
                // A single usable animal explodes as a match of one, and the step proceeds only
                // when none is found.
                AnimalElement bsTile = this.findBoosterTile();
                if (bsTile != null) {
                    ArrayList<BoardElement> ehlist = new ArrayList<BoardElement>();
                    ehlist.add(bsTile);
                    MatchEffect ehmatch = this.board.addExplodeInfo(null, ehlist, true);
                    ((ElementExploder) this.game.exploder).explodeMatch(ehmatch);
                } else {
                    action.proceed(map);
                }
                return;
            }
            case 7: {
                LogUtil.debug(AutoPlayHandler.class.getName());
                // animateFallingElements reports whether anything is still falling;
                // checkDropFinished runs on the view only after the fall ends. This step never
                // proceeds itself.
                boolean dropping = ((BoardFiller) this.game.dropController).animateFallingElements();
                if (!dropping) {
                    ((CascadeHandler) this.view).checkDropFinished();
                }
                return;
            }
            case 8: {
                ArrayList<StripedCandy> strList = new ArrayList<StripedCandy>();
                // The scan covers minX up to maxX-1 and minY up to maxY-1, because the upper
                // bounds are exclusive.
                for (int y = this.board.minY; y < this.board.maxY; ++y) {
                    for (int x = this.board.minX; x < this.board.maxX; ++x) {
                        boolean triggered;
                        BoardElement e = this.board.getCellAt(x, y);
                        if (e == null || !(e instanceof StripedCandy) || !(triggered = ((StripedCandy) e).triggered))
                            continue;
                        ((StripedCandy) e).triggered = false;
                        StripedCandy s = (StripedCandy) e;
                        // Each step reads the neighbour of the piece just reached, so s ends on
                        // the last leaf of the chain. Each chain end is kept once.
                        for (BoardElement ee = s.getNeighbor(s.direction); ee != null && ee instanceof PlantLeaf; ee = s.getNeighbor(s.direction)) {
                            s = (PlantLeaf) ee;
                        }
                        if (strList.contains(s)) continue;
                        strList.add(s);
                    }
                }
                ArrayList<BoardElement> removes = new ArrayList<BoardElement>();
                if (strList.size() > 0) {
                    // Every piece of each chain that holds a collected end is touched.
                    List<StripedCandy> tList = this.expandChains(strList);
                    if (tList.size() > 0) {
                        for (StripedCandy s : tList) {
                            s.touch();
                        }
                    }
                    // An end that is itself a Plant, meaning a plant with no leaf ahead, is marked
                    // triggered and queued for explosion. Any other end is cleared from its cell.
                    for (BoardElement e : strList) {
                        if (e instanceof Plant) {
                            e.state.triggered = true;
                            removes.add(e);
                            continue;
                        }
                        e.clearCell();
                    }
                }
                if (removes.isEmpty()) {
                    action.proceed(map);
                } else {
                    // The plants explode together with animation off, and the step proceeds only
                    // when no plant was queued.
                    MatchEffect matchChain = this.board.addExplodeInfo(null, (List<BoardElement>) removes, true);
                    matchChain.animate = false;
                    ((ElementExploder) this.game.exploder).explodeMatch(matchChain);
                }
                return;
            }
            case 9: {
                LogUtil.debug(AutoPlayHandler.class.getName());
                ((BoardFiller) this.game.dropController).refillBoard();
                action.proceed(map);
                return;

            }
            case 10: {
                this.explodeWaitingTiles();
                action.proceed(map);
                return;
            }
            case 11: {
                // hintShown is consumed once: it is reset at the end whether or not a role
                // reacted.
                if (this.board.hintShown) {
                    DialogView diaView = (DialogView) this.game.context.getDialogView();
                    if (diaView.board.hintShown) {
                        RoleActor role = diaView.role;
                        if (role != null) {
                            LogUtil.debug("roleAct() - type=" + role.roleType);
                            // A full, idle role is marked busy, set to state 4 and plays "power"
                            // with SetStateFiveTask as the callback, then loops "prepare". A role
                            // that is not full plays "happy" with ResetStateTask, then loops
                            // "idle".
                            if (role.isFull()) {
                                if (!role.busy) {
                                    role.busy = true;
                                    SoundManager.playSound("pet/sound.role.powerup");
                                    role.state = 4;
                                    role.roleSpine.setTrackAnimationWithCallback(0, "power", false, new SetStateFiveTask(role));
                                    role.roleSpine.addAnimation(0, "prepare", true, 0.0f);
                                }
                            } else {
                                role.roleSpine.setTrackAnimationWithCallback(0, "happy", false, new ResetStateTask(role));
                                role.roleSpine.addAnimation(0, "idle", true, 0.0f);
                            }
                            // For a full role the result map is hidden and the effect pops in (1.2
                            // → 0.9 → 1.0). It then pulses between 1.0 and 1.2 every 0.3 s without
                            // end.
                            if (diaView.role.isFull()) {
                                ((Group) diaView.role.panel.resultMap).setVisible(false);
                                ((Group) diaView.effect).clearActions();
                                ((Group) diaView.effect).setScale(0.0f);
                                ((Group) diaView.effect).setVisible(true);
                                RepeatAction tmp = Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.3f), Actions.scaleTo(1.0f, 1.0f, 0.3f)));
                                ((Group) diaView.effect).addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f), tmp));
                            }
                        }
                    }
                    this.board.hintShown = false;
                }
                action.proceed(map);
                return;
            }
            case 12: {
                // With no match left the board reshuffles, and comboTimer takes this handler's
                // order (10000 for mode 12). The reshuffle counts a move unless the board is
                // locked. A failed reshuffle sets over so mode 0 ends the level. A successful
                // reshuffle returns without proceeding.
                List<MoveResult> elementList = this.board.controller.findMatches(this.board.cells, this.board.minX, this.board.maxX, this.board.minY, this.board.maxY);
                if (elementList.size() <= 0) {
                    this.board.comboTimer = this.order;
                    boolean success = ((ReshuffleController) this.game.reshuffleController).reshuffle();
                    if (!this.board.locked) {
                        this.board.stats.countMove();
                    }
                    if (!success) {
                        this.board.over = true;
                        action.proceed(map);
                        break;
                    }
                } else {
                    action.proceed(map);
                }
                break;
            }
            case 13: {
                List<BoardElement> cageList = this.findReadyCages();
                // Cages are cleared only when every cage is broken.
                if (cageList != null && cageList.size() > 0) {
                    for (BoardElement cage : cageList) {
                        cage.clearCell();
                    }
                }
                action.proceed(map);
                return;
            }
            case 14: {
                LogUtil.debug(AutoPlayHandler.class.getName());
                // Resets per-turn state: comboTimer to 0, lastUpdate to now, stopped off, and
                // every target, item and spawn queue emptied before proceeding.
                this.board.comboTimer = 0;
                this.board.lastUpdate = System.currentTimeMillis();
                this.board.stopped = false;
                this.board.cageTargets.clear();
                this.board.iceTargets.clear();
                this.board.jigsawPieces.clear();
                this.board.newItems.clear();
                this.board.removedItems.clear();
                this.board.collectedItems.clear();
                this.board.flyingItems.clear();
                this.board.spawnQueue.clear();
                this.board.spawnedQueue.clear();
                this.board.resetQueue.clear();
                action.proceed(map);
                return;
            }
            case 15: {
                // Bubbles spread only after a match, and matchCells is emptied so the same cells
                // are not processed twice.
                if(board.matchCells.size()>0){
                    fillBubbles();
                    board.matchCells.clear();
                }

                action.proceed(map);
                return;
            }
            default: {
                // Reached by mode 16 and any other mode without its own case. With no match it
                // reshuffles like mode 12 but always proceeds afterwards.
                List<MoveResult> elementList = board.controller.findMatches(this.board.cells, this.board.minX, this.board.maxX, this.board.minY, this.board.maxY);
                if (elementList.size() <=0) {
                    this.board.comboTimer = this.order;
                    boolean success = ((ReshuffleController) this.game.reshuffleController).reshuffle();
                    if (!this.board.locked) {
                        this.board.stats.countMove();
                    }
                    if (!success) {
                        this.board.over = true;
                    }
                } else {
                    PKLevelState prep = (PKLevelState) this.game.gameData;
                    BoosterUse use = (BoosterUse) prep.roundState;
                    // A pending booster runs only when it reports ready. roundState is cleared
                    // first, so it runs once.
                    if (use != null && use.isReady()) {
                        prep.roundState = null;

                        BoosterType type = BoosterType.boosterRefresh;
                        // The refresh booster is consumed and recorded against its slot. Its power
                        // is then played on the battle screen, only while that screen's player has
                        // hp above 0, and on the owner's board view, both with a 0.4 s delay.
                        use.booster.consume(type);
                        use.level.recordBoosterUse(use.booster.slot, type);
                        float power = use.getPower(type);
                        float delay = 0.4f;
                        // send power
                        PkGameScreen pkView = use.owner.battle.screen;
                        if (pkView.player.getHp() > 0) {
                            pkView.playBooster(type, power, delay, null);
                        }
                        // apply booster
                        use.owner.battle.boardView.playBooster(type, power, delay, null);
                        // to target
                        use.finish(type, delay);
                        // reshuffle
                        prep.comboTimer = this.order;

                        // This reshuffle updates comboTimer, the move count and over on the PK
                        // level state rather than on the board.
                        boolean success = ((ReshuffleController) this.game.reshuffleController).reshuffle();
                        if (!prep.locked) {
                            prep.stats.countMove();
                        }
                        if (!success) {
                            prep.over = true;
                        }
                    }
                }
                action.proceed(map);
            }
        }
    }

}
